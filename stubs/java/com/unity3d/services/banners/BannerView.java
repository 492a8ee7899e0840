// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): no network; initialising makes every
// placement ready one second later on the main looper, a show reports start, then finish.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: once loaded, it shows a placeholder word at the banner size. */
public class BannerView extends TextView {
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        setGravity(Gravity.CENTER);
        // Width is ignored here; the real banner uses both dimensions.
        setHeight((int) (size.height * activity.getResources().getDisplayMetrics().density));
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setText("Unity banner");
                setBackgroundColor(0xFFCCE0FF);
                listener.onBannerLoaded(BannerView.this);
            }
        }, 1000);
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
