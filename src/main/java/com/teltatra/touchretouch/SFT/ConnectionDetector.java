package com.teltatra.touchretouch.SFT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * Class Detect internet connection true or false.
 */

public class ConnectionDetector {

    private Activity _context;

    public ConnectionDetector(Activity context) {
        this._context = context;
    }

    /**
     * Returns true at the first network found CONNECTED. If the connectivity service is missing,
     * it returns false without a message. Otherwise it posts the snackbar through a main-looper
     * Handler, so the UI call is made on the main thread even when this runs on another thread.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            @SuppressLint("MissingPermission") NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            Handler handler = new Handler(_context.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SnackBar.makeShort(_context, "No Internet Connection");
                }
            });
        }
        return false;
    }
}
