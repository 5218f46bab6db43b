/*
 * Changes the signed-in account's password using the old password. onCreate reads the token and
 * login id from the "UserInfo" preferences. Submit sends the old, new and confirmation text to the
 * presenter's changePassword. The presenter answers through setIsChangePasswordSucess, which on
 * success shows a toast and opens LoginActivity. Each of the three password fields has an eye icon
 * to toggle masking and a close icon to clear it, using a nested PasswordMaskTransformation.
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity2 extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, MoeetContracts.LoginView {
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private TextView submitButton;
    private String token;
    private String loginId;
    private Handler handler = new Handler();
    private int countdownSeconds = 60;
    /**
     * These three flags start true while initView masks all three fields. True therefore means
     * masked, and the next tap on the eye icon reveals that field.
     */
    private boolean newPasswordVisible = true;
    private boolean confirmPasswordVisible = true;
    private boolean oldPasswordVisible = true;
    private ImageView clearOldButton;
    private ImageView toggleOldButton;
    private ImageView clearNewButton;
    private ImageView toggleNewButton;
    private ImageView clearConfirmButton;
    private ImageView toggleConfirmButton;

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
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each toggle branch switches the transformation and icon, then flips its flag so the
            // next tap takes the other branch.
            case R.id.yanjing:
                if (oldPasswordVisible) {
                    oldPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    toggleOldButton.setImageResource(R.mipmap.denglu_mimashurukuang_xianshi);
                   oldPasswordVisible =!oldPasswordVisible;
                }else {
                    maskPassword(oldPasswordInput);
                    toggleOldButton.setImageResource(R.mipmap.denglu_mimashurukuang_buxianshi);
                   oldPasswordVisible =!oldPasswordVisible;
                }
                break;
            case R.id.yanjing2:
                if (newPasswordVisible) {
                    newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    toggleNewButton.setImageResource(R.mipmap.denglu_mimashurukuang_xianshi);
                    newPasswordVisible =!newPasswordVisible;
                }else {
                    maskPassword(newPasswordInput);
                    toggleNewButton.setImageResource(R.mipmap.denglu_mimashurukuang_buxianshi);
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
            // The close icons empty only their own field and leave the visibility state unchanged.
            case R.id.close:
                oldPasswordInput.setText("");
                break;
            case R.id.close2:
                newPasswordInput.setText("");
                break;
            case R.id.close3:
                confirmPasswordInput.setText("");
                break;
            // loginId is "0" when none was stored, which parses to 0, and a non-numeric value
            // makes parseInt throw. The three passwords are sent exactly as typed, with no local
            // comparison of new and confirmation.
            case R.id.bangding:
             ((MoeetContracts.LoginContract) presenter).changePassword(Integer.parseInt(loginId),token,oldPasswordInput.getText().toString(),newPasswordInput.getText().toString(),confirmPasswordInput.getText().toString());
                break;
        }
    }

    public void maskPassword(EditText editText) {
        editText.setTransformationMethod(new PasswordMaskTransformation());
    }

    /**
     * This screen receives its result through setIsChangePasswordSucess, not through setData.
     */
    @Override
    public void setData(boolean issceed) {

    }

    @Override
    public void setIsChangePasswordSucess(boolean isChangeUserInfo) {
        // On success LoginActivity is opened, but this screen is not finished, since the
        // LoginEvent handler here is empty. A false result does nothing.
        if (isChangeUserInfo) {
            ToastUtils.showShort("修改密码成功");
            startActivity(new Intent(ChangePasswordActivity2.this, LoginActivity.class));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword2);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The "0" fallback keeps the parseInt in onClick from receiving an empty string when no id
        // was stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("旧密码修改密码");
        EventBus.getDefault().register(this);
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must follow setContentView so its findViewById calls find the views of this
        // layout.
        initView();
    }



    private void initView() {
        newPasswordInput = (EditText) findViewById(R.id.et2);
        oldPasswordInput = (EditText) findViewById(R.id.et);
        confirmPasswordInput = (EditText) findViewById(R.id.et3);

        clearOldButton = (ImageView) findViewById(R.id.close);
        toggleOldButton = (ImageView) findViewById(R.id.yanjing);
        clearNewButton = (ImageView) findViewById(R.id.close2);
        toggleNewButton = (ImageView) findViewById(R.id.yanjing2);
        clearConfirmButton = (ImageView) findViewById(R.id.close3);
        toggleConfirmButton = (ImageView) findViewById(R.id.yanjing3);
        submitButton = (TextView) findViewById(R.id.bangding);
        submitButton.setOnClickListener(this);

        clearOldButton.setOnClickListener(this);
        toggleOldButton.setOnClickListener(this);
        clearNewButton.setOnClickListener(this);
        toggleNewButton.setOnClickListener(this);
        clearConfirmButton.setOnClickListener(this);
        toggleConfirmButton.setOnClickListener(this);
        // All three fields start masked, which matches their visibility flags starting as true.
        maskPassword(oldPasswordInput);
        maskPassword(newPasswordInput);
        maskPassword(confirmPasswordInput);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so EventBus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {

    }

    // Shows every character of the password as '*'
    public class PasswordMaskTransformation extends PasswordTransformationMethod {
        /**
         * A new wrapper is built on each call. It reads through to the live source, so the masked
         * text follows later edits.
         */
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        /**
         * The length comes from the source so cursor offsets match the real text, while charAt
         * always returns '*'. subSequence returns the source's own characters.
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
                return source.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                return '*';
            }
        }
    }

}
