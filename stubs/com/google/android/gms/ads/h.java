// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name `h`): never gets an ad; every
// load is reported to the listener as a network error, and show only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class h {
    private String adUnitId;
    private AdListener listener;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads an ad: there is no network here, so the failure is posted and told to the listener set
     * by then.
     */
    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new FailedLoad());
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: nothing was loaded, so this only logs. */
    public void a() {
        Log.i("Ads", "Interstitial " + adUnitId + " not shown: no ad loaded");
    }

    private final class FailedLoad implements Runnable {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdFailedToLoad(2); // network error
            }
        }
    }
}
