/*
 * Drives blinking through delayed messages on the activity's handler: codes 100 and 200 toggle the
 * on-screen blinker, and 110 and 210 toggle the torch. Each message goes to both helpers, and each
 * helper ignores codes that are not its own. Visibility and torch changes happen only while the
 * activity is resumed, but rescheduling does not check that flag.
 */
package com.mm.lightoid.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mm.lightoid.settings.LightMode;

class LightBlinkHandler extends Handler {
    final LightActivity activity;

    LightBlinkHandler(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        handleFlashMessage(msg);
        handleLedMessage(msg);
    }

    // 100 hides the black blinker, so the screen light shines, and 200 shows it to dim the
    // light; each schedules the other while flashing
    private void handleFlashMessage(Message msg)
    {

        switch (msg.what)
        {
            case 100:
                if (activity.resumed) {
                    activity.blinkerView.setVisibility(View.INVISIBLE);
                }

                // Only this step checks the mode, so after leaving flash mode the loop stops at
                // the next 100, with the blinker left hidden.
                if (activity.settings.rearLightMode == LightMode.Flash) {
                    // With backCustom set, the delay is the length of backBlinker's next run of
                    // shine steps; otherwise backPeriod is used for both halves.
                    activity.handler.sendEmptyMessageDelayed(200, activity.backCustom ? activity.backBlinker.getShineDuration() : activity.backPeriod);
                }
                break;
            case 200:
                if (activity.resumed) {
                    activity.blinkerView.setVisibility(View.VISIBLE);
                }

                activity.handler.sendEmptyMessageDelayed(100, activity.backCustom ? activity.backBlinker.getDimDuration() : activity.backPeriod);
                break;
        }
    }

    // 110 turns the torch on and 210 turns it off; each schedules the other while flashing
    private void handleLedMessage(Message msg)
    {

        switch (msg.what)
        {
            case 110:
                if (activity.resumed) {
                    activity.turnTorchOn();
                }

                // After leaving flash mode, the torch loop stops at the next 110 in the same way.
                if (activity.settings.frontLightMode == LightMode.Flash) {
                    activity.handler.sendEmptyMessageDelayed(210, activity.frontCustom ? activity.frontBlinker.getShineDuration() : activity.frontPeriod);
                }
                break;
            case 210:
                if (activity.resumed) {
                    activity.turnTorchOff();
                }

                activity.handler.sendEmptyMessageDelayed(110, activity.frontCustom ? activity.frontBlinker.getDimDuration() : activity.frontPeriod);
                break;
        }
    }
}
