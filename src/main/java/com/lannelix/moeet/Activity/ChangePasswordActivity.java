/*
 * Resets the password for a phone number, using a verification code sent to that number. onCreate
 * requests a code at once with the purpose "resetPassword", and a successful send starts a
 * 60-second resend countdown on the send view. Submit asks the presenter to check the typed code.
 * isCheckCode then calls checkStatus with the returned id, but only if both new-password fields
 * match. setData reports the final result and opens LoginActivity. Eye icons toggle masking of the
 * two password fields, and close icons clear them.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, MoeetContracts.LoginView {
    private EditText newPasswordInput;
    private EditText codeInput;
    private EditText confirmPasswordInput;
    private ImageView clearNewPasswordButton;
    private ImageView toggleNewPasswordButton;
    private ImageView clearConfirmButton;
    private ImageView toggleConfirmButton;
    private TextView submitButton;
    private TextView sendCodeButton;
    private int countryCode;
    private String phoneNumber;
    /**
     * The handler is created with the activity on the main thread, so the countdown ticks run on
     * the main looper. onDestroy removes any pending tick.
     */
    private Handler handler = new Handler();
    /**
     * Holds the current tick so onDestroy can cancel it. It stays null until the first successful
     * send.
     */
    private Runnable countdownRunnable;
    /**
     * Seconds left before a resend is allowed. It is reset to 60 when it reaches 0, so the next
     * send counts down from the start again.
     */
    private int countdownSeconds = 60;
    /**
     * True means the field is currently masked, as initView leaves it, and the next tap on its eye
     * icon reveals it. Each branch below flips the flag after switching the transformation and
     * icon, keeping flag and display in step.
     */
    private boolean newPasswordVisible = true;
    private boolean confirmPasswordVisible = true;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yanjing2:
                if (newPasswordVisible) {
                    // HideReturnsTransformationMethod shows the typed characters, replacing the
                    // '*' mask.
                    newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    toggleNewPasswordButton.setImageResource(R.mipmap.denglu_mimashurukuang_xianshi);
                    newPasswordVisible =!newPasswordVisible;
                }else {
                    maskPassword(newPasswordInput);
                    toggleNewPasswordButton.setImageResource(R.mipmap.denglu_mimashurukuang_buxianshi);
                    newPasswordVisible =!newPasswordVisible;
                }
                break;
            case R.id.yanjing3:
                if (confirmPasswordVisible) {
                    confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    toggleConfirmButton.setImageResource(R.mipmap.denglu_mimashurukuang_xianshi);
                    confirmPasswordVisible =!confirmPasswordVisible;
                }else {
                    maskPassword(confirmPasswordInput);
                    toggleConfirmButton.setImageResource(R.mipmap.denglu_mimashurukuang_buxianshi);
                    confirmPasswordVisible =!confirmPasswordVisible;
                }
                break;
            case R.id.close2:
                newPasswordInput.setText("");
                break;
            case R.id.close3:
                confirmPasswordInput.setText("");
                break;
            // This resend uses the same purpose string as onCreate. The send view is made
            // unclickable during the countdown, so it only fires once the countdown ends.
            case R.id.tv1:
                ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "resetPassword",countryCode);
                break;
            // Submit checks only the code here. The two password fields are compared later, in
            // isCheckCode, once the code is accepted.
            case R.id.bangding:
                ((MoeetContracts.LoginContract) presenter).checkCode(phoneNumber, "resetPassword",codeInput.getText().toString(),countryCode);
                break;
        }
    }

    /**
     * A new transformation instance is made on each call. initView uses this for the starting
     * mask, and onClick uses it to re-mask a revealed field.
     */
    public void maskPassword(EditText editText) {
        editText.setTransformationMethod(new PasswordMaskTransformation());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public void setIsBind(boolean issceed,int code,String uid) {

    }

    @Override
    public void setIsSendcode(boolean issceed) {
        if (issceed) {
            // runOnUiThread runs the block at once when called on the main thread and posts it
            // otherwise. The first label shows the full 60 seconds.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendCodeButton.setClickable(false);
                    sendCodeButton.setTextColor(getResources().getColor(R.color.textgreyctcolor));
                    sendCodeButton.setText("重新获取" + countdownSeconds + "s");
                }
            });

            // Trace: the first tick, one second after the send, turns 60 into 59 and shows "59s".
            // The tick reposts itself while the count is above 0. On the tick that reaches 0 it
            // shows "0s", resets the count to 60 and restores the clickable state, colour and
            // label, about 60 seconds after the send.
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendCodeButton.setText("重新获取" + countdownSeconds + "s");
                        }
                    });
                    if (countdownSeconds > 0) {
                        handler.postDelayed(this, 1000);
                    } else {
                        countdownSeconds = 60;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendCodeButton.setClickable(true);
                                sendCodeButton.setTextColor(getResources().getColor(R.color.zise));
                                sendCodeButton.setText("获取验证码");
                            }
                        });
                    }
                }
            };
            // The first tick is delayed one second so the "60s" label stays up for a full second
            // before counting down.
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    @Override
    public void setIsResgiter(boolean isregistersuccess) {

    }

    @Override
    public void setIsLogin(boolean isloginsuccess, int code, String uid) {

    }

    @Override
    public void setIsThirdRegiste(boolean isloginsuccess, int code, String userinfo) {

    }

    @Override
    public void setcode(String imgbase64code) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean tokenmodel) {

    }

    @Override
    public void setData(boolean issceed) {
       // On success this screen is not finished here. It closes only if a LoginEvent reaches
       // onMessageEvent. A false result does nothing.
       if (issceed){
           ToastUtils.showShort("修改密码成功");
           startActivity(new Intent(ChangePasswordActivity.this,LoginActivity.class));
       }
    }

    @Override
    public void isCheckCode(boolean ischackcode, String notic, String sid) {
        if (ischackcode){
            // The two fields are compared as exact strings, so two empty fields are equal and
            // pass.
            if (newPasswordInput.getText().toString() !=null && newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
                ((MoeetContracts.LoginContract) presenter).checkStatus( phoneNumber,newPasswordInput.getText().toString(),sid,countryCode);
            }else{
                ToastUtils.showShort("请确认密码格式");
            }
        }else{
            ToastUtils.showShort(sid);
        }
    }

    @Override
    public void setIsChangeUserInfo(boolean isChangeUserInfo) {

    }

    @Override
    public void setUserInfo(UserInfoBean info) {

    }

    @Override
    public void setnewVersion(boolean hasnewversion, APPVersionBean versionbean) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        // A missing "phoneNm" extra leaves phoneNumber null. countryCode falls back to 86.
        phoneNumber = getIntent().getStringExtra("phoneNm");
        countryCode = getIntent().getIntExtra("countryCode",86);
        setTitleText("验证码修改密码");
        EventBus.getDefault().register(this);
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView runs before the code request, so sendCodeButton is assigned before
        // setIsSendcode can use it.
        initView();
        ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "resetPassword",countryCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    private void initView() {
        newPasswordInput = (EditText) findViewById(R.id.et2);
        codeInput = (EditText) findViewById(R.id.et);
        confirmPasswordInput = (EditText) findViewById(R.id.et3);
        sendCodeButton = (TextView) findViewById(R.id.tv1);
        submitButton = (TextView) findViewById(R.id.bangding);

        clearNewPasswordButton = (ImageView) findViewById(R.id.close2);
        toggleNewPasswordButton = (ImageView) findViewById(R.id.yanjing2);
        clearConfirmButton = (ImageView) findViewById(R.id.close3);
        toggleConfirmButton = (ImageView) findViewById(R.id.yanjing3);
        clearNewPasswordButton.setOnClickListener(this);
        toggleNewPasswordButton.setOnClickListener(this);
        clearConfirmButton.setOnClickListener(this);
        toggleConfirmButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        // Both password fields start masked, which matches both visibility flags starting as true.
        maskPassword(confirmPasswordInput);
        maskPassword(newPasswordInput);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the pending tick stops the countdown from rescheduling itself and touching
        // views after the activity is destroyed.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }



    // Shows every character of the password as '*'
    public class PasswordMaskTransformation extends PasswordTransformationMethod {
        /**
         * A new wrapper is built on each call. It reads through to the live source, so its length
         * follows later edits.
         */
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        /**
         * The length comes from the source, so cursor and selection offsets line up with the real
         * text while every charAt returns '*'.
         */
        private class MaskedCharSequence implements CharSequence {
            private CharSequence source;

            public MaskedCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // subSequence hands back the source's own characters rather than masked ones.
                return source.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                return '*';
            }
        }
    }


}
