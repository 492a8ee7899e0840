// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; a load
// reports loaded one second later on the main looper, a show reports shown, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
