/*
 * Shows the trLedSMode and trLedLightFreq rows only when position 1 is selected in the spinner,
 * and hides both for position 0 or any other position.
 */
package com.mm.lightoid.activities;

import android.view.View;
import android.widget.AdapterView;

import com.mm.sport.safety.light.lightoid.R;

class LedVisibilityListener implements AdapterView.OnItemSelectedListener {
    final WidgetConfigurationActivity activity;

    LedVisibilityListener(WidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing the selection leaves both rows as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Each selection sets both rows, so moving away from position 1 hides them again.
        if (position == 0) {
            activity.findViewById(R.id.trLedSMode).setVisibility(View.GONE);
            activity.findViewById(R.id.trLedLightFreq).setVisibility(View.GONE);
        } else if (position == 1) {
            activity.findViewById(R.id.trLedSMode).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trLedLightFreq).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.trLedSMode).setVisibility(View.GONE);
            activity.findViewById(R.id.trLedLightFreq).setVisibility(View.GONE);
        }
    }
}
