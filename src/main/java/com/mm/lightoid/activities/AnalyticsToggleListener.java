/*
 * Handles the analytics checkbox: the new checked state is reported as an event and then stored as
 * the analytics permission.
 */
package com.mm.lightoid.activities;

import android.widget.CompoundButton;

import com.mm.lightoid.AnalyticsApplication;

class AnalyticsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AboutMenuFragment fragment;

    AnalyticsToggleListener(AboutMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The event is sent before the new setting is stored.
        AnalyticsApplication.getInstance(fragment.getContext()).sendEvent("Google Analytics allowed = " + isChecked);
        AnalyticsApplication.getInstance(fragment.getContext()).setAnalyticsAllowed(isChecked);
    }
}
