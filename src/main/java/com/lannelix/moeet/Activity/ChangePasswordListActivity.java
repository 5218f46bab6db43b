/*
 * Shows a menu of two ways to change the password. The old-password row opens
 * ChangePasswordActivity2, which reads the account from stored preferences itself. The
 * verification-code row opens ChangePasswordActivity and forwards the phone number and country
 * code this screen received in its own intent. The presenter is created through the
 * DesignUploadView contract, but no presenter calls are made here.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.BlackListPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class ChangePasswordListActivity extends CustomTitleBarActivity implements MoeetContracts.DesignUploadView {
    private RelativeLayout changePasswordRow;
    private RelativeLayout resetByCodeRow;
    private String token;
    private String loginId;
    private String phoneNumber;
    private int countryCode;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignCommentPresenter createPresenter() {
        return new BlackListPresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_list__fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        // Because loginid falls back to "0", only a stored empty string stops here. The early
        // return leaves the layout without row listeners, title or back button.
        if (StringUtils.isEmpty(loginId)) return;
        phoneNumber = getIntent().getStringExtra("phoneNm");
        // The 86 fallback is passed on unchanged to ChangePasswordActivity, which applies the same
        // default itself.
        countryCode = getIntent().getIntExtra("countryCode",86);
        initView();
        setTitleText("修改密码");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        changePasswordRow = (RelativeLayout) findViewById(R.id.oldpassword_rl);
        resetByCodeRow = (RelativeLayout) findViewById(R.id.code_rl);
        // This row starts ChangePasswordActivity2 with no extras, since that screen takes its
        // token and id from the "UserInfo" preferences.
        changePasswordRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePasswordListActivity.this, ChangePasswordActivity2.class);
                startActivity(intent);
            }
        });
        // This row forwards both extras under the keys ChangePasswordActivity reads, "countryCode"
        // and "phoneNm". A missing phone number is passed on as null.
        resetByCodeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePasswordListActivity.this, ChangePasswordActivity.class);
                intent.putExtra("countryCode",countryCode);
                intent.putExtra("phoneNm",phoneNumber);
                startActivity(intent);
            }
        });
    }

}
