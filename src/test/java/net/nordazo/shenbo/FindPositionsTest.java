/*
 * Robolectric tests that drive the job-listing screens from start to finish: the home tab's paged
 * lists, the city and position filters, the sort and area popups, switching city from a location
 * fix, keyword search and the company list. Each test builds a screen, taps views, and catches the
 * activity that was started with follow or next. When a picker screen finishes, answer hands its
 * result back so the caller reacts to the choice. Lists are read back as position ids through
 * ids(page(...)) and compared with the order the stub server returns. A location fix is fed in
 * through the amap.location system property, which clearFix removes after every test.
 */
package net.nordazo.shenbo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.nordazo.shenbo.activity.CityActivity;
import net.nordazo.shenbo.activity.CompanyListActivity;
import net.nordazo.shenbo.activity.CompanyPositionActivity;
import net.nordazo.shenbo.activity.MainActivity;
import net.nordazo.shenbo.activity.PositionDetailActivity;
import net.nordazo.shenbo.activity.PositionFilterActivity;
import net.nordazo.shenbo.activity.SearchActivity;
import net.nordazo.shenbo.activity.WebViewActivity;
import net.nordazo.shenbo.fragment.HomeFragment;
import net.nordazo.shenbo.model.CityBean;
import net.nordazo.shenbo.model.PositionInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The helpers loginAs, waitFor, waitForPicture, follow and app are not declared here, so they come
 * from AppTestBase.
 */
public class FindPositionsTest extends AppTestBase {

    /** Also lets ButterKnife's click debounce (a static flag reset by a posted task) end. */
    @After
    public void clearFix() {
        // System properties live for the whole JVM, so a fix set by one test would otherwise reach
        // every later test.
        System.clearProperty("amap.location");
        // Running every pending main-looper task here keeps work posted during this test from
        // firing inside the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTabListsPositionsAndOpensTheirScreens() {
        // The member must be logged in before MainActivity is built, because the screen's first
        // load happens during setup.
        loginAs("13800138000");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // page(main, 0) is the list on the first pager page, and its first load holds these ten
        // ids in server order.
        waitFor(() -> ids(page(main, 0)).equals(Arrays.asList(12, 19, 4, 6, 16, 26, 29, 1, 18, 32)));
        waitFor(() -> main.findViewById(R.id.iv_point).getVisibility() == View.VISIBLE);
        ((SmartRefreshLayout) page(main, 0).getParent()).autoLoadMore();
        waitFor(() -> ids(page(main, 0)).size() == 20);
        // Tapping tv_internship fills the list on pager page 6, which holds five ids.
        main.findViewById(R.id.tv_internship).performClick();
        waitFor(() -> ids(page(main, 6)).equals(Arrays.asList(11, 14, 33, 22, 28)));

        // The first banner page is found by its tag, and its image must finish loading before the
        // click opens the web screen.
        ViewGroup banner = main.findViewById(R.id.banner).findViewWithTag("banner_page_0");
        waitForPicture((ImageView) banner.getChildAt(0));
        banner.performClick();
        Intent web = next(main, WebViewActivity.class);
        // The expected url is built by StubServer.link from a template with a {host} placeholder,
        // so the test does not depend on the stub's port.
        assertEquals(StubServer.link("{host}/h5/page?name=暑期招聘季"), web.getStringExtra("url"));
        RecyclerView recommend = main.findViewById(R.id.ll_recommend).findViewById(R.id.rv_list);
        // The recommend list gets its adapter after loading, so both the adapter and the first
        // laid-out holder are awaited before a holder is read.
        waitFor(() -> recommend.getAdapter() != null && recommend.findViewHolderForAdapterPosition(0) != null);
        waitForPicture(recommend.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic));
        waitForPicture(page(main, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic));
        click(recommend, 0);
        // A company row passes its id as a String extra, while a position row passes an int extra;
        // 12 is the first id of the home list.
        assertEquals("1", next(main, CompanyPositionActivity.class).getStringExtra("id"));
        click(page(main, 0), 0);
        assertEquals(12, next(main, PositionDetailActivity.class).getIntExtra("id", 0));
        main.findViewById(R.id.tv_cooperation).performClick();
        assertEquals("商务合作", next(main, WebViewActivity.class).getStringExtra("name"));
    }

    @Test
    public void homePagesComeBackWithARecreatedScreen() {
        // recreate() runs the activity through teardown and rebuild, and the idle lets the
        // fragments that were restored finish attaching.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                // After the rebuild, every HomeFragment's pager must still hold seven page views,
                // matching page index 6 used by the internship tab.
                assertEquals(7, ((ViewPager) f.getView().findViewById(R.id.viewPager)).getChildCount());
            }
        }
    }

    @Test
    public void homeFiltersNarrowTheList() {
        // No login here: the filters are used as a guest.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ids(page(main, 0)).size() == 10);
        main.findViewById(R.id.tv_address).performClick();
        // follow returns a controller for the activity that main started, already set up, so its
        // views can be used at once.
        CityActivity city = follow(main, CityActivity.class).get();
        RecyclerView cities = city.findViewById(R.id.rv_list);
        // More than one row means the city list has loaded past whatever single row it shows at
        // first.
        waitFor(() -> cities.getAdapter().getItemCount() > 1);
        LinearLayoutManager lm = (LinearLayoutManager) cities.getLayoutManager();
        // The first row of the city list must carry no top decoration.
        assertEquals(0, lm.getTopDecorationHeight(lm.findViewByPosition(0)));
        IndexBar bar = city.findViewById(R.id.indexBar);
        // A touch at 18.5/27 of the bar's height lands in the middle of the nineteenth of 27 equal
        // bands, and the list should scroll to the entries tagged S.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 18.5f / 27, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The item just above the first visible row is read, and its index tag must be S.
        Object top = ((BaseQuickAdapter<?, ?>) cities.getAdapter()).getItem(lm.findFirstVisibleItemPosition() - 1);
        assertEquals("S", ((CityBean) top).getBaseIndexTag());
        ((EditText) city.findViewById(R.id.et_search)).setText("苏州");
        // Typing a name fills rv_search, and tapping its first row picks that city and finishes
        // the screen.
        click(city.findViewById(R.id.rv_search), 0);
        // Once the city result reaches main, the home list reloads for that city with a different
        // set of ten ids.
        answer(main, city);
        waitFor(() -> ids(page(main, 0)).equals(Arrays.asList(4, 6, 1, 8, 2, 11, 3, 7, 10, 5)));

        main.findViewById(R.id.ll_position).performClick();
        Activity filter = follow(main, PositionFilterActivity.class).get();
        RecyclerView one = filter.findViewById(R.id.rv_one);
        // The first level of the position filter has five entries once loaded.
        waitFor(() -> one.getAdapter().getItemCount() == 5);
        // One entry is picked at each of the three levels: the second at the first level, then the
        // first at the second and third levels.
        click(one, 1);
        click(filter.findViewById(R.id.rv_two), 0);
        click(filter.findViewById(R.id.rv_three), 0);
        answer(main, filter);
        // The filter combines with the city chosen above, narrowing the list to ids 4 and 1, and
        // the chosen name replaces the tv_position label.
        waitFor(() -> ids(page(main, 0)).equals(Arrays.asList(4, 1)));
        assertEquals("操作工", ((TextView) main.findViewById(R.id.tv_position)).getText().toString());

        main.findViewById(R.id.ll_sort).performClick();
        // popup() stays null until a popup window is showing, so this waits for the sort popup to
        // open.
        waitFor(() -> popup() != null);
        ((ViewGroup) popup().findViewById(R.id.fl_tag)).getChildAt(1).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ids(page(main, 0)).equals(Arrays.asList(1)));

        main.findViewById(R.id.ll_address_center).performClick();
        waitFor(() -> popup() != null);
        // Picking row 6 of the area popup leaves the list at id 1, because the earlier filters
        // still apply.
        click(popup().findViewById(R.id.rv_list), 6);
        waitFor(() -> ids(page(main, 0)).equals(Arrays.asList(1)));

        main.findViewById(R.id.tv_address).performClick();
        CityActivity country = follow(main, CityActivity.class).get();
        // Choosing the whole country drops the city but keeps the position and sort filters, so id
        // 19 joins id 1.
        country.findViewById(R.id.tv_country).performClick();
        answer(main, country);
        waitFor(() -> ids(page(main, 0)).equals(Arrays.asList(19, 1)));
    }

    @Test
    public void locationFixOffersAndSwitchesTheCity() {
        // With both location permissions granted, the screen asks for a fix instead of skipping
        // location.
        grantLocation();
        // The screen reads this fix from the amap.location property. clearFix removes it after the
        // test.
        System.setProperty("amap.location", "31.2304,121.4737,上海市");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the main looper by 200 ms lets the city-switch dialog show. Its positive
        // button accepts the city from the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the switch, the home list and the recommend list both reload for the new city:
        // seven positions and two companies.
        waitFor(() -> ids(page(main, 0)).equals(Arrays.asList(12, 16, 18, 13, 14, 17, 15)));
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        RecyclerView recommend = main.findViewById(R.id.ll_recommend).findViewById(R.id.rv_list);
        waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.tv_address).performClick();
        CityActivity city = follow(main, CityActivity.class).get();
        RecyclerView list = city.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // The city list must carry exactly one item decoration.
        assertEquals(1, list.getItemDecorationCount());
        TextView located = city.findViewById(R.id.tv_address);
        assertEquals("上海市", located.getText().toString());
        // Tapping the located city finishes the screen with that city's id as a String extra,
        // which the shadow exposes as the result intent.
        located.performClick();
        assertEquals("310100", shadowOf(city).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void failedFixIsAFailure() {
        // Permissions are granted but no amap.location fix is set, so locating fails and the city
        // screen shows the retry text instead of a city.
        grantLocation();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_address).performClick();
        CityActivity city = follow(main, CityActivity.class).get();
        RecyclerView list = city.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("定位失败，点击重试", ((TextView) city.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void nearestSortUsesTheFixInTheCurrentCity() {
        grantLocation();
        System.setProperty("amap.location", "31.3894,120.6367,苏州市");
        // Storing cityCode and locationCity in the app's SB_JOB preferences starts main in the
        // same city as the fix, which the nearest sort needs.
        app().getSharedPreferences("SB_JOB", Context.MODE_PRIVATE).edit()
                .putString("cityCode", "320500").putString("locationCity", "苏州").apply();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ids(page(main, 0)).size() == 10);
        main.findViewById(R.id.ll_sort).performClick();
        waitFor(() -> popup() != null);
        ((ViewGroup) popup().findViewById(R.id.fl_sort)).getChildAt(2).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ids(page(main, 0)).get(0) == 6);
        assertEquals(0xFF0A9FEA, ((TextView) main.findViewById(R.id.tv_sort)).getCurrentTextColor());
    }

    @Test
    public void searchKeepsTheKeywordOverTabsAndFilters() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        Activity search = follow(main, SearchActivity.class).get();
        // The search screen has its own pager and shows ten rows before any keyword is entered.
        waitFor(() -> ids(page(search, 0)).size() == 10);
        search(search, "实习");
        // The keyword applies on every page: page 0 lists five matches and page 1 a subset of
        // three.
        waitFor(() -> ids(page(search, 0)).equals(Arrays.asList(11, 14, 33, 22, 28)));
        waitFor(() -> ids(page(search, 1)).equals(Arrays.asList(14, 22, 28)));
        search.findViewById(R.id.ll_sort).performClick();
        waitFor(() -> popup() != null);
        ((ViewGroup) popup().findViewById(R.id.fl_tag)).getChildAt(2).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ids(page(search, 0)).equals(Arrays.asList(14, 28)));
        search.findViewById(R.id.ll_position).performClick();
        Activity filter = follow(search, PositionFilterActivity.class).get();
        waitFor(() -> ((RecyclerView) filter.findViewById(R.id.rv_one)).getAdapter().getItemCount() == 5);
        // Here the filter picks the fifth first-level entry, then the second and first entries
        // below it.
        click(filter.findViewById(R.id.rv_one), 4);
        click(filter.findViewById(R.id.rv_two), 1);
        click(filter.findViewById(R.id.rv_three), 0);
        answer(search, filter);
        // Keyword, tag and position filter all hold together, on page 0 and on page 7 alike,
        // leaving only id 28.
        waitFor(() -> ids(page(search, 0)).equals(Arrays.asList(28)));
        waitFor(() -> ids(page(search, 7)).equals(Arrays.asList(28)));
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyState() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        Activity search = follow(main, SearchActivity.class).get();
        waitFor(() -> ids(page(search, 0)).size() == 10);
        // The row is kept before searching so it can still be tapped after the search starts.
        View first = page(search, 0).getChildAt(0);
        search(search, "没有这个岗位");
        first.performClick(); // a row still shown while the search is under way
        // The page's parent is the list's container; with no match it is hidden and a tv_refresh
        // view appears beside it.
        View page = (View) page(search, 0).getParent();
        waitFor(() -> page.getVisibility() == View.GONE
                && ((View) page.getParent()).findViewById(R.id.tv_refresh) != null);
    }

    @Test
    public void companiesListAndOpenTheirPositions() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fl_more opens the company list, which loads ten companies.
        main.findViewById(R.id.fl_more).performClick();
        Activity companies = follow(main, CompanyListActivity.class).get();
        RecyclerView list = companies.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        click(list, 0);
        Activity positions = follow(companies, CompanyPositionActivity.class).get();
        // The company screen takes its title from the company row that was tapped.
        assertEquals("苏州恒达精密电子有限公司", ((TextView) positions.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = positions.findViewById(R.id.rv_list);
        // The company's positions come in server order, and tapping the first opens its detail
        // with int id 4.
        waitFor(() -> ids(rows).equals(Arrays.asList(4, 1, 2, 3)));
        click(rows, 0);
        assertEquals(4, next(positions, PositionDetailActivity.class).getIntExtra("id", 0));
    }

    private static void grantLocation() {
        // Robolectric's application shadow grants both the fine and coarse permissions.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static View popup() {
        // Only a popup that is still showing counts, so one that has been dismissed reads as null
        // and the waitFor calls keep polling.
        PopupWindow w = shadowOf((Application) app()).getLatestPopupWindow();
        return w != null && w.isShowing() ? w.getContentView() : null;
    }

    /** The list of page i of the screen's ViewPager. */
    private static RecyclerView page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The fragment comes from the adapter's getItem, and its view must already exist;
        // otherwise getView() is null and this throws.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.rv_list);
    }

    private static List<Integer> ids(RecyclerView rv) {
        List<Integer> ids = new ArrayList<>();
        // Every item is cast to PositionInfo, so this only works on lists of positions, and the
        // ids keep adapter order.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            ids.add(((PositionInfo) o).getId());
        }
        return ids;
    }

    private static void click(RecyclerView rv, int position) {
        // Idling first lets pending layout run; the row must be laid out, because a null holder
        // here throws.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next start. With none queued, getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void search(Activity search, String keyword) {
        EditText et = search.findViewById(R.id.et_search);
        et.setText(keyword);
        // Firing IME_ACTION_SEARCH on the field is what starts the search; setText alone does not.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void answer(Activity from, Activity screen) {
        // The screen's own starting intent serves as the request intent, and its result code and
        // data are passed through unchanged.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }
}
