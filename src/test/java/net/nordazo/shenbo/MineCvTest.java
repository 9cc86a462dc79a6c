/*
 * Robolectric tests for the Mine tab and the CV editing screens. A test opens MyCVActivity through
 * openCv or the Mine tab through mine, then opens an editor with open or edit. Editors are filled
 * through helpers: menu picks an item from a list dialog, wheels turns tagged NumberPickers in a
 * picker dialog, and photos walks the photo picker and hands its result back. submit taps tv_right
 * and waits for the editor to finish. Results are read back from the CV screen's lists and from
 * the records the stub server keeps in UcenterApi and MemberApi. Controllers kept in screens are
 * torn down after each test.
 */
package net.nordazo.shenbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.kongzue.dialog.util.BaseDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.nordazo.shenbo.activity.*;
import net.nordazo.shenbo.fragment.MineFragment;
import net.nordazo.shenbo.model.CVEvent;
import net.nordazo.shenbo.utils.Common;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MemberApi;
import stubserver.StubServer;
import stubserver.UcenterApi;

/** The Mine tab and the CV screens (J23-J32), as member 1 (13800138000). */
public class MineCvTest extends AppTestBase {

    /**
     * Set by mine(); tests use it to catch the activities the Mine tab starts and to pause and
     * resume the main screen.
     */
    private ActivityController<MainActivity> main;

    /** Screens that stay registered on the event bus, closed after each test. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Each controller goes through pause, stop and destroy in that order, the normal way a
            // screen comes down.
            screen.pause().stop().destroy();
        }
        // BaseDialog.reset runs after the screens are destroyed, once per test.
        BaseDialog.reset();
    }

    @Test
    public void j23MineTab() {
        // The ll_see_cv entry is hidden when the stored admin flag is "false" and shown when it is
        // "true"; each call builds a new main screen.
        assertEquals(View.GONE, mine("false").findViewById(R.id.ll_see_cv).getVisibility());
        View mine = mine("true");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_see_cv).getVisibility());
        assertEquals("张三", text(mine, R.id.tv_name));
        // ids and opens are parallel arrays: tapping ids[i] must start opens[i], where a String
        // means WebViewActivity with that text as its name extra.
        int[] ids = {R.id.tv_info, R.id.tv_my_cv, R.id.tv_bonus, R.id.tv_consult, R.id.tv_feedback, R.id.tv_invite,
                R.id.tv_share, R.id.tv_salary, R.id.tv_set, R.id.tv_customer, R.id.tv_see_tv, R.id.tv_pay,
                R.id.tv_bonus_intro, R.id.tv_privacy, R.id.iv_header};
        Object[] opens = {MyCVActivity.class, MyCVActivity.class, BonusActivity.class, ConsultActivity.class,
                FeedbackActivity.class, InviteActivity.class, ShareActivity.class, SalaryActivity.class,
                SettingActivity.class, CustomerAddActivity.class, CheckCVActivity.class, "佣金规则介绍", "在职奖金介绍",
                "隐私政策", PreviewActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(mine.findViewById(ids[i]));
            // The started intent is taken from the main activity, because the Mine tab is a
            // fragment inside it.
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            boolean web = opens[i] instanceof String;
            assertEquals((web ? WebViewActivity.class : (Class<?>) opens[i]).getName(), next.getComponent().getClassName());
            // A class entry must carry no name extra, so the expected value is null for those.
            assertEquals(web ? opens[i] : null, next.getStringExtra("name"));
            if (opens[i] == PreviewActivity.class) {
                // The header opens PreviewActivity with a one-element list holding the full URL of
                // the header path stored in mine().
                assertEquals(List.of(StubServer.host() + "/uploads/avatar/member_1.jpg"), next.getSerializableExtra("list"));
            }
        }
    }

    @Test
    public void j24MyCv() throws Exception {
        MyCVActivity cv = openCv();
        assertEquals("男", text(cv, R.id.tv_sex));
        assertEquals("操作工", text(cv, R.id.tv_position));
        assertEquals("5000 - 7000", text(cv, R.id.tv_money));
        int[] adds = {R.id.tv_education, R.id.tv_job, R.id.tv_project, R.id.tv_skill, R.id.tv_show, R.id.tv_self};
        int[] lists = {R.id.rv_education, R.id.rv_job, R.id.rv_project, R.id.rv_skill, R.id.rv_show, R.id.rv_self};
        Class<?>[] editors = {EducationActivity.class, WorkExperienceActivity.class, ProjectActivity.class,
                SkillActivity.class, ShowActivity.class, SelfActivity.class};
        String[] models = {"EducationInfo", "WorkInfo", "ProjectInfo", "SkillInfo", "ShowInfo", "SelfInfo"};
        for (int i = 0; i < adds.length; i++) {
            // Each section starts with one row from the stub, except index 5 (the self section),
            // which has two.
            assertEquals(i == 5 ? 2 : 1, cv.<RecyclerView>findViewById(lists[i]).getAdapter().getItemCount());
            click(cv.findViewById(adds[i]));
            Intent add = shadowOf(cv).getNextStartedActivity();
            assertEquals(editors[i].getName(), add.getComponent().getClassName());
            // The add button passes no info extra. Tapping an existing row passes that row's
            // model, checked by its simple class name.
            assertFalse(add.hasExtra("info"));
            click(row(cv, lists[i], 0));
            Intent edit = shadowOf(cv).getNextStartedActivity();
            assertEquals(editors[i].getName(), edit.getComponent().getClassName());
            assertEquals(models[i], edit.getSerializableExtra("info").getClass().getSimpleName());
        }

        for (int list : new int[]{R.id.rv_education, R.id.rv_job, R.id.rv_self}) {
            View first = row(cv, list, 0);
            long t = SystemClock.uptimeMillis();
            // A long press is simulated: a down event, then fake time past the long-press timeout
            // plus 200 ms, then an up event.
            first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
            first.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // The long press must start no editor; instead it shows a delete dialog.
            assertNull(shadowOf(cv).getNextStartedActivity());
            AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(delete.isShowing());
            if (list != R.id.rv_self) {
                // The education and work dialogs are cancelled. The self dialog is left open, so
                // the next steps confirm it.
                delete.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        }
        // Until the deletion is confirmed, the stub still holds both Description records for
        // member 1.
        assertEquals(2, UcenterApi.list(1, "Description").size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> cv.<RecyclerView>findViewById(R.id.rv_self).getAdapter().getItemCount() == 1);
        assertEquals("兴趣爱好", text(row(cv, R.id.rv_self, 0), R.id.tv_name));
        assertEquals("7", UcenterApi.list(1, "Description").get(0).get("id"));

        // Both lists are emptied on the stub, but the posted CVEvent flags only the project
        // section.
        UcenterApi.list(1, "Project").clear();
        UcenterApi.list(1, "Skill").clear();
        CVEvent event = new CVEvent();
        event.setProject(true);
        EventBus.getDefault().post(event);
        // The project list reloads and becomes empty. The real 300 ms pause and idle give any
        // further reload time to land, and the skill list keeps its one row, so only the flagged
        // section reloaded.
        waitFor(() -> cv.<RecyclerView>findViewById(R.id.rv_project).getAdapter().getItemCount() == 0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cv.<RecyclerView>findViewById(R.id.rv_skill).getAdapter().getItemCount());
    }

    @Test
    public void j25PersonalInfo() throws Exception {
        // The picker needs photos on the device and the storage and camera permissions, so they
        // are set up before any screen opens.
        photosOnDevice();
        View mine = mine("false");
        click(mine.findViewById(R.id.tv_info));
        // The CV screen opened from the Mine tab is kept in screens so it is torn down after the
        // test.
        ActivityController<MyCVActivity> cvScreen = follow(main.get(), MyCVActivity.class);
        screens.add(cvScreen);
        MyCVActivity cv = cvScreen.get();
        ModifyPersonInfoActivity p = open(cv, R.id.fl_person, ModifyPersonInfoActivity.class);
        // The form is filled in after the profile loads, shown by the name field.
        waitFor(() -> text(p, R.id.et_name).equals("张三"));
        menu(p, R.id.tv_sex, 1);
        menu(p, R.id.tv_politic, 2);
        menu(p, R.id.tv_marriage, 0);
        // Year 1992, month 3 and day 8 on the wheels come out as birthday 1992-03-08 in the stored
        // profile.
        wheels(p, R.id.tv_birthday, "year", 1992, "month", 3, "day", 8);
        // Wheel choices 3 and 2 show as the province and city names below and are stored as the
        // profile's district_code.
        wheels(p, R.id.tv_city, "options1", 3, "options2", 2);
        assertEquals("广东省 东莞市", text(p, R.id.tv_city));
        photos(p, p.findViewById(R.id.fl_header), 0);
        // Picking a header photo uploads it, and Common.avatar then matches the avatar path the
        // stub holds for the member.
        waitFor(() -> Common.avatar.equals(MemberApi.byMobile("13800138000").avatar));
        menu(p, R.id.fl_disabled, 1);
        // One photo per slot gives the deformity record a pic list of three.
        for (int id : new int[]{R.id.iv_one, R.id.iv_two, R.id.iv_three}) {
            photos(p, p.findViewById(id), 1);
        }
        ((TextView) p.findViewById(R.id.et_name)).setText("王五");
        submit(p);
        Map<?, ?> profile = (Map<?, ?>) UcenterApi.cv(1).get("Profile");
        // The profile fields are joined with spaces so one comparison covers sex, politics,
        // marriage, birthday and district together.
        assertEquals("女 中共党员 未婚 1992-03-08 441900", profile.get("gender_text") + " " + profile.get("political_text")
                + " " + profile.get("marriage_text") + " " + profile.get("birthday") + " " + profile.get("district_code"));
        assertEquals(3, ((List<?>) ((Map<?, ?>) profile.get("deformity")).get("pic")).size());
        waitFor(() -> text(cv, R.id.tv_sex).equals("女"));
        // Pausing and resuming the main screen makes the Mine tab show the new name. The CV screen
        // is resumed the same way before its header is checked.
        main.pause().resume();
        assertEquals("王五", text(mine, R.id.tv_name));
        cvScreen.pause().resume();
        waitForPicture(mine.findViewById(R.id.iv_header));
        waitForPicture(cv.findViewById(R.id.iv_header));
        // The avatar is fetched from the stub over HTTP, and its 40x30 size equals the PNGs made
        // by photosOnDevice.
        BufferedImage avatar = ImageIO.read(new URL(StubServer.host() + Common.avatar));
        assertEquals("40x30", avatar.getWidth() + "x" + avatar.getHeight());
    }

    @Test
    public void j26Expectation() {
        ((Map<?, ?>) UcenterApi.cv(1).get("Wanna")).remove("is_completed");
        MyCVActivity cv = openCv();
        assertEquals("（未完善）", text(cv, R.id.tv_complete_hope));
        ModifyExpectationActivity m = open(cv, R.id.fl_modify, ModifyExpectationActivity.class);
        assertEquals("操作工", text(m, R.id.tv_position));
        click(m.findViewById(R.id.tv_position));
        Intent filter = shadowOf(m).getNextStartedActivity();
        assertEquals(PositionFilterActivity.class.getName(), filter.getComponent().getClassName());
        // The position filter is answered by hand with a name and id 122, standing in for the
        // filter screen's result.
        shadowOf(m).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("name", "焊工").putExtra("id", 122));
        menu(m, R.id.tv_status, 1);
        menu(m, R.id.tv_job_type, 2);
        ((TextView) m.findViewById(R.id.et_money_min)).setText("9000");
        ((TextView) m.findViewById(R.id.et_money_max)).setText("99999999999");
        // Three wheels pick province, city and district, shown below as three space-separated
        // names.
        wheels(m, R.id.tv_address, "options1", 3, "options2", 1, "options3", 0);
        click(m.findViewById(R.id.tv_right));
        assertEquals("请输入期望薪资", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        ((TextView) m.findViewById(R.id.et_money_max)).setText("6500");
        submit(m);
        waitFor(() -> text(cv, R.id.tv_position).equals("焊工"));
        assertEquals("在职-月内到岗 6500 - 9000 广东省 深圳市 南山区 （已完善）", text(cv, R.id.tv_status) + " "
                + text(cv, R.id.tv_money) + " " + text(cv, R.id.tv_address) + " " + text(cv, R.id.tv_complete_hope));
    }

    @Test
    public void j27Education() {
        MyCVActivity cv = openCv();
        EducationActivity e = open(cv, R.id.tv_education, EducationActivity.class);
        ((TextView) e.findViewById(R.id.et_school)).setText("苏州大学");
        wheels(e, R.id.tv_start, "year", 2013, "month", 9);
        wheels(e, R.id.tv_end, "year", 2017, "month", 6);
        ((TextView) e.findViewById(R.id.et_specialty)).setText("机械工程");
        menu(e, R.id.tv_degree, 4);
        submit(e);
        // A new entry goes after the stub's existing row, at index 1; editing row 0 changes it in
        // place.
        waitFor(() -> rowText(cv, R.id.rv_education, 1, R.id.tv_name).equals("苏州大学"));
        // The time is shown as two year-month values joined by two spaces, a dash and two spaces.
        assertEquals("本科 2013-09  -  2017-06", rowText(cv, R.id.rv_education, 1, R.id.tv_degree) + " "
                + rowText(cv, R.id.rv_education, 1, R.id.tv_time));
        e = edit(cv, R.id.rv_education, 0, EducationActivity.class);
        ((TextView) e.findViewById(R.id.et_specialty)).setText("电气自动化");
        submit(e);
        waitFor(() -> rowText(cv, R.id.rv_education, 0, R.id.tv_specialty).equals("电气自动化"));
    }

    @Test
    public void j28Skill() {
        MyCVActivity cv = openCv();
        SkillActivity s = open(cv, R.id.tv_skill, SkillActivity.class);
        ((TextView) s.findViewById(R.id.et_name)).setText("焊接");
        menu(s, R.id.tv_type, 0);
        submit(s);
        waitFor(() -> rowText(cv, R.id.rv_skill, 1, R.id.tv_name).equals("焊接"));
        // Skill type 0 shows as a full progress bar, 100.
        assertEquals(100, ((android.widget.ProgressBar) row(cv, R.id.rv_skill, 1).findViewById(R.id.progress_bar)).getProgress());
        s = edit(cv, R.id.rv_skill, 0, SkillActivity.class);
        ((TextView) s.findViewById(R.id.et_name)).setText("叉车");
        submit(s);
        waitFor(() -> rowText(cv, R.id.rv_skill, 0, R.id.tv_name).equals("叉车"));
    }

    @Test
    public void j29WorkExperience() {
        MyCVActivity cv = openCv();
        WorkExperienceActivity w = open(cv, R.id.tv_job, WorkExperienceActivity.class);
        // Submitting an empty form shows a toast and keeps the editor open.
        click(w.findViewById(R.id.tv_right));
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        ((TextView) w.findViewById(R.id.et_company)).setText("苏州瑞丰物流有限公司");
        ((TextView) w.findViewById(R.id.et_position)).setText("仓管员");
        wheels(w, R.id.tv_start, "year", 2021, "month", 1);
        wheels(w, R.id.tv_end, "year", 2023, "month", 6);
        ((TextView) w.findViewById(R.id.et_content)).setText("负责出入库。");
        submit(w);
        waitFor(() -> rowText(cv, R.id.rv_job, 1, R.id.tv_position).equals("仓管员"));
        assertEquals("2021-01  -  2023-06", rowText(cv, R.id.rv_job, 1, R.id.tv_time));
        w = edit(cv, R.id.rv_job, 0, WorkExperienceActivity.class);
        // Editing a row opens the editor with the row's stored values already filled in.
        assertEquals("操作工", text(w, R.id.et_position));
        ((TextView) w.findViewById(R.id.et_position)).setText("班组长");
        submit(w);
        waitFor(() -> rowText(cv, R.id.rv_job, 0, R.id.tv_position).equals("班组长"));
    }

    @Test
    public void j30Project() {
        MyCVActivity cv = openCv();
        ProjectActivity p = open(cv, R.id.tv_project, ProjectActivity.class);
        ((TextView) p.findViewById(R.id.et_company)).setText("苏州瑞丰物流有限公司");
        ((TextView) p.findViewById(R.id.et_name)).setText("仓储系统上线");
        ((TextView) p.findViewById(R.id.et_position)).setText("仓库组长");
        wheels(p, R.id.tv_start, "year", 2022, "month", 3);
        wheels(p, R.id.tv_end, "year", 2022, "month", 9);
        ((TextView) p.findViewById(R.id.et_content)).setText("组织盘点与数据导入。");
        submit(p);
        waitFor(() -> rowText(cv, R.id.rv_project, 1, R.id.tv_project).equals("仓储系统上线"));
        assertEquals("仓库组长", rowText(cv, R.id.rv_project, 1, R.id.tv_position));
        p = edit(cv, R.id.rv_project, 0, ProjectActivity.class);
        ((TextView) p.findViewById(R.id.et_name)).setText("产线改造");
        submit(p);
        waitFor(() -> rowText(cv, R.id.rv_project, 0, R.id.tv_project).equals("产线改造"));
    }

    @Test
    public void j31Self() {
        MyCVActivity cv = openCv();
        SelfActivity s = open(cv, R.id.tv_self, SelfActivity.class);
        menu(s, R.id.tv_type, 1);
        ((TextView) s.findViewById(R.id.et_content)).setText("熟悉仓储管理。");
        submit(s);
        // The self section already has two rows, so the new entry is row 2, named after menu item
        // 1.
        waitFor(() -> rowText(cv, R.id.rv_self, 2, R.id.tv_name).equals("个人优势"));
        s = edit(cv, R.id.rv_self, 0, SelfActivity.class);
        ((TextView) s.findViewById(R.id.et_content)).setText("认真负责。");
        submit(s);
        waitFor(() -> rowText(cv, R.id.rv_self, 0, R.id.tv_intro).equals("认真负责。"));
    }

    @Test
    public void j32Works() throws Exception {
        photosOnDevice();
        MyCVActivity cv = openCv();
        ShowActivity s = open(cv, R.id.tv_show, ShowActivity.class);
        ((TextView) s.findViewById(R.id.et_name)).setText("仓储报表");
        ((TextView) s.findViewById(R.id.et_link)).setText("https://example.com/report");
        ((TextView) s.findViewById(R.id.et_intro)).setText("每日出入库报表。");
        // The add tile is found by its bga_add tag, and photos 0 and 1 are attached, giving the
        // new product two pictures on the stub.
        photos(s, s.getWindow().getDecorView().findViewWithTag("bga_add"), 0, 1);
        submit(s);
        waitFor(() -> rowText(cv, R.id.rv_show, 1, R.id.tv_name).equals("仓储报表"));
        assertEquals(2, ((List<?>) UcenterApi.list(1, "Product").get(1).get("pic")).size());
        s = edit(cv, R.id.rv_show, 0, ShowActivity.class);
        // Editing product 0 adds one more photo. The list then starts with the stub's path for the
        // upload and holds two entries.
        photos(s, s.getWindow().getDecorView().findViewWithTag("bga_add"), 0);
        submit(s);
        List<?> pic = (List<?>) UcenterApi.list(1, "Product").get(0).get("pic");
        assertEquals("/uploads/picture/5.jpg", pic.get(0));
        assertEquals(2, pic.size());
    }

    /** Member 1 logged in as the login screen leaves it; the Mine tab of a new main screen. */
    private View mine(String admin) {
        loginAs("13800138000");
        // The preferences written after loginAs replace the name, header and admin flag that the
        // Mine tab reads.
        app().getSharedPreferences("SB_JOB", 0).edit().putString("name", "张三")
                .putString("header", "/uploads/avatar/member_1.jpg").putString("admin", admin).apply();
        // The avatar field is emptied so the header comes from the header path stored above.
        Common.avatar = "";
        main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        click(main.get().findViewById(R.id.ll_mine));
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Reached only if no MineFragment is attached after the Mine tab was tapped.
        throw new AssertionError("no Mine tab");
    }

    private MyCVActivity openCv() {
        loginAs("13800138000");
        ActivityController<MyCVActivity> screen = Robolectric.buildActivity(MyCVActivity.class).setup();
        screens.add(screen);
        MyCVActivity cv = screen.get();
        // Returns only once the second self row and the sex field are filled; rowText yields ""
        // for rows not yet laid out, so the wait does not throw while the CV loads.
        waitFor(() -> !rowText(cv, R.id.rv_self, 1, R.id.tv_name).isEmpty() && !text(cv, R.id.tv_sex).isEmpty());
        return cv;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> next) {
        click(from.findViewById(id));
        return follow(from, next).get();
    }

    private static <T extends Activity> T edit(Activity cv, int list, int position, Class<T> next) {
        click(row(cv, list, position));
        return follow(cv, next).get();
    }

    private static void submit(Activity editor) {
        click(editor.findViewById(R.id.tv_right));
        // Waits for the editor to finish, which happens only if the submit was accepted.
        waitFor(editor::isFinishing);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object in, int id) {
        // Accepts an Activity or a View, so the same helper reads screen fields and fields inside
        // list rows.
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView.ViewHolder holder = a.<RecyclerView>findViewById(list).findViewHolderForAdapterPosition(position);
        // Null for positions not laid out, which lets callers poll.
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(Activity a, int list, int position, int id) {
        View row = row(a, list, position);
        return row == null ? "" : text(row, id);
    }

    /** Taps the view and waits for the menu (wheel null) or the picker with that wheel it opens. */
    private static AlertDialog dialog(Activity a, int id, Object wheel) {
        // The dialog showing before the tap is remembered so a stale dialog is never taken for the
        // new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a.findViewById(id));
        waitFor(() -> {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            // A menu is known by its list view. A picker is known by a view carrying the given
            // wheel tag, so the two kinds of dialog are told apart.
            return d != before && d.isShowing() && (wheel == null ? d.getListView() != null
                    : d.getWindow().getDecorView().findViewWithTag(wheel) != null);
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void menu(Activity a, int id, int item) {
        shadowOf(dialog(a, id, null)).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker behind the view, turns its wheels (tag, value, ...) and confirms. */
    private static void wheels(Activity a, int id, Object... tagsAndValues) {
        // The arguments must come in tag, value pairs with Integer values; the first tag also
        // identifies the picker dialog.
        AlertDialog picker = dialog(a, id, tagsAndValues[0]);
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag(tagsAndValues[i]))
                    .setValue((Integer) tagsAndValues[i + 1]);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two PNGs in <external storage>/system, and the permissions the photo screens ask for. */
    private static void photosOnDevice() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "system");
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            // Each PNG is a 40x30 RGB image, the size the avatar test checks after upload.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Taps the view that opens the photo picker, ticks the photos (by row) and returns them to the screen. */
    private static void photos(Activity a, View opener, int... rows) {
        click(opener);
        // The start is only peeked, not taken, so follow can still build the picker from it, and
        // the request is kept for handing the result back.
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        BGAPhotoPickerActivity picker = follow(a, BGAPhotoPickerActivity.class).get();
        ListView list = picker.getWindow().getDecorView().findViewWithTag("bga_photo_list");
        for (int row : rows) {
            // performItemClick is given no view, and the row number serves as both position and
            // id.
            list.performItemClick(null, row, row);
        }
        picker.getWindow().getDecorView().findViewWithTag("bga_confirm").performClick();
        // The picker's result code and data go back to the calling screen under the original
        // request, and the idle lets the screen apply them.
        shadowOf(a).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
