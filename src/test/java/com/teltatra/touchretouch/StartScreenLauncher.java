/*
 * The launcher class is resolved at run time from the manifest through the package manager instead
 * of being named in code. The test waits until the more-apps strip has children, then idles one
 * more second. It prints every visible non-empty text depth-first and renders the decor view into
 * a PNG.
 */
package com.teltatra.touchretouch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatra.touchretouch.Subfile.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric, waits for
 * the more-apps strip (from the ad-service stand-in), prints the texts the screen shows and writes
 * target/start-screen.png. Left out of the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns the MAIN/LAUNCHER intent, whose component class name
        // is loaded reflectively and checked to be an Activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        HorizontalListView strip = activity.findViewById(R.id.ads_gridview);
        // waitFor alternates real sleeps with looper idling because the strip fills from a network
        // response; it fails after 10 s.
        TestSupport.waitFor(() -> strip.getChildCount() > 0);
        // Idling 1000 ms lets tasks posted with a one-second delay, such as the ad loads, run
        // before the screen is printed.
        TestSupport.idleFor(1000);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getName() + ":");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, and draw renders the whole hierarchy
        // into it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // This relative path resolves against the working directory.
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so a VISIBLE child of a hidden parent
        // is not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
