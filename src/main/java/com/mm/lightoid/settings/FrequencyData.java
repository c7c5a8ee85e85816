package com.mm.lightoid.settings;

import com.mm.lightoid.ui.BlinkEvent;

import java.util.List;

/**
 * Kept as a JSON string in both preferences and parcels.
 */
public class FrequencyData {
    public List<BlinkEvent> events;
}
