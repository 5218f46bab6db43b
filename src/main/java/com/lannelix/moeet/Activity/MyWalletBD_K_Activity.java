/*
 * Collects a bank card number and submits it through the shop presenter to bind it to the
 * logged-in account. onCreate reads the token, login id, real name and ID number from the
 * "UserInfo" preferences. initView then prefills the name and ID fields and wires the confirm
 * view. Pressing confirm checks the required fields and calls bindAccountAlt, and the presenter's
 * success callback setBindWxSucess shows a toast and closes the screen.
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
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class MyWalletBD_K_Activity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {


    /**
     * Session token read from "UserInfo" in onCreate and passed unchanged to the presenter on
     * submit.
     */
    private String token;
    /**
     * Login id kept as text, with "0" used when the key is absent, and parsed to an int only when
     * submitting.
     */
    private String loginId;
    private TextView okTv;
    private EditText kahaoEt;
    private EditText yinhangNameEt;
    private EditText nameEt;
    private EditText shenfenEt;
    private String realName;
    private String idCard;

    @Override
    public BasePresenter initPresenter() {
        // The base class keeps this object as presenter, which onClick casts back to
        // ShopPresenter.
        return createPresenter();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet_bd2);

        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        realName = SPUtils.getInstance("UserInfo").getString("realname");
        idCard = SPUtils.getInstance("UserInfo").getString("idcard");

        //标题名字
        setTitleText("绑定银行卡");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上层
                finish();
            }
        });
        // Because an absent key yields "0", this is true only when an empty string was stored;
        // returning here skips initView, so the fields are never prefilled and the confirm view
        // gets no listener.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //无操作
            }
        });
        initView();
    }

    private void initView() {

        shenfenEt = (EditText) findViewById(R.id.shenfen_et);
        kahaoEt = (EditText) findViewById(R.id.kahao_et);
        yinhangNameEt = (EditText) findViewById(R.id.yinhang_name_et);
        nameEt = (EditText) findViewById(R.id.name_et);
        okTv = (TextView) findViewById(R.id.ok_tv);
        okTv.setOnClickListener(this);
        // Name and ID number come from the stored profile, so the user normally only has to type
        // the card details.
        nameEt.setText(realName);
        shenfenEt.setText(idCard);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_tv:
                //先验证验证
                if (StringUtils.isEmpty(nameEt.getText().toString())
                        || StringUtils.isEmpty(shenfenEt.getText().toString())
                        || StringUtils.isEmpty(kahaoEt.getText().toString())
                        ) {
                    ToastUtils.showShort("请填写完整");
                } else {
                    ((MoeetContracts.ShopPresenter) presenter).bindAccountAlt(Integer.parseInt(loginId), token, kahaoEt.getText().toString());
                }
                break;
        }
    }

    @Override
    public void setBindWxSucess() {
        // The base behaviour runs first, then the toast, then finish; when this screen was opened
        // from MyWalletGLActivity, that screen's onResume reloads the bind list.
        super.setBindWxSucess();
        ToastUtils.showShort("成功");
        finish();
    }

}
