// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): no network; initialising makes every
// placement ready one second later on the main looper, a show reports start, then finish.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
