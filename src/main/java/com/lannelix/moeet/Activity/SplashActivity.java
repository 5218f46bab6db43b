/*
 * Launch screen that shows a full-screen background and stores an open_time value in the UserInfo
 * preferences. One second after onStart it decides how the user enters HomeActivity. If is_set is
 * 0, or no current user name is known, the stored identity is reset to a guest: the device id as
 * equipment, an empty token, is_tourist "1" and loginid "0". Otherwise autoLogin loads or logs in
 * the chat client before opening the home screen, and in both cases storage and phone permissions
 * are then requested and the splash finishes. The pending runnable is cancelled in onStop, and
 * page analytics are reported in onResume and onPause.
 */
package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DeviceIdUtil;
import com.lannelix.moeet.Utils.UserUtils;
import com.lannelix.moeet.application.WFApplication;

/**
 * <p/>
 * 程序开屏页面
 */
public class SplashActivity extends AppCompatActivity {

    private ImageView backgroundImage;
    /**
     * Carries the one-second launch decision; its pending callbacks are cleared in onStop.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        backgroundImage = (ImageView) findViewById(R.id.background_iv);
        Glide.with(this).load(Integer.valueOf(R.mipmap.qidong2)).into(backgroundImage);

    }

    @Override
    protected void onStart() {
        super.onStart();

        SharedPreferences sharedPreferences = this.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        // Defaults to true, so a fresh install takes the first-launch branch once; the flag is
        // then written false with commit, which writes synchronously.
        Boolean isFirst2 = sharedPreferences.getBoolean("isFirst", true);
        if (isFirst2) {//第一次进入app
            sharedPreferences.edit().putBoolean("isFirst", false).commit();
            // open_time is stored as whole seconds in a string, e.g. 5000 ms becomes "5"; every
            // later launch overwrites it with an empty string.
            SPUtils.getInstance("UserInfo").put("open_time", "" + System.currentTimeMillis() / 1000, true);
        }else {
            SPUtils.getInstance("UserInfo").put("open_time", "", true);
        }

        AppManager appManager = AppManager.getInstance();
        // Both flags are reset on every launch, before any login is attempted.
        appManager.setLoginFlag(false);
        appManager.setSyncFlag(false);
        handler.postDelayed(new Runnable() {
            public void run() {
                // -1 is the default when is_set was never stored, so only an explicit 0 forces the
                // guest path.
                if (SPUtils.getInstance("UserInfo").getInt("is_set", -1) == 0) {
                    String deviceID = DeviceIdUtil.getDeviceId(SplashActivity.this);
                    SPUtils.getInstance("UserInfo").put("equipment", deviceID, true);
                    SPUtils.getInstance("UserInfo").put("token", "", true);
                    SPUtils.getInstance("UserInfo").put("is_tourist", "1", true);
                    SPUtils.getInstance("UserInfo").put("loginid", "0", true);
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));

                } else {
                    // TextUtils.isEmpty treats null and "" alike, so either one sends the user
                    // down the guest path.
                    if (!TextUtils.isEmpty(UserUtils.getCurrentUserName())) {
                        //进入主页面
                        autoLogin();
                    } else {

                        String deviceID = DeviceIdUtil.getDeviceId(SplashActivity.this);
                        SPUtils.getInstance("UserInfo").put("equipment", deviceID, true);
                        SPUtils.getInstance("UserInfo").put("token", "", true);
                        SPUtils.getInstance("UserInfo").put("is_tourist", "1", true);
                        SPUtils.getInstance("UserInfo").put("loginid", "0", true);
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));

                    }
                }

                // Runs on every branch after the next screen has been started; finish then removes
                // the splash from the back stack.
                PermissionUtils.permission("android.permission-group.STORAGE", "android.permission-group.PHONE").request();
                finish();
            }
        }, 1000);

    }


    /**
     * Every path ends in startActivity for HomeActivity, after about two seconds of waiting on the
     * thread that runs the posted runnable.
     */
    private void autoLogin() {
        // The chat login below uses the stored loginid as its user name.
        String userName = SPUtils.getInstance("UserInfo").getString("loginid");
        if (AppManager.getInstance().isLoggedIn()) {
            long start = System.currentTimeMillis();
            //加载会话对象
            EMClient.getInstance().chatManager().loadAllConversations();
            //加载群组
            EMClient.getInstance().groupManager().loadAllGroups();

            // The wait is topped up to 2000 ms: if loading took 1500 ms the thread sleeps another
            // 500 ms, and if it took 2000 ms or more there is no sleep.
            long costTime = System.currentTimeMillis() - start;
            //等待两秒
            if (2000 - costTime > 0) {
                try {
                    Thread.sleep(2000 - costTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        } else {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            String paw = SPUtils.getInstance("UserInfo").getString("impassword");
            // Without a stored chat password or login id, the chat login is skipped and the home
            // screen opens right after the wait.
            if (StringUtils.isEmpty(paw) || StringUtils.isEmpty(userName)) {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                return;
            }
            //调用sdk登陆方法登陆聊天服务器
            EMClient.getInstance().login(userName, paw, new EMCallBack() {

                @Override
                public void onSuccess() {
                    Log.d("Login", "login: onSuccess");
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    //更新当前用户的nickname
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                            WFApplication.sessionId.trim());
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.d("Login", "login: onProgress");
                }

                @Override
                public void onError(final int code, final String message) {
                    Log.d("Login", "login: onError: " + code);
                    // The toast is posted through runOnUiThread because it is shown from the login
                    // callback.
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending launch runnable if the splash stops within the first second, so
        // nothing is started after the user has left.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image resource before dropping the view reference.
        backgroundImage.setImageResource(0);
        backgroundImage = null;
        // The posted Runnable is removed in onStop; its run() does not use
        // this field.
        handler = null;
    }
}
