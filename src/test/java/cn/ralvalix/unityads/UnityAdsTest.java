/*
 * Robolectric tests that observe the ad helpers through messages logged under tag "ceshi" and
 * through private fields read by reflection. They check three things: MainActivity's buttons,
 * UnityAdsUtil.initParam reading manifest meta-data, and UnityAdsActivity's interval fields and
 * handler messages. They also check that UnityAdsActivity falls back to defaults when meta-data
 * keys are missing and that it runs exactly one Timer thread, which ends at destroy.
 */
package cn.ralvalix.unityads;

import static com.teltatra.touchretouch.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.teltatra.touchretouch.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {

    @Before
    public void setUp() {
        // Runs before every test so that state one test leaves in static fields cannot change the
        // next test's result.
        TestSupport.resetStatics();
    }

    /**
     * Joins every message logged under the tag into one newline-separated string, so assertions
     * can search it with contains regardless of order.
     */
    private static String log() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ceshi")) all.append(item.msg).append('\n');
        return all.toString();
    }

    /**
     * getDeclaredField does not search superclasses, so type must be the class that declares the
     * field; owner is null for static fields.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void buttonsShowBannerAndAdsWhenReadyAndInitializeAgainWhenNot() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This click comes before any ad is ready, so a not-ready line is expected; after
        // idleFor(1000), no start callback must have been logged.
        activity.findViewById(R.id.Interstitial).performClick();
        assertTrue(log().contains("showInterstitial: isReady：false"));
        idleFor(1000);
        assertFalse(log().contains("onUnityAdsStart"));

        // After the three clicks and 1 s of idling, the log must show the banner loaded, the
        // interstitial placement started and finished, and the reward placement started; a reward
        // finish is not checked.
        activity.findViewById(R.id.Banner).performClick();
        activity.findViewById(R.id.Interstitial).performClick();
        activity.findViewById(R.id.Reward).performClick();
        idleFor(1000);
        String log = log();
        assertTrue(log.contains("onBannerLoaded"));
        assertTrue(log.contains("onUnityAdsStart: Unity广告开始展示video"));
        assertTrue(log.contains("onUnityAdsFinish: Unity广告展示完成video"));
        assertTrue(log.contains("onUnityAdsStart: Unity广告开始展示rewardedVideo"));
    }

    @Test
    public void initParamReadsTheManifestMetaData() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UnityAdsUtil util = UnityAdsUtil.getInstance();
        util.initParam(activity);
        // The expected values come from the test manifest's meta-data; testMode and debugMode are
        // static fields, hence the null owner.
        assertEquals("3071234", field(UnityAdsUtil.class, util, "appId"));
        assertEquals("banner", field(UnityAdsUtil.class, util, "bannerPlacementId"));
        assertEquals("video", field(UnityAdsUtil.class, util, "interstitialPlacementId"));
        assertEquals("rewardedVideo", field(UnityAdsUtil.class, util, "rewardPlacementId"));
        assertEquals(true, field(UnityAdsUtil.class, null, "testMode"));
        assertEquals(true, field(UnityAdsUtil.class, null, "debugMode"));
    }

    @Test
    public void launcherStartsTheStartScreenAndShowsAdsOnItsTimers() throws Exception {
        UnityAdsActivity activity = Robolectric.buildActivity(UnityAdsActivity.class).setup().get();
        // The launcher screen must have inflated the start screen's layout, which holds
        // btn_gallery.
        assertNotNull(activity.findViewById(com.teltatra.touchretouch.R.id.btn_gallery));
        assertEquals(60000, field(UnityAdsActivity.class, activity, "bannerInterval"));
        assertEquals(90000, field(UnityAdsActivity.class, activity, "interstitialInterval"));
        assertEquals(90000, field(UnityAdsActivity.class, activity, "rewardInterval"));
        assertEquals(150000, field(UnityAdsActivity.class, activity, "totalInterval"));

        idleFor(1000);
        // Messages 1 to 3 go straight to the handler instead of waiting for its timers, and after
        // idling each ad type must appear in the log.
        for (int what = 1; what <= 3; what++) activity.mhandler.sendEmptyMessage(what);
        idleFor(1000);
        String log = log();
        assertTrue(log.contains("onBannerLoaded"));
        assertTrue(log.contains("onUnityAdsStart: Unity广告开始展示video"));
        assertTrue(log.contains("onUnityAdsStart: Unity广告开始展示rewardedVideo"));
    }

    @Test
    public void launcherKeepsDefaultIntervalsForMissingKeysAndStopsItsTimersAtDestroy() throws Exception {
        // Keys are removed from Robolectric's package info before the activity is built, so it
        // reads missing keys; the expected values match the previous test's.
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        for (String key : new String[]{"bannerInterval", "interstitialInterval", "rewardInterval"}) metaData.remove(key);
        // Threads are snapshotted before setup, so the difference afterwards, filtered to the
        // "Timer-" names that java.util.Timer gives by default, must be exactly one new timer
        // thread.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<UnityAdsActivity> controller = Robolectric.buildActivity(UnityAdsActivity.class).setup();
        assertEquals(60000, field(UnityAdsActivity.class, controller.get(), "bannerInterval"));
        assertEquals(90000, field(UnityAdsActivity.class, controller.get(), "rewardInterval"));
        assertEquals(150000, field(UnityAdsActivity.class, controller.get(), "totalInterval"));

        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());
        // After destroy, each such thread must have ended within a 5 s join.
        controller.destroy();
        for (Thread timer : timers) {
            timer.join(5000);
            assertFalse(timer.isAlive());
        }
    }
}
