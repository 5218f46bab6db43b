/*
 * Binds a phone number to the signed-in account through an SMS code, driving a LoginPresenter and
 * reacting to its view callbacks. The token and loginid are read from the "UserInfo" preferences
 * once in onCreate. The mobile field is refreshed by afterTextChanged on every phone edit and is
 * later read by sendCode and bindMobile. A send request runs network, format and permission
 * checks, then checkRegistered. Within this class the code is requested only from the
 * setIsResgiter callback, and only a successful setIsSendcode starts the Handler countdown. The
 * submit button is unlocked by the code field's watcher, and a successful bind closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.lannelix.moeet.Bean.BindMoblieBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NetWorkUtils;
import com.lannelix.moeet.Utils.StatusBarUtil;
import com.lannelix.moeet.Utils.ValidatePhoneUtil;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

/**
 * Screen for binding a mobile number with an SMS code. Tapping the code text runs
 * checkRegistered, its callback setIsResgiter sends the code, and setIsSendcode starts the
 * countdown. The submit button calls bindMobile with "thirdBind".
 */
public class NewShiMingRenzhengActivity extends BaseActivity implements TextWatcher, View.OnClickListener, MoeetContracts.LoginView {

    private ImageView backIcon, codeIcon, submitButton;
    private TextView getCodeText, countryCodeText;
    private View phoneNumEdLine, pwdOrCodeEdLine;
    private RelativeLayout newloginCancle;
    private EditText phoneNumEd, pwdOrCodeEd;
    /**
     * token and loginid are filled once in onCreate. mobile is written by afterTextChanged on each
     * phone edit.
     */
    private String token, loginid, mobile;


    /**
     * Labels for the code text: the first is shown when idle, the second is the prefix of the
     * countdown text.
     */
    private String getCodeStr, getCodeAgainStr;
    /**
     * Drives the resend countdown. Each message it handles decrements time and, while time stays
     * positive, posts the next message one second later.
     */
    private Handler handler;
    /**
     * Seconds left on the countdown. It goes back to 60 when a countdown ends, so the next one
     * starts full.
     */
    private int time = 60;
    /**
     * Country dialing code, 86 until the picker returns another one. It is sent with
     * checkRegistered, sendCode and bindMobile.
     */
    private int quhaoIndex = 86;

    @Override
    public BasePresenter initPresenter() {
        // The presenter comes from createPresenter as a LoginPresenter; the casts to
        // LoginLoginContract in onClick and the callbacks depend on that type.
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shimingrenzheng);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.StatusBarLightMode(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid falls back to "0" so that Integer.parseInt in the submit branch still gets a
        // number when nothing is stored.
        loginid = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        // Views must be bound before the handler can run, because handleMessage writes to
        // getCodeText and codeIcon.
        initViews();
        getCodeStr = "获取验证码";
        getCodeAgainStr = "重新获取";

        // Countdown trace: setIsSendcode posts the first message, and time goes from 60 to 59,
        // showing the retry label with "(59s)" and a grey icon. The same step repeats each second.
        // On the 60th message time reaches 0 and the else branch runs.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                time--;

                if (time > 0) {
                    getCodeText.setText(getCodeAgainStr + "(" + time + "s)");
                    getCodeText.setTextColor(getResources().getColor(R.color.grey_color));
                    if (NewShiMingRenzhengActivity.this != null) {
                        // The image is loaded with the application context, so Glide's request is
                        // not tied to this activity's lifecycle.
                        Glide.with(NewShiMingRenzhengActivity.this.getApplicationContext()).load(R.mipmap.newlogin_getcode_grey).into(codeIcon);
                    }
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    getCodeText.setText(getCodeStr);
                    getCodeText.setTextColor(getResources().getColor(R.color.blue_color));
                    if (NewShiMingRenzhengActivity.this != null) {
                        Glide.with(NewShiMingRenzhengActivity.this.getApplicationContext()).load(R.mipmap.newlogin_getcode).into(codeIcon);
                    }
                    // Resetting here lets a later successful send start again from 60.
                    time = 60;
                    if (null != getCodeText) {
                        // Re-enables the code text, which setIsSendcode disabled when the
                        // countdown began.
                        getCodeText.setEnabled(true);
                    }
                }

            }

            ;
        };
    }

    private void initViews() {
        newloginCancle = findViewById(R.id.newsetpwd_cancle);
        phoneNumEdLine = findViewById(R.id.phonenum_ed_line);
        pwdOrCodeEdLine = findViewById(R.id.pwdorcode_ed_line);
        submitButton = findViewById(R.id.shimingrenzheng_phonenum_btn);
        phoneNumEd = findViewById(R.id.newlogin_phoneNum);
        getCodeText = findViewById(R.id.newlogin_phone_getcodetv);
        submitButton = findViewById(R.id.shimingrenzheng_phonenum_btn);
        pwdOrCodeEd = findViewById(R.id.newlogin_phone_putcodeEv);
        codeIcon = findViewById(R.id.newlogin_phone_codeiv);
        backIcon = findViewById(R.id.fanhui_iv);
        countryCodeText = findViewById(R.id.quhao_tv);

        submitButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        // The activity itself watches the phone field to store mobile. The second watcher added
        // below toggles the clear button, and both run on every edit.
        phoneNumEd.addTextChangedListener(this);
        newloginCancle.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        pwdOrCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = phoneNumEd.getText().toString().trim();//手机号
                // Submit is enabled only if the trimmed phone is non-empty and passes
                // ValidatePhoneUtil, and the trimmed code is exactly 5 characters; "1234" keeps it
                // grey and disabled. This check runs only when the code field changes.
                if ((!TextUtils.isEmpty(phoneNum) && ValidatePhoneUtil.validateMobileNumber(phoneNum))
                        &&
                        pwdOrCodeEd.getText().toString().trim().length() == 5
                ) {
                    Glide.with(getApplicationContext()).load(R.mipmap.newlogin_btn_purple).into(submitButton);
                    submitButton.setEnabled(true);
                } else {
                    Glide.with(getApplicationContext()).load(R.mipmap.newlogin_btn_grey).into(submitButton);
                    submitButton.setEnabled(false);
                }
            }
        });


        phoneNumEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the trimmed phone text is non-empty; a field
                // holding just spaces hides it.
                if (phoneNumEd.getText().toString().trim() != null && phoneNumEd.getText().toString().trim().length() > 0) {
                    newloginCancle.setVisibility(View.VISIBLE);
                } else {
                    newloginCancle.setVisibility(View.INVISIBLE);
                }

            }
        });

        // The underline turns blue3 while its field has focus and grey3 otherwise; the code field
        // below does the same.
        phoneNumEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    phoneNumEdLine.setBackgroundColor(getResources().getColor(R.color.blue3));
                } else {
                    phoneNumEdLine.setBackgroundColor(getResources().getColor(R.color.grey3));
                }
            }
        });

        pwdOrCodeEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    pwdOrCodeEdLine.setBackgroundColor(getResources().getColor(R.color.blue3));
                } else {
                    pwdOrCodeEdLine.setBackgroundColor(getResources().getColor(R.color.grey3));
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used when PickActivity is opened from the dialing-code text. The
        // chosen country comes back as JSON in the "country" extra, and a code of 44 would show
        // "+44".
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            quhaoIndex = country.code;
            countryCodeText.setText("+" + quhaoIndex);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;
            case R.id.newlogin_phone_getcodetv://获取验证码
                // Without a connection, a toast is shown and no check or request is made.
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }

                sendVerificationCode();
                break;
            case R.id.newsetpwd_cancle:
                // Setting empty text fires both phone watchers, so mobile becomes "" and the clear
                // button hides.
                phoneNumEd.setText("");
                break;
            case R.id.quhao_tv:
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
                break;
            case R.id.shimingrenzheng_phonenum_btn://绑定手机号
                // After the network check, bindMobile gets loginid parsed as an int, the stored
                // mobile, the trimmed code parsed as an int, the "thirdBind" type and quhaoIndex.
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }

                ((MoeetContracts.LoginContract) presenter).bindMobile(Integer.parseInt(loginid), token, mobile, Integer.parseInt(pwdOrCodeEd.getText().toString().trim()), "thirdBind", quhaoIndex);
                break;
        }
    }

    @Override
    public void setIsbindMobile(boolean isbindmobile, BindMoblieBean bindMoblieBean) {
        // The base handling runs first. Only a true result closes the screen and shows the success
        // toast.
        super.setIsbindMobile(isbindmobile, bindMoblieBean);
        if (isbindmobile) {
            finish();
            ToastUtils.showShort("绑定成功");
            finish();
        }
    }


    //发送验证码
    private void sendVerificationCode() {
        // Trimmed local copy that shadows the mobile field, used only for the checks and
        // checkRegistered. An empty number and an invalid number each refocus the phone field
        // and stop here.
        String mobile = phoneNumEd.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(NewShiMingRenzhengActivity.this, R.string.newlogin_pnum_hint, Toast.LENGTH_SHORT).show();
            phoneNumEd.requestFocus();
            return;
        }
        if (!ValidatePhoneUtil.validateMobileNumber(mobile)) {
            Toast.makeText(NewShiMingRenzhengActivity.this, R.string.newlogin_pnum_error, Toast.LENGTH_SHORT).show();
            phoneNumEd.requestFocus();
            return;
        }
        // All three permissions must already be granted. Otherwise only a toast is shown and
        // checkRegistered is not called.
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            ((MoeetContracts.LoginContract) presenter).checkRegistered(mobile, quhaoIndex);
        } else {
            ToastUtils.showShort("获取设备信息权限未开启，请开启权限后重试。");
        }
    }

    @Override
    public void setIsSendcode(boolean issendcode) {
        // Only a successful send disables the code text, which blocks repeat taps during the
        // countdown. sendEmptyMessage posts the first tick at once, with no delay.
        if (issendcode) {//验证码发送成功
            getCodeText.setEnabled(false);
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void setIsResgiter(boolean isregiter) {//手机号是否已注册回调
        // Returns focus to the phone field, then requests the code for the stored mobile with the
        // same "thirdBind" type and the current dialing code.
        phoneNumEd.requestFocus();
        ((MoeetContracts.LoginContract) presenter).sendCode(mobile, "thirdBind", quhaoIndex);
    }


    /**
     * Binds a LoginPresenter to this activity as its view.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stores the untrimmed phone text on every edit, and sendCode and bindMobile read this
        // field. The toasts below run only when RegexUtils.isMobileSimple(mobile) returns true.
        mobile = s.toString();
        if (s != null && RegexUtils.isMobileSimple(mobile)) {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showLong(R.string.newlogin_pnum_hint);
                phoneNumEd.requestFocus();
                return;
            }

            if (!ValidatePhoneUtil.validateMobileNumber(mobile)) {
                ToastUtils.showLong(R.string.newlogin_pnum_error);
                phoneNumEd.requestFocus();
                return;
            }
        }
    }
}
