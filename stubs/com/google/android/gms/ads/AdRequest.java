// Stand-in for Google Mobile Ads' AdRequest and its Builder: holds the extras and test devices
// given to the builder.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobExtras;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /** The emulator's test device id. */
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    private final AdMobExtras extras;
    private final List<String> testDevices;

    AdRequest(AdMobExtras extras, List<String> testDevices) {
        this.extras = extras;
        this.testDevices = testDevices;
    }

    public static class Builder {
        private AdMobExtras extras;
        private final List<String> testDevices = new ArrayList<String>();

        public Builder addNetworkExtras(AdMobExtras extras) {
            this.extras = extras;
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras, new ArrayList<String>(testDevices));
        }
    }
}
