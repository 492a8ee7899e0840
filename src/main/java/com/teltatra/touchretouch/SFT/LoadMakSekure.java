/*
 * Loads the native library MakSekure when the class initializes and exposes one native method,
 * SftAdsService, that returns a String.
 */
package com.teltatra.touchretouch.SFT;

import android.content.Context;

public class LoadMakSekure {

    Context mContext;

    static {
        // If the library can't be found, loadLibrary throws UnsatisfiedLinkError and the class
        // fails to initialize.
        System.loadLibrary("MakSekure");
    }

    public LoadMakSekure(Context mContext) {
        this.mContext = mContext;
    }

    public native String SftAdsService();
}
