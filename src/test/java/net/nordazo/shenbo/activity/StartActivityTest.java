/*
 * Covers StartActivity, the splash: the saved ad with its countdown, skip and tap, and the
 * first-run consent popup with its agreement links, agree and cancel. It also covers failures
 * while fetching the agreement and a launch link to a position. State lives in the SB_JOB shared
 * preferences. With is_show set to 1 beforehand, skip goes straight on as after consent, and
 * getPicUrl is filled by a first launch so that a second launch has an ad to show.
 */
package net.nordazo.shenbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import java.time.Duration;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;
import net.nordazo.shenbo.utils.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppApi;
import stubserver.HomeApi;
import stubserver.StubServer;

public class StartActivityTest extends AppTestBase {

    private static StartActivity launch(Intent intent) {
        // A null intent leaves Robolectric to build the default launch intent for StartActivity.
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("SB_JOB", 0);
    }

    private static ShadowApplication shadowApp() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static String next() {
        Intent intent = shadowApp().getNextStartedActivity();
        // Null when nothing was started, so tests can assert that no screen followed.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs a first-run splash out and returns the consent popup. */
    private static View consent() {
        // One second of looper time runs the splash out before the popup is waited for.
        idleFor(1000);
        waitFor(() -> shadowApp().getLatestPopupWindow() != null);
        PopupWindow popup = shadowApp().getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static void assertPage(WebViewActivity page, String name) {
        assertEquals(name, page.tvTitle.getText().toString());
        waitFor(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        // The web view must have loaded the stub's body for the named page as data.
        assertEquals(AppApi.page(name), shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void savedAdCountsDownThenSkipOrTapGoOn() {
        prefs().edit().putString("is_show", "1").apply();
        // The first launch only fetches and saves the ad URL; the second launch shows it.
        launch(null);
        waitFor(() -> prefs().getString("getPicUrl", null) != null);
        StartActivity start = launch(null);
        assertEquals(View.VISIBLE, start.ivBg.getVisibility());
        waitForPicture(start.ivBg);
        // The countdown starts at 3 and drops by one per second of looper time, so after 1000 ms
        // it reads 2.
        assertEquals("跳过 3", start.tvSkip.getText().toString());
        idleFor(1000);
        assertEquals("跳过 2", start.tvSkip.getText().toString());
        start.tvSkip.performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(start.isFinishing());

        StartActivity again = launch(null);
        again.ivBg.performClick();
        // Tapping the ad opens its link with a view intent, then starts MainActivity and finishes
        // the splash.
        Intent ad = shadowApp().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(StubServer.link(HomeApi.loading().get(0).url), ad.getDataString());
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(again.isFinishing());
    }

    @Test
    public void consentLinksShowPagesAndAgreeIsRemembered() {
        StartActivity start = launch(null);
        View popup = consent();
        popup.findViewById(R.id.tv_register).performClick();
        assertPage(follow(start, WebViewActivity.class).get(), "用户协议");
        popup.findViewById(R.id.tv_privacy).performClick();
        assertPage(follow(start, WebViewActivity.class).get(), "隐私政策");
        popup.findViewById(R.id.fl_agree).performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(start.isFinishing());

        // A fresh launch after agreeing reaches MainActivity once three seconds have passed, which
        // shows the agreement was saved.
        launch(null);
        idleFor(3000);
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void consentCancelLeavesTheApp() {
        StartActivity start = launch(null);
        consent().findViewById(R.id.fl_cancel).performClick();
        assertTrue(start.isFinishing());
        // Cancelling finishes the splash, empties ActivityUtils' list and starts nothing.
        assertTrue(ActivityUtils.list.isEmpty());
        assertNull(next());
    }

    @Test
    public void skipAsksForConsentFirst() {
        launch(null);
        waitFor(() -> prefs().getString("getPicUrl", null) != null);
        StartActivity start = launch(null);
        // Without consent, skipping shows the consent popup instead of leaving.
        start.tvSkip.performClick();
        waitFor(() -> shadowApp().getLatestPopupWindow() != null);
        assertNull(next());
        assertFalse(start.isFinishing());
    }

    @Test
    public void failedAgreementRequestStillAsksForConsent() {
        // Port 1 on loopback refuses connections, so the agreement request fails; the finally
        // block restores the stub host for later tests.
        System.setProperty("shenbo.host", "http://127.0.0.1:1");
        try {
            launch(null);
            consent();
        } finally {
            System.setProperty("shenbo.host", StubServer.host());
        }
    }

    @Test
    public void agreementErrorIsToasted() {
        // With the agreement page removed, the server's error message is toasted and no popup is
        // shown.
        AppApi.removePage("用户协议");
        launch(null);
        idleFor(1000);
        waitFor(() -> "页面不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowApp().getLatestPopupWindow());
    }

    @Test
    public void launchLinkOpensThePosition() {
        prefs().edit().putString("is_show", "1").apply();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shenbo://position?12"));
        // The manifest must route this link to StartActivity.
        assertEquals(StartActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        shadowApp().grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        StartActivity start = launch(link);
        idleFor(1000);
        // The link's query, 12, becomes the id extra of the PositionDetailActivity that
        // MainActivity starts.
        Intent detail = shadowOf(follow(start, MainActivity.class).get()).getNextStartedActivity();
        assertEquals(PositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("id", 0));
    }
}
