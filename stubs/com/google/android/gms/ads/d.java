// Stand-in for Google Mobile Ads' AdRequest (obfuscated name `d`): holds the extras and test
// devices given to its builder `f`.
package com.google.android.gms.ads;

import java.util.List;

import unnamed.gu;

public class d {
    /** The emulator's test device id. */
    public static final String a = "EMULATOR";

    private final gu extras;
    private final List<String> testDevices;

    d(gu extras, List<String> testDevices) {
        this.extras = extras;
        this.testDevices = testDevices;
    }
}
