/*
 * Robolectric tests for login and the account screens: login by SMS code and by password, token
 * renewal, logout from settings, binding and unbinding WeChat, and changing the password and
 * phone. Tests tap views through click, which idles the main looper after each tap, and read
 * labels through text. Outcomes are checked in three places: the in-memory Common fields, the
 * app's SB_JOB preferences, and the member records kept by the stub server's MemberApi. SMS codes
 * are read back from MemberApi.smsCode, so a code must have been requested before it is typed in.
 */
package net.nordazo.shenbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import net.nordazo.shenbo.activity.AccountManagerActivity;
import net.nordazo.shenbo.activity.CodeLoginActivity;
import net.nordazo.shenbo.activity.LoginActivity;
import net.nordazo.shenbo.activity.MainActivity;
import net.nordazo.shenbo.activity.ModifyPasswordActivity;
import net.nordazo.shenbo.activity.ModifyPhoneFirstActivity;
import net.nordazo.shenbo.activity.SettingActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.wxapi.AppRegister;
import net.nordazo.shenbo.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MemberApi;
import stubserver.StubServer;

/**
 * loginAs, waitFor, follow and app are inherited from AppTestBase.
 */
public class LoginAccountTest extends AppTestBase {

    @Test
    public void j7_codeLoginFromMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a session, the Mine tab opens the code-login screen instead of showing the tab.
        click(main, R.id.ll_mine);
        CodeLoginActivity code = follow(main, CodeLoginActivity.class).get();
        set(code, R.id.et_phone, "13800138000");
        click(code, R.id.tv_code);
        // Once a code is requested, tv_code becomes a countdown label and is disabled while it
        // runs.
        waitFor(() -> text(code, R.id.tv_code).endsWith("秒后重试"));
        assertFalse(code.findViewById(R.id.tv_code).isEnabled());
        // Sixty seconds of fake looper time run the countdown to its end, after which the label
        // returns to its first text and the code can be requested again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(code, R.id.tv_code));
        set(code, R.id.et_code, MemberApi.smsCode("13800138000"));
        click(code, R.id.btn_login);
        waitFor(Common::isLogin);
        // A successful login stores the token, and stores admin as the string "true", while
        // Common.admin holds the same flag as a boolean.
        assertEquals(Common.token, prefs().getString("token", null));
        assertEquals("true", prefs().getString("admin", null));
        assertTrue(Common.admin);
        // After login the screen starts MainActivity.
        assertStarted(code, MainActivity.class);
    }

    @Test
    public void j7_wrongCodeRefused() {
        // The code screen is opened directly. The code "000000" was never issued, so login is
        // refused with a toast and no session.
        CodeLoginActivity code = Robolectric.setupActivity(CodeLoginActivity.class);
        set(code, R.id.et_phone, "13800138000");
        set(code, R.id.et_code, "000000");
        click(code, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Common.isLogin());
    }

    @Test
    public void j8_passwordLogin() {
        CodeLoginActivity code = Robolectric.setupActivity(CodeLoginActivity.class);
        click(code, R.id.tv_account_login);
        LoginActivity login = follow(code, LoginActivity.class).get();
        set(login, R.id.et_phone, "13900139000");
        set(login, R.id.et_pwd, "wrong");
        // A wrong password shows a toast and leaves the screen open, so the same screen retries
        // with the right one.
        click(login, R.id.btn_login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        set(login, R.id.et_pwd, "abc12345");
        click(login, R.id.btn_login);
        waitFor(Common::isLogin);
        // has_bind is stored as an int after password login; the test expects 1 for this member.
        assertEquals(1, prefs().getInt("has_bind", 0));
        assertStarted(login, MainActivity.class);
    }

    @Test
    public void j9_expiredTokenRenewed() {
        loginAs("13800138000");
        String old = Common.token;
        // current_time holds a login time in milliseconds as a String; moving it back 7,300,000 ms
        // (2 h 1 min 40 s) makes the token count as old.
        prefs().edit().putString("current_time", String.valueOf(System.currentTimeMillis() - 7300_000L)).apply();
        // Opening settings triggers the renewal. The test waits until Common.token changes, then
        // checks the new token is saved and the old one is unknown to the stub.
        Robolectric.setupActivity(SettingActivity.class);
        waitFor(() -> !old.equals(Common.token));
        assertEquals(Common.token, prefs().getString("token", null));
        assertNull(MemberApi.byToken(old));
    }

    @Test
    public void j10_settingsFromMine() {
        loginAs("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_mine);
        // tv_set lives on the Mine tab, which needs the ll_mine tap above to be showing.
        click(main, R.id.tv_set);
        SettingActivity setting = follow(main, SettingActivity.class).get();
        click(setting, R.id.tv_account);
        AccountManagerActivity account = follow(setting, AccountManagerActivity.class).get();
        assertEquals("13800138000", text(account, R.id.tv_phone));
        // Logout clears the session in memory and in preferences, finishes the main screen behind
        // settings, and starts a new MainActivity.
        click(setting, R.id.tv_logout);
        assertFalse(Common.isLogin());
        assertNull(prefs().getString("token", null));
        assertTrue(main.isFinishing());
        assertStarted(setting, MainActivity.class);
    }

    @Test
    public void j11_bindAndUnbindWechat() {
        loginAs("13800138000");
        // weixin.host points the app's WeChat calls at the stub while binding; it is cleared again
        // before unbinding.
        System.setProperty("weixin.host", StubServer.host());
        ActivityController<AccountManagerActivity> controller = Robolectric.buildActivity(AccountManagerActivity.class).setup();
        AccountManagerActivity account = controller.get();
        click(account, R.id.fl_wx);
        // WeChat is not installed here: answer the auth request as WeChat does, through the SDK's channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The response is built as the SDK builds it: code set, serialised to a bundle and marked
        // with the SDK's token key and value.
        resp.code = "wx-code-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        // The content names the app's WeChat app id, and send delivers it as an activity start in
        // this package.
        args.content = "weixin://sendresp?appid=" + AppRegister.appID;
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        // That start is taken from the application shadow and built as WXEntryActivity, which
        // handles the code and finishes at once.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf((Application) app()).getNextStartedActivity()).setup().get();
        assertTrue(entry.isFinishing());
        // Pausing and resuming makes the account screen reload, after which it shows the bound
        // WeChat nickname.
        controller.pause().resume();
        waitFor(() -> "微信小张".equals(text(account, R.id.tv_wx)));
        System.clearProperty("weixin.host");
        click(account, R.id.fl_wx);
        // A second tap on fl_wx asks to confirm unbinding, and the positive button returns the
        // label to unbound.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "未绑定".equals(text(account, R.id.tv_wx)));
    }

    @Test
    public void j11_newPasswordAcceptedByLogin() {
        loginAs("13800138000");
        AccountManagerActivity account = Robolectric.setupActivity(AccountManagerActivity.class);
        click(account, R.id.tv_pwd);
        ModifyPasswordActivity modify = follow(account, ModifyPasswordActivity.class).get();
        click(modify, R.id.tv_code);
        // A non-null smsCode shows the code request has reached the stub.
        waitFor(() -> MemberApi.smsCode("13800138000") != null);
        set(modify, R.id.et_code, MemberApi.smsCode("13800138000"));
        set(modify, R.id.et_pwd, "newpass1");
        click(modify, R.id.btn_confirm);
        // Once the change screen finishes, a fresh login screen must accept the new password and
        // start MainActivity.
        waitFor(modify::isFinishing);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        set(login, R.id.et_phone, "13800138000");
        set(login, R.id.et_pwd, "newpass1");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertStarted(login, MainActivity.class);
    }

    @Test
    public void j11_newPhoneShownByAccountManager() {
        // This test logs in the member whose stub id is 2, so the final check proves the new phone
        // belongs to the same record.
        loginAs("13900139000");
        AccountManagerActivity account = Robolectric.setupActivity(AccountManagerActivity.class);
        click(account, R.id.fl_phone);
        ModifyPhoneFirstActivity modify = follow(account, ModifyPhoneFirstActivity.class).get();
        set(modify, R.id.et_phone, "13700137000");
        click(modify, R.id.tv_code);
        waitFor(() -> MemberApi.smsCode("13700137000") != null);
        set(modify, R.id.et_code, MemberApi.smsCode("13700137000"));
        click(modify, R.id.btn_confirm);
        // The account screen, still open behind the change screens, shows the new phone without
        // being reopened, and preferences hold it too.
        waitFor(() -> "13700137000".equals(text(account, R.id.tv_phone)));
        assertEquals("13700137000", prefs().getString("phone", null));
        assertEquals(2, MemberApi.byMobile("13700137000").id);
    }

    private static void assertStarted(Activity from, Class<?> next) {
        // Takes the next started activity off the shadow's queue, so two calls on the same screen
        // check two separate starts.
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the tap lets posted work run before the caller reads any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs() {
        // SB_JOB is the preferences file where these tests find the token, admin flag, phone and
        // login time.
        return app().getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
    }
}
