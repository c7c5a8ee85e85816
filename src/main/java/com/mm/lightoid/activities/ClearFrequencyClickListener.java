/*
 * On click, drops the fragment's custom frequencies by setting them to null, then applies the
 * selection with nothing chosen.
 */
package com.mm.lightoid.activities;

import android.view.View;

class ClearFrequencyClickListener implements View.OnClickListener {
    final CustomFrequencyFragment fragment;

    ClearFrequencyClickListener(CustomFrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.frequencies = null;
        fragment.applySelection();
    }
}
