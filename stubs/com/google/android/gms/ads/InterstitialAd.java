// Stand-in for Google Mobile Ads' InterstitialAd: never gets an ad; every
// load is reported to the listener as a network error, and show only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads an ad: there is no network here, so the failure is posted and told to the listener set
     * by then.
     */
    public void loadAd(AdRequest request) {
        // The request and ad unit id are ignored, unlike the real class, which uses them to fetch
        // an ad.
        new Handler(Looper.getMainLooper()).post(new FailedLoad());
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: nothing was loaded, so this only logs. */
    public void show() {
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
