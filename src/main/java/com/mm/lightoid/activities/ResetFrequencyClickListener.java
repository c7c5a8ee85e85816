/*
 * On click, drops the custom frequencies, resets the frequency view with true and turns the
 * fragment's buttons back on, undoing what CustomFrequencyReadyListener disabled.
 */
package com.mm.lightoid.activities;

import android.view.View;

class ResetFrequencyClickListener implements View.OnClickListener {
    final CustomFrequencyFragment fragment;

    ResetFrequencyClickListener(CustomFrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.frequencies = null;
        fragment.resetFrequency(true);
        fragment.setButtonsEnabled(true);
    }
}
