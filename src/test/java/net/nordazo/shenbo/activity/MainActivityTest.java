/*
 * Exercises MainActivity: the home list filled from the stub job API, the bottom tabs and which of
 * them need a login, hiding the bottom bar on a video mode event, the double-back exit, and the
 * update check at start. Helpers read the visible tab fragments from the support fragment manager,
 * pick out the update offer among Robolectric's shadowed dialogs, and name the class of the next
 * started activity. The update test first starts with the stub's current version to see no offer.
 * It then raises the version and follows the download through to the install intent.
 */
package net.nordazo.shenbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;
import net.nordazo.shenbo.fragment.ConcernFragment;
import net.nordazo.shenbo.fragment.HomeFragment;
import net.nordazo.shenbo.fragment.MineFragment;
import net.nordazo.shenbo.fragment.StoreFragment;
import net.nordazo.shenbo.model.ModeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppApi;
import stubserver.JobApi;

public class MainActivityTest extends AppTestBase {

    /**
     * Advances the paused main looper by the given time, which runs posts delayed up to then; the
     * update test uses it before looking for the offer.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Clicks, then drains the main looper so any fragment transaction the click commits is applied
     * before an assertion reads the fragments.
     */
    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab fragments shown. */
    private static List<Class<?>> shown(MainActivity main) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Child fragments and any other fragment types are ignored; only the four tab types
            // count, so the list has a single entry exactly when one tab is visible.
            if (f.isVisible() && (f instanceof HomeFragment || f instanceof ConcernFragment
                    || f instanceof StoreFragment || f instanceof MineFragment)) {
                out.add(f.getClass());
            }
        }
        return out;
    }

    /** The update offer, when it is the latest dialog. */
    private static AlertDialog offer() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Matching on the message text keeps other dialogs, such as the download progress dialog,
        // from being taken for the offer; any other latest dialog yields null.
        return d != null && "发现新版本，是否立即下载？".equals(String.valueOf(shadowOf(d).getMessage())) ? d : null;
    }

    private static String next(MainActivity main) {
        // Consumes the next started activity, so each call sees a different one, and fails with a
        // NullPointerException when none was started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsLoginListAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment all = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                // The home list lives in the first child fragment of HomeFragment; if no
                // HomeFragment is attached this stays null and the next line fails.
                all = f.getChildFragmentManager().getFragments().get(0);
            }
        }
        RecyclerView rv = all.getView().findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // A short idle lets the RecyclerView lay out its rows so a view holder exists for position
        // 0.
        idleFor(100);
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_position);
        assertTrue(JobApi.positions().stream().anyMatch(p -> p.name.equals(first.getText().toString())));

        tap(main, R.id.ll_concern);
        // Without a login, Concern and Mine start CodeLoginActivity instead of switching tabs, so
        // Home is still the only shown tab; Store needs no login.
        assertEquals(CodeLoginActivity.class.getName(), next(main));
        tap(main, R.id.ll_mine);
        assertEquals(CodeLoginActivity.class.getName(), next(main));
        assertEquals(List.of(HomeFragment.class), shown(main));
        tap(main, R.id.ll_store);
        assertEquals(List.of(StoreFragment.class), shown(main));
        // After the login the same taps do switch tabs.
        loginAs("13900139000");
        tap(main, R.id.ll_concern);
        assertEquals(List.of(ConcernFragment.class), shown(main));
        tap(main, R.id.ll_mine);
        assertEquals(List.of(MineFragment.class), shown(main));
        tap(main, R.id.ll_page);
        assertEquals(List.of(HomeFragment.class), shown(main));

        ModeEvent video = new ModeEvent();
        video.setVideo(true);
        EventBus.getDefault().post(video);
        // A video mode event hides the bottom tab bar.
        assertEquals(View.GONE, main.llBottom.getVisibility());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns with a toast and leaves the activity running; the
        // second, which comes at once here, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionDownloadsAndInstalls() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(1500);
        // Gives the version request half a second of real time to answer; with the stub's default
        // version no offer should appear, so there is no event to wait on.
        long answered = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(offer());

        // Raising the stub's version makes the offer appear; the install permission is granted
        // beforehand for the install step at the end.
        AppApi.setVersion(2);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(1500);
        waitFor(() -> offer() != null);
        offer().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Taken right after the click, the latest dialog is the download progress dialog.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        // By the time the install intent is started, the progress shows the full download.
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_percent)).getText().toString());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file in the external cache is exactly the stub's APK size, so the whole body
        // was written.
        assertEquals(AppApi.apkSize(), new File(app().getExternalCacheDir(), "update.apk").length());
    }
}
