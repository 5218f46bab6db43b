/*
 * Runs the phone verification-code step for three flows chosen by the "type" extra: "regist" uses
 * the purpose "register", "yzm" uses "codeLogin", and "resetPassword" uses its own name. onCreate
 * reads the phone number and country code, sets the title and asks the LoginContract presenter to
 * send a code. sendcode_tv resends the code, and a successful send starts a 60-second countdown
 * that blocks resending. A five-character code, or a tap on longin_ll, is submitted through
 * checkCode or loginWithCode, and the presenter's answers in isCheckCode and setIsLogin open the
 * next screen. A LoginEvent posted on EventBus closes the activity; it registers in onCreate and
 * unregisters in onDestroy.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nanchen.pinview.PinView;
import com.tuo.customview.VerificationCodeView;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.CodeBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YzmActivity extends CustomTitleBarActivity implements
        TextWatcher, View.OnClickListener, PinView.PinViewEventListener,
        MoeetContracts.LoginView {

    private TextView timeText;
    private TextView sendCodeText;
    private EditText passwordEdit;
    private LinearLayout loginLayout;
    private VerificationCodeView codeInputView;
    /**
     * type is one of "regist", "yzm" or "resetPassword". Any other value matches no branch, so no
     * code is sent, the title is not changed and input is never submitted.
     */
    private String phoneNumber, type;
    private TextView phoneText, countryCodeText, timeSuffixText,
            titleText;
    /**
     * Taken from the "countryCode" int extra and defaults to 86. It is shown with a leading "+"
     * and passed with every presenter request.
     */
    private int countryCode;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Runs on the main thread for any LoginEvent posted while this activity is registered, and
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_yzm);
        phoneNumber = getIntent().getStringExtra("phoneNm");
        type = getIntent().getStringExtra("type");
        countryCode = getIntent().getIntExtra("countryCode", 86);
        // Registration pairs with the unregister in onDestroy; without it the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        showLeftImage();
        setLeftImage(R.mipmap.denglu_fanhui);
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
        // The first code is requested as soon as the screen opens, with the purpose string that
        // matches this type.
        if (type.equals("regist")){
            ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "register", countryCode);
        }else if (type.equals("yzm")){
            ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "codeLogin", countryCode);
        }else if (type.equals("resetPassword")){
            ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "resetPassword", countryCode);
        }
    }

    private void initView() {
        passwordEdit = (EditText) findViewById(R.id.phone_password_et);
        loginLayout = (LinearLayout) findViewById(R.id.longin_ll);
        codeInputView = (VerificationCodeView) findViewById(R.id.input_view);
        phoneText = (TextView) findViewById(R.id.phone_nm_tv);
        countryCodeText = (TextView) findViewById(R.id.quhao_tv);
        timeText = (TextView) findViewById(R.id.time_tv);
        sendCodeText = (TextView) findViewById(R.id.sendcode_tv);
        timeSuffixText = (TextView) findViewById(R.id.time_s_tv);
        titleText = (TextView) findViewById(R.id.zhanghaodneglu);
        loginLayout.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        phoneText.setText(phoneNumber);
        countryCodeText.setText("+" + countryCode);

        if (type.equals("regist")) {
            titleText.setText("注册账号");
        } else if (type.equals("yzm")) {
            titleText.setText("输入验证码");
        } else if (type.equals("resetPassword")) {
            titleText.setText("找回密码");
        }
        // Submit automatically once all five digits are entered
        codeInputView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The trimmed length must be exactly 5. For "yzm" the code goes straight to
                // loginWithCode, while the other two types first verify it with checkCode and a
                // purpose string.
                if (codeInputView.getInputContent().trim().length() == 5) {
                    if (type.equals("regist")) {
                        ((MoeetContracts.LoginContract) presenter).checkCode(phoneNumber, "register",
                                codeInputView.getInputContent()
                                        .trim(), countryCode);
                    } else if (type.equals("yzm")) {
                        ((MoeetContracts.LoginContract) presenter).loginWithCode(phoneNumber, codeInputView.getInputContent().trim(),
                                countryCode);
                    } else if (type.equals("resetPassword")) {
                        ((MoeetContracts.LoginContract) presenter).checkCode(phoneNumber, "resetPassword", codeInputView.getInputContent()
                                .trim(), countryCode);
                    }
                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }

    /**
     * The TextWatcher callbacks are empty, and nothing in this class registers this activity as a
     * watcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendcode_tv:
                if (type.equals("regist")) {
                    ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "register", countryCode);
                } else if (type.equals("yzm")) {
                    ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "codeLogin", countryCode);
                } else if (type.equals("resetPassword")) {
                    ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "resetPassword", countryCode);
                }
                break;
            case R.id.longin_ll:
                // Unlike the auto-submit, a manual tap sends any non-empty code whatever its
                // length, such as three characters. An empty input returns early.
                if (codeInputView.getInputContent().trim().length() < 1) {
                    return;
                } else {
                    if (type.equals("regist")) {
                        ((MoeetContracts.LoginContract) presenter).checkCode(phoneNumber, "register",
                                codeInputView.getInputContent()
                                        .trim(), countryCode);
                    } else if (type.equals("yzm")) {
                        ((MoeetContracts.LoginContract) presenter).loginWithCode(phoneNumber, codeInputView.getInputContent().trim(),
                                countryCode);
                    } else if (type.equals("resetPassword")) {
                        ((MoeetContracts.LoginContract) presenter).checkCode(phoneNumber, "resetPassword", codeInputView.getInputContent()
                                .trim(), countryCode);
                    }
                }
                break;
            // No listener is set on phone_nm_et in this class, so this case does nothing.
            case R.id.phone_nm_et:
                break;

        }

    }

    @Override
    public void setIsResgiter(boolean flag) {
    }

    /**
     * Acts only when flag is true. The countdown starts at 60, and each tick, one second apart,
     * first decrements and then shows the value, so the timer reads 59, 58 down to 0. At 0 the
     * count resets to 60, the timer views hide and sendcode_tv becomes clickable again.
     */
    @Override
    public void setIsSendcode(boolean flag) {
        if (flag) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendCodeText.setClickable(false);
                    timeText.setVisibility(View.VISIBLE);
                    timeSuffixText.setVisibility(View.VISIBLE);
                }
            });
            // Kept in a field so onDestroy can remove pending ticks. The runnable posts itself
            // again only while countdownSeconds is above 0.
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeText.setText("" + countdownSeconds);
                        }
                    });
                    if (countdownSeconds > 0) {
                        handler.postDelayed(this, 1000);
                    } else {
                        countdownSeconds = 60;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                timeText.setVisibility(View.GONE);
                                timeSuffixText.setVisibility(View.GONE);
                                sendCodeText.setClickable(true);
                            }
                        });
                    }
                }
            };
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    @Override
    public void setcode(String msg) {
        try {
            // Any exception from parsing or from reading the bean is caught and ignored, so a bad
            // payload shows nothing and leaves the screen unchanged.
            CodeBean bean = (CodeBean) new Gson().fromJson(msg,
                    CodeBean.class);
            // Only debuggable builds show the received code
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                ToastUtils.showShort(bean.getCode());
            }
        } catch (Exception e) {
        }

    }

    private int countdownSeconds = 60;
    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main thread's Looper and the countdown ticks run there.
     */
    private Handler handler = new Handler();
    private Runnable countdownRunnable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so no later tick touches the views; it is null when no send
        // has succeeded.
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * With flag true, registrationProgress 1 opens HomeActivity and any other value opens
     * ZiLiaoActivity. With flag false, the sessionId argument holds a message that is only shown
     * as a toast.
     */
    @Override
    public void setIsLogin(boolean flag, int registrationProgress,
                           String sessionId) {
        if (flag) {
            if (registrationProgress == 1) {
                Intent intent = new Intent(YzmActivity.this,
                        HomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(YzmActivity.this,
                        ZiLiaoActivity.class);
                startActivity(intent);
            }
            // The next screen is started before the chat login, so a chat login failure does not
            // stop navigation and only shows a toast. The chat user id is the stored "loginid" and
            // the password is "impassword", both from the UserInfo preferences.
            String password = SPUtils.getInstance(
                    "UserInfo").getString("impassword");
            String registrationId = SPUtils.getInstance("UserInfo").getString("loginid");
            // ②环信登录
            EMClient.getInstance().login(registrationId, password, new EMCallBack() {

                @Override
                public void onSuccess() {
                    Log.d("login", "login: onSuccess");
                    // ③ 登录成功后的操作
                    // 加载所有群组到内存
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    // The push nickname is the trimmed WFApplication.sessionId, and a false result
                    // is only logged.
                    boolean updatenick = EMClient.getInstance()
                            .pushManager().updatePushNickname(
                                    WFApplication.sessionId.trim());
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

                    // The toast is posted through runOnUiThread because this callback is not
                    // guaranteed to run on the main thread.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.Login_failed) + message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else {
            ToastUtils.showShort(sessionId);
        }
    }

    /**
     * The type parameter hides the field and holds the purpose names "register", "codeLogin" or
     * "resetPassword", not the intent values "regist" or "yzm". Both verified flows open
     * WangJiPasswordActivity with sessionId passed as "validate_token"; registration also finishes
     * this screen and reset does not. On failure, sessionId is shown as the error text. A true
     * result with an unlisted type does nothing.
     */
    @Override
    public void isCheckCode(boolean result, String type, String sessionId) {
        if (result && type.equals("register")) {
            Intent intent = new Intent(YzmActivity.this,
                    WangJiPasswordActivity.class);
            intent.putExtra("type", "regist");
            intent.putExtra("countryCode", countryCode);
            intent.putExtra("validate_token", sessionId);
            intent.putExtra("phoneNm", phoneNumber);
            startActivity(intent);
            finish();
        } else if (result && type.equals("codeLogin")) {
            Intent intent = new Intent(YzmActivity.this,
                    HomeActivity.class);
            startActivity(intent);
        } else if (result && type.equals("resetPassword")) {
            Intent intent = new Intent(YzmActivity.this,
                    WangJiPasswordActivity.class);
            intent.putExtra("validate_token", sessionId);
            intent.putExtra("type", "resetPassword");
            intent.putExtra("countryCode", countryCode);
            intent.putExtra("phoneNm", phoneNumber);
            startActivity(intent);
        } else if (result == false) {
            ToastUtils.showShort(sessionId);
        }

    }

    /**
     * The remaining PinView and LoginView callbacks do nothing on this screen.
     */
    @Override
    public void onDataEntered(PinView pinView, boolean fromUser) {

    }

    @Override
    public void setData(boolean flag) {
    }

    @Override
    public void setIsBind(boolean flag, int status, String message) {
    }

    @Override
    public void setIsChangeUserInfo(boolean flag) {
    }

    @Override
    public void setIsThirdRegiste(boolean flag, int status, String message) {
    }

    @Override
    public void setQiNiuData(ImageTokenBean bean) {
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
    }

    @Override
    public void setnewVersion(boolean flag, APPVersionBean bean) {
    }

}
