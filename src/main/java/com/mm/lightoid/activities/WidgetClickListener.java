/*
 * On click, tells the widget configuration activity to finish its configuration, whichever view
 * was clicked.
 */
package com.mm.lightoid.activities;

import android.view.View;

class WidgetClickListener implements View.OnClickListener {
    final WidgetConfigurationActivity activity;

    WidgetClickListener(WidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishConfiguration();
    }
}
