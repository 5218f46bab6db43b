/*
 * Robolectric tests that drive the app's sign-in screens with real clicks and typing against the
 * server that ApiManager reaches. They check each outcome in three places: the stored Session
 * values, the chat client's current user, and the profile the server returns. Helpers build on one
 * another: phoneLogin opens the phone login screen, passwordLogin, sendCode and signUp fill it in,
 * and assertSignedIn waits for the stored session, follows the next started screen to home and
 * waits for the chat sign-in. Screens start asynchronously, so each step waits with
 * AppDriver.await, or waits for a started activity, before it follows or reads the next screen.
 */
package com.lannelix.moeet.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.lannelix.moeet.Activity.BridgeActivity;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.GirlsActivity;
import com.lannelix.moeet.Activity.HomeActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.LoginBDPhoneNumberActivity;
import com.lannelix.moeet.Activity.SplashActivity;
import com.lannelix.moeet.Activity.YzmActivity3;
import com.lannelix.moeet.Activity.ZiLiaoActivity;
import com.lannelix.moeet.Bean.ThirdLoginBean;
import com.lannelix.moeet.Bean.UserPictureBody;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs J01-J10: start, sign up and sign in, password reset, profile, phone binding, links, pushes. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Test
    public void j01_guestSeesHomeAndFeed() {
        // The nanoTime suffix makes the post text unique, so the feed check cannot be met by a
        // post left by an earlier run.
        String text = "guest feed " + System.nanoTime();
        Session.postDynamic(text);
        // No sign-in step runs before this launch, so the screen checked is the one a user without
        // a session sees.
        Activity home = AppDriver.launch();
        assertTrue(home instanceof HomeActivity);
        // containsAll ignores order and any other texts on the screen; it only needs the five tab
        // labels to be present.
        assertTrue(texts(home).containsAll(Arrays.asList("形象", "动态", "小镇", "萌友", "我的")));
        home.findViewById(R.id.home_tab_dongtai).performClick();
        // Each feed page shows 重新连接 until its first answer comes.
        AppDriver.await(() -> texts(home).contains(text) && !texts(home).contains("重新连接"));
    }

    @Test
    public void j01_storedUserStartsSignedIn() {
        String phone = Session.newPhone();
        Session.register(phone, "secret1");
        // The profile is set through the API rather than the screens, so the nickname the me tab
        // must show is known in advance.
        Map<String, Object> me = data(api().login(phone, "secret1", 86).blockingFirst());
        // The nickname reuses the number's digits from index 5 on: for 13800001234 it is
        // stored001234, which keeps it unique to this account.
        String nick = "stored" + phone.substring(5);
        assertOk(api().setUserInfo(Integer.parseInt(String.valueOf(me.get("loginId"))), (String) me.get("token"), nick, 2, "2000-01-01", "", "").blockingFirst());
        assertSignedIn(passwordLogin(phone, "secret1"));
        // The chat service dropped the session: the first start signs in to it again, the second finds it kept.
        EMClient.getInstance().logout(true, null);
        AppDriver.await(() -> !EMClient.getInstance().isLoggedInBefore());
        // Each pass launches a new home screen and waits until the chat client's current user
        // equals the stored loginid. So both the re-sign-in and the kept session are checked.
        for (int start = 0; start < 2; start++) {
            Activity home = AppDriver.launch();
            assertTrue(home instanceof HomeActivity);
            AppDriver.await(() -> Session.userInfo("loginid", "").equals(EMClient.getInstance().getCurrentUser()));
            home.findViewById(R.id.home_tab_me).performClick();
            // The nickname appears only once the me tab has loaded the profile from the server.
            AppDriver.await(() -> texts(home).contains(nick));
        }
    }

    @Test
    public void j02_signUpWithSmsCode() {
        signUp(Session.newPhone());
    }

    @Test
    public void j02_codeLoginOfRegisteredNumber() {
        // A registered number takes the codeLogin scene, so the code is looked up under that scene
        // name.
        String phone = Session.newPhone();
        Session.register(phone, "secret1");
        Activity screen = phoneLogin();
        String code = sendCode(screen, phone, "codeLogin");
        EditText codeEt = screen.findViewById(R.id.newlogin_phone_putcodeEv);
        // The wrong code always differs from the sent one: if the server sent 12345 the field gets
        // 54321, otherwise it gets 12345.
        codeEt.setText(code.equals("12345") ? "54321" : "12345");
        screen.findViewById(R.id.newlogin_phonenum_btn).performClick();
        awaitToast("验证码错误");
        codeEt.setText(code);
        // The retry happens on the same screen, which shows a rejected code does not stop a second
        // attempt.
        screen.findViewById(R.id.newlogin_phonenum_btn).performClick();
        assertSignedIn(screen);
    }

    @Test
    public void j03_passwordLogin() {
        String phone = Session.newPhone();
        Session.register(phone, "secret1");
        // The first attempt uses a wrong password; the correct one is then typed on the same
        // screen.
        Activity screen = passwordLogin(phone, "wrong1");
        awaitToast("账号或密码错误");
        ((EditText) screen.findViewById(R.id.newlogin_phone_putpwd)).setText("secret1");
        screen.findViewById(R.id.newlogin_phonenum_btn).performClick();
        assertSignedIn(screen);
    }

    @Test
    public void j04_qqLogin() {
        // QQ is made to look installed while WeChat is not. The WeChat click below is therefore
        // expected to toast at once, without a wait.
        Session.installQq();
        Activity login = Session.loginScreen();
        login.findViewById(R.id.newlogin_weixin_btn).performClick();
        assertEquals("微信未安装", String.valueOf(ShadowToast.getTextOfLatestToast()));
        login.findViewById(R.id.newlogin_qq_btn).performClick();
        assertSignedIn(login);
        // The sign-in service tells a man by "0" (a woman by "1"): a man is stored as the app's male, 1.
        String qqUser = Session.userInfo("loginid", "");
        ((LoginActivity) login).onThirdLogin(new Gson().fromJson("{\"userID\":\"m" + qqUser + "\",\"token\":\"t\",\"gender\":\"0\"}", ThirdLoginBean.class), "wechat");
        // qqUser is the default value, so a missing key cannot end the wait early; it ends only
        // once another account's loginid has replaced it.
        AppDriver.await(() -> !qqUser.equals(Session.userInfo("loginid", qqUser)));
        // me() reads the profile of whichever account is stored now, here the one just signed in.
        assertEquals("1", String.valueOf(me().get("gender")));
    }

    @Test
    public void j05_resetForgottenPassword() {
        String phone = Session.newPhone();
        Activity screen = resetScreen(phone);
        ((EditText) screen.findViewById(R.id.newlogin_phone_putcodeEv)).setText(StandInServer.sentCode(phone, 86, "resetPassword"));
        ((EditText) screen.findViewById(R.id.newlogin_forget_pwd)).setText("newpass2");
        screen.findViewById(R.id.newlogin_forget_btn).performClick();
        assertSignedIn(screen);
        // After the reset the new password logs in with code 200 and the old one is refused, which
        // shows the server really replaced it.
        assertEquals("200", api().login(phone, "newpass2", 86).blockingFirst().getCode());
        assertEquals("账号或密码错误", api().login(phone, "secret1", 86).blockingFirst().getMessage());
    }

    @Test
    public void j05_resetTypingPasswordFirst() {
        String phone = Session.newPhone();
        Activity screen = resetScreen(phone);
        ((EditText) screen.findViewById(R.id.newlogin_forget_pwd)).setText("newpass2");
        ((EditText) screen.findViewById(R.id.newlogin_phone_putcodeEv)).setText(StandInServer.sentCode(phone, 86, "resetPassword"));
        // With the fields filled in reverse order the button must still end up enabled, so
        // enabling cannot depend on typing the code first.
        assertTrue(screen.findViewById(R.id.newlogin_forget_btn).isEnabled());
    }

    /** A registered user's 忘记密码 screen, reached from the phone login, once the code is sent. */
    private Activity resetScreen(String phone) {
        Session.register(phone, "secret1");
        Activity login = phoneLogin();
        ((EditText) login.findViewById(R.id.newlogin_phoneNum)).setText(phone);
        login.findViewById(R.id.newlogin_phone_forgetpwd).performClick();
        Activity screen = AppDriver.follow(login);
        // Returning only after the code is recorded lets callers read it without waiting.
        AppDriver.await(() -> StandInServer.sentCode(phone, 86, "resetPassword") != null);
        return screen;
    }

    @Test
    public void j06_firstGirlAndProfileAfterSignUp() {
        String phone = Session.newPhone();
        Activity girls = AppDriver.follow(signUp(phone));
        girls.findViewById(R.id.girls_baocun2).performClick();
        // The next screen starts asynchronously; following before it has started would find
        // nothing.
        AppDriver.await(() -> Shadows.shadowOf(girls).peekNextStartedActivity() != null);
        Activity form = AppDriver.follow(girls);
        form.findViewById(R.id.longin_ll).performClick();
        // Submitting without a gender is rejected at once, with a toast and no request.
        assertEquals("请选择性别", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.phone_password_et)).setText("nick" + phone.substring(5));
        form.findViewById(R.id.xingbie_nv).performClick();
        form.findViewById(R.id.shengri_tv).performClick();
        // The picker dialog's own confirm button is found by its text in the dialog's view tree.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        form.findViewById(R.id.longin_ll).performClick();
        AppDriver.await(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Activity home = AppDriver.follow(form);
        // is_set turning 1 in the stored session marks the profile as saved.
        AppDriver.await(() -> "1".equals(Session.userInfo("is_set", "0")));
        Map<String, Object> me = me();
        // The three fields are compared as one list, so a failure shows all of them together.
        assertEquals(Arrays.asList("nick" + phone.substring(5), "2000-01-01", "2"),
                Arrays.asList(me.get("nick_name"), me.get("birthday"), String.valueOf(me.get("gender"))));
        home.findViewById(R.id.zhuangban).performClick();
        Activity dressing = AppDriver.follow(home);
        assertTrue(dressing instanceof GirlsActivity);
        // The dressing screen must be handed the stored picture, with its shangyi part filled in.
        assertNotNull(((UserPictureBody) dressing.getIntent().getSerializableExtra("selectdata")).getShangyi());
    }

    @Test
    public void j07_bindMobile() {
        Activity home = Session.qqSignIn();
        home.findViewById(R.id.home_tab_dongtai).performClick();
        // Idling lets the tab switch finish before the button on that tab is clicked.
        AppDriver.idle();
        home.findViewById(R.id.fadongtai_iv).performClick();
        Activity bind = AppDriver.follow(home);
        String phone = Session.newPhone();
        // The account from the QQ sign-in has no phone yet, so the code is sent under the
        // thirdBind scene.
        String code = sendCode(bind, phone, "thirdBind");
        // The code field takes digits only: a letter typed among them is dropped.
        EditText codeEt = bind.findViewById(R.id.newlogin_phone_putcodeEv);
        // The keys are typed as a keyboard would: for code 12345 the text typed is 1234a5, sent as
        // key events produced by the virtual keyboard map.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents((code.substring(0, 4) + "a" + code.substring(4)).toCharArray())) {
            codeEt.dispatchKeyEvent(key);
        }
        assertEquals(code, codeEt.getText().toString());
        bind.findViewById(R.id.shimingrenzheng_phonenum_btn).performClick();
        // The bind screen closes itself on success; the toast and stored flag are checked only
        // after that.
        AppDriver.await(bind::isFinishing);
        assertEquals("绑定成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Session.userInfo("is_bindPhone", "0"));
        assertEquals(phone, me().get("mobile"));
    }

    @Test
    public void j08_thirdPartyAccountWithoutPhone() {
        // What the QQ sign-in hands the screen: the platform's record and the login type.
        ThirdLoginBean qq = new Gson().fromJson("{\"userID\":\"q" + System.nanoTime() + "\",\"unionid\":\"u\",\"token\":\"t\",\"gender\":\"\"}", ThirdLoginBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBDPhoneNumberActivity.class).putExtra("type", "qq").putExtra("platDB", qq);
        // The screen is built straight from this intent, as the QQ sign-in would open it.
        Activity bind = Robolectric.buildActivity(LoginBDPhoneNumberActivity.class, intent).setup().get();
        // A valid number opens the code step, which sends the code; the user comes back and skips.
        String phone = Session.newPhone();
        ((EditText) bind.findViewById(R.id.phone_nm_et)).setText(phone);
        Activity code = AppDriver.follow(bind);
        assertTrue(code instanceof YzmActivity3);
        AppDriver.await(() -> StandInServer.sentCode(phone, 86, "thirdBind") != null);
        // Going back from the code step returns to the bind screen, where skipping is offered.
        code.onBackPressed();
        bind.findViewById(R.id.tiaoguo_tv).performClick();
        AppDriver.await(() -> Shadows.shadowOf(bind).peekNextStartedActivity() != null);
        // Checked at once, before a screen reloading the profile could store it: the session as the other sign-ins store it.
        assertEquals(me().get("im_password"), Session.userInfo("impassword", ""));
        Activity form = AppDriver.follow(bind);
        assertTrue(form instanceof ZiLiaoActivity);
        ((EditText) form.findViewById(R.id.phone_password_et)).setText("qq" + phone);
        form.findViewById(R.id.xingbie_nv).performClick();
        ((TextView) form.findViewById(R.id.shengri_tv)).setText("2000-01-01");
        form.findViewById(R.id.longin_ll).performClick();
        AppDriver.await(() -> "1".equals(Session.userInfo("is_set", "0")));
        // The next start signs in to chat with what the sign-in stored.
        AppDriver.launch();
        AppDriver.await(() -> Session.userInfo("loginid", "").equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void j09_openSharedLink() throws Exception {
        String text = "shared " + System.nanoTime();
        String id = Session.postDynamic(text);
        // The link's path is the URL-encoded JSON {"id":"…"} naming the post.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("moeet://" + URLEncoder.encode("{\"id\":\"" + id + "\"}", "UTF-8")));
        // The manifest must route this link to BridgeActivity, checked through package resolution
        // before the screen is built.
        assertEquals(BridgeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity bridge = Robolectric.buildActivity(BridgeActivity.class, link).setup().get();
        // Without a session the bridge sends the link to SplashActivity instead of the post.
        assertEquals(SplashActivity.class.getName(), AppDriver.started(bridge).getComponent().getClassName());
        Session.signIn();
        // A second bridge built after signing in opens the post detail directly.
        Activity detail = AppDriver.follow(Robolectric.buildActivity(BridgeActivity.class, link).setup().get());
        assertTrue(detail instanceof DongTaiXiangQingActivity);
        AppDriver.await(() -> texts(detail).contains(text));
    }

    @Test
    public void j10_openPushNotification() {
        String text = "pushed " + System.nanoTime();
        // No push service reaches this machine: the test opens what a tapped notification opens.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), DongTaiXiangQingActivity.class).putExtra("id", Session.postDynamic(text)).putExtra("IsReceiver", 1);
        AppDriver.launch();
        Activity detail = Robolectric.buildActivity(DongTaiXiangQingActivity.class, push).setup().get();
        AppDriver.await(() -> texts(detail).contains(text));
        // Going back from a detail opened this way starts SplashActivity instead of just closing.
        detail.onBackPressed();
        Activity splash = AppDriver.follow(detail);
        assertTrue(splash instanceof SplashActivity);
        // Running the main looper's tasks for the next two seconds lets the splash screen move on
        // to home.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(AppDriver.follow(splash) instanceof HomeActivity);
    }

    /** The login screen's phone login. */
    private static Activity phoneLogin() {
        Activity login = Session.loginScreen();
        login.findViewById(R.id.newlogin_phoneNum_btn).performClick();
        return AppDriver.follow(login);
    }

    /** Phone login in password mode, with the number and password typed and the login pressed. */
    private static Activity passwordLogin(String phone, String password) {
        Activity screen = phoneLogin();
        // The password mode is switched on before typing, so the password field is the one filled
        // in.
        screen.findViewById(R.id.newlogin_phoneNum_pwdbtn).performClick();
        ((EditText) screen.findViewById(R.id.newlogin_phoneNum)).setText(phone);
        ((EditText) screen.findViewById(R.id.newlogin_phone_putpwd)).setText(password);
        screen.findViewById(R.id.newlogin_phonenum_btn).performClick();
        return screen;
    }

    /** The number signs up with an SMS code on the phone login screen; returns the home screen. */
    private static Activity signUp(String phone) {
        Activity screen = phoneLogin();
        // An unregistered number takes the register scene, so the same phone screen serves both
        // sign-up and login.
        String code = sendCode(screen, phone, "register");
        ((EditText) screen.findViewById(R.id.newlogin_phone_putcodeEv)).setText(code);
        screen.findViewById(R.id.newlogin_phonenum_btn).performClick();
        Activity home = assertSignedIn(screen);
        // The server must now report the number as registered, which proves the sign-up created
        // the account.
        assertEquals("1", String.valueOf(data(api().isRegistered(phone, 86).blockingFirst()).get("is_register")));
        return home;
    }

    /** Types the number, asks for a code, and returns the code the server sent for the scene. */
    private static String sendCode(Activity screen, String phone, String scene) {
        ((EditText) screen.findViewById(R.id.newlogin_phoneNum)).setText(phone);
        screen.findViewById(R.id.newlogin_phone_getcodetv).performClick();
        // The code is read only after the button turns disabled, which is taken as the send having
        // happened; reading sooner could return null.
        AppDriver.await(() -> !screen.findViewById(R.id.newlogin_phone_getcodetv).isEnabled());
        return StandInServer.sentCode(phone, 86, scene);
    }

    /** The screen opened home, with the account's session stored and the chat signed in. */
    private static Activity assertSignedIn(Activity screen) {
        // The stored loginid leaving its default of "0" shows the sign-in finished before the
        // started home screen is followed.
        AppDriver.await(() -> !"0".equals(Session.userInfo("loginid", "0")));
        Activity home = AppDriver.follow(screen);
        assertTrue(home instanceof HomeActivity);
        AppDriver.await(() -> Session.userInfo("loginid", "").equals(EMClient.getInstance().getCurrentUser()));
        // A non-empty stored token is required for the API calls made by me().
        assertNotEquals("", Session.userInfo("token", ""));
        return home;
    }

    private static void awaitToast(String text) {
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        AppDriver.await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static List<String> texts(Activity screen) {
        return AppDriver.texts(screen.getWindow().getDecorView());
    }

    /** Clicks the view in the tree that shows the text. */
    private static boolean click(View view, String text) {
        // contentEquals compares any CharSequence, so styled text still matches. The search is
        // depth first and stops at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A matched view that does not handle the click returns false, so the search goes on
            // to its later siblings.
            return view.performClick();
        }
        // The instanceof test in the loop condition stops the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static MoeetApi api() {
        return ApiManager.getService();
    }

    /** The signed-in user's profile as the server holds it. */
    private static Map<String, Object> me() {
        // The stored loginid and token identify the account; a missing loginid is parsed from its
        // default of "0".
        return data(api().getUserInfo(Integer.parseInt(Session.userInfo("loginid", "0")), Session.userInfo("token", "")).blockingFirst());
    }

    private static void assertOk(BaseBean bean) {
        // The server's message is the assertion text, so a failed call shows why it failed.
        assertEquals(bean.getMessage(), "200", bean.getCode());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(BaseBean bean) {
        assertOk(bean);
        // Writing the data out as JSON and reading it back as a Map lets tests read fields by
        // their JSON names, whatever type the data has.
        return new Gson().fromJson(new Gson().toJson(bean.getData()), Map.class);
    }
}
