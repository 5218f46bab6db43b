/*
 * Collects a gender, birthday, password and optional invite code for the logged-in account,
 * submits them through a LoginPresenter, and moves on to HomeActivity once the save succeeds.
 * onCreate reads the stored token and loginid from the "UserInfo" preferences, wires the views and
 * builds the date picker. onClick keeps the chosen gender in a field and validates the form before
 * calling changeUserInfo. The presenter answers through setIsChangeUserInfo, and an EventBus
 * LoginEvent closes the screen. When started with type_skip "1", the "is_set" preference is set to
 * 0 on entry and to 1 after a successful save, while the back button resets the stored session to
 * a tourist state and closes.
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
import com.lannelix.moeet.Utils.DeviceIdUtil;
import com.lannelix.moeet.Utils.PlatformLoginUtils;
import com.lannelix.moeet.Utils.UpperCaseTransform;
import com.lannelix.moeet.Weight.DatePickerDialog;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.presenter.DynamicPresenter;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginEvent;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZiLiaoActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, MoeetContracts.LoginView, MoeetContracts.DynamicView {
    private EditText phoneEdit;
    private LinearLayout submitLayout;
    private TextView birthdayView;


    private EditText passwordEdit;

    private ImageView femaleIcon;
    private ImageView maleIcon;
    /**
     * 0 means no choice yet and blocks submission; the xingbie_nan view sets 1 and the xingbie_nv
     * view sets 2, and the number is sent as is to changeUserInfo.
     */
    private int gender = 0;

    private String currentTime;
    private DatePickerDialog datePicker;
    private ZYFishProgressView loadingDialog;
    private TextView inviteCodeLabel;
    private EditText inviteCodeEdit;
    /**
     * Both are read once in onCreate from the "UserInfo" preferences; loginId falls back to "0"
     * when nothing is stored and is parsed to an int only at submit time.
     */
    private  String token, loginId ;
    private DynamicPresenter presenter1;
/**
 * The launch intent is kept so that setIsChangeUserInfo can check the same type_skip extra that
 * onCreate checked.
 */
private Intent i;
    /**
     * The cast to LoginContract in onClick relies on this returning the LoginPresenter built by
     * createPresenter.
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

            // Each choice sets both icons, so picking one option always resets the other option's
            // image.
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
                // With no birthday yet, the picker opens at 2000-01-01; otherwise it reopens at
                // the date already shown, such as "1995-06-12".
                if (TextUtils.isEmpty(birthdayView.getText().toString().trim())) {
                    datePicker.show("2000-01-01");
                } else {
                    datePicker.show(birthdayView.getText().toString());
                }
                break;
            // Submit sends the numeric login id, the token, the trimmed password, an empty string,
            // the gender, the birthday text, null and the invite code. The invite code is the
            // typed text, because a TransformationMethod such as UpperCaseTransform only changes
            // how the text is displayed.
            case R.id.longin_ll:
                // Gender is checked first, so a completely empty form shows the gender toast
                // rather than the generic one.
                if (gender == 0) {
                    ToastUtils.showShort("请选择性别");
                } else if (passwordEdit.getText().toString().length() > 0 && birthdayView.getText().toString().length() > 0){
                    ((MoeetContracts.LoginContract) presenter).changeUserInfo( Integer.parseInt(loginId), token, passwordEdit.getText().toString().trim(), "",gender,birthdayView.getText().toString(),null,inviteCodeEdit.getText().toString());
                }else {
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
        // On failure nothing happens, so the form stays open for another try.
        if (isSucess) {
            // This is the same type_skip condition as in onCreate: entering with "1" stores is_set
            // 0, and only a successful save here turns it to 1.
            if (i.getStringExtra("type_skip") != null && i.getStringExtra("type_skip").equals("1")){
                SPUtils.getInstance("UserInfo").put("is_set", 1,true);
            }
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("ziliao","1");
            startActivity(intent);
            // Finishing removes the form, so Back from HomeActivity does not return to it.
            finish();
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

    public void setGuanzhu(int id,int succes_guanzhu) {
        super.setGuanzhu(id,succes_guanzhu);
        if (null != loadingDialog && succes_guanzhu == 0) {
            loadingDialog.dismiss();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("ziliao","1");
            startActivity(intent);
        }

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
         i = getIntent();
        if (i != null && i.getStringExtra("type_skip") != null && i.getStringExtra("type_skip").equals("1")){
            SPUtils.getInstance("UserInfo").put("is_set", 0,true);
        }
        // Registration is paired with unregister in onDestroy. EventBus needs the @Subscribe
        // onMessageEvent method below for register to succeed.
        EventBus.getDefault().register(this);
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back acts as a logout. The device id is saved under equipment, the token is
                // cleared, is_tourist becomes "1" and loginid becomes "0", the value the other
                // screens treat as not logged in, and then a LoginInfoEvent is posted.
                PlatformLoginUtils.logout();
                String deviceId = DeviceIdUtil.getDeviceId(ZiLiaoActivity.this);
                SPUtils.getInstance("UserInfo").put("equipment", deviceId,true);
                SPUtils.getInstance("UserInfo").put("token", "",true);
                SPUtils.getInstance("UserInfo").put("is_tourist", "1",true);
                SPUtils.getInstance("UserInfo").put("loginid", "0",true);
                EventBus.getDefault().post(new LoginInfoEvent(""));
                finish();
            }
        });
        // These fields are assigned after the listener above is created, which works because the
        // listeners read them only when clicked.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        presenter1 = new DynamicPresenter(this);
        // initView runs first because the picker's callback writes into birthdayView.
        initView();
        initDatePicker();
    }
    /**
     * 设置选择器
     */
    private void initDatePicker() {
        // This is the picker's upper bound: the current time in the same "yyyy-MM-dd HH:mm"
        // pattern as the lower bound "1980-01-01 00:00".
        currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA).format(new Date());
        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSelectListener() {

            @Override
            public void onDateSelected(String time) {
                Log.d("yyyyy", time);
                // The picker reports both date and time, and only the part before the space is
                // kept, so "1995-06-12 00:00" becomes "1995-06-12".
                birthdayView.setText(time.split(" ")[0]);
            }
        }, "1980-01-01 00:00", currentTime);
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
        // The invite code is shown in upper case while typing, but the underlying text stays as
        // typed.
        inviteCodeEdit.setTransformationMethod(new UpperCaseTransform());
        birthdayView.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);
        maleIcon.setOnClickListener(this);

    }
    @Override
    public void setnewVersion(boolean isVersionUprade, APPVersionBean moeetAppVersion) {

    }

    @Override
    public void setMyTuiJianHsList(ArrayList data) {

    }

    @Override
    public void setCompleteLabel() {

    }

    /**
     * Any LoginEvent closes this screen, and it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent message) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the destroyed activity from receiving further LoginEvents.
        EventBus.getDefault().unregister(this);
    }
}
