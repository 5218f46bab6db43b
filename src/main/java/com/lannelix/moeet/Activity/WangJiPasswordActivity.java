/*
 * Collects a password for the phone number passed in the intent and, depending on the type extra,
 * sends it through the LoginContract presenter: loginByAccount for "regist", checkStatus for
 * "resetPassword". A true result in setData starts a password login. setIsLogin then opens the
 * home or profile screen and signs in to the Hyphenate chat client with stored credentials. The
 * field starts masked with one star per character, the eye icon switches it to plain text and
 * back, and the form slides up while the soft keyboard is shown. A LoginEvent from EventBus closes
 * the screen.
 */
package com.lannelix.moeet.Activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.PkgUtils;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WangJiPasswordActivity extends com.lannelix.moeet.Activity.CustomTitleBarActivity implements
        TextWatcher, View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, MoeetContracts.LoginView {

    private LinearLayout loginButton;
    private EditText passwordEdit;
    private ImageView eyeIcon;//眼睛图标
    private ImageView clearIcon;//清除图标
    /**
     * phoneNumber, validateToken, type and countryCode are read from intent extras in onCreate and
     * sent unchanged with each request.
     */
    private String phoneNumber;
    /**
     * Compared against "regist", "yzm" and "resetPassword" in onClick and initViews45; "yzm"
     * triggers nothing in either place.
     */
    private String type;
    /**
     * True while the field is masked, so the next eye tap reveals the text. The constructor sets
     * it to match the mask applied at the end of initViews45.
     */
    private boolean passwordVisible;//密码可见设置
    private LinearLayout rootLayout;
    private TextView accountTitle;
    private TextView phoneText;//电话号码
    private TextView passwordTitle;
    /**
     * 86 when the intent has no countryCode extra.
     */
    private int countryCode;//国家区号
    private TextView areaCodeText;//国家区号文本
    /**
     * Replaced on every keyboard change; both directions run for 300 ms.
     */
    private ObjectAnimator animator;
    private String validateToken;//验证口令



    public WangJiPasswordActivity() {
        passwordVisible = true;
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                passwordEdit.setText("");
                break;

            // The length check counts the untrimmed text, but the trimmed text is sent: "  abc  "
            // has length 7 and passes, sending "abc". Five characters or fewer do nothing and show
            // no message.
            case R.id.longin_ll:
                if (type.equals("regist")) {//注册账号
                    if (passwordEdit.getText().toString().length() > 5) {
                        ((MoeetContracts.LoginContract) presenter).loginByAccount(PkgUtils.getUmChannel(this), phoneNumber,
                                passwordEdit.getText().toString().trim(), validateToken, countryCode);
                    }
                } else if (type.equals("yzm")) {
                } else if (type.equals("resetPassword")) {//重设密码
                    // A reset goes through checkStatus first. A true answer in setData then logs
                    // in with the same field text.
                    if (passwordEdit.getText().toString().length() > 5) {
                        ((MoeetContracts.LoginContract) presenter).checkStatus(phoneNumber, passwordEdit.getText().toString().trim(), validateToken, countryCode);
                    }
                }
                break;

            case R.id.yanjing:
                // When the flag is true, the plain transformation and the shown-eye icon are
                // applied; otherwise the star mask returns. Either way the flag flips.
                if (passwordVisible) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyeIcon.setImageResource(R.mipmap.denglu_mimashurukuang_xianshi);
                    passwordVisible = !passwordVisible;
                } else {
                    maskPassword(passwordEdit);
                    eyeIcon.setImageResource(R.mipmap.denglu_mimashurukuang_buxianshi);
                    passwordVisible = !passwordVisible;
                }
                break;

        }
    }
    @Override
    public void onSoftInputChanged(int i) {//键盘的弹出隐藏控制
        // i is the soft input height from KeyboardUtils, and any positive value lifts the form by
        // a fifth of its measured height. The division is done in int first: a height of 1003
        // gives -200.
        if (i > 0) {
            animator = ObjectAnimator.ofFloat(rootLayout, "translationY", 0, -rootLayout.getMeasuredHeight() / 5);
            animator.setDuration(300).start();
        } else {
            // Slides back from the same offset to 0, recomputed from the current measured height.
            animator = ObjectAnimator.ofFloat(rootLayout, "translationY", -rootLayout.getMeasuredHeight() / 5, 0);
            animator.setDuration(300).start();
        }
    }
    /**
     * A true value logs in by password using the field's current text, trimmed, with the same
     * phone and area code.
     */
    @Override
    public void setData(boolean Data) {//重置密码成功
        if (Data) {
            ((MoeetContracts.LoginContract) presenter).loginByPassword(phoneNumber, passwordEdit.getText().toString().trim(), countryCode);
        }
    }
    @Override
    public void setIsLogin(boolean isLogin, int state, String sessionId) {
        // State 1 opens HomeActivity and leaves this screen open. Any other state opens
        // ZiLiaoActivity with type_skip "1" and finishes this screen.
        if (isLogin) {
            if (state == 1) {
                Intent intent = new Intent(WangJiPasswordActivity.this, HomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(WangJiPasswordActivity.this, ZiLiaoActivity.class);
                intent.putExtra("type_skip", "1");
                startActivity(intent);
                finish();
            }
            // Read after the next screen is started. The stored loginid is passed to
            // EMClient.login as the user name and the stored impassword as the password.
            String userName = SPUtils.getInstance("UserInfo").getString("impassword");
            final String phone = SPUtils.getInstance("UserInfo").getString("loginid");

            EMClient.getInstance().login(phone, userName, new EMCallBack() {

                @Override
                public void onSuccess() {
                    Log.d("login", "login: onSuccess");
                    // On chat login, groups and conversations are loaded and the push nickname is
                    // set from WFApplication.sessionId, trimmed. A failed nickname update is only
                    // logged.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    //设置nickname
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(WFApplication.sessionId.trim());
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }

                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.d("login", "login: onProgress");
                }

                @Override
                public void onError(final int code, final String message) {
                    Log.d("login", "login: onError: " + code);
                    // runOnUiThread puts the toast on the main thread, whichever thread delivers
                    // the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else {
            // On failure, sessionId holds the message shown through ToastUtils.showShort.
            ToastUtils.showShort(sessionId);
        }
    }
    /**
     * The remaining LoginView callbacks are empty; setData and setIsLogin are the only ones that
     * act.
     */
    @Override
    public void isCheckCode(boolean isCode, String code, String message) {

    }
    @Override
    public void setIsSendcode(boolean isSend) {

    }
    @Override
    public void setcode(String code) {


    }
    @Override
    public void setIsResgiter(boolean isReg) {

    }
    @Override
    public void setnewVersion(boolean b, APPVersionBean body) {

    }
    @Override
    public void setUserInfo(UserInfoBean userInfo) {

    }
    @Override
    public void setIsChangeUserInfo(boolean isChage) {

    }
    @Override
    public void setIsThirdRegiste(boolean flag, int status, String tishi) {

    }
    @Override
    public void setIsBind(boolean state, int state_num, String tishi) {

    }
    @Override
    public void setQiNiuData(ImageTokenBean responsedata) {

    }


    /**
     * The activity's own TextWatcher methods do nothing; the watcher added in initViews45 handles
     * edits.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Replaces whatever transformation is set, including the plain one from the eye toggle.
     */
    public void maskPassword(EditText passwordEdit) {
        passwordEdit.setTransformationMethod(new MaskPasswordTransformation());
    }

    /**
     * Displays a star for every character of the current text, without changing the text itself.
     */
    public class MaskPasswordTransformation extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        private class MaskedCharSequence implements CharSequence {
            private CharSequence source;

            public MaskedCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public char charAt(int index) {
                // Every index maps to '*', so the typed characters never appear on screen.
                return '*';
            }

            @Override
            public int length() {
                // Follows the wrapped text's length, giving one star per character.
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wangjipassword);
        // Drives onSoftInputChanged; onDestroy unregisters it.
        KeyboardUtils.registerSoftInputChangedListener(this, this);
        phoneNumber = getIntent().getStringExtra("phoneNm");
        validateToken = getIntent().getStringExtra("validate_token");
        type = getIntent().getStringExtra("type");
        countryCode = getIntent().getIntExtra("countryCode", 86);
        // Lets onMessageEvent receive LoginEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setLeftImage(R.mipmap.denglu_fanhui);

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        initViews45();
    }

    private void initViews45() {

        rootLayout = (LinearLayout) findViewById(R.id.login_all_rl);
        passwordEdit = (EditText) findViewById(R.id.phone_password_et);
        loginButton = (LinearLayout) findViewById(R.id.longin_ll);
        phoneText = (TextView) findViewById(R.id.phone_nm_tv);
        accountTitle = (TextView) findViewById(R.id.zhanghaodneglu);
        passwordTitle = (TextView) findViewById(R.id.phone_password_tv);
        eyeIcon = (ImageView) findViewById(R.id.yanjing);
        areaCodeText = (TextView) findViewById(R.id.quhao_tv);
        clearIcon = (ImageView) findViewById(R.id.close);
        loginButton.setOnClickListener(this);

        eyeIcon.setOnClickListener(this);
        clearIcon.setOnClickListener(this);

        // Only "regist" changes the labels, hiding the password title and setting the account
        // title; other types keep the layout's text.
        if (type.equals("regist")) {
            passwordTitle.setVisibility(View.GONE);
            accountTitle.setText("设置密码");
        } else if (type.equals("yzm")) {

        } else if (type.equals("resetPassword")) {
        }
        phoneText.setText(phoneNumber);

        // Shown with a leading plus, so 86 becomes "+86".
        areaCodeText.setText("+" + String.valueOf(countryCode));

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye and clear icons show only while the field has text, so clearing through
                // the close icon also hides both.
                if (!StringUtils.isEmpty(s.toString())) {
                    eyeIcon.setVisibility(View.VISIBLE);
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.GONE);
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });
        // Starts masked, which matches passwordVisible being true from the constructor.
        maskPassword(passwordEdit);
    }

    /**
     * Delivered on the main thread; any LoginEvent finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registrations in onCreate, so the destroyed activity gets no more events or
        // keyboard callbacks.
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(this);
    }

}
