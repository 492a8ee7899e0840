/*
 * Robolectric tests of TouchRetouchActivity. They cover showing a picture from a file URI, a
 * content URI or path extras with a rotation, removing a marked blob, applying an effect, and
 * saving or sharing. Sample JPEGs go into the app cache dir. The save helper drives the whole
 * round trip: it taps save, builds DialogSaveSendActivity from the intent that was started, and
 * taps a row. It then hands the dialog's result code back to the editor and reads the output file
 * path from the latest toast.
 */
package com.teltatra.touchretouch.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltatra.touchretouch.R;
import com.teltatra.touchretouch.TestSupport;
import com.teltatra.touchretouch.Subfile.Glob;
import com.teltatra.touchretouch.Subfile.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TouchRetouchActivityTest {
    /**
     * The app cache dir serves as scratch space for input pictures.
     */
    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();

    @Before
    public void setUp() {
        TestSupport.resetStatics();
    }

    private static TouchRetouchActivity open(Intent i) {
        return Robolectric.buildActivity(TouchRetouchActivity.class, i).setup().get();
    }

    private static TouchRetouchActivity open(File f) {
        return open(new Intent().setData(Uri.fromFile(f)));
    }

    /** The shown picture's size and the colour drawn at its centre. */
    private static String size(Activity a) {
        Drawable d = ((ImageView) a.findViewById(R.id.picture)).getDrawable();
        int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
        Bitmap shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(shown));
        return w + "x" + h + (Color.blue(shown.getPixel(w / 2, h / 2)) > 200 ? " blue" : " not blue");
    }

    /** Save, then the dialog's row tapped; returns the file the toast names. */
    private static File save(Activity a, int row) {
        a.findViewById(R.id.save).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        DialogSaveSendActivity d = Robolectric.buildActivity(DialogSaveSendActivity.class, i).setup().get();
        ListView list = d.findViewById(R.id.save_list);
        // Row 0 must read Save and any other row Share, so the helper fails if the dialog's rows
        // are reordered.
        assertEquals(row == 0 ? "Save" : "Share", list.getItemAtPosition(row));
        list.performItemClick(null, row, 0);
        // The dialog's result code is delivered back as if returning from startActivityForResult,
        // with null data.
        shadowOf(a).receiveResult(i, shadowOf(d).getResultCode(), null);
        // The toast text is taken as the path of the written file, and that file must exist.
        File f = new File(ShadowToast.getTextOfLatestToast());
        assertTrue(f.exists());
        return f;
    }

    @Test
    public void showsPictureFromUriOrTurnedPath() throws Exception {
        File f = TestSupport.writeJpeg(new File(dir, "a.jpg"), 40, 30, Color.BLUE);
        assertEquals("40x30 blue", size(open(f)));
        Uri content = Uri.parse("content://pics/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(content, new FileInputStream(f));
        assertEquals("40x30 blue", size(open(new Intent().setData(content))));
        // With picorient "90" the width and height are expected to swap: a 40x30 source shows as
        // 30x40.
        assertEquals("30x40 blue", size(open(new Intent().putExtra("picpath", f.getPath())
                .putExtra("picorient", "90").putExtra("picsource", 1))));
    }

    @Test
    public void removeFillsMarkedBlobFromBackground() throws Exception {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // This draws a red 6x6 square from 47 to 53 around the centre (50,50) on white.
        new Canvas(b).drawRect(47, 47, 53, 53, red);
        File f = new File(dir, "blob.jpg");
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        TouchRetouchActivity a = open(f);
        ImageView v = a.findViewById(R.id.picture);
        // The stroke's bitmap points (40,50) to (60,50) are mapped through the image matrix into
        // view coordinates, so the touch crosses the square whatever scale the view applies.
        float[] p = {40, 50, 60, 50};
        v.getImageMatrix().mapPoints(p);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, p[2], p[3], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p[2], p[3], 0));
        a.findViewById(R.id.remove).performClick();
        Bitmap saved = BitmapFactory.decodeFile(save(a, 0).getPath());
        // Pixels x=46..54 on row 50 must have green and blue above 220. Red has both near 0, so
        // this shows the square was replaced by near-white background.
        for (int x = 46; x < 55; x++) {
            int c = saved.getPixel(x, 50);
            assertTrue(Integer.toHexString(c), Color.green(c) > 220 && Color.blue(c) > 220);
        }
    }

    @Test
    public void tappedEffectIsInSavedPicture() throws Exception {
        // An orange rgb(220,120,60) fill makes a grey result clearly different from the input.
        TouchRetouchActivity a = open(TestSupport.writeJpeg(new File(dir, "c.jpg"), 40, 30, Color.rgb(220, 120, 60)));
        HorizontalListView strip = a.findViewById(R.id.effects);
        // The effect at strip position 1 is expected to give a grey pixel: at (20,15), red must be
        // within 3 of both green and blue.
        strip.performItemClick(strip.getChildAt(1), 1, 0);
        int c = BitmapFactory.decodeFile(save(a, 0).getPath()).getPixel(20, 15);
        assertEquals(Color.red(c), Color.green(c), 3);
        assertEquals(Color.red(c), Color.blue(c), 3);
    }

    @Test
    public void saveWritesIntoCreationFolderAndShareSendsIt() throws Exception {
        TouchRetouchActivity a = open(TestSupport.writeJpeg(new File(dir, "d.jpg"), 40, 30, Color.BLUE));
        File saved = save(a, 0);
        // listAllImages fills the static Glob.IMAGEALLARY from the creation folder, which
        // resetStatics clears before each test.
        Glob.listAllImages(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name1));
        assertTrue(Glob.IMAGEALLARY.contains(saved.getAbsolutePath()));
        // A plain save must not start any activity; only share launches one.
        assertNull(shadowOf(a).getNextStartedActivity());
        // This advances the looper clock 5 ms before the share, which must then produce a
        // different file from the first save.
        TestSupport.idleFor(5);
        File shared = save(a, 1);
        assertNotEquals(saved, shared);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Action and MIME type are joined so one assert checks both.
        assertEquals(Intent.ACTION_SEND + " image/jpeg", send.getAction() + " " + send.getType());
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
