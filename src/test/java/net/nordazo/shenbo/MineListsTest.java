/*
 * Robolectric tests that log a member in, open the Mine tab of MainActivity and follow each entry
 * to its screen, checking the lists the backend serves for sharing, bonuses, invitations and
 * payslips. The helper open drives the login, tab switch and entry click, then follow picks up the
 * activity that was started. The helper rows blocks until the shared rv_list adapter reaches an
 * exact count and then idles so view holders are bound, which row and text rely on. The share test
 * decodes the QR image and checks that it encodes the shenbo.host property plus the invite path,
 * then drives the share dialog before and after a target app is registered.
 */
package net.nordazo.shenbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import net.nordazo.shenbo.activity.BonusActivity;
import net.nordazo.shenbo.activity.BonusDetailActivity;
import net.nordazo.shenbo.activity.BonusHistoryActivity;
import net.nordazo.shenbo.activity.InviteActivity;
import net.nordazo.shenbo.activity.MainActivity;
import net.nordazo.shenbo.activity.PreviewActivity;
import net.nordazo.shenbo.activity.SalaryActivity;
import net.nordazo.shenbo.activity.SalaryDetailActivity;
import net.nordazo.shenbo.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J35-J38: share, bonus, invite and salary from the Mine tab. */
public class MineListsTest extends AppTestBase {

    /** Logs the member in, opens Mine and taps the entry; returns the screen it starts. */
    private static <T extends Activity> T open(String mobile, int entry, Class<T> screen) {
        // Login comes before MainActivity is built, so the Mine tab is created for that member.
        loginAs(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // Idling lets any work posted by the tab click finish before the entry view is looked up
        // and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        // follow takes the intent MainActivity started and builds that screen; get returns it
        // typed as the requested class.
        return follow(main, screen).get();
    }

    /** Waits until the list shows n rows. */
    private static void rows(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // The adapter may still be unset while the response is pending, so the null check guards
        // the count; only an exact match of n ends the wait, so extra rows do not pass.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // The extra 100 ms of looper time lets RecyclerView lay out and bind holders; without it
        // findViewHolderForAdapterPosition in row can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(Activity a, int i) {
        // Only rows that are laid out have a holder, so callers go through rows first; an index
        // with no holder throws NullPointerException here.
        return ((RecyclerView) a.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view lets one lookup serve both activity fields and row fields.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void choose(int item) {
        // Clicks the list item at that index in the most recent AlertDialog, so it must follow the
        // click that opens the dialog; idling then runs whatever the choice posts.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Seconds left as the bonus row's countdown shows them. */
    private static long left(View row) {
        // Folds the four countdown fields into seconds: 1 day 2 h 3 min 4 s gives
        // ((1*24+2)*60+3)*60+4 = 93784.
        return ((Long.parseLong(text(row, R.id.tv_day)) * 24 + Long.parseLong(text(row, R.id.tv_hour))) * 60
                + Long.parseLong(text(row, R.id.tv_minute))) * 60 + Long.parseLong(text(row, R.id.tv_second));
    }

    @Test
    public void shareShowsQrCountRegistrationsAndShares() throws Exception {
        ShareActivity share = open("13800138000", R.id.tv_share, ShareActivity.class);
        // The count field and the list load separately, so each is awaited on its own.
        waitFor(() -> text(share, R.id.tv_num).equals("2"));
        rows(share, 2);
        assertEquals("王五", text(row(share, 0), R.id.tv_name));
        assertEquals("13700137001", text(row(share, 0), R.id.tv_phone));

        // The QR view must show its image first, because tapping it hands the image URL on to
        // PreviewActivity.
        waitForPicture(share.findViewById(R.id.iv_qr));
        share.findViewById(R.id.iv_qr).performClick();
        PreviewActivity preview = follow(share, PreviewActivity.class).get();
        // The preview intent carries a serializable ArrayList of URLs, and the first one is the QR
        // image.
        String qr = (String) ((ArrayList<?>) preview.getIntent().getSerializableExtra("list")).get(0);
        // The image is fetched from its URL and its ARGB pixels are fed to ZXing through
        // HybridBinarizer, so the assertion checks the encoded content, not just that a picture
        // loaded.
        BufferedImage image = ImageIO.read(new URL(qr));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        assertEquals(System.getProperty("shenbo.host") + "/register?invite=1", new QRCodeReader().decode(code).getText());

        // Runs pending main-thread work before the share flow starts.
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.tv_share).performClick();
        choose(0);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // After installWechat the same dialog choice starts an activity instead of showing the
        // toast.
        installWechat();
        // Sharing twice checks that the thumbnail bytes are built again on every share.
        for (int i = 0; i < 2; i++) {
            share.findViewById(R.id.tv_share).performClick();
            choose(0);
            assertTrue(shadowOf(share).getNextStartedActivity().getByteArrayExtra("_wxobject_thumbdata").length > 0);
        }

        // Registers an activity in the shadow package manager that answers ACTION_SEND for
        // text/plain in the default category, so dialog item 2 has a target to resolve.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(qq, filter);
        share.findViewById(R.id.tv_share).performClick();
        choose(2);
        // Item 2 starts the target for a result; the intent must name that package and carry the
        // invite link as targetUrl.
        ShadowActivity.IntentForResult sent = shadowOf(share).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", sent.intent.getPackage());
        assertEquals(System.getProperty("shenbo.host") + "/register?invite=1", sent.intent.getStringExtra("targetUrl"));
        // Feeding RESULT_OK back runs the activity's result handler, which must show the success
        // toast.
        shadowOf(share).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bonusCountsDownOpensDetailAndBothListsDeleteAfterConfirm() {
        BonusActivity bonus = open("13800138000", R.id.tv_bonus, BonusActivity.class);
        // The first row still has time left, so its countdown block is visible.
        rows(bonus, 2);
        assertEquals("昆山门店", text(row(bonus, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(bonus, 0).findViewById(R.id.ll_time).getVisibility());
        // Reads the countdown, advances the looper clock one second and expects exactly one second
        // less, showing that the timer ticks on the main looper.
        long left = left(row(bonus, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left - 1, left(row(bonus, 0)));

        // The detail's company field fills after loading, so it is awaited before the salary text
        // is read.
        row(bonus, 1).performClick();
        BonusDetailActivity detail = follow(bonus, BonusDetailActivity.class).get();
        waitFor(() -> text(detail, R.id.tv_company).equals("明达精密制造"));
        assertEquals("4800元/月", text(detail, R.id.tv_money));

        // tv_right opens the history list, whose rows are separate from the active bonuses.
        bonus.findViewById(R.id.tv_right).performClick();
        BonusHistoryActivity history = follow(bonus, BonusHistoryActivity.class).get();
        rows(history, 2);
        assertEquals("无锡门店", text(row(history, 0), R.id.tv_name));
        // Deleting asks for confirmation; only the positive button click removes the row.
        row(history, 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows(history, 1);
        ((SmartRefreshLayout) history.findViewById(R.id.sr_fresh)).autoRefresh();
        rows(history, 1);
        assertEquals("常州门店", text(row(history, 0), R.id.tv_name));

        // The second active row's name is saved before the first is deleted, so the row that moves
        // up can be checked by name.
        String second = text(row(bonus, 1), R.id.tv_name);
        row(bonus, 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows(bonus, 1);
        assertEquals(second, text(row(bonus, 0), R.id.tv_name));
    }

    @Test
    public void inviteListsTheMembersInvitations() {
        // Two rows check the company prefix, phone and work-years formatting of invitation rows.
        InviteActivity invite = open("13800138000", R.id.tv_invite, InviteActivity.class);
        rows(invite, 2);
        assertEquals("推荐企业：华辰电子有限公司", text(row(invite, 0), R.id.tv_company));
        assertEquals("13600136001", text(row(invite, 0), R.id.tv_phone));
        assertEquals("工龄 1年", text(row(invite, 1), R.id.tv_year));
    }

    @Test
    public void salaryRowOpensThePayslip() {
        SalaryActivity salary = open("13800138000", R.id.tv_salary, SalaryActivity.class);
        rows(salary, 2);
        assertEquals("工号：HC1024", text(row(salary, 0), R.id.tv_no));
        // The month field is awaited as the sign that the payslip loaded; the company and amounts
        // are read after it.
        row(salary, 1).performClick();
        SalaryDetailActivity slip = follow(salary, SalaryDetailActivity.class).get();
        waitFor(() -> text(slip, R.id.tv_month).equals("2024-05"));
        assertEquals("华辰电子有限公司", text(slip, R.id.tv_company_name));
        assertEquals("200.00", text(slip, R.id.tv_subsidy_salary));
        assertEquals("300.00", text(slip, R.id.tv_key_job));
        assertEquals("4210.00", text(slip, R.id.tv_real_salary));
    }

    @Test
    public void memberWithoutPayslipsOrInvitationsSeesEmpty() {
        // This member has neither payslips nor invitations; both screens are built before either
        // is checked.
        for (Activity a : new Activity[]{open("13900139000", R.id.tv_salary, SalaryActivity.class),
                open("13900139000", R.id.tv_invite, InviteActivity.class)}) {
            // The empty state appears only after the load, so the wait polls for tv_refresh.
            waitFor(() -> a.findViewById(R.id.tv_refresh) != null);
            // The placeholder text is the first child of tv_refresh's parent, and the refresh
            // layout is hidden while the placeholder shows.
            View empty = (View) a.findViewById(R.id.tv_refresh).getParent();
            assertEquals("暂无数据", ((TextView) ((ViewGroup) empty).getChildAt(0)).getText().toString());
            assertEquals(View.GONE, a.findViewById(R.id.sr_fresh).getVisibility());
        }
    }
}
