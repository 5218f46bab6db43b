/*
 * Form that binds a payment account: the name field is prefilled from the stored "realname"
 * preference and the user types an account. Pressing OK sends only the account text through the
 * ShopPresenter's bindAccount. The success callback setBindWxSucess shows a toast and closes the
 * screen.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.MoeetContracts.ShopPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class MyWalletBDActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {

    private EditText nameEdit;
    private EditText accountEdit;
    private TextView okView;
    private String token;
    private String loginId;
    /**
     * Prefills the name field in bindViews; the preference value is read once in onCreate.
     */
    private String realName;
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    /**
     * onClick casts presenter to ShopPresenter, which relies on the ShopPresenterImpl created
     * here.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet_bd);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid falls back to "0" when missing, so the parseInt in onClick gets a number in that
        // case.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        realName = SPUtils.getInstance("UserInfo").getString("realname");
        setTitleText("绑定支付宝");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWalletBDActivity.this.finish();
            }
        });
        // Only a stored empty loginid returns here, which skips bindViews, so the form fields and
        // OK listener are never set up.
        if (StringUtils.isEmpty(loginId))
            return;
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        bindViews();
    }

    private void bindViews() {
        nameEdit = (EditText) findViewById(R.id.name_et);
        accountEdit = (EditText) findViewById(R.id.zhanghao_et);
        okView = (TextView) findViewById(R.id.ok_tv);
        okView.setOnClickListener(this);
        nameEdit.setText(realName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_tv:
                // Both fields must be non-empty, otherwise the tap returns with no message. The
                // name field is checked but only the account text is sent.
                if(StringUtils.isEmpty(accountEdit.getText().toString()))
                    return;
                else if (StringUtils.isEmpty(nameEdit.getText().toString()))
                    return;
                else
                ((ShopPresenter) presenter).bindAccount(Integer.parseInt(loginId),token,accountEdit.getText().toString());
                break;
        }
    }

    /**
     * Runs the base class handling first, then confirms with a toast and closes the form.
     */
    @Override
    public void setBindWxSucess() {
        super.setBindWxSucess();
        ToastUtils.showShort("绑定成功");
        finish();
    }
}
