/*
 * Keeps the custom frequency view started with true while the view is pressed or a finger moves on
 * it, and stops it on any other action.
 */
package com.mm.lightoid.activities;

import android.view.MotionEvent;
import android.view.View;

class FrequencyPressTouchListener implements View.OnTouchListener {
    final CustomFrequencyFragment fragment;

    FrequencyPressTouchListener(CustomFrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {
            // Called again on every move event, not only once per press.
            fragment.customFrequencyView.start(true);
        } else {
            fragment.customFrequencyView.stop();
        }
        // Returning false leaves the touch for the view's own handling.
        return false;
    }
}
