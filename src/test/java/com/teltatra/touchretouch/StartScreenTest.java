/*
 * Robolectric tests of the start screen, built as UnityAdsActivity and held through its
 * StartActivity type. They cover the permission flow, the creation, share, rate and privacy
 * buttons, and the native ad. They also cover the more-apps strip, fed by TestSupport's local HTTP
 * server, plus the offline snackbar and the back screen. setUp resets statics, including the
 * server URL property, so the strip tests must call adServer before launch.
 */
package com.teltatra.touchretouch;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.*;
import android.view.*;
import android.widget.TextView;

import com.teltatra.touchretouch.SFT.AdsGridServiceUtils.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import cn.ralvalix.unityads.UnityAdsActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * W is the write-storage permission whose rationale flag decides how a denial is answered.
     */
    static final String W = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The server records each request here as "path body", and the tests read it after waiting.
     */
    final List<String> requests = new ArrayList<>();
    StartActivity a;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
    }

    void launch() {
        a = Robolectric.buildActivity(UnityAdsActivity.class).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    static void touch(View v, int action, int x) {
        // obtain takes downTime 0, eventTime 0, the action, x, a fixed y of 10 inside the strip,
        // and no meta state.
        v.dispatchTouchEvent(obtain(0, 0, action, x, 10, 0));
    }

    /** Runs the ad stand-in's load and checks its texts in native_ad_container (also used by TutorialsTest). */
    public static void assertNativeAd(Activity a) {
        // Idling 1000 ms runs loads posted with a one-second delay before the texts are read.
        TestSupport.idleFor(1000);
        View ad = a.findViewById(R.id.native_ad_container);
        int[] ids = {R.id.native_ad_title, R.id.native_ad_social_context, R.id.native_ad_body, R.id.native_ad_call_to_action};
        // texts[i] must appear in the view with ids[i].
        String[] texts = {"Stand-in advertiser", "Stand-in social context", "Stand-in ad body", "Install Now"};
        for (int i = 0; i < 4; i++) assertEquals(texts[i], text(ad, ids[i]));
    }

    @Test
    public void startAsksPermissionsThenOpensHome() {
        launch();
        click(R.id.btn_gallery);
        String[] perms = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, perms.length);
        // Request code 1000 with both results 0 (PERMISSION_GRANTED) must start MainActivity for
        // result.
        a.onRequestPermissionsResult(1000, perms, new int[]{0, 0});
        assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("Activity.MainActivity"));
        // When a denial (-1) arrives while the rationale flag is true, an alert dialog is
        // expected; with the flag false, a toast pointing to settings is expected.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(W, true);
        a.onRequestPermissionsResult(1000, perms, new int[]{-1, -1});
        assertEquals("Permission required for this app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(W, false);
        a.onRequestPermissionsResult(1000, perms, new int[]{-1, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationOpens() {
        launch();
        click(R.id.btn_mycreation);
        assertTrue(next(a).getComponent().getClassName().endsWith("MyCreation"));
    }

    @Test
    public void shareRateAndPrivacy() {
        launch();
        // store is shared by the share text check and the web fallback of the rate button.
        String store = "play.google.com/store/apps/details?id=" + a.getPackageName();
        click(R.id.l1_share);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(store));
        click(R.id.l1rateus);
        // With activity checking off, the default, the market intent starts even though nothing
        // resolves it.
        assertEquals("market://details?id=" + a.getPackageName(), next(a).getDataString());
        // checkActivities(true) makes unresolved intents fail to start. Only the http store URL is
        // registered, so the second rate click must end on that URL.
        shadowOf(a.getApplication()).checkActivities(true);
        ResolveInfo web = new ResolveInfo();
        web.activityInfo = new ActivityInfo();
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + store)), web);
        click(R.id.l1rateus);
        assertEquals("http://" + store, next(a).getDataString());
        // Checking is turned off again so the privacy intent starts without a registered handler.
        shadowOf(a.getApplication()).checkActivities(false);
        click(R.id.l1privacy);
        assertTrue(next(a).getDataString().contains("privacy-policy"));
    }

    @Test
    public void nativeAdFillsContainer() {
        launch();
        assertNativeAd(a);
    }

    @Test
    public void stripShowsAppsAndOpensStore() throws Exception {
        // Each object starts with a comma; substring(1) drops the first one and the single quotes
        // become double quotes, giving a JSON array of seven apps.
        String json = "";
        for (int i = 0; i < 7; i++)
            json += ",{'type':'App " + i + "','link':'pkg." + i + "','image':'i','bannerimage':'b','discripyion':'d','rate':'4','download':'9'}";
        TestSupport.adServer(("[" + json.substring(1) + "]").replace('\'', '"'), requests);
        launch();
        ViewGroup strip = a.findViewById(R.id.ads_gridview);
        // The real-time wait is needed because the list arrives from the server; exactly seven
        // children are expected.
        TestSupport.waitFor(() -> strip.getChildCount() == 7);
        TestSupport.idleFor(10);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The first request is /Api/applistdata with an empty body, hence the trailing space.
        assertEquals("/Api/applistdata ", requests.get(0));
        assertEquals("App 6", text(strip.getChildAt(6), R.id.txt_grid_appname));
        // The top-left pixel of each cell's background is compared: cells 0 and 6 must match,
        // while cells 0 and 1 must differ.
        assertEquals(color(strip, 0), color(strip, 6));
        assertNotEquals(color(strip, 0), color(strip, 1));
        // A down and up at the same point, 5 px inside cell 1, counts as a tap on pkg.1.
        int x = strip.getChildAt(1).getLeft() + 5;
        touch(strip, ACTION_DOWN, x);
        touch(strip, ACTION_UP, x);
        assertEquals("market://details?id=pkg.1", next(a).getDataString());
        // The install report reaches the server asynchronously, so the test waits for the body
        // app_id=pkg.1&.
        TestSupport.waitFor(() -> requests.contains("/Api/addinstall app_id=pkg.1&"));
        // Dragging from x=250 to x=50 moves the content left, so scrollX must end above zero.
        touch(strip, ACTION_DOWN, 250);
        touch(strip, ACTION_MOVE, 50);
        touch(strip, ACTION_UP, 50);
        assertTrue(strip.getScrollX() > 0);
    }

    static int color(ViewGroup strip, int i) {
        return ((BitmapDrawable) strip.getChildAt(i).getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void offlineMakesNoRequest() throws Exception {
        TestSupport.adServer("[]", requests);
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; every known network is
        // marked disconnected.
        for (NetworkInfo n : ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).getAllNetworkInfo())
            shadowOf(n).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        launch();
        // A real 300 ms sleep gives any background request time to reach the server before the
        // empty request list is checked.
        Thread.sleep(300);
        TestSupport.idleFor(10);
        assertTrue(requests.isEmpty());
        // The snackbar text view is looked up by snackbar_text from the whole window.
        assertEquals("No Internet Connection", text(a.getWindow().getDecorView(), R.id.snackbar_text));
    }

    @Test
    public void backScreenListExitAndNo() {
        // This seeds the static ad list with one app named "Sky", which the back screen's list
        // must show.
        AdsDataGetSet app = new AdsDataGetSet();
        app.setApp_name("Sky");
        AdsDataGetSet.arrAdData.add(app);
        launch();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Back must finish the start screen and start BackActivity, which is built from that
        // intent.
        BackActivity b = Robolectric.buildActivity(BackActivity.class, next(a)).setup().get();
        assertEquals("Sky", text(b.findViewById(R.id.lv_apps), R.id.txt_grid_appname));
        b.findViewById(R.id.btn_no).performClick();
        // The No button must start UnityAdsActivity again and finish the back screen.
        assertEquals(UnityAdsActivity.class.getName(), next(b).getComponent().getClassName());
        assertTrue(b.isFinishing());
        // resetIsFinishing clears the flag so the Exit click's own finish can be observed.
        shadowOf(b).resetIsFinishing();
        b.findViewById(R.id.btn_exit).performClick();
        assertTrue(b.isFinishing());
    }
}
