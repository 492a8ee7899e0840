/*
 * Start screen. It shows a full-screen layout with share, privacy, rate and two entry buttons,
 * loads a Facebook native ad into a container, and fills a horizontal list of promoted apps when
 * the grid-ad callback delivers data. Opening the gallery goes through a storage-permission flow:
 * checkAndRequestPermissions either allows the move at once or asks the system, and
 * onRequestPermissionsResult or the retry dialog completes it. The native ad is created in
 * onCreate, kept in a field and released in onDestroy. Pressing back swaps this screen for
 * BackActivity.
 */
package com.teltatra.touchretouch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatra.touchretouch.Activity.MainActivity;
import com.teltatra.touchretouch.Activity.MyCreation;
import com.teltatra.touchretouch.SFT.AdsGridServiceUtils.AdsDataGetSet;
import com.teltatra.touchretouch.SFT.AdsGridServiceUtils.AdsGridAdapter;
import com.teltatra.touchretouch.SFT.AdsGridServiceUtils.BackActivity;
import com.teltatra.touchretouch.SFT.AdsGridServiceUtils.SftGridAds;
import com.teltatra.touchretouch.SFT.ConnectionDetector;
import com.teltatra.touchretouch.SFT.PlayStoreGo;
import com.teltatra.touchretouch.Subfile.HorizontalListView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the three link rows and as the receiver of the grid-ad load
 * callback.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener, SftGridAds.OnMitAdsLoad {
    static SharedPreferences.Editor editor;
    public static Bitmap bitmap;
    private NativeAd nativeAd;
    ConnectionDetector cd;
    LinearLayout l1privacy;
    LinearLayout l1rateus;
    LinearLayout l1_share;
    LinearLayout nativeAdContainer;
    Activity mContext;
    int position = 0;
    HorizontalListView adsGridView;
    SftGridAds mitGridAds;
    String shareText;
    private ImageView btnGallery, btnMycreation;
    private LinearLayout madView;
    // array
    int[] arr_color = new int[]{R.drawable.splashbg1, R.drawable.splashbg2, R.drawable.splashbg3, R.drawable.splashbg4, R.drawable.splashbg5, R.drawable.splashbg6};

    /**
     * Handles the share, privacy and rate rows; the other buttons get their own listeners in
     * bindView.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.l1_share:
                try {
                    // Sends plain text naming the app plus a Play Store link built from this
                    // package name, through a chooser so the user picks the target app. Any
                    // exception is caught and dropped, and the screen stays as it was.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                    String shareText = "\n " + getResources().getString(R.string.app_name) + "\n Download this app and remove unwanted content in your photo using" + getResources().getString(R.string.app_name) + "\n\n";
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {

                }
                break;

            case R.id.l1privacy:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://apppolicy.example/2018/09/privacy-policy.html")));
                break;

            case R.id.l1rateus:
                // Tries the store app's market: link first; if no app can handle it, the web store
                // page for the same package opens instead.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateAppIntent = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY keeps the store page out of the back stack once it is left, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;

        }
    }

    /**
     * Needs the layout from setContentView already inflated, since every view here is looked up by
     * id.
     */
    private void bindView() {
        l1privacy = findViewById(R.id.l1privacy);
        l1privacy.setOnClickListener(this);
        l1rateus = findViewById(R.id.l1rateus);
        l1rateus.setOnClickListener(this);
        l1_share = findViewById(R.id.l1_share);
        l1_share.setOnClickListener(this);
        btnGallery = findViewById(R.id.btn_gallery);
        btnGallery.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Below Android M, storage permissions are granted at install, so the next screen
                // opens at once. From M on, it opens now only if both permissions are already
                // held; otherwise a request goes out and onRequestPermissionsResult opens the
                // screen later.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    callnextactivity();
                else if (checkAndRequestPermissions()) {
                    callnextactivity();
                }

            }
        });
        btnMycreation = findViewById(R.id.btn_mycreation);
        btnMycreation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MyCreation.class));
            }
        });
    }

    // start click
    private void callnextactivity() {
        // Opens MainActivity from the Activity package with request code 0.
        startActivityForResult(new Intent(StartActivity.this, MainActivity.class), 0);
    }

    //for permission
    private boolean checkAndRequestPermissions() {

        int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int storagePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }


        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1000);
            return false;
        }
        return true;
    }

    /**
     * Dialog box for permission
     */
    class PermissionDialogListener implements DialogInterface.OnClickListener {
        final StartActivity activity;

        PermissionDialogListener(StartActivity activity) {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // The positive button asks again. Cancel and any other button close the dialog with
                // no action.
                case DialogInterface.BUTTON_POSITIVE:
                    activity.checkAndRequestPermissions();
                    break;
                default:
                    return;
            }
        }
    }

    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        // One listener serves both buttons and tells them apart by the which argument.
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
    }

    /**
     * Order matters: the fullscreen flag is set before the content view, mContext is set before
     * SftGridAds is built from it, and bindView runs only after the layout exists.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        mContext = this;
        mitGridAds = new SftGridAds(mContext);
        cd = new ConnectionDetector(this);
        adsGridView = findViewById(R.id.ads_gridview);
        bindView();
        showNativeAd();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onPostResume() {
        super.onPostResume();
    }

    protected void onDestroy() {
        // onCreate assigns nativeAd through showNativeAd, so it is set by the time this runs.
        nativeAd.destroy();
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1000:
                Map<String, Integer> perms = new HashMap<>();
                // The defaults are PERMISSION_GRANTED, so a permission missing from the result
                // counts as granted.
                perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    // Results overwrite the defaults by permission name; the system returns the
                    // two arrays in matching order.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // perms.get returns an Integer that is unboxed for the comparison, so values
                    // are compared. For example, a request for READ alone that comes back denied
                    // leaves WRITE at its granted default and READ at denied, so this test fails.
                    if (perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        callnextactivity();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                        showDialogOK("Permission required for this app", new PermissionDialogListener(this));
                    } else {
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Builds the native ad from Constant.fb_native_id and starts loading it. The views are filled
     * only in onAdLoaded, once the ad's content has arrived.
     */
    private void showNativeAd() {
        // Each onCreate loads its own ad; onDestroy releases it.
        nativeAd = new NativeAd(this, Constant.fb_native_id);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("mainActi- fbnative E:", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad layout is inflated without attaching, so that it gets the container's
                // layout params, and is then added explicitly.
                nativeAdContainer = findViewById(R.id.native_ad_container);
                madView = (LinearLayout) LayoutInflater.from(StartActivity.this).inflate(R.layout.custom_native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(madView);

                AdIconView nativeAdIcon = madView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = madView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = madView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = madView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = madView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = madView.findViewById(R.id.native_ad_call_to_action);

                // The text views are filled from the loaded ad; the icon and media views are
                // handed to registerViewForInteraction below.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(StartActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only the title and the call-to-action button are registered as clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(madView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        // Request an ad
        nativeAd.loadAd();
    }

    @Override
    public void onMitGridLoading(final ArrayList<AdsDataGetSet> dataList ) {
        ArrayList<Integer> listcolor = new ArrayList<Integer>();
        int pos = 0;
        if (dataList != null) {
            adsGridView.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataList.size(); i++) {
                // Wraps the index back to 0 after 5 so it stays within the six backgrounds; eight
                // items get indices 0, 1, 2, 3, 4, 5, 0, 1.
                if (pos > 5)
                    pos = 0;
                listcolor.add(arr_color[pos]);
                pos++;
            }
            AdsGridAdapter gadp = new AdsGridAdapter(mContext, R.layout.ads_griditem, dataList, listcolor);
            adsGridView.setAdapter(gadp);
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long rowId) {
                    // The tapped position indexes the same list the adapter shows, which is final
                    // so the listener can capture it.
                    PlayStoreGo.onClickToGoPlayStore(mContext, dataList.get(position).getPackage_name());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves through BackActivity, and finish removes this screen so the user does not
        // return to it.
        startActivity(new Intent(this, BackActivity.class));
        finish();
    }
}
