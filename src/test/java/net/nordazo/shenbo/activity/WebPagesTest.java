/*
 * Opens WebViewActivity from Home and Mine and checks each page's title and content: a banner
 * loads its URL, while the named pages load the stub's page body as data. tap() drains the looper
 * and clears earlier started activities, so the activity followed belongs to that click.
 */
package net.nordazo.shenbo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.AppApi;
import stubserver.HomeApi;
import stubserver.StubServer;

/** J41: the named pages Home and Mine open, and a banner's url. */
public class WebPagesTest extends AppTestBase {

    private static WebViewActivity tap(MainActivity main, View v, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        v.performClick();
        WebViewActivity page = follow(main, WebViewActivity.class).get();
        assertEquals(name, page.tvTitle.getText().toString());
        return page;
    }

    @Test
    public void homeAndMineOpenTheirPages() {
        loginAs("13900139000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> root.findViewWithTag("banner_page_0") != null);
        WebViewActivity page = tap(main, root.findViewWithTag("banner_page_0"), HomeApi.banners().get(0).name);
        assertEquals(StubServer.link(HomeApi.banners().get(0).url), shadowOf(page.webView).getLastLoadedUrl());

        // The Home cooperation view is looked up before switching tabs and stays clickable after
        // Mine is shown.
        View home = root.findViewById(R.id.tv_cooperation);
        main.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tab switch, Mine's fragment is the one in fl_text.
        View mine = main.getSupportFragmentManager().findFragmentById(R.id.fl_text).getView();
        String[] names = {"商务合作", "佣金规则介绍", "在职奖金介绍", "隐私政策"};
        View[] views = {home, mine.findViewById(R.id.tv_pay), mine.findViewById(R.id.tv_bonus_intro), mine.findViewById(R.id.tv_privacy)};
        for (int i = 0; i < views.length; i++) {
            WebViewActivity named = tap(main, views[i], names[i]);
            // Named pages arrive through loadDataWithBaseURL, so the wait is on that data rather
            // than on a loaded URL.
            waitFor(() -> shadowOf(named.webView).getLastLoadDataWithBaseURL() != null);
            assertEquals(AppApi.page(names[i]), shadowOf(named.webView).getLastLoadDataWithBaseURL().data);
        }
    }
}
