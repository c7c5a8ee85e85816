package com.mm.lightoid.activities;

import com.google.android.gms.ads.AdListener;

class MainMenuInterstitialListener extends AdListener {
    final MainMenuActivity activity;

    MainMenuInterstitialListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();

        // The interstitial's a() is called only while the activity is visible.
        if (activity.isVisible) {
            activity.interstitialAd.a();
        }
    }
}
