/*
 * Turns spinner selections in the settings fragment into settings changes, acting only when a
 * touch preceded the selection, so selections made by code are ignored.
 */
package com.mm.lightoid.activities;

import android.view.View;
import android.widget.AdapterView;

class SettingsItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final SettingsMenuFragment fragment;

    SettingsItemSelectedListener(SettingsMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        // The flag is consumed by one selection. Position 4 opens the custom pattern dialog; any
        // other position saves both spinners, since this listener serves both.
        if (fragment.userTouched)
        {
            fragment.userTouched = false;

            if (pos == 4)
            {
                // Custom frequency selected
                fragment.showCustomFrequencyDialog(parent);
            }
            else
            {
                fragment.saveRearFrequency();
                fragment.saveFrontFrequency();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
