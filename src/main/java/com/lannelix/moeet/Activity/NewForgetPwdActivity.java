/*
 * Runs a password-reset screen for a phone number passed in through the launching Intent. It asks
 * for an SMS code as soon as it opens, then counts down before another code can be requested. The
 * user submits the code with a new password, and the login presenter handles this as a chain of
 * callbacks: each view method starts the next presenter call only on success. The chain ends in a
 * login that opens HomeActivity and signs in to the Hyphenate chat client. The countdown is a
 * Handler that re-posts itself every second and shares the countdown field with setIsSendcode,
 * which starts it.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NetWorkUtils;
import com.lannelix.moeet.Utils.StatusBarUtil;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

/**
 * Implements the LoginView contract, so the presenter from createPresenter reports its send,
 * check, status and login results back through the overridden methods. The activity-level
 * TextWatcher and soft-input callbacks are left empty.
 */
public class NewForgetPwdActivity extends BaseActivity implements TextWatcher,View.OnClickListener,KeyboardUtils.OnSoftInputChangedListener,MoeetContracts.LoginView {

    private Intent intent;
    private String phoneNum;
    private EditText codeEdit;
    private EditText pwdEdit;
    private TextView getCodeTextView;
    private ImageView getCodeImage;
    private ImageView forgetButton;
    private ImageView backButton;
    private TextView phoneHint;
    /**
     * Seconds left before another code may be requested. The timer Handler counts it down and sets
     * it back to 60 when it reaches zero.
     */
    private int countdown=60;
    /**
     * Each message it handles is one countdown tick, and it re-posts itself while time remains.
     * setIsSendcode checks it for null before sending the first tick.
     */
    private Handler timerHandler;
    private String resendText;
    private String resendLabel;
    private View phoneLine;
    private View pwdLine;
    /**
     * Country calling code passed to every presenter call. onCreate replaces this initial value
     * with the Intent's "code" extra, which is 0 when the extra is absent.
     */
    private int verifyCode =86;//默认+86

    @Override
    public BasePresenter initPresenter() {
        // Returns the LoginPresenter built by createPresenter. Code below reaches the presenter
        // through a cast to MoeetContracts.LoginContract.
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newforgetpwd);
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        StatusBarUtil.StatusBarLightMode(this);
        intent=getIntent();
        // If the "num" extra is missing, phoneNum is null, and that null goes into every presenter
        // call and into the hint text.
        phoneNum=intent.getStringExtra("num");
        verifyCode =intent.getIntExtra("code",0);
        // Must run before the Handler and focus listeners below, because they use the views this
        // method looks up.
        initViews();
        resendText="重新获取";
        resendLabel="重新获取";
        // Each tick decrements first. The immediate first tick shows 59s, and the handler re-posts
        // every 1000 ms until a tick shows 1s. About 59 seconds in, countdown reaches 0: the label
        // turns blue, countdown goes back to 60 and the label is enabled again.
        timerHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                countdown--;
                if(countdown>0){
                    getCodeTextView.setText(resendLabel+"("+countdown+"s)");
                    getCodeTextView.setTextColor(getResources().getColor(R.color.grey_color));
                    if(null!=NewForgetPwdActivity.this){
                        Glide.with(getApplicationContext()).load(R.mipmap.newlogin_getcode_grey).into(getCodeImage);
                    }
                    if(null!=timerHandler){
                        timerHandler.sendEmptyMessageDelayed(0,1000);
                    }
                }else {
                    getCodeTextView.setText(resendText);
                    getCodeTextView.setTextColor(getResources().getColor(R.color.blue_color));
                    if(null!=NewForgetPwdActivity.this){
                        Glide.with(getApplicationContext()).load(R.mipmap.newlogin_getcode).into(getCodeImage);
                    }
                    countdown=60;
                    if(null!=getCodeTextView){
                        getCodeTextView.setEnabled(true);
                    }
                }
            }
        };
        // Colours phoneLine blue while the code field has focus and grey when it loses focus.
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    phoneLine.setBackgroundColor(getResources().getColor(R.color.blue3));
                }else {
                    phoneLine.setBackgroundColor(getResources().getColor(R.color.grey3));
                }

            }
        });
        // Same highlighting for pwdLine, following the password field's focus.
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    pwdLine.setBackgroundColor(getResources().getColor(R.color.blue3));
                }else {
                    pwdLine.setBackgroundColor(getResources().getColor(R.color.grey3));
                }
            }
        });
        ((MoeetContracts.LoginContract) presenter).sendCode(phoneNum,"resetPassword", verifyCode);
    }

    /**
     * Looks up the views and attaches this activity as the click listener for the reset button,
     * the back button and the resend label.
     */
    private void initViews() {
        phoneLine=findViewById(R.id.phonenum_ed_line);
        pwdLine=findViewById(R.id.pwdorcode_ed_line);
        getCodeTextView=findViewById(R.id.newlogin_phone_getcodetv);
        codeEdit=findViewById(R.id.newlogin_phone_putcodeEv);
        getCodeImage=findViewById(R.id.newlogin_phone_codeiv);
        forgetButton=findViewById(R.id.newlogin_forget_btn);
        forgetButton.setOnClickListener(this);
        pwdEdit=findViewById(R.id.newlogin_forget_pwd);
        backButton=findViewById(R.id.fanhui_iv);
        backButton.setOnClickListener(this);
        getCodeTextView.setOnClickListener(this);
        phoneHint=findViewById(R.id.newlogin_forget_phoneHint);
        // One watcher instance is shared by both fields, so it reads both fields' current text
        // rather than relying on the Editable it receives.
        TextWatcher formWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The reset button is enabled only with a non-empty password and a code of exactly
                // 5 characters after trimming. Edits to either the password or the code run this
                // check.
                if(pwdEdit.getText().toString().trim().length()>0&&codeEdit.getText().toString().trim().length() == 5){
                    // The button image is swapped between the active and grey drawables so it
                    // matches the enabled state set next.
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.newlogin_forgetbtn).into(forgetButton);
                    forgetButton.setEnabled(true);
                }
                else{
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.newlogin_forgetbtn_grey).into(forgetButton);
                    forgetButton.setEnabled(false);
                }
            }
        };
        pwdEdit.addTextChangedListener(formWatcher);
        codeEdit.addTextChangedListener(formWatcher);
        // String concatenation turns a null phoneNum into the text "null" here.
        phoneHint.setText("验证码已通过短信发送至"+phoneNum);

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
    public void onClick(View v) {
        switch (v.getId()){
            // Starts the chain: checkCode, then isCheckCode, then checkStatus, then setData,
            // then loginByPassword, then setIsLogin.
            case R.id.newlogin_forget_btn:
                // Connectivity is checked before every network request. When offline, only a toast
                // appears and nothing is sent.
                if(NetWorkUtils.isNetworkConnected(NewForgetPwdActivity.this)){
                    ((MoeetContracts.LoginContract) presenter).checkCode(phoneNum,"resetPassword",codeEdit.getText().toString().trim(), verifyCode);
                }else {
                    Toast.makeText(NewForgetPwdActivity.this,"请检查网络连接",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fanhui_iv:
                finish();
                break;
            // A resend only restarts the countdown once the presenter confirms it through
            // setIsSendcode.
            case R.id.newlogin_phone_getcodetv:
                if(NetWorkUtils.isNetworkConnected(NewForgetPwdActivity.this)){
                    ((MoeetContracts.LoginContract) presenter).sendCode(phoneNum,"resetPassword", verifyCode);
                }else {
                    Toast.makeText(NewForgetPwdActivity.this,"请检查网络连接",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onSoftInputChanged(int code) {

    }

    /**
     * On a successful send, the label is disabled so it cannot be tapped mid-countdown, and the
     * first tick fires at once. A failed send changes nothing on screen.
     */
    @Override
    public void setIsSendcode(boolean isCode) {
        if(isCode){
            getCodeTextView.setEnabled(false);
            if(null!=timerHandler){
                timerHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * On a valid code, message2 from the check is passed to checkStatus along with the trimmed new
     * password. Otherwise message2 is shown as a toast and the chain stops.
     */
    @Override
    public void isCheckCode(boolean isCodeCheck, String message,String message2) {
        if(isCodeCheck){
            ((MoeetContracts.LoginContract) presenter).checkStatus(phoneNum,pwdEdit.getText().toString().trim(),message2, verifyCode);
        }
        else if(!isCodeCheck){
            ToastUtils.showShort(message2);
        }
    }

    /**
     * Logs in with the same phone number and the newly entered password. A false status ends the
     * chain without any message.
     */
    @Override
    public void setData(boolean status) {
        if(status){
            ((MoeetContracts.LoginContract) presenter).loginByPassword(phoneNum, pwdEdit.getText().toString().trim(), verifyCode);
        }
    }

    /**
     * Final step of the chain. msg is shown only on failure, and code is not used.
     */
    @Override
    public void setIsLogin(boolean status,int code, String msg) {
        if(status){
            if(SPUtils.getInstance("UserInfo").getInt("is_setPassword") == 0){
                // With true as the third argument, SPUtils commits the value synchronously instead
                // of applying it in the background.
                SPUtils.getInstance("UserInfo").put("is_setPassword",1,true);
            }
            // HomeActivity starts right away, without waiting for the chat login below.
            startActivity(new Intent(NewForgetPwdActivity.this,HomeActivity.class));
            String imid =  SPUtils.getInstance("UserInfo").getString("impassword");
            String loid =  SPUtils.getInstance("UserInfo").getString("loginid");

            // Signs in to the chat client with the credentials stored under loginid and
            // impassword. Its callbacks may run off the UI thread, which is why onError posts its
            // toast through runOnUiThread.
            EMClient.getInstance().login(loid,imid,new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    Log.d("login", "login: onSuccess");


                    // ** manually load all local groups and conversations
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    //update current user's display name for push notifications
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                            WFApplication.sessionId.trim());
                    // A failed push-nickname update is only logged; the login still counts as
                    // successful.
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }


                }

                @Override
                public void onProgress(int progress, String status) {

                    Log.d("login", "login: onProgress");
                }

                @Override
                public void onError(int code, final String message) {

                    Log.d("login", "login: onError: " + code);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
        else{
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Passes this activity as the view, so presenter results come back through setIsSendcode,
     * isCheckCode, setData and setIsLogin.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }
}
