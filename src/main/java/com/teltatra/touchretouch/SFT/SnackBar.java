/*
 * Shows a snackbar with cyan message text over the activity's content view; the two methods differ
 * only in the short or long duration they use.
 */
package com.teltatra.touchretouch.SFT;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.teltatra.touchretouch.R;

public class SnackBar {

    public static void makeShort(Activity activity, String string) {
        // Any failure, such as a missing content view or message TextView, is caught and printed,
        // so the caller never sees an exception and the message is simply not shown.
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), string, Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.CYAN);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void makeLong(Activity activity, String string) {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), string, Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.CYAN);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
