/*
 * Flags the settings fragment as touched on any touch, returning false so the spinner still
 * handles the event itself.
 */
package com.mm.lightoid.activities;

import android.view.MotionEvent;
import android.view.View;

class SettingsTouchListener implements View.OnTouchListener
{
    final SettingsMenuFragment fragment;

    SettingsTouchListener(SettingsMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        fragment.userTouched = true;
        return false;
    }
}
