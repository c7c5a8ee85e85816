package com.mm.lightoid.activities;

import com.google.android.gms.ads.AdListener;

/**
 * Each override calls the base method first. A failed load hides the ads, and a() shows them only
 * while the activity is visible.
 */
class MainMenuAdListener extends AdListener {
    final MainMenuActivity activity;

    MainMenuAdListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        super.c();
        activity.hideAdsIfExpired();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.hideAds();
    }

    @Override
    public void b() {
        super.b();
        activity.recordAdOpenTime();
    }

    @Override
    public void a() {
        super.a();

        if (activity.isVisible) {
            activity.showAds();
        }
    }
}
