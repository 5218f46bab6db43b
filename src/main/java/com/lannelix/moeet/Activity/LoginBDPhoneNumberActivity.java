/*
 * Asks a user coming from a third-party login to bind a phone number, or to skip that step. The
 * ThirdLoginBean and the login type arrive in the intent as platDB and type. With the default +86
 * code, typing a number that passes RegexUtils.isMobileSimple opens YzmActivity3 at once. For
 * other codes, the login button is shown and opens YzmActivity3 on tap. Skipping asks the
 * LoginPresenter to register the third-party account, and a positive setIsThirdRegiste leads to
 * ZiLiaoActivity. A country picker supplies the code through onActivityResult, and a LoginEvent on
 * the default EventBus closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ThirdLoginBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.PkgUtils;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.LoginEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginBDPhoneNumberActivity extends BaseActivity implements TextWatcher, View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, MoeetContracts.LoginView {
    private TextView skipText;
    private EditText phoneEdit;
    private ImageView backButton;
    private String phoneNumber;
    private LinearLayout loginLayout;
    private TextView countryCodeText;
    private LinearLayout countryCodeLayout;
    /**
     * Starts at 86 and changes only through the picker result. While it is 86, the number is
     * checked as it is typed; any other value shows the login button instead.
     */
    private int countryCode = 86;
    /**
     * Read from the intent in onCreate. YzmActivity3 and thirdRegister are reached only when this
     * is non-null and loginType is not empty.
     */
    private ThirdLoginBean thirdLoginBean;
    private String loginType;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void setData(boolean newDate) {
    }

    /**
     * Unlike the password screen, this one finishes right after starting the next screen. The chat
     * sign-in is still started afterwards with the loginid and impassword from the UserInfo
     * preferences.
     */
    @Override
    public void setIsLogin(boolean isLogin, int gender, String message) {
        if (isLogin) {
            if (gender == 1) {
                startActivity(new Intent(LoginBDPhoneNumberActivity.this, HomeActivity.class));
                finish();
            } else {
                Intent intent = new Intent(LoginBDPhoneNumberActivity.this, ZiLiaoActivity.class);
                intent.putExtra("type_skip", "1");
                startActivity(intent);
                finish();
            }

            final String loginPassword = SPUtils.getInstance("UserInfo").getString("impassword");
            final String hxLoginId = SPUtils.getInstance("UserInfo").getString("loginid");
            //环信登录
            EMClient.getInstance().login(hxLoginId, loginPassword, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.d("login", "login: onSuccess");
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // The trimmed WFApplication.sessionId becomes the push nickname, so it must be
                    // set before this callback runs.
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                            WFApplication.sessionId.trim());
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
                    // The error may arrive off the UI thread, so the toast is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //消息与请求是在不同线程的，要在UI线程中解决问题
                            Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void setIsResgiter(boolean isRegister) {

    }

    @Override
    public void setIsChangeUserInfo(boolean isChange) {

    }

    /**
     * Answer to the thirdRegister call made by the skip link. A false result leaves the user on
     * this screen with no message.
     */
    @Override
    public void setIsThirdRegiste(boolean isThirdRegiste, int gender, String message) {
        if (isThirdRegiste) {
            Intent intent = new Intent(LoginBDPhoneNumberActivity.this, ZiLiaoActivity.class);
            intent.putExtra("type_skip", "1");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setIsSendcode(boolean isSend) {

    }

    @Override
    public void setcode(String code) {

    }

    @Override
    public void setIsBind(boolean isBind, int gender, String message) {
    }

    @Override
    public void isCheckCode(boolean isCheck, String phone, String code) {
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean bean) {

    }

    @Override
    public void setnewVersion(boolean isNew, APPVersionBean bean) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;
            case R.id.longin_ll:
                // A tap only needs a non-empty number. The format check in onTextChanged applies
                // to +86 alone.
                if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                } else {
                    if(thirdLoginBean != null && !StringUtils.isEmpty(loginType)){
                        Intent intent = new Intent(LoginBDPhoneNumberActivity.this,YzmActivity3.class);
                        intent.putExtra("countryCode",countryCode);
                        intent.putExtra("phoneNm",phoneEdit.getText().toString());
                        // The bean is passed on under the same platDB key it arrived with,
                        // together with the login type.
                        intent.putExtra("platDB",thirdLoginBean);
                        intent.putExtra("type",loginType);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.quhao_ll:
                // Request code 111 lets onActivityResult recognise the picker's reply.
                Intent intent1 = new Intent(getApplicationContext(), PickActivity.class);
                startActivityForResult(intent1, 111);
                break;
            case R.id.tiaoguo_tv:
                if(thirdLoginBean != null && !StringUtils.isEmpty(loginType)){
                    ((MoeetContracts.LoginContract) presenter).thirdRegister(PkgUtils.getUmChannel(this),
                            thirdLoginBean.getUserID(),thirdLoginBean.getUnionid(),thirdLoginBean.getToken(),loginType);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) { // 如果从“国家/地区选择”页面返回，显示选中的国家
            // The picker returns the chosen country as a JSON string, and only its code is kept.
            // For example, a code of 44 shows "+44" and reveals the login button, while picking 86
            // again hides it.
            String countryName = data.getStringExtra("country");
            countryCode = Country.fromJson(countryName).code;
            countryCodeText.setText("+" + countryCode);
            if (countryCode != 86) {
                loginLayout.setVisibility(View.VISIBLE);
            } else {
                loginLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs on each edit and always records the latest text first. For +86 it opens YzmActivity3 as
     * soon as the text passes the simple mobile check, with no tap needed; for other codes it
     * returns right after recording the text.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        phoneNumber = s.toString();
        if(countryCode != 86){
            return;
        }
        // Text that fails the first check does nothing, so a half-typed number raises no toast.
        if (s != null && RegexUtils.isMobileSimple(phoneNumber)) {
            if (phoneEdit.getText() != null && RegexUtils.isMobileSimple(phoneEdit.getText().toString())) {
                if(thirdLoginBean != null && !StringUtils.isEmpty(loginType)){
                    Intent intent = new Intent(LoginBDPhoneNumberActivity.this,YzmActivity3.class);
                    intent.putExtra("countryCode",countryCode);
                    intent.putExtra("phoneNm",phoneEdit.getText().toString());
                    intent.putExtra("platDB",thirdLoginBean);
                    intent.putExtra("type",loginType);
                    startActivity(intent);
                }
            } else {
                ToastUtils.showShort("请输入正确的手机号码");
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onSoftInputChanged(int height) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bdphonenumber);
        EventBus.getDefault().register(this);
        loginType = getIntent().getStringExtra("type");
        // The extra is null when the caller sends no platDB, which leaves both the continue and
        // skip actions without effect.
        thirdLoginBean = (ThirdLoginBean) getIntent().getSerializableExtra("platDB");
        initViews();
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Runs on the main thread for each LoginEvent posted to the default bus and closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations from onCreate and initViews are removed here.
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(this);
    }

    private void initViews() {
        // Registers this screen for the keyboard height callback onSoftInputChanged(int). It is
        // removed in onDestroy, and the callback is empty on this screen.
        KeyboardUtils.registerSoftInputChangedListener(this, this);
        skipText = (TextView) findViewById(R.id.tiaoguo_tv);
        phoneEdit = (EditText) findViewById(R.id.phone_nm_et);
        loginLayout = (LinearLayout) findViewById(R.id.longin_ll);
        backButton = (ImageView) findViewById(R.id.fanhui_iv);
        countryCodeText = (TextView) findViewById(R.id.quhao_tv);
        countryCodeLayout = (LinearLayout) findViewById(R.id.quhao_ll);
        // The activity itself is the watcher, so its onTextChanged runs on every edit of the phone
        // field.
        phoneEdit.addTextChangedListener(this);
        skipText.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        countryCodeLayout.setOnClickListener(this);
    }
}
