/*
 * Drives the app's settings screens end to end under Robolectric: each test signs up a fresh phone
 * number, opens Settings from the home screen's Me tab, acts through views and dialogs, then
 * checks toasts, started activities and the profile the API returns. The helpers chain together:
 * signIn registers and completes the new-account form, settingsFrom opens Settings and waits until
 * it shows the number, and open, next, type and click wrap taps with AppDriver waits. The phone
 * field is the state they share: signIn sets it, later helpers and assertions read it, and null
 * stands for a guest. me() and data() read the server's profile with the session's login id and
 * token.
 */
package com.lannelix.moeet.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannelix.moeet.Activity.FaBuZuoPinActivity;
import com.lannelix.moeet.Activity.HomeActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.NewLoginPhoneNumActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.R;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.api.MoeetApi;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.support.AppDriver;
import com.lannelix.moeet.support.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import io.reactivex.plugins.RxJavaPlugins;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Number of the user the current test signed up, set by signIn and read by resetCode,
     * settingsFrom and the assertions; null means no user, and settingsFrom then skips its wait
     * for the number.
     */
    private String phone;

    @Test
    public void j11_changeNickname() {
        Activity form = open(openSettings(), R.id.nick_name_tv);
        // Appending the phone makes the nickname unique to this user, so the final equality can
        // only match this test's change.
        String nick = "改名" + phone;
        type(form, R.id.et, nick, R.id.bangding);
        // The form finishes only after the request is answered, so waiting here puts the toast and
        // profile checks after the server has the new name.
        AppDriver.await(form::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(nick, me().get("nick_name"));
    }

    @Test
    public void j12_genderAndBirthday() {
        Activity settings = openSettings();
        settings.findViewById(R.id.gender_tv).performClick();
        // Gender is picked in one dialog and confirmed in a second; each clickIn fetches the
        // latest dialog again because the first click opens the next.
        clickIn(ShadowDialog.getLatestDialog(), "男");
        clickIn(ShadowDialog.getLatestDialog(), "确定");
        settings.findViewById(R.id.birthday_tv).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(date.getWindow().getDecorView(), NumberPicker.class)).setValue(1995);
        clickIn(date, "确定");
        // Leaving Settings comes before the server values are polled, so the wait covers the
        // request that follows the back press.
        settings.onBackPressed();
        AppDriver.await(() -> "1".equals(me().get("gender")));
        assertEquals("1995-01-01", me().get("birthday"));
    }

    @Test
    public void j13_bindEmail() {
        Activity form = open(openSettings(), R.id.email_tv);
        // The bad address is refused with a toast and the form stays open, so the same screen then
        // takes the valid address.
        type(form, R.id.et, "not an email", R.id.bangding);
        assertEquals("格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et, "moe@example.com", R.id.bangding);
        AppDriver.await(form::isFinishing);
        assertEquals("moe@example.com", me().get("email"));
        // The form sends gender 0 for anyone not male: the woman's gender stays.
        assertEquals("2", me().get("gender"));
    }

    @Test
    public void j14_setFirstPassword() {
        // A null password registers through the SMS code screen, which leaves the account without
        // a password, so the row reads 设置密码.
        Activity settings = openSettings(null);
        assertEquals("设置密码", text(settings, R.id.password_tv));
        Activity form = open(settings, R.id.password_tv);
        type(form, R.id.set_pwd, "first1", R.id.newsetpwd_btn);
        AppDriver.await(form::isFinishing);
        assertEquals("初始密码设置成功", ShadowToast.getTextOfLatestToast());
        // A login over the API with the new password, returning code "200", shows the server
        // stored it.
        assertEquals("200", api().login(phone, "first1", 86).blockingFirst().getCode());
    }

    @Test
    public void j15_changePassword() {
        Activity list = open(openSettings(), R.id.password_tv);
        // New and confirm passwords are filled once and match, so only the old-password field
        // differs between the two submissions.
        Activity form = open(list, R.id.oldpassword_rl);
        ((EditText) form.findViewById(R.id.et2)).setText("secret2");
        ((EditText) form.findViewById(R.id.et3)).setText("secret2");
        type(form, R.id.et, "wrong1", R.id.bangding);
        AppDriver.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et, "secret1", R.id.bangding);
        AppDriver.await(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the form starts the login screen, read from the intent AppDriver.started
        // reports.
        assertEquals(LoginActivity.class.getName(), AppDriver.started(form).getComponent().getClassName());
        assertEquals("200", api().login(phone, "secret2", 86).blockingFirst().getCode());
    }

    @Test
    public void j15_changePasswordBySmsCode() {
        Activity list = open(openSettings(), R.id.password_tv);
        Activity form = open(list, R.id.code_rl);
        ((EditText) form.findViewById(R.id.et2)).setText("secret3");
        ((EditText) form.findViewById(R.id.et3)).setText("secret4");
        // The new and confirm fields differ (secret3 and secret4), so the submission is refused
        // with the format toast even with a valid code.
        type(form, R.id.et, resetCode(), R.id.bangding);
        AppDriver.await(() -> "请确认密码格式".equals(ShadowToast.getTextOfLatestToast()));
        // Taps tv1 and corrects the confirm field; the second attempt fetches a code again through
        // resetCode.
        form.findViewById(R.id.tv1).performClick();
        ((EditText) form.findViewById(R.id.et3)).setText("secret3");
        type(form, R.id.et, resetCode(), R.id.bangding);
        AppDriver.await(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("200", api().login(phone, "secret3", 86).blockingFirst().getCode());
    }

    /** The password-reset code the phone received last. */
    private String resetCode() {
        // Polls until a resetPassword code is recorded for the number, then reads it once more to
        // return it.
        AppDriver.await(() -> StandInServer.sentCode(phone, 86, "resetPassword") != null);
        return StandInServer.sentCode(phone, 86, "resetPassword");
    }

    @Test
    public void j16_changeBoundPhone() {
        Activity check = open(openSettings(), R.id.phone_nm_tv);
        // The first screen takes the code sent to the current number; the screen it opens takes
        // the new number and that number's own code.
        type(check, R.id.change_phone_code_et, smsTo(check, phone), R.id.change_phone_submit_tv);
        Activity form = next(check);
        String newPhone = Session.newPhone();
        ((EditText) form.findViewById(R.id.change_phone_et)).setText(newPhone);
        type(form, R.id.change_phone_code_et, smsTo(form, newPhone), R.id.change_phone_submit_tv);
        AppDriver.await(form::isFinishing);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(newPhone, me().get("mobile"));
    }

    @Test
    public void j17_bindAndUnbindQq() {
        // The QQ setup runs before Settings opens, since the qq row is tapped right after.
        Session.installQq();
        Activity settings = openSettings();
        settings.findViewById(R.id.qq_rl).performClick();
        // Tapping the row while unbound binds at once; once 已绑定 shows, the same row opens the
        // unbind screen instead.
        AppDriver.await(() -> "已绑定".equals(text(settings, R.id.qq_tv)));
        assertEquals("1", me().get("is_bind_qq"));
        Activity unbind = open(settings, R.id.qq_rl);
        unbind.findViewById(R.id.cancel_tv).performClick();
        clickIn(ShadowDialog.getLatestDialog(), "确定解绑");
        AppDriver.await(unbind::isFinishing);
        assertEquals("0", me().get("is_bind_qq"));
    }

    @Test
    public void j18_notifications() {
        click(openSettings(), R.id.xiaoxi_rl);
        // One tap on the notification row must turn is_notify to "0" on the server; the poll
        // absorbs the request's delay.
        AppDriver.await(() -> "0".equals(me().get("is_notify")));
    }

    @Test
    public void j19_friendRequests() {
        click(openSettings(), R.id.kaifang_rl);
        AppDriver.await(() -> "1".equals(me().get("is_reject_friends")));
    }

    @Test
    public void j19_friendRequestsTappedBeforeProfileCame() {
        // Signs in without opening Settings, so the hold on background work is in place before
        // Settings asks for the profile.
        Activity home = signIn("secret1");
        home.findViewById(R.id.home_tab_me).performClick();
        AppDriver.idle();
        // A slow network: the profile Settings asks for comes only after the user's first tap.
        CountDownLatch tapped = new CountDownLatch(1);
        // Background work waits on the latch, so the first tap on kaifang_rl lands while Settings
        // still lacks the profile.
        AppDriver.holdBackgroundWorkUntil(tapped);
        try {
            click(home, "设置");
            Activity settings = AppDriver.follow(home);
            settings.findViewById(R.id.kaifang_rl).performClick();
            // Releasing the latch lets the profile load; the wait then confirms Settings shows the
            // number before the real tap.
            tapped.countDown();
            AppDriver.await(() -> text(settings, R.id.phone_nm_tv).equals(phone));
            // The tap made after the profile loaded must leave is_reject_friends at "1", whatever
            // the early tap did.
            click(settings, R.id.kaifang_rl);
            AppDriver.await(() -> "1".equals(me().get("is_reject_friends")));
        } finally {
            // Resetting RxJava's IO scheduler handler sits in finally so a failing step does not
            // leave the hold in place for later tests.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void j20_noPictureMode() {
        click(openSettings(), R.id.wutu_rl);
        // No-picture mode is checked in the session's stored user info rather than through the
        // API.
        assertEquals("true", Session.userInfo("isPicture", ""));
    }

    @Test
    public void j21_logOut() {
        Activity settings = openSettings();
        settings.findViewById(R.id.logout).performClick();
        Activity home = next(settings);
        // Logging out leaves the stored login id at "0", and the Me tab then offers 登录/注册.
        assertEquals("0", Session.userInfo("loginid", ""));
        home.findViewById(R.id.home_tab_me).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.texts(home.getWindow().getDecorView()).contains("登录/注册"));
    }

    @Test
    public void j22_checkVersion() {
        Activity settings = openSettings();
        try {
            // With version 1 published the check gives the up-to-date toast; publishing version 2
            // with a download link makes the next check show the update dialog. The finally
            // publishes version 1 again whatever happens.
            StandInServer.publishRelease("com.lannelix.moeet", "Android", 1, "");
            settings.findViewById(R.id.check_version).performClick();
            AppDriver.await(() -> "当前版本已经是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
            StandInServer.publishRelease("com.lannelix.moeet", "Android", 2, "https://download.example/moeet-2.apk");
            settings.findViewById(R.id.check_version).performClick();
            AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            clickIn(ShadowDialog.getLatestDialog(), "立即更新");
            // 立即更新 starts an activity whose data is the release's download link.
            Intent view = Shadows.shadowOf(settings).getNextStartedActivity();
            assertEquals("https://download.example/moeet-2.apk", view.getDataString());
        } finally {
            StandInServer.publishRelease("com.lannelix.moeet", "Android", 1, "");
        }
    }

    @Test
    public void j23_clearCache() throws Exception {
        Activity settings = openSettings();
        // An empty file in the cache directory, which clearing the cache must delete.
        java.io.File junk = new java.io.File(settings.getCacheDir(), "junk.bin");
        new java.io.FileOutputStream(junk).close();
        settings.findViewById(R.id.caches_rl).performClick();
        AppDriver.await(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(junk.exists());
    }

    @Test
    public void j24_helpPages() {
        Activity home = signIn("secret1");
        // Settings, the Me entries and the shop are all reached from this one home screen instead
        // of signing in again for each.
        Activity settings = settingsFrom(home);
        Activity about = open(settings, R.id.about_me);
        about.findViewById(R.id.xieyi_rl).performClick();
        assertTrue(AppDriver.started(about).getStringExtra("param_url").contains("agreement"));
        Activity news = open(settings, R.id.newApp_text_rl);
        assertTrue(text(news, R.id.content_tv).contains("积分"));
        assertTrue(shows(fromMe(home, "常见问题"), "常见问题"));
        assertTrue(shows(open(fromMe(home, "我的钱包"), R.id.more_iv), "阶梯礼包领取规则"));
        // At level 2 (two posts) a work that passes review opens the user's shop: its level rules, and the
        // upload form's note on original material, whose 上传需知 link opens the upload notes; 确定 needs the tick.
        for (int i = 0; i < 2; i++) {
            // Each publishDynamic call is awaited with blockingFirst but its result is not
            // checked; only the shop item's response goes through data(), which asserts code
            // "200".
            api().publishDynamic(loginId(), token(), 0, 0, 0f, 0f, "", "post " + i, "", 2, "", null, null, null).blockingFirst();
        }
        data(api().publishShopItem(loginId(), token(), 1, "art/i.png", "art/t.png", "1").blockingFirst());
        // myShop taps the 我的商店 page that is on screen in the town tab's pager.
        Activity shop = myShop(home);
        assertTrue(shows(open(shop, R.id.shopLev_iv), "DIY商店等级说明"));
        Activity note = open(open(shop, R.id.shangchuan_iv), R.id.yuanchuangsm_iv);
        assertTrue(shows(note, "原创素材说明"));
        assertTrue(shows(open(note, R.id.info_tv), "上传需知"));
        // The two taps on info_iv toggle the tick: after the first, 确定 is refused with 请同意上传需知;
        // after the second, it starts FaBuZuoPinActivity.
        click(note, R.id.info_iv);
        click(note, R.id.shure_tv);
        assertEquals("请同意上传需知", ShadowToast.getTextOfLatestToast());
        click(note, R.id.info_iv);
        click(note, R.id.shure_tv);
        assertEquals(FaBuZuoPinActivity.class.getName(), AppDriver.started(note).getComponent().getClassName());
    }

    @Test
    public void j25_feedback() {
        Activity form = open(openSettings(), R.id.bangzhu_rl);
        // An empty submission is refused with a prompt toast, before any text is typed.
        form.findViewById(R.id.fankui_submit_tv).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(form, R.id.fankui_content_et, "希望有更多裙子", R.id.fankui_submit_tv);
        AppDriver.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j26_blockThenUnblockInSettings() {
        // nanoTime makes the post text unique, so the feed lookup can only find this post.
        String text = "block me " + System.nanoTime();
        Session.postDynamic(text);
        Activity home = signIn("secret1");
        // The author's avatar on their post in the community feed opens their profile.
        home.findViewById(R.id.home_tab_dongtai).performClick();
        AppDriver.await(() -> AppDriver.findShown(home.getWindow().getDecorView(), text) != null);
        View row = AppDriver.findShown(home.getWindow().getDecorView(), text);
        // Climbs from the matched text view to the direct child of the RecyclerView, that is the
        // whole row, so the avatar inside the same row is clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.avar_iv).performClick();
        Activity profile = next(home);
        assertTrue(profile instanceof OtherDongTaiActivity);
        // The other user's id comes from the profile's intent extra, with 0 when the extra is
        // absent.
        int otherId = profile.getIntent().getIntExtra("userId", 0);
        profile.findViewById(R.id.more_iv2).performClick();
        clickIn(ShadowDialog.getLatestDialog(), "拉黑");
        clickIn(ShadowDialog.getLatestDialog(), "确定");
        AppDriver.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity settings = settingsFrom(home);
        Activity black = open(settings, R.id.blackman_rl);
        // The blacklist lists the user by a default name of 萌友 plus 1000000 added to their id; for
        // example id 42 gives 萌友1000042.
        String name = "萌友" + (1000000 + otherId);
        AppDriver.await(() -> AppDriver.texts(black.getWindow().getDecorView()).contains(name));
        click(black, R.id.guanzhu_tv);
        AppDriver.await(() -> !AppDriver.texts(black.getWindow().getDecorView()).contains(name));
        // The blacklist read back through the API serializes to an empty JSON array once the user
        // is removed.
        assertEquals("[]", new Gson().toJson(api().getBlacklist(loginId(), token(), 1, 10).blockingFirst().getData()));
    }

    @Test
    public void j27_shippingAddress() {
        Activity settings = openSettings();
        Activity form = open(settings, R.id.address_rl);
        ((EditText) form.findViewById(R.id.name_et)).setText("小萌");
        ((EditText) form.findViewById(R.id.address_et)).setText("花园路1号");
        // A five-digit number is refused with a toast and the form stays open, so the valid number
        // is typed into the same form.
        type(form, R.id.mobiel_et, "12345", R.id.baocun_tv);
        assertEquals("电话号码格式错误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.mobiel_et, "13812345678", R.id.baocun_tv);
        AppDriver.await(form::isFinishing);
        // Reopening from the same Settings must load the saved address back into the field.
        Activity again = open(settings, R.id.address_rl);
        assertEquals("花园路1号", text(again, R.id.address_et));
    }

    @Test
    public void j28_realNameView() {
        Activity home = signIn("secret1");
        // Before verification the real-name row is hidden; a new Settings is opened after
        // verifying so it reads the updated profile.
        assertEquals(View.GONE, settingsFrom(home).findViewById(R.id.renzheng_rl).getVisibility());
        StandInServer.verifyRealName(phone, 86, "林小萌", "110101200001011234");
        Activity view = open(settingsFrom(home), R.id.renzheng_rl);
        assertEquals("林小萌", text(view, R.id.name_tv));
        assertEquals("110101200001011234", text(view, R.id.code_tv));
    }

    @Test
    public void guestSettingsLeadToLogin() {
        // A null phone makes settingsFrom skip its wait for the number, as a guest has none.
        phone = null;
        Activity settings = settingsFrom(AppDriver.launch());
        // A guest gets no feedback row, and the log-out button reads 立即登录 and opens the login
        // screen.
        assertEquals(View.GONE, settings.findViewById(R.id.bangzhu_rl).getVisibility());
        assertEquals("立即登录", text(settings, R.id.logout_text));
        assertEquals(LoginActivity.class.getName(), open(settings, R.id.logout).getClass().getName());
    }

    @Test
    public void j29_switchServer() {
        String saved = AppPaths.baseUrl;
        try {
            // The debuggable flag is set before Settings opens; with it each avatar tap switches
            // the server: the first stores the dev URL in the BASE_URL preferences, the second
            // toasts the switch to the test server.
            RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            Activity settings = openSettings();
            settings.findViewById(R.id.user_avatar_iv).performClick();
            assertEquals("http://dev.app-server.example/", RuntimeEnvironment.getApplication()
                    .getSharedPreferences("BASE_URL", 0).getString("url", ""));
            settings.findViewById(R.id.user_avatar_iv).performClick();
            assertEquals("切换到https://itest.app-server.example/", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores AppPaths.baseUrl, which the switching changes, so later tests reach the
            // usual server.
            AppPaths.baseUrl = saved;
        }
    }

    // ---- helpers ----

    private Activity openSettings() {
        // Tests that need a signed-in user but no particular password all use secret1, which the
        // password tests then log in with.
        return openSettings("secret1");
    }

    /**
     * Registers a new user (with a password, or by SMS code when null) and signs in, fills in the
     * profile a new account is asked for, then opens Settings from the Me tab of the home screen.
     */
    private Activity openSettings(String password) {
        return settingsFrom(signIn(password));
    }

    private Activity signIn(String password) {
        // Each sign-in takes a new number, so tests never share an account.
        phone = Session.newPhone();
        Activity home;
        if (password == null) {
            home = registerBySms();
        } else {
            Session.register(phone, password);
            home = Session.signIn(phone, password);
        }
        // Any landing screen other than HomeActivity is the new-account profile form; it gets a
        // nickname, the 女 choice and birthday 2000-01-01, then continues to the home screen.
        if (!(home instanceof HomeActivity)) {
            ((EditText) home.findViewById(R.id.phone_password_et)).setText("nick" + phone);
            home.findViewById(R.id.xingbie_nv).performClick();
            ((TextView) home.findViewById(R.id.shengri_tv)).setText("2000-01-01");
            home.findViewById(R.id.longin_ll).performClick();
            home = next(home);
        }
        return home;
    }

    private Activity settingsFrom(Activity home) {
        Activity settings = fromMe(home, "设置");
        // Settings shows the number only after the profile arrives, so later taps act on a loaded
        // screen; a null phone skips the wait.
        AppDriver.await(() -> phone == null || text(settings, R.id.phone_nm_tv).equals(phone));
        return settings;
    }

    /** Opens the entry of the home screen's Me tab that shows the text. */
    private static Activity fromMe(Activity home, String entry) {
        home.findViewById(R.id.home_tab_me).performClick();
        // Idling lets the Me tab build its views before the entry is searched for by text.
        AppDriver.idle();
        click(home, entry);
        return AppDriver.follow(home);
    }

    /** On the town tab, pages to 我的商店 and taps it. */
    private static Activity myShop(Activity home) {
        home.findViewById(R.id.home_tab_town).performClick();
        home.findViewById(R.id.wode_shop_iv).performClick();
        AppDriver.idle();
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Only the page whose left edge equals the pager's scroll offset is on screen, and its
        // image is tapped; for example with pages at 0, 1080 and 2160 and scroll 1080, the second
        // page is chosen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.image).performClick();
            }
        }
        return next(home);
    }

    /** Registers the number on the SMS code login screen, as a user without a password does. */
    private Activity registerBySms() {
        // The permissions are granted before the login screen is built, so setup runs with them in
        // place.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity login = Robolectric.buildActivity(NewLoginPhoneNumActivity.class).setup().get();
        type(login, R.id.newlogin_phoneNum, phone, R.id.newlogin_phone_getcodetv);
        // Polls for the register code sent to the number, then types it and submits.
        AppDriver.await(() -> StandInServer.sentCode(phone, 86, "register") != null);
        type(login, R.id.newlogin_phone_putcodeEv, StandInServer.sentCode(phone, 86, "register"), R.id.newlogin_phonenum_btn);
        return next(login);
    }

    /** Taps 获取验证码 on the screen and returns the code the phone then receives. */
    private static String smsTo(Activity screen, String number) {
        screen.findViewById(R.id.change_phone_send_tv).performClick();
        AppDriver.await(() -> StandInServer.sentCode(number, 86, "changeMobile") != null);
        return StandInServer.sentCode(number, 86, "changeMobile");
    }

    /** Clicks a view of the screen and opens the screen it starts. */
    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Waits until the screen starts another, and opens that one. */
    private static Activity next(Activity from) {
        // peekNextStartedActivity leaves the intent queued, so AppDriver.follow can still take it.
        AppDriver.await(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.follow(from);
    }

    private static void type(Activity screen, int field, String text, int button) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(button).performClick();
        AppDriver.idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity screen, String text) {
        return AppDriver.texts(screen.getWindow().getDecorView()).contains(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Clicks the shown text, or the row that holds it. */
    private static void click(Activity screen, String text) {
        clickView(screen.getWindow().getDecorView(), text);
    }

    private static void clickIn(Dialog dialog, String text) {
        clickView(dialog.getWindow().getDecorView(), text);
    }

    private static void clickView(View root, String text) {
        View v = find(root, text);
        // Walks up to the nearest ancestor with a click listener, so a label inside a clickable
        // row clicks the row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.idle();
    }

    private static View find(View view, Object what) {
        // Depth-first search returning the first match: a String matches a shown TextView whose
        // whole text equals it, while a Class matches any instance, shown or not.
        if (what instanceof String ? view instanceof TextView && what.equals(((TextView) view).getText().toString()) && view.isShown()
                : ((Class<?>) what).isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MoeetApi api() {
        return ApiManager.getService();
    }

    private static int loginId() {
        // Parses the stored login id, falling back to "0" when none is stored.
        return Integer.parseInt(Session.userInfo("loginid", "0"));
    }

    private static String token() {
        return Session.userInfo("token", "");
    }

    /** The signed-in user's profile as the server holds it. */
    private static Map<String, Object> me() {
        return data(api().getUserInfo(loginId(), token()).blockingFirst());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(BaseBean bean) {
        // Fails with the server's message unless the code is "200", then converts the data to a
        // Map by serializing it to JSON with Gson and parsing that back.
        assertEquals(bean.getMessage(), "200", bean.getCode());
        return new Gson().fromJson(new Gson().toJson(bean.getData()), Map.class);
    }
}
