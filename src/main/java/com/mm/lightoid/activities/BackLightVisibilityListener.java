/*
 * Shows or hides a group of six rows on the widget configuration screen to match the position
 * picked in a spinner. Each selection sets the visibility of every row, so no earlier state
 * carries over, and clearing the selection leaves the rows as they were.
 */
package com.mm.lightoid.activities;

import android.view.View;
import android.widget.AdapterView;

import com.mm.sport.safety.light.lightoid.R;

class BackLightVisibilityListener implements AdapterView.OnItemSelectedListener {
    final WidgetConfigurationActivity activity;

    BackLightVisibilityListener(WidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 0 shows trBackSMode, trBackLightColor, trBackSFreq and trBackLightBrightness,
        // and hides trBackSColor and trBackLightFreq.
        if (position == 0) {
            activity.findViewById(R.id.trBackSMode).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trBackLightColor).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trBackSColor).setVisibility(View.GONE);
            activity.findViewById(R.id.trBackLightFreq).setVisibility(View.GONE);
            activity.findViewById(R.id.trBackSFreq).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trBackLightBrightness).setVisibility(View.VISIBLE);
        } else if (position == 1) {
            activity.findViewById(R.id.trBackSMode).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trBackLightColor).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trBackSColor).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trBackLightFreq).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trBackSFreq).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trBackLightBrightness).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.trBackSMode).setVisibility(View.GONE);
            activity.findViewById(R.id.trBackLightColor).setVisibility(View.GONE);
            activity.findViewById(R.id.trBackSColor).setVisibility(View.GONE);
            activity.findViewById(R.id.trBackLightFreq).setVisibility(View.GONE);
            activity.findViewById(R.id.trBackSFreq).setVisibility(View.GONE);
            activity.findViewById(R.id.trBackLightBrightness).setVisibility(View.GONE);
        }
    }
}
