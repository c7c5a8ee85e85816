// Stand-in for Google Mobile Ads' AdRequest.Builder (obfuscated name `f`).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

import unnamed.gu;

public class f {
    private gu extras;
    private final List<String> testDevices = new ArrayList<String>();

    /** Network extras. */
    public f a(gu extras) {
        this.extras = extras;
        return this;
    }

    /** Adds a test device. */
    public f b(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    /** Builds the request. */
    public d a() {
        return new d(extras, new ArrayList<String>(testDevices));
    }
}
