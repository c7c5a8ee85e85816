/*
 * Opens the custom frequency dialog when position 4 is selected, but only for a selection that
 * follows a user touch.
 */
package com.mm.lightoid.activities;

import android.view.View;
import android.widget.AdapterView;

class WidgetSpinnerListener implements AdapterView.OnItemSelectedListener {
    final WidgetConfigurationActivity activity;

    WidgetSpinnerListener(WidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        if (activity.userTouched) {
            // The flag is cleared for any position, so each touch allows one dialog, and
            // selections made without a touch are ignored.
            activity.userTouched = false;

            if (position == 4) {
                activity.showCustomFrequencyDialog(parent);
            }
        }
    }
}
