/*
 * Handles the color picker result: cancel changes nothing, while OK stores the chosen color on the
 * settings fragment and pushes it, with the rear frequency, into the shared settings.
 */
package com.mm.lightoid.activities;

class ColorPickerListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener
{
    final ColorButtonListener parent;

    ColorPickerListener(ColorButtonListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) { }

    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color)
    {
        parent.fragment.colorValue = color;
        parent.fragment.saveRearFrequency();
    }
}
