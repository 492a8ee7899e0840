/*
 * Robolectric tests of the MyCreation screen, which shows the JPEGs in Glob.Edit_Folder_name1
 * under external storage as a grid, or an empty-state image when there are none. setUp clears
 * shared statics and grants read permission. Each test then calls start, which may write three
 * sample pictures and builds the activity. start also idles the main looper so work posted during
 * setup finishes before the asserts. The tests cover grid order, opening a picture full screen,
 * deleting cells, the two ways to close, and a denied and then granted read permission.
 */
package com.teltatra.touchretouch.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.teltatra.touchretouch.R;
import com.teltatra.touchretouch.Subfile.Glob;
import com.teltatra.touchretouch.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * The tests write sample pictures here and expect the grid to read from here; the path is
     * resolved once per test instance.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name1);

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        // Read permission is granted by default; the permission test denies it again before it
        // starts the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // a.jpg, b.jpg, c.jpg: 10, 20, 30 px wide
    private MyCreation start(boolean pictures) throws Exception {
        // When pictures is true this writes a.jpg, b.jpg and c.jpg at widths 10, 20 and 30 px (i=0
        // gives 'a' at 10 px, i=2 gives 'c' at 30 px), so a decoded width tells which file was
        // shown.
        for (int i = 0; pictures && i < 3; i++) {
            TestSupport.writeJpeg(new File(dir, "abc".charAt(i) + ".jpg"), 10 * i + 10, 10, Color.BLUE);
        }
        MyCreation a = Robolectric.buildActivity(MyCreation.class).setup().get();
        // idleFor(0) runs only the main-looper tasks already due, so the grid is filled before the
        // caller inspects it.
        TestSupport.idleFor(0);
        return a;
    }

    /**
     * The empty state means novideoimg is VISIBLE and the grid is GONE; checking only one of the
     * two would miss a half-switched screen.
     */
    private void assertEmpty(MyCreation a) {
        assertEquals(View.VISIBLE, a.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lv_my_creation).getVisibility());
    }

    @Test
    public void gridListsPicturesNewestNameFirstElseEmptyState() throws Exception {
        // The first activity is built with no files and must show the empty state; the second
        // start writes the files and builds a fresh activity.
        assertEmpty(start(false));
        GridView grid = start(true).findViewById(R.id.lv_my_creation);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            // The expected order is descending by name: position 0 is c.jpg, 1 is b.jpg and 2 is
            // a.jpg.
            assertEquals(new File(dir, "cba".charAt(i) + ".jpg").getPath(), grid.getItemAtPosition(i));
        }
    }

    @Test
    public void tapOpensPictureFullScreen() throws Exception {
        GridView grid = start(true).findViewById(R.id.lv_my_creation);
        // Position 1 holds b.jpg, which is 20 px wide, so a width of 20 in the dialog's image
        // proves the tapped file was decoded.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertEquals(20, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void deleteRemovesFileAndCellThenEmptyState() throws Exception {
        MyCreation a = start(true);
        GridView grid = a.findViewById(R.id.lv_my_creation);
        // Child 0 is c.jpg, the first cell in name-descending order, so c.jpg is the file that
        // must disappear.
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        TestSupport.idleFor(0);
        assertFalse(new File(dir, "c.jpg").exists());
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            // This always deletes child 0, because the remaining cells shift up after each
            // removal.
            grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
            TestSupport.idleFor(0);
        }
        // All three files must be gone from disk, not just from the grid, before the empty state
        // is checked.
        assertEquals(0, dir.list().length);
        assertEmpty(a);
    }

    @Test
    public void backArrowAndBackKeyClose() throws Exception {
        MyCreation a = start(false);
        a.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(a.isFinishing());
        // A new activity is built because the first one is already finishing.
        a = start(false);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutReadPermissionAsksShowsEmptyStateThenListsOnceGranted() throws Exception {
        // This denial overrides the grant from setUp, so the activity starts without read access
        // even though the files exist.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyCreation a = start(true);
        assertEmpty(a);
        // The activity must ask for exactly one permission, READ_EXTERNAL_STORAGE.
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // This reuses the request code the activity itself passed, so its result handler sees a
        // matching request.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.idleFor(0);
        GridView grid = a.findViewById(R.id.lv_my_creation);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getChildCount());
        assertEquals(new File(dir, "c.jpg").getPath(), grid.getItemAtPosition(0));
    }
}
