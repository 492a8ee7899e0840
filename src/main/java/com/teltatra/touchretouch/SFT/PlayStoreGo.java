/*
 * Sends the click report to the ad service and opens the store page for a given package name. The
 * report is queued on the shared Volley queue before the store is opened, and both of its
 * listeners are null, so its outcome does not affect the navigation.
 */
package com.teltatra.touchretouch.SFT;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.teltatra.touchretouch.SFT.AdsGridServiceUtils.AdsStaticData;

import java.util.HashMap;
import java.util.Map;

public class PlayStoreGo {

    /**
     * Reports the click to the ad service (answer ignored), then opens the app's store page: the
     * market link, or the web page where nothing handles market links.
     */
    public static void onClickToGoPlayStore(Context context, final String packageName) {
        StringRequest request = new StringRequest(Request.Method.POST,
                new LoadMakSekure(context).SftAdsService() + AdsStaticData.app_install, null, null) {
            @Override
            public String getBodyContentType() {
                return AdsStaticData.STR_ADDHEADER;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The package name goes as form parameter app_id, with the body content type taken
                // from AdsStaticData.
                params.put("app_id", packageName);
                return params;
            }
        };
        MyApplication.getInstance().getRequestQueue().add(request);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
