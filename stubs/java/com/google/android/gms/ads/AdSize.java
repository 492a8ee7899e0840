// Stand-in for Google Mobile Ads (AdMob, an ad service, not rebuilt): no network; a load reports
// loaded one second later on the main looper, a show reports opened, then closed.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
