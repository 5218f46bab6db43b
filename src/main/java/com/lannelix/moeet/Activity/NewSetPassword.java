/*
 * Sets an initial password for the account stored under UserInfo preferences: the token and login
 * id are read in onCreate, and the submit button sends checkStatusById with the trimmed password
 * through a LoginPresenter. A true result in setData shows a toast, commits is_setPassword as 1
 * and closes the screen. The password field is masked with asterisks by MaskTransformation, and a
 * clear button appears only while it has text.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NetWorkUtils;
import com.lannelix.moeet.Utils.StatusBarUtil;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

public class NewSetPassword extends BaseActivity implements View.OnClickListener, MoeetContracts.LoginView {

    /**
     * Read once in onCreate from UserInfo and passed with each submit; loginId falls back to "0"
     * when nothing is stored.
     */
    private String token;
    private String loginId;
    private ImageView backIv,submitBtn;
    private RelativeLayout clearBtn;
    private EditText pwdEt;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    private void initViews(){
        backIv = (ImageView) findViewById(R.id.fanhui_iv);
        clearBtn = (RelativeLayout) findViewById(R.id.newsetpwd_cancle);
        pwdEt = (EditText) findViewById(R.id.set_pwd);
        submitBtn = (ImageView) findViewById(R.id.newsetpwd_btn);
        clearBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the trimmed text is non-empty; emptying the
                // field hides it again.
                if(pwdEt.getText().toString().trim()!=null&&pwdEt.getText().toString().trim().length()>0){
                    clearBtn.setVisibility(View.VISIBLE);
                }else{
                    clearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Masking changes only the characters drawn, not the text read from pwdEt on submit.
        setPasswordMask(pwdEt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newset_password);
        // Read before initViews and never refreshed, so later changes to the stored values are not
        // seen by this screen.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        initViews();
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fanhui_iv:
                finish();
                break;
            case R.id.newsetpwd_cancle:
                // Empties the field, which also hides the clear button through the watcher.
                pwdEt.setText("");
                break;
            case R.id.newsetpwd_btn:
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Submission needs a non-empty trimmed password and a StringUtils.isEmpty(loginId)
                // check to be false. Integer.parseInt throws if the stored value is not numeric.
                if (pwdEt.getText().toString().trim().length() > 0 && !StringUtils.isEmpty(loginId))
                    ((MoeetContracts.LoginContract) presenter).checkStatusById(Integer.parseInt(loginId), token, pwdEt.getText().toString().trim());
                break;
        }
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * On a true result it stores is_setPassword as 1 with a synchronous commit (third argument
     * true) before finishing; a false result does nothing.
     */
    @Override
    public void setData(boolean isCheckStatus) {
        if(isCheckStatus){
            ToastUtils.showShort("初始密码设置成功");
            SPUtils.getInstance("UserInfo").put("is_setPassword", 1,true);
            finish();
        }
    }

    /**
     * 密码输入以*号显示
     * @param et 密码输入框
     */
    public void setPasswordMask(EditText et) {
        et.setTransformationMethod(new MaskTransformation());
    }

    /**
     * Draws each character as '*' while keeping the real text length, so cursor and selection
     * positions still line up with the source.
     */
    public class MaskTransformation extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedSequence(source);
        }

        /**
         * Wraps the live source: charAt ignores the index and length follows the source, so "abc"
         * is drawn as "***" and grows as the user types.
         */
        private class MaskedSequence implements CharSequence {
            private CharSequence source;

            public MaskedSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public char charAt(int index) {
                return '*';
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }
}
