/*
 * Stores custom blink events loaded for the widget screen's rear or front spinner. The side is
 * chosen by comparing the spinner with rearSpinner, so any other spinner counts as front.
 */
package com.mm.lightoid.activities;

import android.widget.AdapterView;

import com.mm.lightoid.ui.BlinkEvent;

import java.util.List;

class WidgetSpinnerListCallback implements EntryListCallback {
    final WidgetConfigurationActivity activity;
    final AdapterView spinner;

    WidgetSpinnerListCallback(WidgetConfigurationActivity activity, AdapterView spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onEntriesLoaded(List<BlinkEvent> eventList)
    {
        // A null list clears that side and resets that side's own spinner to position 0 through
        // setSelectionWithoutNotification.
        if (eventList == null) {
            if (spinner == activity.rearSpinner) {
                activity.customRearFrequencies = null;
                activity.rearSpinner.setSelectionWithoutNotification(0);
            } else {
                activity.customFrontFrequencies = null;
                activity.frontSpinner.setSelectionWithoutNotification(0);
            }
        } else {
            // Unlike the null case, the spinner selection is left as it is.
            if (spinner == activity.rearSpinner) {
                activity.customRearFrequencies = eventList;
            } else {
                activity.customFrontFrequencies = eventList;
            }
        }
    }
}
