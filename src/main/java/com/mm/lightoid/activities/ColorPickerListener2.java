package com.mm.lightoid.activities;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerListener2 implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerOpenListener opener;

    ColorPickerListener2(ColorPickerOpenListener opener) {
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
