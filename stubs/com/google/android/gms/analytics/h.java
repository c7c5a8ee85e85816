// Stand-in for Google Analytics' GoogleAnalytics (obfuscated name `h`): one shared instance that
// gives trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public final class h {
    private static h instance;

    private h() {
    }

    /** The shared instance. */
    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** A tracker for the tracker configuration in the given XML resource. */
    public r a(int xmlResId) {
        return new r();
    }
}
