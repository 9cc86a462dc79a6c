/*
 * Tests the message pages. One test checks InformationActivity's two pager lists (resume messages
 * on page 0, system messages on page 1), which activity each row starts, the read marking, and the
 * home screen's unread dot going away. The other test opens a push notification on a cold start
 * and follows it through MainActivity to a web page. The helpers reach a page's RecyclerView, a
 * row's view and the next activity started, and both tests wait on views that fill asynchronously.
 */
package net.nordazo.shenbo.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.NotificationMessage;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.CheckCVActivity;
import net.nordazo.shenbo.activity.InformationActivity;
import net.nordazo.shenbo.activity.MainActivity;
import net.nordazo.shenbo.activity.PositionDetailActivity;
import net.nordazo.shenbo.activity.WebViewInformationActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.MyJPushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.MessageApi;
import stubserver.StubServer;

public class MessageTest extends AppTestBase {

    /**
     * This relies on getItem returning the fragment already attached; a newly built fragment has
     * no view yet, so getView would give null.
     */
    private static RecyclerView list(InformationActivity info, int page) {
        ViewPager pager = info.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_list);
    }

    private static View row(RecyclerView rv, int row) {
        // Throws NullPointerException when the row has no bound view holder, so callers wait for
        // the holder where the list may still change.
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    private static void assertStarted(InformationActivity info, Class<?> next) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started.
        assertEquals(next.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    // J33: both lists; unread rows are marked read and open their targets; the home dot goes away.
    @Test
    public void messagesAreListedMarkedReadAndOpened() {
        loginAs("13800138000");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View dot = home.get().findViewById(R.id.iv_point);
        // The dot is shown only after the unread state arrives, so the test waits for it before
        // opening the messages.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        home.get().findViewById(R.id.fl_news).performClick();
        InformationActivity info = follow(home.get(), InformationActivity.class).get();
        RecyclerView resumes = list(info, 0);
        RecyclerView system = list(info, 1);
        // Both pages load on their own; each list is expected to show two rows.
        waitFor(() -> resumes.getChildCount() == 2 && system.getChildCount() == 2);
        View first = row(resumes, 0);
        ((SmartRefreshLayout) resumes.getParent()).autoRefresh();
        first.performClick(); // a row still shown while the refresh is under way
        // After the refresh the list must be back to two items with row 1 bound before it is
        // tapped.
        waitFor(() -> resumes.getAdapter().getItemCount() == 2 && resumes.findViewHolderForAdapterPosition(1) != null);

        // Row 1 of the resume list opens CheckCVActivity, and its tv_read label then turns to 已读.
        row(resumes, 1).performClick();
        assertStarted(info, CheckCVActivity.class);
        waitFor(() -> "已读".contentEquals(((TextView) row(resumes, 1).findViewById(R.id.tv_read)).getText()));
        row(system, 0).performClick();
        // System row 0 opens a job page with id 19; the default of 0 makes a missing extra fail
        // the check.
        Intent job = shadowOf(info).getNextStartedActivity();
        assertEquals(PositionDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(19, job.getIntExtra("id", 0));
        row(system, 1).performClick();
        assertStarted(info, WebViewInformationActivity.class);
        // The test waits until MessageApi.unread(1) is 0, which shows the read marks reached the
        // server.
        waitFor(() -> MessageApi.unread(1) == 0);

        // Pausing and resuming home is what makes it recheck, so the dot is expected to be GONE
        // once nothing is unread.
        info.finish();
        home.pause().resume();
        waitFor(() -> dot.getVisibility() == View.GONE);
    }

    // J6: a tapped push on a cold start goes through MainActivity to its page and is marked read.
    @Test
    public void coldStartPushOpensItsPageAndMarksItRead() {
        loginAs("13900139000");
        // Clears the static token that loginAs set, as on a cold start, where statics begin empty.
        Common.token = null;
        String url = StubServer.host() + "/h5/page";
        NotificationMessage msg = new NotificationMessage();
        // The extras JSON gives the table, the foreign_id and the page URL that the receiver reads
        // when the push is opened.
        msg.notificationExtras = "{\"table\":\"info\",\"foreign_id\":102,\"url\":\"" + url + "\"}";
        new MyJPushMessageReceiver().onNotifyMessageOpened(app(), msg);
        // The receiver starts an activity from the application context; that recorded intent then
        // launches MainActivity, which must pass on to WebViewInformationActivity with the same
        // URL.
        Intent start = shadowOf((Application) app()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).create().get();
        WebViewInformationActivity web = follow(main, WebViewInformationActivity.class).get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Message 7 in MessageApi must end up marked read.
        waitFor(() -> MessageApi.find(7).is_read);
    }
}
