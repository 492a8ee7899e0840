// Stand-in for Google Mobile Ads (AdMob, an ad service, not rebuilt): no network; a load reports
// loaded one second later on the main looper, a show reports opened, then closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
