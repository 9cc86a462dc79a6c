/*
 * The start command (not a test, not part of `mvn test`): `mvn -B -q test -Pstart`.
 * Starts the stand-in server, launches the app's launcher screen under Robolectric as the launcher
 * would (ShenBoApplication first), lets the splash run its course (on a first run it shows the
 * consent popup and presses 同意 as the user would), waits for the main screen's home tab to list
 * the stand-in server's positions, then prints the screen reached and saves it as a PNG under
 * target/ (native graphics: x86_64 only; elsewhere it says that it made no PNG).
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.MainActivity;
import net.nordazo.shenbo.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StubServer.start());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class, launch).setup();
        System.out.println("launched: " + texts(splash.get().getWindow().getDecorView()));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(Duration.ofMillis(100));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("consent popup: " + texts(popup.getContentView()));
                System.out.println("pressing 同意");
                popup.getContentView().findViewById(R.id.fl_agree).performClick();
            }
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("the splash did not go on");
        }
        // Under Robolectric the splash's startActivity only records its intent and nothing is
        // launched; on a device the system would start MainActivity itself, so here it is built
        // and set up by hand from that recorded intent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 100 && !listed(main.getWindow().getDecorView()); i++) {
            idle(Duration.ofMillis(100));
        }
        View root = main.getWindow().getDecorView();
        System.out.println("screen reached: " + main.getClass().getName());
        System.out.println("texts shown: " + texts(root));
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        } else {
            System.out.println("no PNG made: native graphics run on x86_64 only");
        }
    }

    private static void idle(Duration d) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        Thread.sleep(d.toMillis());
    }

    private static boolean listed(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            return a != null && a.getItemCount() > 0;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (listed(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
