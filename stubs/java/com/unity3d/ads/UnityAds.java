// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): no network; initialising makes every
// placement ready one second later on the main looper, a show reports start, then finish.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean ready;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        ready = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        }, 1000);
    }

    /**
     * Ignored here; the real SDK turns its debug logging on or off.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean isReady(String placementId) {
        return ready && placementId != null;
    }

    public static void show(Activity activity, final String placementId) {
        listener.onUnityAdsStart(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
