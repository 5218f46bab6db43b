/*
 * Password login for a phone number and country code handed over by the previous screen; the code
 * is 86 when none is passed. The password field starts masked with '*'. The eye icon switches
 * between plain text and the mask, and the clear icon empties the field; both icons show only
 * while it holds text. The login button sends the number, the trimmed password and the country
 * code to the LoginPresenter, which answers through setIsLogin. On success that method picks
 * HomeActivity or ZiLiaoActivity and signs in to the EMClient chat with the loginid and impassword
 * saved under UserInfo. The title bar offers back and a password reset, and the form slides up by
 * a third of its height while the keyboard is open.
 */
package com.lannelix.moeet.Activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity2 extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, MoeetContracts.LoginView {
    /**
     * True while the password is masked. Each eye tap flips it after changing the field, so it
     * always matches what the field shows.
     */
    private boolean isShow = true;
    private EditText pwd;
    private LinearLayout longin;
    private TextView tv_quhao;
    private RelativeLayout rl;
    private LinearLayout yzm;
    private String phoneNm;
    private TextView phoneNmTv;

    /**
     * Holds the last slide started by onSoftInputChanged; each keyboard change replaces it with a
     * new animator.
     */
    private ValueAnimator mAnimator;

    private ImageView iv_eye;
    private ImageView close;
    /**
     * Dialing code for phoneNm, read from the intent in onCreate and passed on to the presenter
     * and to YzmActivity.
     */
    private int countryCode;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void setData(boolean newDate) {
    }

    /**
     * Presenter answer to loginByPassword. A gender of 1 goes straight to HomeActivity; any other
     * value opens ZiLiaoActivity with type_skip "1". This activity is not finished here and stays
     * open until a LoginEvent closes it.
     */
    @Override
    public void setIsLogin(boolean isLogin, int gender, String message) {
        if (isLogin) {
            if (gender == 1) {
                startActivity(new Intent(LoginActivity2.this, HomeActivity.class));
            } else {
                Intent intent = new Intent(LoginActivity2.this, ZiLiaoActivity.class);
                intent.putExtra("type_skip", "1");
                startActivity(intent);
            }

            // Both values are read from the "UserInfo" preferences file rather than from the login
            // answer, so they must already be saved there before this callback runs.
            final String loginPassword = SPUtils.getInstance("UserInfo").getString("impassword");
            final String hxLoginId = SPUtils.getInstance("UserInfo").getString("loginid");
            //环信登录
            EMClient.getInstance().login(hxLoginId, loginPassword, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.d("login", "login: onSuccess");
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // WFApplication.sessionId must be set by this point, because trim() is called
                    // on it. A false result from the push manager is only logged.
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                            WFApplication.sessionId.trim());
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.d("login", "login: onProgress");
                }

                // The error callback may arrive off the UI thread, so the toast is posted through
                // runOnUiThread. It shows the Login_failed string followed by the SDK message.
                @Override
                public void onError(final int code, final String message) {
                    Log.d("login", "login: onError: " + code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //消息与请求是在不同线程的，要在UI线程中解决问题
                            Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else {
            // On failure the presenter's message is shown, and the user stays here to try again.
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void setIsResgiter(boolean isRegister) {

    }

    @Override
    public void setIsChangeUserInfo(boolean isChange) {

    }

    @Override
    public void setIsThirdRegiste(boolean isThirdRegiste, int gender, String message) {

    }

    @Override
    public void setIsSendcode(boolean isSend) {

    }

    @Override
    public void setcode(String code) {

    }

    @Override
    public void setIsBind(boolean isBind, int gender, String message) {
    }

    @Override
    public void isCheckCode(boolean isCheck, String phone, String code) {
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean bean) {

    }

    @Override
    public void setnewVersion(boolean isNew, APPVersionBean bean) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yanjing:
                // When showing, HideReturnsTransformationMethod displays the typed text. When
                // hiding, the custom '*' mask is applied again instead of the platform's default
                // dots.
                if (isShow) {
                    pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_eye.setImageResource(R.mipmap.denglu_mimashurukuang_xianshi);
                    isShow = !isShow;
                } else {
                    maskPassword(pwd);
                    iv_eye.setImageResource(R.mipmap.denglu_mimashurukuang_buxianshi);
                    isShow = !isShow;
                }
                break;
            case R.id.longin_ll:
                // The check uses the untrimmed text, while the trimmed text is what gets sent. For
                // example, a password of two spaces passes the check and goes out as an empty
                // string.
                if (pwd.getText().toString().length() > 0) {
                    ((MoeetContracts.LoginContract) presenter).loginByPassword(phoneNm, pwd.getText().toString().trim(),countryCode);
                }
                break;
            case R.id.yzm_ll:
                // The code-login path needs READ_PHONE_STATE. Without it, the phone permission
                // group is requested, a toast is shown and YzmActivity is not opened, so the user
                // has to tap again after granting.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.permission("android.permission-group.PHONE").request();
                    ToastUtils.showShort("获取设备信息权限未开启，请开启权限后重试。");
                    return;
                }
                Intent intent = new Intent(this, YzmActivity.class);
                intent.putExtra("phoneNm", phoneNm);
                intent.putExtra("countryCode",countryCode);
                // The type "yzm" here and "resetPassword" from the title bar let YzmActivity tell
                // its two entry points apart.
                intent.putExtra("type","yzm");
                startActivity(intent);
                break;
            case R.id.close:
                pwd.setText("");
                break;
        }
    }

    /**
     * Used when initView sets up the field and when the eye icon hides the password again.
     */
    public void maskPassword(EditText et) {
        et.setTransformationMethod(new PasswordMaskTransformation());
    }

    /**
     * The transformed text shows '*' for every character of the field's content.
     */
    public class PasswordMaskTransformation extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PwdCharSequence(source);
        }

        /**
         * A view over the real text: length and subSequence are answered from the source, while
         * charAt always returns '*'. For example, a source of "abc" is displayed as "***".
         */
        private class PwdCharSequence implements CharSequence {
            private CharSequence mSource;

            public PwdCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return '*'; // Turn every character into a '*'
            }

            public int length() {
                return mSource.length(); // Return default
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }


    /**
     * A height above 0 means the keyboard is showing, and rl slides up over 300 ms; a height of 0
     * slides it back. The offset uses integer division: a 1000 px layout moves to -333.
     */
    @Override
    public void onSoftInputChanged(int height) {
        if (height > 0) {
            mAnimator = ObjectAnimator.ofFloat(rl, "translationY", 0.0f, -rl.getMeasuredHeight() / 3);
            mAnimator.setDuration(300).start();
        } else {
            mAnimator = ObjectAnimator.ofFloat(rl, "translationY", -rl.getMeasuredHeight() / 3, 0.0f);
            mAnimator.setDuration(300).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        EventBus.getDefault().register(this);
        phoneNm = getIntent().getStringExtra("phoneNm");
        // 86 is used when the caller sends no countryCode extra.
        countryCode = getIntent().getIntExtra("countryCode", 86);
        showLeftImage();
        setRightText("忘记密码?");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // "Forgot password" opens YzmActivity in resetPassword mode with the same number and
        // country code, and this screen stays open.
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity2.this,YzmActivity.class);
                intent.putExtra("type","resetPassword");
                intent.putExtra("countryCode",countryCode);
                intent.putExtra("phoneNm",phoneNm);
                startActivity(intent);
            }
        });
        initView();
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with the registration in initView, so the keyboard listener does not outlive the
        // activity.
        KeyboardUtils.unregisterSoftInputChangedListener(this);
    }

    private void initView() {
        // Registers for the keyboard height callback that drives the slide in onSoftInputChanged.
        KeyboardUtils.registerSoftInputChangedListener(this, this);
        pwd = (EditText) findViewById(R.id.phone_password_et);
        longin = (LinearLayout) findViewById(R.id.longin_ll);
        tv_quhao = (TextView) findViewById(R.id.quhao_tv);
        rl = (RelativeLayout) findViewById(R.id.login_all_rl);
        yzm = (LinearLayout) findViewById(R.id.yzm_ll);
        phoneNmTv = (TextView) findViewById(R.id.phone_nm_tv);
        phoneNmTv.setText(phoneNm);
        iv_eye = (ImageView) findViewById(R.id.yanjing);
        close = (ImageView) findViewById(R.id.close);
        iv_eye.setOnClickListener(this);
        close.setOnClickListener(this);
        yzm.setOnClickListener(this);
        longin.setOnClickListener(this);
        // Shows the code with a leading plus, for example "+86" by default.
        tv_quhao.setText("+"+countryCode);

        // Only this anonymous watcher is attached to pwd. It shows the eye and clear icons while
        // the field has text and hides both once it is emptied.
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    iv_eye.setVisibility(View.VISIBLE);
                    close.setVisibility(View.VISIBLE);
                } else {
                    iv_eye.setVisibility(View.GONE);
                    close.setVisibility(View.GONE);
                }
            }
        });
        // The mask is applied last, so the field starts hidden, which matches the initial isShow
        // value of true.
        maskPassword(pwd);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
