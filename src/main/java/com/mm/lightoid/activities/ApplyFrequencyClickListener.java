/*
 * On click, stores the custom frequency view's result in the fragment, then applies it.
 */
package com.mm.lightoid.activities;

import android.view.View;

class ApplyFrequencyClickListener implements View.OnClickListener {
    final CustomFrequencyFragment fragment;

    ApplyFrequencyClickListener(CustomFrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.frequencies = fragment.customFrequencyView.getResult();
        // Runs after the assignment so it sees the new result.
        fragment.applySelection();
    }
}
