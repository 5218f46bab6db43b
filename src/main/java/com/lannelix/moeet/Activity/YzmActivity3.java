/*
 * Second step of binding a third-party login to a phone number. It reads the phone number, login
 * type, platform account bean and country code from the launching intent, then asks the
 * LoginPresenter to send an SMS code at once. Once the presenter reports a successful send, it
 * runs a 60-second resend countdown. When five characters are entered in the code view, it asks
 * the presenter to bind the platform account to the phone using that code. Results come back
 * through the LoginView callbacks: setIsBind picks the next screen, setcode receives the raw code
 * response, and a LoginEvent on EventBus closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nanchen.pinview.PinView;
import com.tuo.customview.VerificationCodeView;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.CodeBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ThirdLoginBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方绑定手机号验证码
 */
public class YzmActivity3 extends BaseActivity implements TextWatcher, View.OnClickListener, PinView.PinViewEventListener, MoeetContracts.LoginView {
    private EditText passwordEdit;
    private LinearLayout loginLayout;
    private VerificationCodeView codeInputView;
    private TextView phoneNumberTv, countdownTv, sendCodeTv, countdownUnitTv, countryCodeTv, accountLoginTv;
    private ImageView backTv;
    /**
     * Both come from the intent extras "phoneNm" and "type"; loginType is passed unchanged to
     * bindAccount.
     */
    private String phoneNumber, loginType;
    /**
     * Seconds left before a resend is allowed. Each tick lowers it by one, and it is reset to 60
     * on reaching 0 so the next countdown starts full.
     */
    private int countdownSeconds = 60;
    /**
     * Created with the activity; it schedules the countdown ticks and is the handler onDestroy
     * clears.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the most recently created tick task, which is the one onDestroy removes.
     */
    private Runnable countdownRunnable;
    /**
     * Third-party account data from the "platDB" extra; its user ID, union ID and token are sent
     * to bindAccount.
     */
    private ThirdLoginBean thirdLoginBean;
    private int countryCode; // 86 中国   82 韩国   81日本  1 美国  852 香港
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bd_yzm);
        phoneNumber = getIntent().getStringExtra("phoneNm");
        loginType= getIntent().getStringExtra("type");
        thirdLoginBean = (ThirdLoginBean) getIntent().getSerializableExtra("platDB");
        // Registered here and unregistered in onDestroy, so a LoginEvent can finish this screen at
        // any point in its lifetime.
        EventBus.getDefault().register(this);
        // Falls back to 86 when the launching intent has no "countryCode" extra.
        countryCode=getIntent().getIntExtra("countryCode",86);
        // Views are bound before the send request, so a setIsSendcode callback finds the countdown
        // views set whenever it arrives.
        bindViews();
        // 发送短信验证码
        ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "thirdBind", countryCode);
    }

    /**
     * Each sendCode and bindAccount call casts presenter to LoginContract, matching the
     * LoginPresenter built here.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    private void bindViews() {
        passwordEdit = (EditText) findViewById(R.id.phone_password_et);
        loginLayout = (LinearLayout) findViewById(R.id.longin_ll);
        codeInputView = (VerificationCodeView) findViewById(R.id.input_view);
        phoneNumberTv = (TextView) findViewById(R.id.phone_nm_tv);
        countdownTv = (TextView) findViewById(R.id.time_tv);
        sendCodeTv = (TextView) findViewById(R.id.sendcode_tv);
        countdownUnitTv = (TextView) findViewById(R.id.time_s_tv);
        countryCodeTv = (TextView) findViewById(R.id.quhao_tv);
        accountLoginTv = (TextView) findViewById(R.id.zhanghaodneglu);
        backTv = (ImageView) findViewById(R.id.fanhui_iv);
        loginLayout.setOnClickListener(this);
        sendCodeTv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        phoneNumberTv.setText(phoneNumber);
        countryCodeTv.setText("+" + countryCode);
        codeInputView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Acts only when exactly five characters remain after trimming; any other length
                // leaves the screen waiting. The code is sent as an int, so 01234 becomes 1234.
                // Any exception, whether from parsing or from a null thirdLoginBean, is caught
                // with no message.
                if (codeInputView.getInputContent().trim().length() == 5) {
                    try {
                        ((MoeetContracts.LoginContract) presenter).bindAccount(thirdLoginBean.getUserID(), thirdLoginBean.getUnionid(), thirdLoginBean.getToken(),
                                loginType, phoneNumber, Integer.parseInt(codeInputView.getInputContent().trim()), "thirdBind", countryCode);
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void deleteContent() {
            }
        });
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
    public void onDataEntered(PinView pinView, boolean b) {
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen. The resend label requests a new code and cannot be
        // clicked while a countdown runs.
        switch (v.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;
            case R.id.sendcode_tv:
                // 发送短信验证码
                ((MoeetContracts.LoginContract) presenter).sendCode(phoneNumber, "thirdBind", countryCode);
                break;
        }
    }

    @Override
    public void setIsSendcode(boolean state) {
        // A false state changes nothing, so the resend label stays clickable.
        if (state) {
            // Locks the resend label and shows the countdown number and unit before the first
            // tick.
            runOnUiThread(new Runnable()  {
                @Override
                public void run() {
                    sendCodeTv.setClickable(false);
                    countdownTv.setVisibility(View.VISIBLE);
                    countdownUnitTv.setVisibility(View.VISIBLE);

                }
            });
            // Each tick runs one second after the previous one: 60 becomes 59 after one second.
            // After the sixtieth tick the value is 0, so instead of rescheduling, the count resets
            // to 60, the countdown views hide and the label becomes clickable again.
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdownTv.setText(countdownSeconds + "");
                        }
                    });
                    if (countdownSeconds > 0) {
                        // 1秒后再次执行改变UI的操作
                        handler.postDelayed(this, 1000);
                    } else {
                        countdownSeconds=60;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countdownTv.setVisibility(View.GONE);
                                countdownUnitTv.setVisibility(View.GONE);
                                sendCodeTv.setClickable(true);
                            }
                        });

                    }
                }
            };
            // The first tick waits one second, so 59 is the first number written to the countdown
            // label.
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    @Override
    public void setData(boolean state) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void setIsResgiter(boolean isResgiter) {

    }

    @Override
    public void setIsThirdRegiste(boolean isReg, int userid, String token) {

    }

    @Override
    public void setnewVersion(boolean newversion, APPVersionBean appVersionBean) {

    }

    @Override
    public void setIsLogin(boolean islogin, int userid, String token) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean bean) {

    }

    @Override
    public void setIsBind(boolean state, int isPay, String phoneNumber1) {

        // Only a successful bind moves on: isPay 1 opens HomeActivity and isPay 0 opens
        // ZiLiaoActivity. Any other value, or a failed bind, stays here. This screen is not
        // finished here; it closes when a LoginEvent arrives or the user goes back.
        if (state&&isPay==1){
            startActivity(new Intent(this,HomeActivity.class));
        }else if (state&&isPay==0){
            startActivity(new Intent(this,ZiLiaoActivity.class));
        }
    }

    @Override
    public void setIsChangeUserInfo(boolean isChangeUserInfo) {

    }

    @Override
    public void isCheckCode(boolean state, String code, String token) {

    }

    @Override
    public void setcode(String code) {
        try {
            // The response is JSON parsed into CodeBean. A malformed response, or a null bean
            // reaching getCode, throws into the empty catch, so no toast appears.
            CodeBean codeBean = new Gson().fromJson(code, CodeBean.class);
            // This runs only in debuggable builds. The parsed code is handed to
            // ToastUtils.showShort. Release builds never reach that call.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                ToastUtils.showShort(codeBean.getCode());
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownRunnable is null if no send has succeeded. Removing it stops a pending tick
        // from touching views after the screen is destroyed.
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }

        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread whatever thread posts the event, so finish() runs on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
       finish();
    }
}
