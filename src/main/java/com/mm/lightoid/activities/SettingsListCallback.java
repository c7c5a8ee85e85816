/*
 * Takes the custom blink events loaded for one of the settings fragment's spinners and stores them
 * for the rear or front side. The side is picked by comparing the spinner with rearSpinner, so any
 * other spinner counts as front.
 */
package com.mm.lightoid.activities;

import android.widget.AdapterView;

import com.mm.lightoid.ui.BlinkEvent;

import java.util.List;

class SettingsListCallback implements EntryListCallback {
    final SettingsMenuFragment fragment;
    final AdapterView spinner;

    SettingsListCallback(SettingsMenuFragment fragment, AdapterView spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public void onEntriesLoaded(List<BlinkEvent> entries)
    {
        // A null list clears that side's custom events and refreshes only that side's spinner.
        if (entries == null) {
            if (spinner == fragment.rearSpinner) {
                fragment.customRearFrequencies = null;
                fragment.updateRearSpinner();
            } else {
                fragment.customFrontFrequencies = null;
                fragment.updateFrontSpinner();
            }
        } else {
            if (spinner == fragment.rearSpinner) {
                fragment.customRearFrequencies = entries;
            } else {
                fragment.customFrontFrequencies = entries;
            }

            // Both sides are saved, whichever spinner loaded the events.
            fragment.saveRearFrequency();
            fragment.saveFrontFrequency();
        }
    }
}
