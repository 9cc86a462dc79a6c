/*
 * Base for Robolectric tests of the app. Before each test it starts and resets StubServer, sets
 * the Common fields back to their logged-out values, and clears ActivityUtils.list and dialog
 * state; after each test it runs the main looper's queue. The helpers pump the main looper while
 * waiting for OkHttp answers or Glide pictures, store a logged-in member the way the app reads
 * one, register a WeChat package the SDK accepts, and start the activity that a screen asked for.
 */
package net.nordazo.shenbo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.kongzue.dialog.util.BaseDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.nordazo.shenbo.utils.ActivityUtils;
import net.nordazo.shenbo.utils.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.MemberApi;
import stubserver.StubServer;

/**
 * Runs each test against a freshly seeded stand-in server, with the app's static state cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        // Static fields keep their values between tests in one JVM, so each one the app reads is
        // set back here.
        Common.token = null;
        Common.positionId = null;
        Common.admin = false;
        Common.nickname = null;
        Common.avatar = "";
        Common.location = "";
        Common.isActive = false;
        ActivityUtils.list.clear();
        // Dialog state is also static, and a dialog left open by one test would otherwise show up
        // in the next.
        BaseDialog.reset();
    }

    /** Runs what the test left queued: ButterKnife re-enables its debounced clicks (a static flag) from there. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s; the condition is checked right after each idle, so one that
        // already holds returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                // The 20 ms pause gives OkHttp's threads time to post their messages before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until Glide has put a downloaded picture in the view (a bitmap not made from the app's resources). */
    protected static void waitForPicture(ImageView view) {
        // A resource-made bitmap, such as a placeholder, has a resource id and does not count.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId() == -1);
    }

    /** Installs WeChat, signed as the WeChat SDK expects it. */
    protected static void installWechat() throws ReflectiveOperationException {
        // The field is not public, so reflection reads the signature string that the SDK checks
        // the WeChat package against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package then carries exactly that signature, so the SDK treats it as installed
        // WeChat.
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    /** Logs the member in as CodeLoginActivity would leave it: prefs "SB_JOB" and Common. */
    protected static void loginAs(String mobile) {
        MemberApi.Member member = MemberApi.byMobile(mobile);
        Map<String, Object> issued = MemberApi.issue(member);
        // apply writes to disk later, but the in-memory prefs change at once, so reads later in
        // the test see these values.
        app().getSharedPreferences("SB_JOB", Context.MODE_PRIVATE).edit()
                .putString("token", (String) issued.get("token"))
                .putString("refresh_token", (String) issued.get("refresh_token"))
                .putString("expires_in", String.valueOf(issued.get("expires_in")))
                .putString("current_time", String.valueOf(System.currentTimeMillis()))
                .putString("phone", mobile)
                .apply();
        // Common.token is set as well, since the app reads the token there and not only from the
        // prefs.
        Common.token = (String) issued.get("token");
    }

    /** Starts the screen the activity asked for last, as the system would. */
    protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or a different class was; the message shows the intent
        // that was found.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        // The recorded intent is passed to the new activity, and setup takes it through create,
        // start and resume.
        return Robolectric.buildActivity(expected, next).setup();
    }
}
