/*
 * Takes the colour picker's answer for a widget set-up screen: OK hands the colour to the activity
 * behind the opener, and cancel leaves the current colour unchanged.
 */
package com.mm.lightoid.activities;

import yuku.ambilwarna.AmbilWarnaDialog;

class WidgetColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerOpenListener opener;

    WidgetColorPickerListener(ColorPickerOpenListener opener) {
        this.opener = opener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) { }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color)
    {
        // The picked colour is stored on the activity that opened the dialog.
        opener.activity.colorValue = color;
    }
}
