/*
 * Wraps the Unity Ads SDK behind one shared instance that every activity reaches through
 * getInstance. Callers run initParam to read the app id, placement ids and mode flags from
 * manifest meta-data, then initUnityAds to start the SDK, then initBanner to add a banner view to
 * a container. The show methods use the ids and the banner view kept from those calls. The two
 * inner listeners only log SDK callbacks.
 */
package cn.ralvalix.unityads;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityAdsUtil {
    private String TAG = "ceshi";
    /**
     * Created by getInstance on first use and never reset, so the ids and the banner view persist
     * across every activity that uses the helper.
     */
    public static UnityAdsUtil unityAdsUtil;
    private String appId;//Unity打开应用程序时应用程序找到其广告单位所使用的用于标识应用程序的ID
    private String bannerPlacementId;//Banner
    private String interstitialPlacementId;//插屏
    private String rewardPlacementId;//激励视频
    /**
     * Static, unlike the ids; the value last read by initParam applies to every later initialize
     * call.
     */
    private static boolean testMode; //测试模式
    private static boolean debugMode;//调试模式
    private BannerView bannerView;

    /**
     * Creates the instance on the first call and returns that same instance on each later call.
     */
    public static UnityAdsUtil getInstance() {
        if (unityAdsUtil == null) {
            unityAdsUtil = new UnityAdsUtil();
        }
        return unityAdsUtil;
    }

    /**
     * 初始化参数，
     * appId
     * bannerPlacementId
     * interstitialPlacementId
     * rewardPlacementId
     *
     * @param activity
     */
    public void initParam(Activity activity) {
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // The app id is read as an int meta-data value and turned into its decimal string; a
            // missing key reads as 0 and so becomes "0".
            appId = String.valueOf(appInfo.metaData.getInt("appId"));
            bannerPlacementId = String.valueOf(appInfo.metaData.getString("bannerPlacementId"));
            interstitialPlacementId = appInfo.metaData.getString("interstitialPlacementId");
            rewardPlacementId = appInfo.metaData.getString("rewardPlacementId");
            // Missing boolean keys read as false, so test and debug mode stay off unless they are
            // set.
            testMode = appInfo.metaData.getBoolean("testMode");
            debugMode = appInfo.metaData.getBoolean("debugMode");
            Log.e(TAG, "initParam: bannerPlacementId:" + bannerPlacementId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Unity广告
     *
     * @param activity
     */
    public void initUnityAds(Activity activity) {
        // A fresh listener is built on each call; the show methods also re-run this method when a
        // placement is not ready.
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(activity, appId, unityAdsListener, testMode);
        UnityAds.setDebugMode(debugMode);
    }

    /**
     * 初始化Banner广告
     *
     * @param activity
     * @param view
     */
    public void initBanner(Activity activity, ViewGroup view) {
        // Each call replaces the stored banner view, so showBanner loads the view added most
        // recently. The banner size is taken from the activity.
        bannerView = new BannerView(activity, bannerPlacementId, UnityBannerSize.getDynamicSize(activity));
        bannerView.setListener(new UnityBannerListener());
        // The params are RelativeLayout ones, span the full width at content height, and ask to be
        // centred in the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerView.setLayoutParams(params);
        view.addView(bannerView);
    }

    /**
     * 显示Banner广告
     */
    public void showBanner() {
        // Only starts a load into the banner view kept by initBanner; the outcome arrives in
        // UnityBannerListener.
        bannerView.load();
    }

    /**
     * 显示插屏广告
     *
     * @param activity
     */
    public void showInterstitial(Activity activity) {
        Log.e(TAG, "showInterstitial: isReady：" + UnityAds.isReady(interstitialPlacementId));
        // When the placement is not ready, nothing is shown on this call; initialize runs again so
        // that a later call may find it ready.
        if (UnityAds.isReady(interstitialPlacementId)) {
            UnityAds.show(activity, interstitialPlacementId);
        } else {
            initUnityAds(activity);
        }
    }

    /**
     * 显示激励视频
     *
     * @param activity
     */
    public void showReward(Activity activity) {
        Log.e(TAG, "showReward: isReady：" + UnityAds.isReady(rewardPlacementId));
        // Same flow as showInterstitial, with the rewarded placement.
        if (UnityAds.isReady(rewardPlacementId)) {
            UnityAds.show(activity, rewardPlacementId);
        } else {
            initUnityAds(activity);
        }
    }

    /**
     * 初始化一个Unity广告监听
     */
    private class UnityAdsListener implements IUnityAdsListener {
        /**
         * Unity广告准备完成
         *
         * @param placementId 标识程序中使用的每个单独广告的字符串。
         */
        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady: Unity广告准备完成" + placementId);
        }

        /**
         * Unity广告开始展示
         *
         * @param s
         */
        @Override
        public void onUnityAdsStart(String s) {
            Log.e(TAG, "onUnityAdsStart: Unity广告开始展示" + s);
        }

        /**
         * Unity广告展示结束
         *
         * @param placementId 标识程序中使用的每个单独广告的字符串。
         * @param finishState 广告展示结果
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only the three listed states are logged; any other state passes silently.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                Log.e(TAG, "onUnityAdsFinish: Unity广告展示完成" + placementId);
            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                Log.e(TAG, "onUnityAdsFinish: Unity广告跳过" + placementId);
            } else if (finishState == UnityAds.FinishState.ERROR) {
                Log.e(TAG, "onUnityAdsFinish: Unity广告展示失败" + placementId);
            }
        }

        /**
         * Unity广告发生错误
         *
         * @param unityAdsError 错误类型
         * @param s             错误信息
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e(TAG, "onUnityAdsError: Unity广告发生错误" +s);


        }

    }

    /**
     *初始化一个Banner广告回调
     */
    private class UnityBannerListener implements BannerView.IListener {

        /**
         * Banner加载完成
         * @param bannerView
         */
        @Override
        public void onBannerLoaded(BannerView bannerView) {
            Log.e(TAG, "onBannerLoaded: Banner加载完成");
        }

        /**
         * 点击Banner
         * @param bannerView
         */
        @Override
        public void onBannerClick(BannerView bannerView) {
            Log.e(TAG, "onBannerClick: 点击Banner");
        }

        /**
         * Banner加载失败
         * @param bannerView
         * @param bannerErrorInfo
         */
        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
            Log.e(TAG, "onBannerFailedToLoad: Banner加载失败" + bannerErrorInfo.errorMessage);
        }

        /**
         * Banner链接到应用程序外部
         * @param bannerView
         */
        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            Log.e(TAG, "onBannerLeftApplication: Banner链接到应用程序外部");
        }

    }
}
