/*
 * Keeps the custom frequency view started with false while the view is pressed or a finger moves
 * on it, and stops it on any other action.
 */
package com.mm.lightoid.activities;

import android.view.MotionEvent;
import android.view.View;

class FrequencyReleaseTouchListener implements View.OnTouchListener {
    final CustomFrequencyFragment fragment;

    FrequencyReleaseTouchListener(CustomFrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {
            // Called again on every move event, not only once per press.
            fragment.customFrequencyView.start(false);
        } else {
            fragment.customFrequencyView.stop();
        }
        // Returning false leaves the touch for the view's own handling.
        return false;
    }
}
