// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): no network; initialising makes every
// placement ready one second later on the main looper, a show reports start, then finish.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
