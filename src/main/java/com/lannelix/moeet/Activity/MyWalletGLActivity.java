/*
 * Shows which WeChat, Alipay and bank-card accounts are bound to the logged-in user, and starts
 * binding or replacing each one. Every onResume asks the shop presenter for the bind list, and
 * setBindList fills in each row that has a bound account. The bank and Alipay rows open separate
 * activities; when those close, onResume refreshes the list. WeChat goes through a third-party
 * login whose callback onThirdLogin submits the profile, after which setBindWxSucess reloads the
 * list.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.BindListBean;
import com.lannelix.moeet.Bean.ThirdLoginBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.PlatformLoginUtils;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.ThirdLoginCallback;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class MyWalletGLActivity extends CustomTitleBarActivity implements View.OnClickListener, ThirdLoginCallback, MoeetContracts.ShopView {

    private String token;
    private String loginId;
    private TextView bankNameTv;
    private TextView wxNameTv;
    private TextView alipayNameTv;
    private TextView bankBindTv;
    private TextView alipayBindTv;
    private TextView wxBindTv;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet_gl);

        token = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0" when no login id was stored; it is parsed to an int for every presenter
        // call.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        //标题名字
        setTitleText("账户管理");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上层
                finish();
            }
        });
        // An empty stored login id skips initView, so the row views are not looked up and no click
        // listeners are set.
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

    @Override
    public void onResume() {
        //加载绑定列表
        ((MoeetContracts.ShopPresenter) presenter).loadBindList(Integer.parseInt(loginId), token);
        super.onResume();
    }

    private void initView() {

        wxNameTv = (TextView) findViewById(R.id.weixin_name);
        wxBindTv = (TextView) findViewById(R.id.weixin_bangding_tv);
        alipayNameTv = (TextView) findViewById(R.id.zhifubao_name);
        alipayBindTv = (TextView) findViewById(R.id.zhifub_tv);
        bankNameTv = (TextView) findViewById(R.id.ka_name);
        bankBindTv = (TextView) findViewById(R.id.ka_tv);

        bankBindTv.setOnClickListener(this);
        alipayBindTv.setOnClickListener(this);
        wxBindTv.setOnClickListener(this);
    }


    @Override
    public void setBindList(BindListBean info) {
        if (info != null) {
            // Each row changes only when its entry exists and has a non-empty name. Unbound rows
            // keep the layout's default text and visibility.
            if (info.getBind_wechat() != null && !StringUtils.isEmpty(info.getBind_wechat().getNickname())) {
                wxNameTv.setVisibility(View.VISIBLE);
                wxNameTv.setText("(" + info.getBind_wechat().getNickname() + ")");
                wxBindTv.setText("更换账户");
            }
            if (info.getBind_zhifubao() != null && !StringUtils.isEmpty(info.getBind_zhifubao().getName())) {
                alipayNameTv.setVisibility(View.VISIBLE);
                alipayNameTv.setText("(" + info.getBind_zhifubao().getName() + ")");
                alipayBindTv.setText("更换账户");
            }
            if (info.getBind_bank() != null && !StringUtils.isEmpty(info.getBind_bank().getBank_name())) {
                bankNameTv.setVisibility(View.VISIBLE);
                // Shows the bank name followed by the last four card digits in parentheses. For
                // example, a 16-character card number gives substring(12, 16), which is its final
                // four characters.
                bankNameTv.setText(info.getBind_bank().getBank_name() + "(" + info.getBind_bank().getCard_number().substring(info.getBind_bank().getCard_number().length() - 4, info.getBind_bank().getCard_number().length()) + ")");
                bankBindTv.setText("更换账户");
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ka_tv:
                //绑定银行卡
                context.startActivity(new Intent(context, MyWalletBD_K_Activity.class));
                break;
            case R.id.zhifub_tv:
                //绑定支付宝
                context.startActivity(new Intent(context, MyWalletBDActivity.class));
                break;
            case R.id.weixin_bangding_tv:
                //绑定微信
                PlatformLoginUtils.login_WX(this, this);
                break;
        }
    }

    @Override
    public void onThirdLogin(ThirdLoginBean thirdLoginBean, String type) {
        //已拿到第三方微信的信息
        //然后 提交
        ((MoeetContracts.ShopPresenter) presenter).bindWechat(Integer.parseInt(loginId), token, thirdLoginBean.getOpenid(), thirdLoginBean.getNickname(), thirdLoginBean.getIcon());
    }

    @Override
    public void setBindWxSucess() {
        //绑定成功
        //然后刷新显示
        ((MoeetContracts.ShopPresenter) presenter).loadBindList(Integer.parseInt(loginId), token);
        ToastUtils.showShort("绑定成功");
    }
}
