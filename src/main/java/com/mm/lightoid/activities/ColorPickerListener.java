package com.mm.lightoid.activities;

class ColorPickerListener implements yuku.ambilwarna.i
{
    final ColorButtonListener parent;

    ColorPickerListener(ColorButtonListener parent)
    {
        this.parent = parent;
    }

    /**
     * Leaves colorValue and the settings unchanged.
     */
    @Override
    public void a(yuku.ambilwarna.a dialog) { }

    /**
     * Stores the chosen colour, then saveRearFrequency writes it into settings together with the
     * current rear frequency.
     */
    @Override
    public void a(yuku.ambilwarna.a dialog, int color)
    {
        parent.fragment.colorValue = color;
        parent.fragment.saveRearFrequency();
    }
}
