// Stand-in for Google Mobile Ads' AdMobExtras: holds the Bundle of extras given to an ad request.
package com.google.ads.mediation.admob;

import android.os.Bundle;

public class AdMobExtras {
    private final Bundle extras;

    public AdMobExtras(Bundle extras) {
        this.extras = extras;
    }
}
