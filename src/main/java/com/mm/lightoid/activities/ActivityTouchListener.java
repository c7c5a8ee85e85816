/*
 * Flags the widget configuration activity as user-touched on any touch event, without consuming
 * the event.
 */
package com.mm.lightoid.activities;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {
    final WidgetConfigurationActivity activity;

    ActivityTouchListener(WidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        activity.userTouched = true;
        // Returning false lets the view still handle the touch.
        return false;
    }
}
