// Stand-in for Google Mobile Ads (AdMob, an ad service, not rebuilt): no network; a load reports
// loaded one second later on the main looper, a show reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: once loaded, a grey box of the ad size with a placeholder word. */
public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.BANNER;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignored here; the real AdView needs the ad unit id before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad banner");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(0xFFDDDDDD);
                addView(placeholder, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            }
        }, 1000);
    }

    /** Drops a pending load and the placeholder. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
