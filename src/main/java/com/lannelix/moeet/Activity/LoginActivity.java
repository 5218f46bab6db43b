/*
 * Shows the login choices: back, phone-number login, QQ and WeChat sign-in, and the privacy and
 * agreement pages in an in-app browser. A QQ or WeChat tap checks the network first and then hands
 * this activity to PlatformLoginUtils as the ThirdLoginCallback. onThirdLogin receives the
 * platform's profile, maps its gender and sends it to the LoginPresenter built by initPresenter.
 * The presenter answers through setThirdData, which opens HomeActivity, starts the EMClient chat
 * sign-in and closes this screen. A LoginEvent posted on the default EventBus also closes it; the
 * registration made in onCreate is undone in onDestroy.
 */
package com.lannelix.moeet.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lannelix.moeet.Bean.ThirdLoginBean;
import com.lannelix.moeet.Bean.ThirdLoginNew;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Sonic.BrowserActivity;
import com.lannelix.moeet.Utils.NetWorkUtils;
import com.lannelix.moeet.Utils.PkgUtils;
import com.lannelix.moeet.Utils.PlatformLoginUtils;
import com.lannelix.moeet.Utils.StatusBarUtil;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ThirdLoginCallback;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, ThirdLoginCallback, MoeetContracts.LoginView {
    private ImageView backButton;
    private TextView termsText;
    private TextView agreementText;
    /**
     * Last platform result and login type passed to onThirdLogin; they are stored even when that
     * call returns early.
     */
    private ThirdLoginBean thirdLoginBean;
    private String loginType;
    private ImageView qqButton;
    private ImageView weixinButton;
    private LinearLayout phoneNumButton;

    /**
     * The base class keeps this object in presenter, which onThirdLogin casts back to
     * LoginContract before calling loginThird.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlogin);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.StatusBarLightMode(this);
        // Needed so onMessageEvent can close this screen when a LoginEvent arrives; it must stay
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        backButton = findViewById(R.id.fanhui_iv);
        qqButton = findViewById(R.id.newlogin_qq_btn);
        weixinButton = findViewById(R.id.newlogin_weixin_btn);
        phoneNumButton = findViewById(R.id.newlogin_phoneNum_btn);
        agreementText = findViewById(R.id.xieyi_tv);
        termsText = findViewById(R.id.tiaokuan_tv);

        weixinButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        termsText.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        phoneNumButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui_iv://返回按钮
                finish();
                break;
            case R.id.newlogin_phoneNum_btn://手机号登录按钮
                startActivity(new Intent(LoginActivity.this, NewLoginPhoneNumActivity.class));
                break;
            case R.id.newlogin_qq_btn://QQ登录按钮
                // Both third-party buttons stop here when offline, so no platform sign-in starts
                // without a connection.
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                PlatformLoginUtils.login_QQ(LoginActivity.this, this);
                break;
            case R.id.newlogin_weixin_btn://微信登录按钮
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                PlatformLoginUtils.login_WX(LoginActivity.this, this);
                break;
            case R.id.tiaokuan_tv://隐私条款
                Intent intent_tiaoKuan = new Intent(LoginActivity.this, BrowserActivity.class);
                intent_tiaoKuan.putExtra("param_url", "https://h5m.app.example/index.php?r=agreement/privacy");
                intent_tiaoKuan.putExtra("param_mode", 0);
                // clickTime gives BrowserActivity the tap time in milliseconds.
                intent_tiaoKuan.putExtra("clickTime", System.currentTimeMillis());
                // A negative request code makes Android treat this as a plain start, so no result
                // comes back to this activity.
                startActivityForResult(intent_tiaoKuan, -1);
                break;
            case R.id.xieyi_tv://用户协议
                Intent intent_xieYi = new Intent(LoginActivity.this, BrowserActivity.class);
                intent_xieYi.putExtra("param_url", "https://h5m.app.example/index.php?r=agreement/index");
                intent_xieYi.putExtra("param_mode", 0);
                intent_xieYi.putExtra("clickTime", System.currentTimeMillis());
                startActivityForResult(intent_xieYi, -1);
                break;
        }
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Runs on the main thread for each LoginEvent posted to the default bus and closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    /**
     * Callback from the platform sign-in. If bean or presenter is null, nothing is sent after the
     * fields are stored.
     */
    @Override
    public void onThirdLogin(ThirdLoginBean bean, String loginType) {
        thirdLoginBean = bean;
        this.loginType = loginType;
        if (bean == null || presenter == null)
            return;
        // All three permissions must be granted. Otherwise only a toast is shown and no login
        // request reaches the presenter.
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)) {
            // The platform's gender ("0" male, "1" female) becomes the app's: null or empty
            // becomes "2", "0" becomes "1" and "1" becomes "2".
            if (thirdLoginBean.getGender() == null || thirdLoginBean.getGender().equals("")) {
                thirdLoginBean.setGender("2");
            }
            if (thirdLoginBean.getGender().equals("0")) {
                thirdLoginBean.setGender("1");
            } else if (thirdLoginBean.getGender().equals("1")) {
                thirdLoginBean.setGender("2");
            }
            ((MoeetContracts.LoginContract) presenter).loginThird(thirdLoginBean.getUserID(), thirdLoginBean.getUnionid(), thirdLoginBean.getToken(), loginType,
                    thirdLoginBean.getNickname(), Integer.parseInt(thirdLoginBean.getGender()), PkgUtils.getUmChannel(LoginActivity.this));
        } else {
            ToastUtils.showShort("获取设备信息权限未开启，请开启权限后重试。");
        }
    }

    /**
     * Called by the presenter after the third-party login succeeds. HomeActivity starts before the
     * chat sign-in, which runs asynchronously, so this screen finishes without waiting for its
     * result.
     */
    @Override
    public void setThirdData(ThirdLoginNew bean) {

        Log.i("11111", bean.getLoginId() + "---------------");
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        // The chat account is signed in as after the phone logins, with the loginid and impassword.
        EMClient.getInstance().login(bean.getLoginId() + "", bean.getIm_password(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loads the account's groups and conversations into the chat client once its
                // sign-in succeeds.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // A failed chat sign-in is only logged; by then the user has already been sent to
                // HomeActivity.
                Log.d("login", "login: onError: " + code);
            }
        });
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
