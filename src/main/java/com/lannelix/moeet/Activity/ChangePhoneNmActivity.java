/*
 * Collects a phone number and an SMS code, then sends either a bind request or a change request
 * through the LoginPresenter, depending on whether a validate_token extra arrived. Asking for a
 * code records the number and area code it went to. Submitting works only while the fields still
 * match them, so the request always names the number that received the code. The presenter's
 * callbacks start the 60-second resend countdown and close the screen on success. A change also
 * saves the new number and area code in the UserInfo preferences.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.BindMoblieBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ValidatePhoneUtil;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;

/**
 * Binds a phone number to the account with an SMS code. Opened without extras it binds the first
 * number (from Settings or the shop when none is bound). Opened by ChangePhoneNmActivity2 with the
 * "validate_token" of the number bound now, it moves the account to the new number instead.
 */
public class ChangePhoneNmActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.LoginView {
    /** The SMS scene of both steps of a change; a first binding uses the binding scene. */
    static final String SCENE_CHANGE = "changeMobile";
    private static final String SCENE_BIND = "thirdBind";

    private EditText areaEt;
    private EditText phoneEt;
    private EditText codeEt;
    private TextView sendTv;
    private CountDownTimer timer;
    private String token;
    private String loginId;
    private String validateToken;
    /**
     * Number and area code the last code was sent to. They are null and 0 until a code is asked
     * for, and they are the values a successful change saves.
     */
    private String sentMobile;
    private int sentAreaCode;

    @Override
    public BasePresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Token and login id are read once here; a missing login id falls back to "0".
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        // A present validate_token switches the title, the tip, the SMS scene and the submit
        // request to the change flow.
        validateToken = getIntent().getStringExtra("validate_token");
        setTitleText(TextUtils.isEmpty(validateToken) ? "绑定手机号" : "更换手机号");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.change_phone_tip_tv)).setText(
                TextUtils.isEmpty(validateToken) ? "绑定手机号后可使用手机号登录" : "请输入新的手机号");
        areaEt = (EditText) findViewById(R.id.change_phone_area_et);
        phoneEt = (EditText) findViewById(R.id.change_phone_et);
        codeEt = (EditText) findViewById(R.id.change_phone_code_et);
        sendTv = (TextView) findViewById(R.id.change_phone_send_tv);
        sendTv.setOnClickListener(this);
        findViewById(R.id.change_phone_submit_tv).setOnClickListener(this);
    }

    /**
     * Parses the area field as a number. An empty or non-numeric field gives 86, so "" and "abc"
     * both send 86, while "44" sends 44.
     */
    private int areaCode() {
        try {
            return Integer.parseInt(areaEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 86;
        }
    }

    @Override
    public void onClick(View v) {
        String mobile = phoneEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.change_phone_send_tv:
                if (!ValidatePhoneUtil.validateMobileNumber(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                // Stored before the request so that submit can compare against them; they stay set
                // even if the send fails.
                sentMobile = mobile;
                sentAreaCode = areaCode();
                ((MoeetContracts.LoginContract) presenter).sendCode(mobile,
                        TextUtils.isEmpty(validateToken) ? SCENE_BIND : SCENE_CHANGE, sentAreaCode);
                break;
            case R.id.change_phone_submit_tv:
                String code = codeEt.getText().toString().trim();
                if (!ValidatePhoneUtil.validateMobileNumber(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                // Digits only, so the Integer.parseInt calls below never see letters or an empty
                // string.
                if (!code.matches("[0-9]+")) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // The code was sent to the number and area shown when it was asked for.
                if (!mobile.equals(sentMobile) || areaCode() != sentAreaCode) {
                    // Before any code is sent, sentMobile is null and equals returns false, so
                    // this toast shows; editing the number or area after sending has the same
                    // effect.
                    ToastUtils.showShort("请先获取验证码");
                    return;
                }
                // No validate_token means a first binding, sent with the binding scene.
                if (TextUtils.isEmpty(validateToken)) {
                    ((MoeetContracts.LoginContract) presenter).bindMobile(Integer.parseInt(loginId), token, mobile,
                            Integer.parseInt(code), SCENE_BIND, sentAreaCode);
                } else {
                    // LoginPresenter.changeMobile hands its arguments to change-bind-mobile in this
                    // order: mobile, code, scene, validate_token, area_code.
                    ((MoeetContracts.LoginContract) presenter).changeMobile(Integer.parseInt(loginId), token, mobile,
                            Integer.parseInt(code), SCENE_CHANGE, validateToken, sentAreaCode);
                }
                break;
        }
    }

    @Override
    public void setIsSendcode(boolean sent) {
        // Only a successful send starts the countdown; a failure leaves the button enabled for
        // another try.
        if (sent) {
            startCountDown();
        }
    }

    private void startCountDown() {
        sendTv.setEnabled(false);
        // Cancelling the old timer keeps two timers from writing the label at the same time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 59400 ms shows "(59s)".
                sendTv.setText("(" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                sendTv.setEnabled(true);
                sendTv.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void setIsbindMobile(boolean is, BindMoblieBean bean) {
        // A failed bind leaves the screen open, and nothing is stored here.
        if (is) {
            ToastUtils.showShort("绑定成功");
            finish();
        }
    }

    @Override
    public void setIsChangeMobile(boolean is) {
        if (is) {
            // Saves the number and area the code went to rather than re-reading the fields, which
            // submit has already checked are equal; the true flag makes SPUtils commit at once.
            SPUtils.getInstance("UserInfo").put("mobile", sentMobile, true);
            SPUtils.getInstance("UserInfo").put("area_code", sentAreaCode, true);
            ToastUtils.showShort("更换成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise update this screen's views after it is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
