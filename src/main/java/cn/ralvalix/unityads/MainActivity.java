/*
 * Demo screen for the ad helper. Before the layout is set, it reads the ad settings, starts the
 * Unity Ads SDK and attaches a banner view to the window's decor view, in that order, because the
 * later two steps read fields the first one fills. Three buttons then call the shared helper to
 * load the banner, show an interstitial or show a rewarded video.
 */
package cn.ralvalix.unityads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UnityAdsUtil.getInstance().initParam(this);
        UnityAdsUtil.getInstance().initUnityAds(this);
        UnityAdsUtil.getInstance().initBanner(this,(ViewGroup) getWindow().getDecorView());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button banner = findViewById(R.id.Banner);
        Button interstitial = findViewById(R.id.Interstitial);
        Button reward = findViewById(R.id.Reward);

        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnityAdsUtil.getInstance().showBanner();
            }
        });
        interstitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnityAdsUtil.getInstance().showInterstitial(MainActivity.this);
            }
        });
        reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnityAdsUtil.getInstance().showReward(MainActivity.this);
            }
        });
    }
}
