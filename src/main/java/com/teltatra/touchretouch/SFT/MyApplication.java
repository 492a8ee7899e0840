/*
 * Gives shared access to one Volley queue and one ImageLoader. mInstance is set in onCreate, so
 * getInstance returns null before the application object has been created. The queue and the
 * loader are each made on first use and then reused, and the loader sends its requests through
 * that same queue.
 */
package com.teltatra.touchretouch.SFT;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley RequestQueue (ad list, install reports, icons) and an ImageLoader
 * with a memory cache.
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // sizeOf is not overridden, so 20 counts entries: at most 20 bitmaps, keyed by the
            // loader's cache key, before the least recently used one is evicted.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
