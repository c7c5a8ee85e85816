package com.mm.lightoid.activities;

import com.google.android.gms.ads.AdListener;

/**
 * Each override calls the base method first. A failed load hides the ads, and a loaded ad shows
 * them only while the activity is visible.
 */
class MainMenuAdListener extends AdListener {
    final MainMenuActivity activity;

    MainMenuAdListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.hideAdsIfExpired();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.hideAds();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        activity.recordAdOpenTime();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        if (activity.isVisible) {
            activity.showAds();
        }
    }
}
