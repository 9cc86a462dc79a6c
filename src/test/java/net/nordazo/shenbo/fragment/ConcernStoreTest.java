/*
 * Tests the Concern and Store tabs of MainActivity and StoreDetailActivity against the stub. It
 * covers lists of followed positions and stores, switching between the two Concern pages, the
 * store list with paging, distances and pictures, and following a store on and off. Follows are
 * set up both directly on the stub through CollectApi and through the store detail screen, then
 * read back through the tabs. Common.location and Common.pageSize are static, so the page size is
 * put back after each test.
 */
package net.nordazo.shenbo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.MainActivity;
import net.nordazo.shenbo.activity.PositionDetailActivity;
import net.nordazo.shenbo.activity.StoreDetailActivity;
import net.nordazo.shenbo.utils.Common;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.CollectApi;

public class ConcernStoreTest extends AppTestBase {

    @After
    public void restorePageSize() {
        Common.pageSize = 10;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Null when no fragment of the type is attached to this manager.
        return null;
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String row(RecyclerView rv, int i, int id) {
        return text(rv.findViewHolderForAdapterPosition(i).itemView, id);
    }

    private static MainActivity tab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps a tab on a fresh MainActivity; any login must come before this call.
        tap(main.getWindow().getDecorView(), id);
        return main;
    }

    @Test
    public void j21ConcernTabListsFollowedPositionAndStore() {
        loginAs("13800138000");
        Common.location = "120.7156,31.3006";
        // Position 1 is followed straight on the stub, while store 2 is followed through its
        // detail screen.
        CollectApi.jobs(1).add(1);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent(app(), StoreDetailActivity.class).putExtra("id", 2)).setup().get();
        View s = store.getWindow().getDecorView();
        waitFor(() -> text(s, R.id.tv_name).equals("相城澄阳路门店"));
        tap(s, R.id.tv_collect);
        waitFor(() -> text(s, R.id.tv_collect).equals("已关注"));

        MainActivity main = tab(R.id.ll_concern);
        ConcernFragment concern = find(main.getSupportFragmentManager(), ConcernFragment.class);
        Fragment positions = find(concern.getChildFragmentManager(), PositionConcernFragment.class);
        Fragment stores = find(concern.getChildFragmentManager(), StoreConcernFragment.class);
        RecyclerView rvPositions = positions.getView().findViewById(R.id.rv_list);
        RecyclerView rvStores = stores.getView().findViewById(R.id.rv_list);
        waitFor(() -> rvPositions.getAdapter().getItemCount() == 1 && rvStores.getAdapter().getItemCount() == 1);
        // Positions is the page shown first, and stores starts hidden.
        assertTrue(positions.isVisible() && stores.isHidden());
        assertEquals("电子厂操作工", row(rvPositions, 0, R.id.tv_position));
        View first = rvPositions.findViewHolderForAdapterPosition(0).itemView;
        ((SmartRefreshLayout) rvPositions.getParent()).autoRefresh();
        first.performClick(); // a row still shown while the refresh is under way
        waitFor(() -> rvPositions.getAdapter().getItemCount() == 1 && rvPositions.findViewHolderForAdapterPosition(0) != null);
        rvPositions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, follow(main, PositionDetailActivity.class).get().getIntent().getIntExtra("id", 0));

        // The store button swaps which page is visible and which is hidden.
        tap(concern.getView(), R.id.tv_store);
        assertTrue(stores.isVisible() && positions.isHidden());
        assertEquals("相城澄阳路门店", row(rvStores, 0, R.id.tv_name));
        assertEquals("10.7km | 苏州市相城区澄阳路130号", row(rvStores, 0, R.id.tv_address));
        rvStores.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, follow(main, StoreDetailActivity.class).get().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void j22StoreTabPageListAndFollow() throws Exception {
        loginAs("13800138000");
        Common.location = "120.7156,31.3006";
        // A page size of 3 makes the first page three stores, and one load-more brings a fourth.
        Common.pageSize = 3;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        tap(main.getWindow().getDecorView(), R.id.ll_store);
        View store = find(main.getSupportFragmentManager(), StoreFragment.class).getView();
        WebView web = store.findViewById(R.id.webView);
        RecyclerView rv = store.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && shadowOf(web).getLastLoadedUrl() != null);
        // The store web view's URL is fetched over HTTP to check the page text.
        String page = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("线下门店"));
        ((SmartRefreshLayout) store.findViewById(R.id.sr_fresh)).autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("0.2km | 苏州工业园区星湖街90号", row(rv, 0, R.id.tv_address));
        waitForPicture(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        View d = follow(main, StoreDetailActivity.class).get().getWindow().getDecorView();
        waitFor(() -> text(d, R.id.tv_name).equals("园区星湖街门店"));
        assertEquals("已报名 126", text(d, R.id.tv_num));
        waitForPicture(d.findViewById(R.id.iv_pic));
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        tap(d, R.id.tv_collect);
        waitFor(() -> text(d, R.id.tv_collect).equals("已关注"));
        // The stub records store 1 as followed, and the second tap removes it again.
        assertEquals(List.of(1), CollectApi.stores(1));
        tap(d, R.id.tv_collect);
        waitFor(() -> text(d, R.id.tv_collect).equals("关注"));
        assertTrue(CollectApi.stores(1).isEmpty());

        // Destroying MainActivity must destroy the store web view.
        c.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void concernListsEmptyWhenNothingFollowed() {
        loginAs("13900139000");
        ConcernFragment concern = find(tab(R.id.ll_concern).getSupportFragmentManager(), ConcernFragment.class);
        List<Fragment> pages = concern.getChildFragmentManager().getFragments();
        // Concern holds exactly two pages, and each one shows the empty state.
        assertEquals(2, pages.size());
        for (Fragment f : pages) {
            View v = f.getView();
            waitFor(() -> v.findViewById(R.id.tv_refresh) != null);
            // The empty-state text is the first child of the view group that holds tv_refresh.
            assertEquals("暂无数据", ((TextView) ((ViewGroup) v.findViewById(R.id.tv_refresh).getParent()).getChildAt(0)).getText().toString());
        }
    }
}
