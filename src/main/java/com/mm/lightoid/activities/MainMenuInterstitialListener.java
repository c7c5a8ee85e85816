package com.mm.lightoid.activities;

import com.google.android.gms.ads.AdListener;

class MainMenuInterstitialListener extends AdListener {
    final MainMenuActivity activity;

    MainMenuInterstitialListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // The interstitial is shown only while the activity is visible.
        if (activity.isVisible) {
            activity.interstitialAd.show();
        }
    }
}
