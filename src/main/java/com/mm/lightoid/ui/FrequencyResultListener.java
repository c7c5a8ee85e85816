/*
 * Receives CustomFrequencyView's live events list once its sweep finishes.
 */
package com.mm.lightoid.ui;

import java.util.List;

public interface FrequencyResultListener {
    public void onEventsReady(List<BlinkEvent> events);
}
