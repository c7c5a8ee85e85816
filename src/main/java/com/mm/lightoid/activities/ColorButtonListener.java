/*
 * Opens the color picker dialog on click, starting from the settings fragment's current color, and
 * hands the user's choice to a ColorPickerListener tied back to that fragment.
 */
package com.mm.lightoid.activities;

import android.view.View;

class ColorButtonListener implements View.OnClickListener
{
    final SettingsMenuFragment fragment;

    ColorButtonListener(SettingsMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        yuku.ambilwarna.AmbilWarnaDialog dialog = new yuku.ambilwarna.AmbilWarnaDialog(fragment.getActivity(),
                fragment.colorValue, new ColorPickerListener(this));

        dialog.show();
    }
}
