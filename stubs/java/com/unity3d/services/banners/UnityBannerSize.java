// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): no network; initialising makes every
// placement ready one second later on the main looper, a show reports start, then finish.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static UnityBannerSize getDynamicSize(Context context) {
        // Fixed here; real size varies by device.
        return new UnityBannerSize(320, 50);
    }
}
