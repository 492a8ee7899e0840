/*
 * Robolectric tests for the start screen's flows. Gallery buttons may show an ad dialog before
 * opening a content chooser, with request code 301. A picked Uri reaches TouchRetouchActivity with
 * request code 302, and tutorials open only after an ad delay. A camera result, request 303, is
 * turned into editor extras from its EXIF orientation, and the banner must sit inside
 * layout_AdView. Static state is reset before each test.
 */
package com.teltatra.touchretouch.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.teltatra.touchretouch.Constant;
import com.teltatra.touchretouch.R;
import com.teltatra.touchretouch.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestSupport.resetStatics();
    }

    private MainActivity start(boolean adsLoaded) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets ad loading finish first; without it, the gallery buttons go straight to the
        // chooser, as the end of the first test shows.
        if (adsLoaded) TestSupport.idleFor(1000);
        return a;
    }

    private Intent chooser(MainActivity a) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(301, r.requestCode);
        Intent pick = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        return r.intent;
    }

    @Test
    public void galleryShowsAdmobThenFacebookAdThenChooser() {
        MainActivity a = start(true);
        // A dialog shows first; after 1 s nothing has been started, and after another second the
        // dialog is closed, Constant.checkaad is true and the chooser has been started.
        a.findViewById(R.id.GalleryBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.idleFor(1000);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        TestSupport.idleFor(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Constant.checkaad);
        chooser(a);
        // On the same activity, the second button also shows a dialog; after 1 s, checkaad is
        // false and the chooser follows.
        a.findViewById(R.id.GalleryBtn1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.idleFor(1000);
        assertFalse(Constant.checkaad);
        chooser(a);
        // A fresh activity that was not idled has no ad ready, so the third button starts the
        // chooser without further waiting.
        a = start(false); // no ad loaded
        a.findViewById(R.id.GalleryBtn2).performClick();
        chooser(a);
    }

    @Test
    public void pickedImageOpensEditor() {
        MainActivity a = start(false);
        a.findViewById(R.id.GalleryBtn).performClick();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The chooser's own intent is answered with a content Uri; the editor must be started for
        // result with 302 and receive that Uri as its data.
        shadowOf(a).receiveResult(chooser(a), Activity.RESULT_OK, new Intent().setData(uri));
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(302, r.requestCode);
        assertEquals(TouchRetouchActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(uri, r.intent.getData());
    }

    @Test
    public void tutorialsOpenAfterAd() {
        MainActivity a = start(true);
        a.findViewById(R.id.tutorialsBtn).performClick();
        // Nothing starts immediately; the tutorials screen is started only after 2 s of idling.
        assertNull(shadowOf(a).getNextStartedActivity());
        TestSupport.idleFor(2000);
        assertEquals(TutorialsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraResultOpensEditorOrToastsError() throws Exception {
        MainActivity a = start(false);
        // EXIF orientation "6" is the standard rotate-90 value, so the editor must get picorient
        // "90", the file path and picsource 1.
        File f = TestSupport.writeJpeg(new File(a.getCacheDir(), "cam.jpg"), 8, 8, Color.RED);
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        a.onActivityResult(303, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(TouchRetouchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(f.getPath(), i.getStringExtra("picpath"));
        assertEquals("90", i.getStringExtra("picorient"));
        assertEquals(1, i.getIntExtra("picsource", 0));
        // A path with an extra "x" does not exist, so reading its EXIF data fails and the error
        // text is toasted instead of opening the editor.
        a.onActivityResult(303, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(f + "x"))));
        assertEquals("Can't read the picture", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerSitsInAdLayout() {
        ViewGroup ad = start(false).findViewById(R.id.layout_AdView);
        // The first child of layout_AdView must be an AdView, even with no ad loaded.
        assertTrue(ad.getChildAt(0) instanceof AdView);
    }
}
