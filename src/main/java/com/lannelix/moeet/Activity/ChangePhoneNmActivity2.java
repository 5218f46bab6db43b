/*
 * Verifies the currently bound number before a change. It shows that number masked, sends an SMS
 * code to it in the change scene, and checks the typed code through the LoginPresenter. The number
 * and area come only from the intent, so the layout's number input row is hidden. A successful
 * check passes the returned token on to ChangePhoneNmActivity and closes this step; a failed check
 * shows the server's text.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;

/**
 * First step of changing the bound phone: an SMS code to the number bound now (extras "phoneNm"
 * and "countryCode") proves the owner. Its validate_token goes on to ChangePhoneNmActivity, which
 * takes the new number.
 */
public class ChangePhoneNmActivity2 extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.LoginView {
    private EditText codeEt;
    private TextView sendTv;
    private CountDownTimer timer;
    private String mobile;
    /**
     * Stays 86 unless the caller passes "countryCode".
     */
    private int areaCode = 86;

    @Override
    public BasePresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        setTitleText("更换手机号");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mobile = getIntent().getStringExtra("phoneNm");
        areaCode = getIntent().getIntExtra("countryCode", areaCode);
        String shown = mobile == null ? "" : mobile;
        if (shown.length() > 7) {
            // Keeps the first three and last four characters: "12345678901" becomes "123****8901".
            // Seven characters or fewer are shown whole.
            shown = shown.substring(0, 3) + "****" + shown.substring(shown.length() - 4);
        }
        ((TextView) findViewById(R.id.change_phone_tip_tv)).setText("当前绑定的手机号 +" + areaCode + " " + shown
                + "\n请先验证当前手机号");
        // The number is fixed by the extras, so its input row is hidden.
        findViewById(R.id.change_phone_input_ll).setVisibility(View.GONE);
        codeEt = (EditText) findViewById(R.id.change_phone_code_et);
        sendTv = (TextView) findViewById(R.id.change_phone_send_tv);
        TextView submitTv = (TextView) findViewById(R.id.change_phone_submit_tv);
        submitTv.setText("下一步");
        sendTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_phone_send_tv:
                // Opened without "phoneNm", there is no number to verify.
                if (mobile == null || mobile.isEmpty()) {
                    ToastUtils.showShort("当前未绑定手机号");
                    return;
                }
                ((MoeetContracts.LoginContract) presenter).sendCode(mobile, ChangePhoneNmActivity.SCENE_CHANGE, areaCode);
                break;
            case R.id.change_phone_submit_tv:
                String code = codeEt.getText().toString().trim();
                // Unlike the next step, any non-empty text is passed on as a string, with no digit
                // check.
                if (code.isEmpty()) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                showLoadingDialog("");
                ((MoeetContracts.LoginContract) presenter).checkCode(mobile, ChangePhoneNmActivity.SCENE_CHANGE, code, areaCode);
                break;
        }
    }

    @Override
    public void setIsSendcode(boolean sent) {
        // A failed send leaves the button as it was.
        if (!sent) {
            return;
        }
        sendTv.setEnabled(false);
        // Cancels any running timer so only one drives the label.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendTv.setText("(" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                sendTv.setEnabled(true);
                sendTv.setText("获取验证码");
            }
        }.start();
    }

    /**
     * On success the last argument is the validate_token, on failure the server's message.
     */
    @Override
    public void isCheckCode(boolean is, String checkedMobile, String tokenOrMessage) {
        if (is) {
            // This step finishes, so Back from the new-number screen does not return here.
            startActivity(new Intent(this, ChangePhoneNmActivity.class).putExtra("validate_token", tokenOrMessage));
            finish();
        } else {
            ToastUtils.showShort(tokenOrMessage);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise update views of a finished screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
