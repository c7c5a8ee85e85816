// Stand-in for Google Mobile Ads' AdListener: a() loaded, b() opened, c() closed,
// onAdFailedToLoad(code); all empty.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad loaded. */
    public void a() {
    }

    /** The ad opened. */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
