// Stand-in for Google Mobile Ads' AdView (banner): an empty view that never gets an ad; every load
// is reported to its listener as a network error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** No more listener calls. */
    public void destroy() {
        listener = null;
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Loads an ad: there is no network here, so the listener is told the load failed. */
    public void loadAd(AdRequest request) {
        // The request and ad unit id are ignored, and no ad is ever shown, unlike the real view,
        // which fetches one.
        new Handler(Looper.getMainLooper()).post(new FailedLoad());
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
