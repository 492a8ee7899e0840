/*
 * Activity that extends the start screen and shows ads by itself on a timer. onCreate sets up the
 * shared ad helper, reads the three intervals from manifest meta-data, then schedules three
 * repeating TimerTasks. The tasks run on the timer's background thread and only post a message
 * code (1 banner, 2 interstitial, 3 rewarded) to a handler, which calls the helper on the thread
 * that created the activity. onDestroy stops the timer and drops queued messages, so no ad is
 * shown after the activity is gone.
 */
package cn.ralvalix.unityads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.teltatra.touchretouch.StartActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 这是一个能自动调用广告的Activity！
 */

public class UnityAdsActivity extends StartActivity {

    private int bannerInterval = 60000;//Banner广告显示的间隔时间
    private int interstitialInterval = 90000;//插屏广告显示的间隔时间
    private int rewardInterval = 90000;//激励视频显示的间隔时间
    private int totalInterval = 240000;//广告组展示循环的间隔时间
    private Timer timer;

    /**
     * Created together with the activity, so it is bound to the main thread's looper; the ad calls
     * therefore run on the UI thread even though the timer posts from another thread.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    Log.e("ceshi", "handleMessage: 调用Banner");
                    UnityAdsUtil.getInstance().showBanner();
                    //广告回调到时候写在UnityAdsUtil里  有回调需求的直接修改
                    break;
                case 2:

                    Log.e("ceshi", "handleMessage: 调用插屏");
                    UnityAdsUtil.getInstance().showInterstitial(UnityAdsActivity.this);
                    break;
                case 3:

                    Log.e("ceshi", "handleMessage: 调用激励视频");
                    UnityAdsUtil.getInstance().showReward(UnityAdsActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initParam must run first because initUnityAds and initBanner read the ids it loads.
        UnityAdsUtil.getInstance().initParam(this);
        UnityAdsUtil.getInstance().initUnityAds(this);
        UnityAdsUtil.getInstance().initBanner(UnityAdsActivity.this, (ViewGroup) getWindow().getDecorView());
        super.onCreate(savedInstanceState);
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values are in seconds and are turned into milliseconds here, e.g. 60
            // becomes 60000. A missing key keeps the default above.
            bannerInterval = appInfo.metaData.getInt("bannerInterval", bannerInterval / 1000) * 1000;
            interstitialInterval = appInfo.metaData.getInt("interstitialInterval", interstitialInterval / 1000) * 1000;
            rewardInterval = appInfo.metaData.getInt("rewardInterval", rewardInterval / 1000) * 1000;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("cecshi", "onCreate: 获取xml广告间隔时间失败");
            e.printStackTrace();
        }
        // The cycle length overwrites the default above and leaves out the reward interval. With
        // the defaults, 60000 + 90000 = 150000, so banners load at 60 s, 210 s and 360 s, and
        // interstitials show at 150 s and 300 s. Rewarded videos run on their own 90 s period: 90
        // s, 180 s, 270 s.
        totalInterval = bannerInterval + interstitialInterval;
        // Timer rejects a period of zero, so an interval key that is given has to be positive.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //这里写第一次调用的Banner
                Message msg = mhandler.obtainMessage(1, "Banner");
                mhandler.sendMessage(msg);
            }
        }, bannerInterval, totalInterval);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //这里写第二次调用的 插屏
                Message msg = mhandler.obtainMessage(2, "插屏");
                mhandler.sendMessage(msg);
            }
        }, totalInterval, totalInterval);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //这里写第三次调用的 激励视频
                Message msg = mhandler.obtainMessage(3, "激励视频");
                mhandler.sendMessage(msg);
            }
        }, rewardInterval, rewardInterval);

    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
