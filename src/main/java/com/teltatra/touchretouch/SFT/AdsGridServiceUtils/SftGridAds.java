/*
 * The constructor does all the work and first casts the activity to OnMitAdsLoad, so an activity
 * that does not implement it throws ClassCastException at once. A non-empty static
 * AdsDataGetSet.arrAdData is delivered without any request. Otherwise, when ConnectionDetector
 * reports a connection, a Volley POST goes to the LoadMakSekure service base plus
 * AdsStaticData.app_list. A successful answer is parsed, stored as the shared list and passed to
 * the listener. With an empty list and no connection, nothing is requested and the listener is
 * never called.
 */
package com.teltatra.touchretouch.SFT.AdsGridServiceUtils;

import android.app.Activity;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.teltatra.touchretouch.SFT.ConnectionDetector;
import com.teltatra.touchretouch.SFT.LoadMakSekure;
import com.teltatra.touchretouch.SFT.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the more-apps list for the activity (which implements OnMitAdsLoad): the list kept from an
 * earlier load, else the ad service's answer when online. A failed request reports nothing.
 */
public class SftGridAds {

    public interface OnMitAdsLoad {
        /**
         * Both paths call this on the main thread: the cached list through a main-looper Handler,
         * and the Volley response through Volley's main-thread delivery.
         */
        void onMitGridLoading(ArrayList<AdsDataGetSet> dataList);
    }

    public SftGridAds(Activity activity) {
        final OnMitAdsLoad listener = (OnMitAdsLoad) activity;
        if (!AdsDataGetSet.arrAdData.isEmpty()) {
            // Posted, because the caller is still in onCreate and has not bound its views yet.
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onMitGridLoading(AdsDataGetSet.arrAdData);
                }
            });
        } else if (new ConnectionDetector(activity).isConnectingToInternet()) {
            // The request sends no parameters; only the body content type is overridden.
            StringRequest request = new StringRequest(Request.Method.POST,
                    new LoadMakSekure(activity).SftAdsService() + AdsStaticData.app_list,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The answer must be a JSON array of objects, each with all seven
                                // string keys read below.
                                JSONArray array = new JSONArray(response);
                                ArrayList<AdsDataGetSet> list = new ArrayList<AdsDataGetSet>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = array.getJSONObject(i);
                                    AdsDataGetSet data = new AdsDataGetSet();
                                    // "type" fills the app name, and "link" fills the package name
                                    // that PlayStoreGo later uses to open the store page.
                                    data.setApp_name(o.getString("type"));
                                    data.setPackage_name(o.getString("link"));
                                    data.setApp_icon(o.getString("image"));
                                    data.setBannerimage(o.getString("bannerimage"));
                                    data.setDiscripyion(o.getString("discripyion"));
                                    data.setRate(o.getString("rate"));
                                    data.setDownload(o.getString("download"));
                                    list.add(data);
                                }
                                // The list is stored before the listener runs, so later loads and
                                // BackActivity reuse it without a new request.
                                AdsDataGetSet.setArrAdData(list);
                                listener.onMitGridLoading(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, null) {
                @Override
                public String getBodyContentType() {
                    return AdsStaticData.STR_ADDHEADER;
                }
            };
            // This needs MyApplication.onCreate to have run, since getInstance returns the
            // instance that onCreate sets.
            MyApplication.getInstance().getRequestQueue().add(request);
        }
    }
}
