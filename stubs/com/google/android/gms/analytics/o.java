// Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (obfuscated name `o`).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class o {
    /** Builds the hit's fields. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
