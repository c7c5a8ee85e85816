/*
 * Saves the fragment's selections each time an item is selected, whichever spinner reports it;
 * clearing the selection triggers no save.
 */
package com.mm.lightoid.activities;

import android.view.View;
import android.widget.AdapterView;

class LightMenuSpinnerListener implements AdapterView.OnItemSelectedListener {
    final LightMenuFragment fragment;

    LightMenuSpinnerListener(LightMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.saveSelections();
    }
}
