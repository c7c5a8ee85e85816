// Stand-in for Google Analytics' HitBuilders.EventBuilder (obfuscated name `l`).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {
    private final Map<String, String> hit = new HashMap<String, String>();

    public l() {
        hit.put("&t", "event");
    }

    /** Event category. */
    public l a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** Event action. */
    public l b(String action) {
        hit.put("&ea", action);
        return this;
    }

    /** Builds the hit's fields. */
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
