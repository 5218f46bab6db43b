/*
 * Runs the phone-number login and sign-up screen, offering either an SMS code or a password, and
 * drives a LoginPresenter through the MoeetContracts.LoginView callbacks. Getting a code goes from
 * sendVerifyCode to checkRegistered, then setIsResgiter calls sendCode, and setIsSendcode starts a
 * countdown on countdownHandler; the registration answer is kept in isRegister. Pressing login
 * uses loginMode to pick loginWithCode, checkCode (finished by isCheckCode with registerNewUser)
 * or loginByPassword, and setIsLogin then opens HomeActivity and signs in to the chat client. The
 * number, country code and mode live in fields shared by these handlers, and a LoginEvent on the
 * EventBus closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.lannelix.moeet.Bean.CodeBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Sonic.BrowserActivity;
import com.lannelix.moeet.Utils.NetWorkUtils;
import com.lannelix.moeet.Utils.StatusBarUtil;
import com.lannelix.moeet.Utils.ValidatePhoneUtil;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录-填写手机号Activity
 */
public class NewLoginPhoneNumActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, MoeetContracts.LoginView {

    private ImageView backIv;
    private TextView countryCodeTv,agreementTv,termsTv,titleTv,loginWayTv,getCodeTv,forgetPwdTv;
    private EditText phoneNumEt,codeEt,pwdEt;
    private View phoneNumLine,pwdOrCodeLine;
    private RelativeLayout clearBtn;
    private Handler countdownHandler;
    /**
     * Labels for the code button: getCodeText while idle, resendText with the seconds left during
     * the countdown; both are set in onCreate.
     */
    private String getCodeText,resendText;
    private ImageView codeIv;
    private ImageView loginBtn;
    private LinearLayout loginWayBtn,codeLayout,pwdLayout;
    /**
     * isRegister comes from setIsResgiter and picks the request on login in code mode; isPwdMode
     * is toggled together with loginMode and is true exactly when loginMode is 1.
     */
    private boolean isRegister,isPwdMode;
    /**
     * Raw text of the number field, copied on every edit by afterTextChanged; this, not the
     * trimmed text, is what sendCode, the login requests and the forgot-password screen receive.
     */
    private String phone;
    /**
     * Dialing code sent with every presenter request; it stays 86 until a country is picked in
     * onActivityResult.
     */
    private int countryCode =86;
    /**
     * Seconds left before a new code may be requested; the handler counts it down and resets it to
     * 60 when it ends.
     */
    private int countdown = 60;
    // 0：验证码登录，1：密码登录
    private int loginMode = 0;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_newloginphonenum);
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        StatusBarUtil.StatusBarLightMode(this);
        // Needed for onMessageEvent to receive LoginEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        KeyboardUtils.registerSoftInputChangedListener(this,this);
        initViews();

        getCodeText="获取验证码";
        resendText="重新获取";
        // A Handler built with no Looper binds to this thread's looper, the main one in onCreate.
        // Trace from setIsSendcode: the first message drops 60 to 59 and shows the resend label
        // with "(59s)", then reposts itself every second; the message that brings countdown to 0
        // restores the idle label, blue text and icon, resets it to 60 and re-enables the button,
        // about 59 seconds after the first.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                --countdown;
                if (countdown > 0) {
                    getCodeTv.setText(resendText + "(" + countdown + "s)");
                    getCodeTv.setTextColor(getResources().getColor(R.color.grey_color));
                    if(getApplicationContext()!=null){
                        Glide.with(getApplicationContext()).load(R.mipmap.newlogin_getcode_grey).into(codeIv);
                    }
                    if(countdownHandler!=null){
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    getCodeTv.setText(getCodeText);
                    getCodeTv.setTextColor(getResources().getColor(R.color.blue_color));
                    if(getApplicationContext()!=null){
                        Glide.with(getApplicationContext()).load(R.mipmap.newlogin_getcode).into(codeIv);
                    }
                    countdown = 60;
                    if(getCodeTv!=null){
                        getCodeTv.setEnabled(true);
                    }
                }
            }
        };
    }

    private void initViews(){
        clearBtn = (RelativeLayout)findViewById(R.id.newsetpwd_cancle);
        phoneNumLine =  findViewById(R.id.phonenum_ed_line);
        pwdOrCodeLine =  findViewById(R.id.pwdorcode_ed_line);
        countryCodeTv = (TextView) findViewById(R.id.quhao_tv);
        backIv = (ImageView) findViewById(R.id.fanhui_iv);
        agreementTv = (TextView) findViewById(R.id.xieyi_tv);
        termsTv = (TextView) findViewById(R.id.tiaokuan_tv);
        titleTv = (TextView) findViewById(R.id.newlogin_title);
        codeIv = (ImageView) findViewById(R.id.newlogin_phone_codeiv);
        phoneNumEt = (EditText) findViewById(R.id.newlogin_phoneNum);
        getCodeTv = (TextView) findViewById(R.id.newlogin_phone_getcodetv);
        loginBtn = (ImageView) findViewById(R.id.newlogin_phonenum_btn);
        codeEt = (EditText) findViewById(R.id.newlogin_phone_putcodeEv);
        loginWayBtn = (LinearLayout) findViewById(R.id.newlogin_phoneNum_pwdbtn);
        pwdEt = (EditText) findViewById(R.id.newlogin_phone_putpwd);
        forgetPwdTv = (TextView) findViewById(R.id.newlogin_phone_forgetpwd);
        codeLayout = (LinearLayout) findViewById(R.id.newlogin_yzm_layout);
        loginWayTv = (TextView) findViewById(R.id.newlogin_loginway_tv);
        pwdLayout = (LinearLayout) findViewById(R.id.newlogin_pwd_layout);
        countryCodeTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        termsTv.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        phoneNumEt.addTextChangedListener(this);
        loginBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        loginWayBtn.setOnClickListener(this);
        // Starts disabled; only the code and password watchers below enable it, each after its own
        // checks.
        loginBtn.setEnabled(false);
        // Enables login in password mode only when the number is non-empty, passes
        // validateMobileNumber and the trimmed password is non-empty. A missing or bad number
        // shows a toast on every password edit and returns before the button is touched.
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = phoneNumEt.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(NewLoginPhoneNumActivity.this,R.string.newlogin_pnum_hint, Toast.LENGTH_SHORT).show();
                    pwdEt.requestFocus();
                    return;
                } else if (!ValidatePhoneUtil.validateMobileNumber(mobile)) {
                    Toast.makeText(NewLoginPhoneNumActivity.this,R.string.newlogin_pnum_error, Toast.LENGTH_SHORT).show();
                    pwdEt.requestFocus();
                    return;
                }
                if(!TextUtils.isEmpty(mobile)&&ValidatePhoneUtil.validateMobileNumber(mobile)&&pwdEt.getText().toString().trim().length()>0){
                    Glide.with(getApplicationContext()).load(R.mipmap.newlogin_btn_purple).into(loginBtn);
                    loginBtn.setEnabled(true);
                }else{
                    loginBtn.setEnabled(false);
                    Glide.with(getApplicationContext()).load(R.mipmap.newlogin_btn_grey).into(loginBtn);
                }
            }
        });

        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = phoneNumEt.getText().toString().trim();
                // Code mode needs exactly five characters after trimming: "1234" or "123456" keep
                // the button grey, while "12345" with a valid number turns it purple and enables
                // it.
                if(!TextUtils.isEmpty(mobile)&&ValidatePhoneUtil.validateMobileNumber(mobile)&&codeEt.getText().toString().trim().length()==5){
                    Glide.with(getApplicationContext()).load(R.mipmap.newlogin_btn_purple).into(loginBtn);
                    loginBtn.setEnabled(true);
                }else{
                    loginBtn.setEnabled(false);
                    Glide.with(getApplicationContext()).load(R.mipmap.newlogin_btn_grey).into(loginBtn);
                }
            }
        });

        // Second watcher on the number field (the activity itself is the first); it only shows the
        // clear button while the trimmed text is non-empty.
        phoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(phoneNumEt.getText().toString().trim()!=null&&phoneNumEt.getText().toString().trim().length()>0){
                    clearBtn.setVisibility(View.VISIBLE);
                }else{
                    clearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Underline colour follows focus: blue3 while focused, grey3 otherwise.
        phoneNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b==true){
                    phoneNumLine.setBackgroundColor(getResources().getColor(R.color.blue3));
                }else{
                    phoneNumLine.setBackgroundColor(getResources().getColor(R.color.grey3));
                }
            }
        });

        // The code and password fields share pwdOrCodeLine, since the toggle in onClick shows only
        // one of their layouts at a time.
        codeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b==true){
                    pwdOrCodeLine.setBackgroundColor(getResources().getColor(R.color.blue3));
                }else{
                    pwdOrCodeLine.setBackgroundColor(getResources().getColor(R.color.grey3));
                }
            }
        });

        pwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b==true){
                    pwdOrCodeLine.setBackgroundColor(getResources().getColor(R.color.blue3));
                }else{
                    pwdOrCodeLine.setBackgroundColor(getResources().getColor(R.color.grey3));
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Keeps phone in step with the number field on every edit, so later requests use the latest
     * text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        phone=editable.toString();
        // phone is assigned before the null check on editable, so the check cannot prevent a
        // dereference here. Validation toasts only run when RegexUtils.isMobileSimple(phone) is
        // true.
        if(editable==null||!RegexUtils.isMobileSimple(phone)){
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong(R.string.newlogin_pnum_hint);
            phoneNumEt.requestFocus();
            return;
        } else if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            ToastUtils.showLong(R.string.newlogin_pnum_error);
            phoneNumEt.requestFocus();
            return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.newsetpwd_cancle: //清除按钮
                // Setting empty text also fires both number watchers, so phone becomes empty and
                // the clear button hides.
                phoneNumEt.setText("");
                break;
            case  R.id.fanhui_iv:  //返回
                finish();
                break;
            case R.id.quhao_tv:  //选择国家区号
                // Request code 111 is matched in onActivityResult to read the picked country.
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
                break;
            case R.id.newlogin_phone_getcodetv:  //发送验证码
                // Checked before sendVerifyCode so no presenter request starts while offline.
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendVerifyCode();
                break;
            case R.id.newlogin_phoneNum_pwdbtn:  //验证码和登录切换
                // Switches between the code and password layouts, updating both labels and keeping
                // loginMode and isPwdMode in step.
                if(isPwdMode){
                    codeLayout.setVisibility(View.VISIBLE);
                    pwdLayout.setVisibility(View.GONE);
                    loginWayTv.setText("密码登录");
                    titleTv.setText("验证码 登录/注册");
                    loginMode=0;
                    isPwdMode=false;
                }else{
                    codeLayout.setVisibility(View.GONE);
                    pwdLayout.setVisibility(View.VISIBLE);
                    loginWayTv.setText("验证码登录");
                    titleTv.setText("密码登录");
                    loginMode=1;
                    isPwdMode=true;
                }
                break;
            case R.id.newlogin_phone_forgetpwd: //忘记密码
                // The trimmed field is validated, but the "num" extra carries phone as last copied
                // by afterTextChanged, together with the chosen country code.
                String mobile = phoneNumEt.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(NewLoginPhoneNumActivity.this,R.string.newlogin_pnum_hint, Toast.LENGTH_SHORT).show();
                    phoneNumEt.requestFocus();
                    return;
                } else if (!ValidatePhoneUtil.validateMobileNumber(mobile)) {
                    Toast.makeText(NewLoginPhoneNumActivity.this,R.string.newlogin_pnum_error, Toast.LENGTH_SHORT).show();
                    phoneNumEt.requestFocus();
                    return;
                }
                Intent intent = new Intent(NewLoginPhoneNumActivity.this, NewForgetPwdActivity.class);
                intent.putExtra("num",phone);
                intent.putExtra("code",countryCode);
                startActivity(intent);
                break;
            case R.id.newlogin_phonenum_btn:
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode 0 is code login. When the number is already registered, the typed code goes
                // to loginWithCode. Otherwise the code is first checked with type "register",
                // and isCheckCode then completes registration.
                if(loginMode==0){
                    if (isRegister) {
                        ((MoeetContracts.LoginContract) presenter).loginWithCode(phone, codeEt.getText().toString().trim(), countryCode);
                    } else {
                        ((MoeetContracts.LoginContract) presenter).checkCode(phone, "register", codeEt.getText().toString().trim(),countryCode);
                    }
                }else{
                    // Mode 1 is password login. An empty password does nothing, with no message.
                    if (pwdEt.getText().toString().length() > 0)
                        ((MoeetContracts.LoginContract) presenter).loginByPassword(phone, pwdEt.getText().toString().trim(),countryCode);
                }
                break;
            case R.id.xieyi_tv: //用户协议
                Intent firstIntent = new Intent(NewLoginPhoneNumActivity.this, BrowserActivity.class);
                firstIntent.putExtra("param_url", "https://h5.app.example/index.php?r=agreement/index");
                firstIntent.putExtra("param_mode", 0);
                firstIntent.putExtra("clickTime", System.currentTimeMillis());
                // A negative request code makes this act like startActivity, so no result comes
                // back to onActivityResult.
                startActivityForResult(firstIntent, -1);
                break;
            case R.id.tiaokuan_tv: //隐私条款
                Intent secondIntent = new Intent(NewLoginPhoneNumActivity.this, BrowserActivity.class);
                secondIntent.putExtra("param_url", "https://h5.app.example/index.php?r=agreement/privacy");
                secondIntent.putExtra("param_mode", 0);
                secondIntent.putExtra("clickTime", System.currentTimeMillis());
                startActivityForResult(secondIntent, -1);
                break;
        }
    }

    @Override
    public void onSoftInputChanged(int keyBoardHeight) {
    }

    /**
     * Result of checkCode. A successful "register" check goes on to registerNewUser with the same
     * code; on failure the code string itself is shown as the toast. A success of any other type
     * does nothing here.
     */
    @Override
    public void isCheckCode(boolean isChecked, String type, String code) {
        if (isChecked && type.equals("register")) {
            ((MoeetContracts.LoginContract) presenter).registerNewUser(phone, code,countryCode);
        } else if (!isChecked) {
            ToastUtils.showShort(code);
        }
    }

    /**
     * Callback to checkRegistered from sendCode. A registered number gets a "codeLogin" code
     * and an unregistered one a "register" code; isRegister is kept to choose the request when the
     * login button is pressed.
     */
    @Override
    public void setIsResgiter(boolean isRegister) {
        this.isRegister=isRegister;
        if (this.isRegister) {
            ((MoeetContracts.LoginContract) presenter).sendCode(phone, "codeLogin",countryCode);
        } else {
            Log.i("222222","验证码登录走了");
            ((MoeetContracts.LoginContract) presenter).sendCode(phone, "register",countryCode);
        }
    }

    /**
     * On success it opens HomeActivity at once and signs in to the chat client in the background
     * with the impassword and loginid stored under UserInfo; on failure the token string is shown
     * as the toast.
     */
    @Override
    public void setIsLogin(boolean isLogin, int loginid, String token) {
        if(isLogin){
            startActivity(new Intent(NewLoginPhoneNumActivity.this,HomeActivity.class));
            String loginpwd = SPUtils.getInstance("UserInfo").getString("impassword");
            String loginname = SPUtils.getInstance("UserInfo").getString("loginid");
            EMClient.getInstance().login(loginname, loginpwd, new EMCallBack() {

                @Override
                public void onSuccess() {
                    Log.d("login", "login: onSuccess");
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // sessionId is trimmed and set as the push nickname; a failed update is only
                    // logged.
                    String nick = WFApplication.sessionId.trim();
                    //huanxin
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(nick);
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.d("login", "login: onProgress");
                }

                @Override
                public void onError(final int code, final String message) {
                    Log.d("login", "login: onError: " + code);
                    // The callback may arrive off the main thread, so the toast is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });
        }else{
            Toast.makeText(this,token,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates the trimmed number, then asks the presenter whether it is registered; the answer
     * arrives in setIsResgiter, which sends the code. Unless all three permissions are granted no
     * request is made and only a toast is shown; focus returns to the number field either way.
     */
    private void sendVerifyCode(){
        String mobile = phoneNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(NewLoginPhoneNumActivity.this,R.string.newlogin_pnum_hint, Toast.LENGTH_SHORT).show();
            phoneNumEt.requestFocus();
            return;
        } else if (!ValidatePhoneUtil.validateMobileNumber(mobile)) {
            Toast.makeText(NewLoginPhoneNumActivity.this,R.string.newlogin_pnum_error, Toast.LENGTH_SHORT).show();
            phoneNumEt.requestFocus();
            return;
        } else {
            if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
                ((MoeetContracts.LoginContract) presenter).checkRegistered(mobile, countryCode);
            } else {
                ToastUtils.showShort("获取设备信息权限未开启，请开启权限后重试。");
            }
            phoneNumEt.requestFocus();
        }
    }

    /**
     * Once a code is sent it disables the button and posts the first tick at once, so "(59s)"
     * appears without a one-second wait; a false result changes nothing.
     */
    @Override
    public void setIsSendcode(boolean isSend) {
        if(isSend){
            getCodeTv.setEnabled(false);
            if (countdownHandler != null) {
                countdownHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Builds a new LoginPresenter bound to this view on each call; initPresenter returns it.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Any LoginEvent posted on the default bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event){
        finish();
    }

    /**
     * Parses the JSON into CodeBean and shows its code as a toast only when the app is built
     * debuggable; parse errors and any other exception are ignored, so nothing is shown.
     */
    @Override
    public void setcode(String code) {
        try {
            Gson gson = new Gson();
            CodeBean codeBean = gson.fromJson(code, CodeBean.class);
            if((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)!= 0){
                ToastUtils.showShort(codeBean.getCode());  //显示验证码
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only request 111 from the country picker is handled; other request codes fall through.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK) {  //选择国家区号
                    // Runs only for RESULT_OK; the parsed country's code becomes the dial code
                    // sent with every request, for example "+86" by default.
                    Country c = Country.fromJson(data.getStringExtra("country"));
                    countryCode = c.code;
                    countryCodeTv.setText("+" + countryCode);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate so neither the bus nor the keyboard listener
        // keeps this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(this);
    }
}
