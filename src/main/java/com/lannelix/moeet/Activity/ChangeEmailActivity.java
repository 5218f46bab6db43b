/*
 * Lets the user bind an email address to the profile. The intent supplies the login id, token,
 * avatar, nickname, gender and birthday. Submit checks that the input is non-empty and a valid
 * email, then sends changeUserInfo with the profile values and the new email, and a successful
 * change closes the screen. The screen also closes on any LoginEvent from EventBus, registered in
 * onCreate and unregistered in onDestroy. Of the LoginView callbacks, setIsChangeUserInfo is the
 * only one that acts.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class ChangeEmailActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, MoeetContracts.LoginView{
    private String token;
    private String loginId;

    private EditText emailEdit;
    private TextView submitView;

    private String avatar;
    private String nickName;
    private String gender;
    private String birthday;
    /**
     * Starts at 0 and becomes 1 only when gender is "男"; a null or any other gender sends 0.
     */
    private int genderCode;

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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bangding:
                // The input is read again for each check and for the request, so every step uses
                // the current text.
                if (StringUtils.isEmpty(emailEdit.getText().toString())) {
                    return;
                }
                // The null check comes first because gender is read from an extra that may be
                // missing.
                if (gender != null && gender.equals("男"))
                    genderCode = 1;
                // RegexUtils.isEmail is called only after the empty-input check above, so blank
                // input never reaches the server.
                if (RegexUtils.isEmail(emailEdit.getText().toString())) {
                    ((MoeetContracts.LoginContract) presenter).changeUserInfo(Integer.parseInt(loginId), token, null, avatar, genderCode, birthday, emailEdit.getText().toString());
                } else
                    ToastUtils.showShort("格式不正确");
                break;
        }
    }

    @Override
    public void setIsResgiter(boolean isResgiter) {

    }

    @Override
    public void setIsSendcode(boolean isSendcode) {

    }

    @Override
    public void isCheckCode(boolean isCode, String time, String msg) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean imageTokenBean) {

    }

    /**
     * A false result leaves the screen open with no message.
     */
    @Override
    public void setIsChangeUserInfo(boolean isChangeUserInfo) {
        if (isChangeUserInfo) {
            finish();
        }
    }

    @Override
    public void setIsLogin(boolean isLogin, int type, String nickNmae) {

    }

    @Override
    public void setnewVersion(boolean isnewversion, APPVersionBean appVersionBean) {

    }

    @Override
    public void setIsBind(boolean isbind, int type, String code) {

    }

    @Override
    public void setIsThirdRegiste(boolean isThirdRegiste, int loginid, String token) {

    }

    @Override
    public void setcode(String code) {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeemail);
        // Registration here is balanced by unregister in onDestroy, so EventBus drops its
        // reference when the screen goes away.
        EventBus.getDefault().register(this);
        showLeftImage();
        setTitleText("绑定邮箱");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // loginId and token come from the intent here, not from preferences, and loginId must
        // parse as an int for the submit request.
        loginId = intent.getStringExtra("loginId");
        token = intent.getStringExtra("token");
        avatar = intent.getStringExtra("avatar");
        nickName = intent.getStringExtra("nickName");
        gender = intent.getStringExtra("gender");
        birthday = intent.getStringExtra("birthday");
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        emailEdit = (EditText)findViewById(R.id.et);
        submitView = (TextView)findViewById(R.id.bangding);
        submitView.setOnClickListener(this);
    }
    /**
     * Runs on the main thread and closes the screen for any LoginEvent, whatever it holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
