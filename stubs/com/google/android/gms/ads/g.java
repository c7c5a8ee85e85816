// Stand-in for Google Mobile Ads' AdSize (obfuscated name `g`); `g.g` is the 320x50 banner.
package com.google.android.gms.ads;

public final class g {
    public static final g g = new g(320, 50);

    private final int width;
    private final int height;

    private g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
