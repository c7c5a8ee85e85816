package com.mm.lightoid.activities;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerOpenListener implements View.OnClickListener {
    final WidgetConfigurationActivity activity;

    ColorPickerOpenListener(WidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog starts from the activity's current colour. The chosen colour comes back
        // through WidgetColorPickerListener.
        new AmbilWarnaDialog(activity, activity.colorValue, new WidgetColorPickerListener(this)).show();
    }
}
