/*
 * Shows the same profile form layout as ZiLiaoActivity and submits gender, birthday, password and
 * invite code through a LoginPresenter's changeUserInfo. onCreate loads the token and loginid from
 * the "UserInfo" preferences, wires the views and builds a date picker whose range starts in 1900.
 * onClick validates gender, then password and birthday, before submitting. A successful save opens
 * HomeActivity but leaves this screen running, and a LoginEvent from EventBus finishes it. The
 * back button acts only when loginid is "0", in which case it opens LoginActivity.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.UpperCaseTransform;
import com.lannelix.moeet.Weight.DatePickerDialog;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZiLiao_BiaoQianActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, MoeetContracts.LoginView {
    private EditText phoneEdit;
    private LinearLayout submitLayout;
    private TextView birthdayView;
    private EditText passwordEdit;
    private ImageView femaleIcon;
    private ImageView maleIcon;
    private TextView inviteCodeLabel;
    private EditText inviteCodeEdit;
    /**
     * Both are loaded in onCreate; loginId defaults to "0" when nothing is stored, and the back
     * button and submit both depend on that default.
     */
    private String token, loginId;
    /**
     * 0 means unset and blocks submission; xingbie_nan sets 1 and xingbie_nv sets 2.
     */
    private int gender = 0;

    private String currentTime;
    private DatePickerDialog datePicker;

    /**
     * onClick casts this presenter to LoginContract to call changeUserInfo.
     */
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

            // Both icons are set on each choice, so only the picked option shows its _h image.
            case R.id.xingbie_nan:
                gender = 1;
                maleIcon.setImageResource(R.mipmap.xingbie_nansheng_h);
                femaleIcon.setImageResource(R.mipmap.xingbie_nvsheng_n);

                break;
            case R.id.xingbie_nv:
                gender = 2;
                maleIcon.setImageResource(R.mipmap.xingbie_nansheng_n);
                femaleIcon.setImageResource(R.mipmap.xingbie_nvsheng_h);

                break;
            case R.id.shengri_tv:
                // An empty birthday opens the picker at 2000-01-01; otherwise it opens at the date
                // already shown.
                if (TextUtils.isEmpty(birthdayView.getText().toString().trim())) {
                    datePicker.show("2000-01-01");
                } else {
                    datePicker.show(birthdayView.getText().toString());
                }
                break;
            // Checks run in order: gender first, then a non-empty password and birthday. The login
            // id is parsed from its stored string, so the default "0" is sent as 0.
            case R.id.longin_ll:
                if (gender == 0) {
                    ToastUtils.showShort("请选择性别");
                } else if (passwordEdit.getText().toString().length() > 0 && birthdayView.getText().toString().length() > 0) {
                    ((MoeetContracts.LoginContract) presenter).changeUserInfo(Integer.parseInt(loginId), token, passwordEdit.getText().toString().trim(), "", gender, birthdayView.getText().toString(), null, inviteCodeEdit.getText().toString());
                } else {
                    ToastUtils.showShort("请填写用户信息");
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void isCheckCode(boolean isChecked, String content, String suibianzhi) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {

    }

    @Override
    public void setcode(String source) {

    }

    @Override
    public void setIsSendcode(boolean isSucess) {

    }

    @Override
    public void setIsChangeUserInfo(boolean isSucess) {
        // Unlike ZiLiaoActivity, a successful save neither touches is_set nor finishes, so this
        // form stays behind HomeActivity on the back stack.
        if (isSucess) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);

        }
    }

    @Override
    public void setIsThirdRegiste(boolean isSucess, int result, String content) {

    }

    @Override
    public void setIsBind(boolean isSucess, int result, String content) {

    }

    @Override
    public void setData(boolean b) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean imageBean) {

    }

    @Override
    public void setIsLogin(boolean isLoginSucess, int logintype, String content) {

    }

    @Override
    public void setIsResgiter(boolean isResgiterSucess) {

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziliao);
        // Paired with unregister in onDestroy; the @Subscribe method below is what lets register
        // succeed.
        EventBus.getDefault().register(this);
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loginId is read at click time, after onCreate has assigned it below. With any id
                // other than "0", the back button does nothing.
                if ("0".equals(loginId)) {
                    Intent intent =new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        initView();
        initDatePicker();
    }

    /**
     * 设置选择器
     */
    private void initDatePicker() {
        currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA).format(new Date());
        // This is the same picker setup as ZiLiaoActivity, but the earliest selectable date is
        // 1900-01-01 00:00.
        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSelectListener() {

            @Override
            public void onDateSelected(String time) {
                Log.d("yyyyy", time);
                // Only the part before the space is kept, so "1988-03-04 00:00" becomes
                // "1988-03-04".
                birthdayView.setText(time.split(" ")[0]);
            }
        }, "1900-01-01 00:00", currentTime);
        // 不显示时和分
        datePicker.showTime(false);
        datePicker.setLoop(false);
    }

    private void initView() {
        phoneEdit = (EditText) findViewById(R.id.phone_nm_et);
        submitLayout = (LinearLayout) findViewById(R.id.longin_ll);
        birthdayView = (TextView) findViewById(R.id.shengri_tv);
        passwordEdit = (EditText) findViewById(R.id.phone_password_et);
        femaleIcon = (ImageView) findViewById(R.id.xingbie_nv);
        maleIcon = (ImageView) findViewById(R.id.xingbie_nan);
        inviteCodeLabel = (TextView) findViewById(R.id.yaoqingma_tv);
        inviteCodeEdit = (EditText) findViewById(R.id.yaoqingma_et);
        // Upper-casing applies only on screen; getText still returns what was typed, and that is
        // what submit sends.
        inviteCodeEdit.setTransformationMethod(new UpperCaseTransform());
        birthdayView.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);
        maleIcon.setOnClickListener(this);

    }

    @Override
    public void setnewVersion(boolean isVersionUprade, APPVersionBean moeetAppVersion) {

    }

    /**
     * Any posted LoginEvent closes the form on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
