// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; a load
// reports loaded one second later on the main looper, a show reports shown, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The ad's picture: a plain view that the layout sizes and colours. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
