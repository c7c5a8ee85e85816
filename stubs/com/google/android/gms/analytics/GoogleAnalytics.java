// Stand-in for Google Analytics' GoogleAnalytics: one shared instance that gives trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the tracker configuration in the given XML resource. */
    public Tracker newTracker(int xmlResId) {
        // The resource id is ignored, unlike the real method, which reads the tracker's settings
        // from that XML.
        return new Tracker();
    }
}
