/*
 * Callback for a loaded list of blink events; the implementers here treat null as nothing loaded.
 */
package com.mm.lightoid.activities;

import com.mm.lightoid.ui.BlinkEvent;

import java.util.List;

public interface EntryListCallback {
    void onEntriesLoaded(List<BlinkEvent> entries);
}
