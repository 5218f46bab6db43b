/*
 * Lets the user submit a new nickname. onCreate reads the stored token and login id from the
 * "UserInfo" preferences and the gender from the launching intent. A tap on the submit view sends
 * these, with the typed text, through the login presenter. The presenter answers through
 * setIsChangeUserInfo, which on success broadcasts a RefereshEvent, shows a toast and closes the
 * screen. The activity is registered with EventBus from onCreate to onDestroy, so a LoginEvent can
 * also close it.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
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
import com.lannelix.moeet.event.RefereshEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeNickNameActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, MoeetContracts.LoginView {
    private EditText nicknameInput;
    private TextView submitButton;
    /**
     * The default of 1 holds only until onCreate overwrites it with the "gender" intent extra,
     * which also falls back to 1.
     */
    private int gender = 1;
    private String token, loginId;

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
            case R.id.bangding:
                // StringUtils.isEmpty rejects only null or zero-length text, so a nickname made of
                // spaces still reaches the presenter. loginId is "0" when no id was stored, so
                // parseInt then yields 0. A non-numeric stored id makes Integer.parseInt throw.
                if (StringUtils.isEmpty(nicknameInput.getText().toString())){
                    return;
                }
               ((MoeetContracts.LoginContract) presenter).changeUserInfo(Integer.parseInt(loginId),token,nicknameInput.getText().toString(),null,gender,null,null);
                break;
        }
    }

    @Override
    public void setIsChangeUserInfo(boolean isChangeUserInfo) {
        // On failure nothing happens, and the screen stays open with the typed text.
        if (isChangeUserInfo) {
            // The RefereshEvent carries an empty string and is posted before finish, so
            // subscribers hear of the change while this screen is still closing.
            EventBus.getDefault().post(new RefereshEvent(""));
            ToastUtils.showShort("昵称修改成功");
            finish();
        }
    }

    @Override
    public void setUserInfo(UserInfoBean info) {

    }

    @Override
    public void setnewVersion(boolean hasnewversion, APPVersionBean versionbean) {

    }

    @Override
    public void isCheckCode(boolean success, String msg, String uid) {

    }

    @Override
    public void setcode(String imgbase64code) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean tokenmodel) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public void setIsBind(boolean issceed, int code, String uid) {

    }

    @Override
    public void setIsSendcode(boolean issceed) {

    }

    @Override
    public void setIsResgiter(boolean isregistersuccess) {

    }

    @Override
    public void setIsLogin(boolean isloginsuccess,int code,String uid) {

    }

    @Override
    public void setIsThirdRegiste(boolean isloginsuccess, int code, String userinfo) {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changenickname);
        // The token read has no explicit default, while loginid falls back to "0" so the parse in
        // onClick has a number to work with.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("修改昵称");
        // This registration must stay paired with the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gender = getIntent().getIntExtra("gender",1);
        // initView must run after setContentView, because its findViewById calls search that
        // layout.
        initView();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish runs there whichever thread
     * posted the LoginEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    private void initView() {
        submitButton = (TextView) findViewById(R.id.bangding);
        nicknameInput = (EditText) findViewById(R.id.et);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




}
