/*
 * Tests PositionDetailActivity for position 1 on the stub server. It covers the detail fields and
 * distance, paged comments, the album and image preview, the description web page, the phone
 * buttons, and the map screen with its navigation choices. It also covers applying, following and
 * commenting, and sharing. open() builds the screen and waits until the title is filled, so every
 * test starts after the detail request has answered. Applying and following change the stub's
 * state, which is why later steps in a test see earlier results, such as the apply button becoming
 * the comment button.
 */
package net.nordazo.shenbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;
import net.nordazo.shenbo.fragment.PositionConcernFragment;
import net.nordazo.shenbo.utils.Common;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PositionApi;
import stubserver.StubServer;

public class PositionDetailTest extends AppTestBase {

    private static ActivityController<PositionDetailActivity> open() {
        ActivityController<PositionDetailActivity> c = Robolectric.buildActivity(PositionDetailActivity.class,
                new Intent(app(), PositionDetailActivity.class).putExtra("id", 1)).setup();
        TextView name = c.get().findViewById(R.id.tv_position);
        waitFor(() -> name.getText().length() > 0);
        return c;
    }

    private static String text(View root, int row, int id) {
        // The root must be a RecyclerView whose row is laid out; a row with no view holder makes
        // this fail.
        RecyclerView rv = (RecyclerView) root;
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // An already-true condition ends the wait at once, so this tap adds only whatever waitFor
        // does before its first check.
        waitFor(() -> true);
    }

    private static void toast(String text) {
        // Waits for this exact text on the latest toast, so an earlier toast with other text does
        // not satisfy it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j17DetailAlbumMapAndCalls() throws Exception {
        // The position sits at latitude 31.3006 and longitude 120.7156, 0.01 degree of latitude
        // south of this point; at about 111 m per 0.001 degree that is the 1.1km shown.
        Common.location = "120.7156,31.3106";
        ActivityController<PositionDetailActivity> c = open();
        PositionDetailActivity a = c.get();
        assertEquals("电子厂操作工", ((TextView) a.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("1.1km | 苏州工业园区星湖街88号", ((TextView) a.findViewById(R.id.tv_distance)).getText().toString());
        RecyclerView comments = a.findViewById(R.id.rv_comment);
        // The first page holds ten comments; loading more adds the one left, giving eleven.
        waitFor(() -> comments.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) a.findViewById(R.id.sr_fresh)).autoLoadMore();
        waitFor(() -> comments.getAdapter().getItemCount() == 11);

        RecyclerView album = a.findViewById(R.id.rv_list);
        // Tapping the second album entry opens the photo banner; its first page then opens
        // PreviewActivity with the image URL list passed as a serializable extra.
        album.findViewHolderForAdapterPosition(1).itemView.performClick();
        View banner = a.findViewById(R.id.banner);
        waitFor(() -> banner.findViewWithTag("banner_page_0") != null);
        banner.findViewWithTag("banner_page_0").performClick();
        PreviewActivity preview = follow(a, PreviewActivity.class).get();
        assertEquals(StubServer.host() + "/uploads/album/corp_1_room_1.jpg",
                ((java.util.List<?>) preview.getIntent().getSerializableExtra("list")).get(0));
        waitForPicture((ImageView) ((ViewGroup) preview.findViewById(R.id.viewPager)).getChildAt(0));
        waitForPicture(a.findViewById(R.id.iv_pic));
        // The web view loads a URL; fetching that URL from the stub server shows that the
        // description page carries the salary text.
        assertTrue(page(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl()).contains("薪资5000-7000元/月"));

        tap(a, R.id.iv_service);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The service button starts an activity for the fixed service number, then the phone row
        // starts a dial intent for the contact number; getNextStartedActivity consumes each one,
        // so the two checks do not mix.
        assertEquals("tel:400-800-1234", shadowOf(a).getNextStartedActivity().getDataString());
        tap(a, R.id.ll_phone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).peekNextStartedActivity().getAction());
        assertEquals("tel:13900000001", shadowOf(a).getNextStartedActivity().getDataString());

        tap(a, R.id.tv_distance);
        MapActivity map = follow(a, MapActivity.class).get();
        // The map screen gets the position's latitude as a string extra.
        assertEquals("31.3006", map.getIntent().getStringExtra("lat"));
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering this map package with the package manager makes it available as a navigation
        // choice.
        shadowOf(app().getPackageManager()).installPackage(gaode);
        ViewGroup mapView = map.findViewById(R.id.mapView);
        mapView.getChildAt(0).performClick();
        assertEquals("苏州工业园区星湖街88号", ((TextView) mapView.findViewById(R.id.tv_address)).getText().toString());
        mapView.findViewById(R.id.tv_confirm).performClick();
        // Item 2 of the chooser is taken here; the intent is aimed at that package and carries the
        // destination latitude, longitude and the URI-encoded company name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent nav = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString().contains("dlat=31.3006&dlon=120.7156&dname=" + Uri.encode("苏州恒达精密电子有限公司")));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app().getPackageManager()).installPackage(baidu);
        mapView.findViewById(R.id.tv_confirm).performClick();
        // With the second map package also installed, item 0 yields an intent whose destination
        // parameter holds converted coordinates.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // GCJ-02 (31.3006, 120.7156) in BD-09 by the standard formula (x = lng, y = lat)
        String[] bd = shadowOf(map).getNextStartedActivity().getData().getQueryParameter("destination").split("[:,|]");
        // Splitting on colon, comma and bar puts latitude at index 1 and longitude at index 2; the
        // conversion moves the point about 0.006348 north and 0.006392 east.
        assertEquals(31.306948, Double.parseDouble(bd[1]), 1e-6);
        assertEquals(120.721992, Double.parseDouble(bd[2]), 1e-6);

        WebView web = a.findViewById(R.id.webView);
        // Tearing the activity down must also destroy its web view.
        c.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void j18ApplyFollowAndComment() {
        loginAs("13800138000");
        PositionDetailActivity a = open().get();
        TextView cv = a.findViewById(R.id.tv_cv);
        // Applying succeeds, and the same button turns into the comment button.
        tap(a, R.id.tv_cv);
        toast("投递成功");
        assertEquals("评价", cv.getText().toString());
        // The applicants screen built on its own shows a first page of ten with the expected name
        // in row 0.
        RecyclerView review = Robolectric.buildActivity(CheckCVActivity.class).setup().get().findViewById(R.id.rv_list);
        waitFor(() -> review.getAdapter().getItemCount() == 10 && "张三".equals(text(review, 0, R.id.tv_name)));

        tap(a, R.id.iv_right);
        toast("关注成功");
        // PositionConcernFragment is hosted in a bare AppCompatActivity so the followed list can
        // be read without MainActivity's tabs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PositionConcernFragment()).commitNow();
        RecyclerView concern = host.findViewById(R.id.rv_list);
        waitFor(() -> concern.getAdapter().getItemCount() == 1);
        assertEquals("电子厂操作工", text(concern, 0, R.id.tv_position));
        tap(a, R.id.iv_right);
        toast("已取消关注");
        ((SmartRefreshLayout) host.findViewById(R.id.sr_fresh)).autoRefresh();
        waitFor(() -> concern.getAdapter().getItemCount() == 0);

        // Since the position is applied for, the button now opens a text dialog; a posted comment
        // then comes first in the reloaded first page of ten.
        tap(a, R.id.tv_cv);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(android.R.id.edit)).setText("宿舍离车间很近");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("评价成功");
        RecyclerView comments = a.findViewById(R.id.rv_comment);
        waitFor(() -> comments.getAdapter().getItemCount() == 10
                && "宿舍离车间很近".equals(text(comments, 0, R.id.tv_content)));
        tap(a, R.id.tv_cv);
        // A second comment on the same position is refused with this toast.
        toast("已评价！");
    }

    @Test
    public void j18SecondApplyRefused() {
        loginAs("13800138000");
        // Both screens are opened before either applies, so the second still shows the apply label
        // and the refusal comes from the server.
        PositionDetailActivity first = open().get();
        PositionDetailActivity second = open().get();
        tap(first, R.id.tv_cv);
        toast("投递成功");
        tap(second, R.id.tv_cv);
        toast("您已投递过该职位");
        assertEquals("投递简历", ((TextView) second.findViewById(R.id.tv_cv)).getText().toString());
    }

    @Test
    public void j18EmptyCommentRefused() {
        loginAs("13800138000");
        // Recording the application on the stub beforehand makes the button open the comment
        // dialog at once.
        PositionApi.apply(1, 1);
        PositionDetailActivity a = open().get();
        tap(a, R.id.tv_cv);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // An empty comment is refused by toast, and the dialog stays open for input.
        assertTrue(input.isShowing());
    }

    /** The page at the url, as a browser gets it. */
    private static String page(String url) throws IOException {
        // Fetches over HTTP with java.net.URL, outside the Android shadows, and decodes the body
        // as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void j19Share() throws Exception {
        PositionDetailActivity a = open().get();
        tap(a, R.id.iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Item 0 without the messaging app installed only toasts.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        installWechat();
        // Sharing twice checks that a repeat share still starts the app with non-empty thumbnail
        // bytes.
        for (int i = 0; i < 2; i++) {
            tap(a, R.id.iv_share);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Intent wechat = shadowOf(a).getNextStartedActivity();
            assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
            assertTrue(wechat.getByteArrayExtra("_wxobject_thumbdata").length > 0);
        }

        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        // Adds an activity for this package that accepts plain-text SEND in the default category,
        // so the share started from item 2 has a target.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(qq, send);
        tap(a, R.id.iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Item 2 starts the share for a result; title, summary and target URL come from the
        // detail, and the URL serves the same description page.
        Intent share = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("苏州恒达精密电子有限公司", share.getStringExtra("title"));
        assertEquals("电子厂操作工", share.getStringExtra("summary"));
        assertTrue(page(share.getStringExtra("targetUrl")).contains("薪资5000-7000元/月"));
        // Feeding RESULT_OK back to the screen makes it toast success.
        shadowOf(a).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
