/*
 * When the custom frequency view reports its events, enables the save button and disables the
 * fragment's other buttons; the event list itself is not used.
 */
package com.mm.lightoid.activities;

import com.mm.lightoid.ui.BlinkEvent;
import com.mm.lightoid.ui.FrequencyResultListener;

import java.util.List;

class CustomFrequencyReadyListener implements FrequencyResultListener {
    final CustomFrequencyFragment fragment;

    CustomFrequencyReadyListener(CustomFrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEventsReady(List<BlinkEvent> result)
    {
        // Nothing changes while the save button is null.
        if (fragment.saveButton != null) {
            fragment.saveButton.setEnabled(true);
            fragment.setButtonsEnabled(false);
        }
    }
}
