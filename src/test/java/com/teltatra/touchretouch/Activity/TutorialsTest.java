/*
 * Robolectric tests of TutorialsActivity: each of three rows opens its tutorial screen, whose back
 * view finishes it; the activity's own back view closes it; and its native-ad container is filled,
 * checked through StartScreenTest.assertNativeAd. setUp resets statics before building the
 * activity.
 */
package com.teltatra.touchretouch.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.teltatra.touchretouch.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {
    TutorialsActivity a;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        a = Robolectric.buildActivity(TutorialsActivity.class).setup().get();
    }

    @Test
    public void rowsOpenTutorialsWhoseBackCloses() {
        // rows[i] pairs with screens[i]; each tutorial is built from the intent actually started,
        // so extras the row passes reach it.
        int[] rows = {R.id.for1, R.id.for2, R.id.for3};
        Class<?>[] screens = {RemoveObjectTutorialsActivity.class, RemoveQuickTutorialsActivity.class, ClonetTutorialsActivity.class};
        for (int i = 0; i < 3; i++) {
            a.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // asSubclass is needed because the array is typed Class<?>, while buildActivity
            // requires an Activity subclass.
            Activity t = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            t.findViewById(R.id.back).performClick();
            assertTrue(t.isFinishing());
        }
    }

    @Test
    public void backCloses() {
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nativeAdFillsContainer() {
        StartScreenTest.assertNativeAd(a);
    }
}
