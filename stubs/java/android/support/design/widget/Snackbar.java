// Stand-in for the Android support library (not served here): only the members the app calls.
package android.support.design.widget;

import android.graphics.Color;
import android.support.design.R;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows its text at the bottom of the given view's window for its duration. */
public final class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private final ViewGroup window;
    private final TextView text;
    private final int duration;

    private Snackbar(View view, CharSequence message, int duration) {
        window = (ViewGroup) view.getRootView();
        text = new TextView(view.getContext());
        text.setId(R.id.snackbar_text);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF323232);
        text.setPadding(24, 24, 24, 24);
        this.duration = duration;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public View getView() {
        return text;
    }

    public void show() {
        // This stub adds the text directly to the root view, whereas the library picks a
        // CoordinatorLayout or the content frame as parent and animates its own layout in.
        window.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                window.removeView(text);
            }
        }, duration == LENGTH_LONG ? 2750 : 1500);
    }
}
