/*
 * Offers four diamond top-up rows, each of which opens a PaymentPointsDialog for a fixed amount;
 * confirming the dialog asks the ShopPresenter to create an order through buyMbOther with the
 * selected channel. The presenter answers through one of three callbacks, carrying WeChat, Alipay
 * or QQ order data. Each callback hands that data to the matching PayUtils client and shows a
 * toast when the client reports status 0. The token and login id come from the "UserInfo"
 * preferences in onCreate, and the right title button opens the detail list.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.ALBean;
import com.lannelix.moeet.Bean.QQgoodBean;
import com.lannelix.moeet.Bean.WXBuyBean;
import com.lannelix.moeet.Bean.purgoodBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.PayResultCallback;
import com.lannelix.moeet.Utils.PayUtils;
import com.lannelix.moeet.Weight.PaymentPointsDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

/**
 * 钻石充值
 */
public class ZuanShiChongZhiActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.DesignReportView {

    /**
     * Despite these names, each of the four rows only chooses an amount (pay4_rl gives 30, pay3_rl
     * gives 18); the payment channel is picked inside the dialog.
     */
    private LinearLayout payWeixinLayout;
    private LinearLayout payAlipayLayout;
    private LinearLayout pay2Layout;
    private LinearLayout pay1Layout;
    /**
     * Loaded once in onCreate; loginId defaults to "0", which the dialog's confirm button treats
     * as not logged in.
     */
    private String token, loginId;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignOrderPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongzhi_zuanshi_fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("充值萌钻");
        setRightText("明细");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When StringUtils.isEmpty is true for the login id, setup stops here: no detail listener
        // and no pay buttons are wired.
        if(StringUtils.isEmpty(loginId)) {
            return;
        }
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZuanShiChongZhiActivity.this, MyWallet_MX_Center.class).putExtra("Type","2"));
            }
        });
        initView();
    }

    private void initView() {
        payWeixinLayout = (LinearLayout) findViewById(R.id.pay4_rl);
        payAlipayLayout = (LinearLayout) findViewById(R.id.pay3_rl);
        pay2Layout = (LinearLayout) findViewById(R.id.pay2_rl);
        pay1Layout = (LinearLayout) findViewById(R.id.pay1_rl);
        pay1Layout.setOnClickListener(this);
        pay2Layout.setOnClickListener(this);
        payAlipayLayout.setOnClickListener(this);
        payWeixinLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every row leads to the same dialog, and the rows differ only in the amount.
        switch (v.getId()) {
            // 充值：萌钻
            case R.id.pay1_rl:
                // The argument is the amount passed to the dialog and to buyMbOther; the
                // four rows map to 1, 6, 18 and 30.
                showPayDialog(1);
                break;
            case R.id.pay2_rl:
                showPayDialog(6);
                break;
            case R.id.pay3_rl:
                showPayDialog(18);
                break;
            case R.id.pay4_rl:
                showPayDialog(30);
                break;
            default:
                break;
        }
    }

    private void showPayDialog( final int moenyy) {
            final PaymentPointsDialog dialog = new PaymentPointsDialog(this, R.style.AppDiaologTheme);
            // The row's amount goes in as the second price argument, with 0 as the first.
            dialog.setPriceInfo(0, moenyy).setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With loginid "0", the dialog stays open and LoginActivity starts, so nothing
                    // is ordered.
                    if ("0".equals(loginId)) {
                        Intent intent =new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else {
                        dialog.dismiss();
                        // The login id string is parsed to an int and sent to buyMbOther together
                        // with the token, the channel string and the same amount the dialog
                        // showed.
                        String strUrl ="";
                        // WeChat is checked before Alipay, and "qq" is the fallback when neither
                        // is selected.
                        if (dialog.isWechatSelected()) {
                            strUrl = "weixin";
                        } else if (dialog.isAlipaySelected()) {
                            strUrl = "zhifubao";
                        } else {
                            strUrl = "qq";
                        }
                        ((MoeetContracts.DesignOrderPresenter) presenter).buyMbOther(Integer.parseInt(loginId),token,strUrl,moenyy);
                    }

                }
            }).show();

    }
    /**
     * WeChat path: seven order fields are copied one by one from purgoodBean into the WXBuyBean
     * that payWxClient takes.
     */
    @Override
    public void setpurMBIsSucess(purgoodBean moeetOrder) {
        PayUtils payUtils = new PayUtils();
        WXBuyBean wxBuyBean = new WXBuyBean();
        wxBuyBean.setAppid(moeetOrder.getAppid());
        wxBuyBean.setNoncestr(moeetOrder.getNoncestr());
        wxBuyBean.setPackageX(moeetOrder.getPackageX());
        wxBuyBean.setPartnerid(moeetOrder.getPartnerid());
        wxBuyBean.setPrepayid(moeetOrder.getPrepayid());
        wxBuyBean.setSign(moeetOrder.getSign());
        wxBuyBean.setTimestamp(moeetOrder.getTimestamp());
        payUtils.payWxClient(this, wxBuyBean, new PayResultCallback() {
            @Override
            public void onPayResultCallback(String msg, int resultStatus) {
                showPaySuccess(resultStatus);
            }
        });
    }
    /**
     * Alipay path: only the order data from getData is passed to the client.
     */
    @Override public void setpurMBIsSucessAl(ALBean alBean) {
        PayUtils payUtils = new PayUtils();
        payUtils.payAlipayClient(this, alBean.getData(), new PayResultCallback() {
            @Override
            public void onPayResultCallback(String msg, int resultStatus) {
                showPaySuccess(resultStatus);
            }
        });


    }
    /**
     * QQ path: the bean from the presenter is passed to payQQClient as received.
     */
    @Override public void setpurMBIsSucessQQ(QQgoodBean qQgoodBean) {
        PayUtils payUtils = new PayUtils();
        payUtils.payQQClient(this, qQgoodBean, new PayResultCallback() {
            @Override
            public void onPayResultCallback(String msg, int resultStatus) {
                showPaySuccess(resultStatus);
            }
        });

    }
    /**
     * Status 0 is the only one that shows a message; any other status returns without feedback.
     */
    private void showPaySuccess(int resultStatus) {
        if (resultStatus == 0){
            ToastUtils.showShort("支付成功");
        }
    }
}
