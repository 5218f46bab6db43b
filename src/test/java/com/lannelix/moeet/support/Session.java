package com.lannelix.moeet.support;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lannelix.moeet.Activity.LoginActivity2;
import com.lannelix.moeet.R;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.api.MoeetApi;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/**
 * Accounts for tests: an account is registered on the stand-in server through the app's own API
 * client, then the user signs in on the app's password login screen as a user does.
 */
public final class Session {

    /**
     * Shared by all tests in the JVM, so numbers stay apart across test classes.
     */
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private Session() {
    }

    /** A phone number no other test has used in this run. */
    public static String newPhone() {
        // E.g. counter 1, nanoTime ending in 437: 13900000000 + 1 + 437000 = 13900437001. While
        // fewer than 1000 numbers are drawn, the counter alone keeps them apart in a run; the
        // clock part varies them between runs.
        return String.valueOf(13900000000L + NEXT.getAndIncrement() + System.nanoTime() % 1000 * 1000);
    }

    /** Asks the server for an SMS code for the number and scene, and returns the code it sent. */
    public static String smsCode(String phone, String scene) {
        return field(ok(api().sendCode(phone, scene, 86).blockingFirst()), "code");
    }

    /** Registers the number with a password. */
    public static void register(String phone, String password) {
        String code = smsCode(phone, "register");
        // The server wants this token, not the raw code, for registration.
        String token = field(ok(api().checkVerifyCode(phone, "register", code, 86).blockingFirst()), "validate_token");
        ok(api().register("", phone, password, token, 86).blockingFirst());
    }

    /** A new account posts a dynamic through the app's API client; returns the dynamic's id. */
    public static String postDynamic(String content) {
        String phone = newPhone();
        register(phone, "secret1");
        BaseBean login = ok(api().login(phone, "secret1", 86).blockingFirst());
        return field(ok(api().publishDynamic(Integer.parseInt(field(login, "loginId")), field(login, "token"), 0, 0, 0f, 0f, "",
                content, "", 2, "", null, null, null).blockingFirst()), "id");
    }

    /** Registers a new account and signs in with it on the login screen; returns the phone number. */
    public static String signIn() {
        String phone = newPhone();
        register(phone, "secret1");
        signIn(phone, "secret1");
        return phone;
    }

    /** Signs in on the app's password login screen and returns the screen it opened. */
    public static Activity signIn(String phone, String password) {
        // The phone extra stands in for typing the number on an earlier screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity2.class).putExtra("phoneNm", phone).putExtra("countryCode", 86);
        Activity login = Robolectric.buildActivity(LoginActivity2.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.phone_password_et)).setText(password);
        // Screens started before (a logout's guest home screen) are not this login's.
        Shadows.shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.longin_ll).performClick();
        // A user id stored by an earlier sign-in says nothing: wait for the screen the login starts.
        AppDriver.await(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return AppDriver.follow(login);
    }

    /** The QQ client is installed on the device and signed in with a new QQ account. */
    public static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Both the package and an account of its type must exist for the app to take QQ as
        // installed and signed in.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // nanoTime makes each call add a new account name.
        Shadows.shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("qq" + System.nanoTime(), "com.tencent.mobileqq.account"));
    }

    /** As a guest who granted the device permissions, from the Me tab to the login screen. */
    public static Activity loginScreen() {
        // Granted before launch so the app finds the permissions already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity home = AppDriver.launch();
        home.findViewById(R.id.home_tab_me).performClick();
        // Lets the Me tab finish showing before its header is clicked.
        AppDriver.idle();
        home.findViewById(R.id.my_center_header_ll).performClick();
        return AppDriver.follow(home);
    }

    /** Signs in with QQ (an account without a phone number) on the login screen; returns the home screen. */
    public static Activity qqSignIn() {
        installQq();
        Activity login = loginScreen();
        login.findViewById(R.id.newlogin_qq_btn).performClick();
        AppDriver.await(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return AppDriver.follow(login);
    }

    /** A value the app keeps in its "UserInfo" preferences. */
    public static String userInfo(String key, String fallback) {
        // getAll() reads the value whatever type it was stored as; a missing key gives the
        // fallback.
        Object value = RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", 0).getAll().get(key);
        return value == null ? fallback : String.valueOf(value);
    }

    static MoeetApi api() {
        return ApiManager.getService();
    }

    private static BaseBean ok(BaseBean bean) {
        // Fails with the server's own message when the code is not the string "200".
        assertEquals(bean.getMessage(), "200", bean.getCode());
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static String field(BaseBean bean, String name) {
        // Round-tripping through JSON turns data of any type into a map. Gson reads untyped JSON
        // numbers as Double, so 42 comes back as "42.0", and a missing name as "null".
        Map<String, Object> data = new Gson().fromJson(new Gson().toJson(bean.getData()), Map.class);
        return String.valueOf(data.get(name));
    }

}
