/*
 * Shows a full-screen menu of three tutorial entries and a back button, and loads one Facebook
 * native ad into the same screen. onCreate sets the layout, starts the ad request and wires the
 * click targets, and onClick maps each target's id to the tutorial activity it opens, or finishes
 * on back. The ad arrives asynchronously: the listener's onAdLoaded inflates a custom ad layout,
 * fills it from the loaded ad and registers it for clicks. The ad object is kept in a field so
 * that onDestroy can release it.
 */
package com.teltatra.touchretouch.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.touchretouch.Constant;
import com.teltatra.touchretouch.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class TutorialsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * nativeAdContainer is only assigned inside onAdLoaded, so it stays null until an ad has
     * loaded.
     */
    LinearLayout removeObjectLayout, removeQuickLayout, cloneLayout,nativeAdContainer;
    /**
     * This activity's own ad, released in onDestroy.
     */
    private NativeAd nativeAd;
    ImageView backButton;
    /**
     * The inflated ad view; like the container, it is set only once an ad loads.
     */
    private LinearLayout madView;

    /**
     * Needs setContentView to have run first; otherwise findViewById returns null and the
     * setOnClickListener calls throw.
     */
    private void bindview() {
        removeObjectLayout = findViewById(R.id.for1);
        removeObjectLayout.setOnClickListener(this);
        removeQuickLayout = findViewById(R.id.for2);
        removeQuickLayout.setOnClickListener(this);
        cloneLayout = findViewById(R.id.for3);
        cloneLayout.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id not listed here is ignored.
        switch (v.getId()) {
            case R.id.for1:
                startActivity(new Intent(TutorialsActivity.this, RemoveObjectTutorialsActivity.class));
                break;
            case R.id.for2:
                startActivity(new Intent(TutorialsActivity.this, RemoveQuickTutorialsActivity.class));
                break;
            case R.id.for3:
                startActivity(new Intent(TutorialsActivity.this, ClonetTutorialsActivity.class));
                break;

            case R.id.back:
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad request only starts here and completes later through the listener, by which time
        // the layout set above is in place for its findViewById calls.
        showNativeAd();
            bindview();


    }


    @Override
    protected void onDestroy() {
        // nativeAd is created in showNativeAd, which onCreate calls, so it is set by the time the
        // activity is destroyed.
        nativeAd.destroy();
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, reassigning the same views and the same listener.
        bindview();
    }

    private void showNativeAd() {

        nativeAd = new NativeAd(TutorialsActivity.this, Constant.fb_native_id);
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Load failures are only logged, and the ad container is left empty.
                Log.e("mainActi- fbnative E:", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdContainer = findViewById(R.id.native_ad_container);
                // Inflating with attachToRoot false applies the container's layout params without
                // adding the view; the next line adds it explicitly.
                madView = (LinearLayout) LayoutInflater.from(TutorialsActivity.this).inflate(R.layout.custom_native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(madView);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = madView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = madView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = madView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = madView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = madView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = madView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Add adChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The ad-choices container is looked up through the activity rather than madView;
                // because madView is already attached, the id resolves from either layout.
                AdChoicesView adChoicesView = new AdChoicesView(
                        TutorialsActivity.this,
                        nativeAd,
                        true);
                adChoicesContainer.addView(adChoicesView);
                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button react to clicks; madView is
                // registered as the ad's root, together with the media and icon views.
                nativeAd.registerViewForInteraction(madView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }
}
