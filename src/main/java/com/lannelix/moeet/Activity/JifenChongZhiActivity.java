/*
 * Lets a signed-in user buy coins in one of four fixed amounts. Tapping a tier opens
 * PaymentPointsDialog. Confirming sends the chosen channel and amount to the presenter through
 * buyMb. The presenter answers through one of three callbacks, one per channel, and each hands the
 * returned order data to PayUtils. Only a result code of 0 produces a success toast.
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
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;

public class JifenChongZhiActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.DesignReportView {

    private String token;
    private String loginId;
    private LinearLayout payLayout4;
    private LinearLayout payLayout3;
    private LinearLayout payLayout2;
    private LinearLayout payLayout1;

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
        setContentView(R.layout.chongzhi_fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // "0" is the default when no id is stored and also serves as the not-signed-in marker
        // checked in showPayDialog.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setRightText("明细");
        setTitleText("充值萌币");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When StringUtils.isEmpty reports loginId as empty, neither the detail link nor the tier
        // buttons get listeners.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the wallet detail screen with a "Type" extra of "1".
                startActivity(new Intent(JifenChongZhiActivity.this, MyWallet_MX_Center.class).putExtra("Type", "1"));
            }
        });
        initView();
    }

    private void initView() {
        payLayout4 = (LinearLayout) findViewById(R.id.pay4_rl);
        payLayout3 = (LinearLayout) findViewById(R.id.pay3_rl);
        payLayout2 = (LinearLayout) findViewById(R.id.pay2_rl);
        payLayout1 = (LinearLayout) findViewById(R.id.pay1_rl);

        payLayout1.setOnClickListener(this);
        payLayout2.setOnClickListener(this);
        payLayout3.setOnClickListener(this);
        payLayout4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tier row maps to a fixed amount: pay1_rl to 1, pay2_rl to 6, pay3_rl to 18, pay4_rl
        // to 30. Other view ids do nothing.
        switch (view.getId()) {
            case R.id.pay1_rl:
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
        }
    }

    /**
     * num reaches buyMb unchanged as the purchase amount, so tapping pay3_rl requests 18.
     */
    private void showPayDialog(final int num) {
        final PaymentPointsDialog dialog = new PaymentPointsDialog(this, R.style.AppDiaologTheme);
        dialog.setPriceInfo(0, num)
                .setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A user whose id is "0" is sent to LoginActivity while the dialog stays
                        // open. No order is placed.
                        if ("0".equals(loginId)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            dialog.dismiss();
                            // Falls back to "qq" unless WeChat or Alipay is reported selected.
                            // WeChat is checked first, so it wins if both report true.
                            String payType = "qq";
                            if (dialog.isWechatSelected()) {
                                payType = "wechat";
                            } else if (dialog.isAlipaySelected()) {
                                payType = "zhifubao";
                            }
                            ((MoeetContracts.DesignOrderPresenter) presenter).buyMb(Integer.parseInt(loginId), token,payType , num);
                        }
                    }
                }).show();
    }

    @Override
    public void setpurMBIsSucess(purgoodBean WXBuy) {
        PayUtils payUtils = new PayUtils();
        WXBuyBean wxBuyBean = new WXBuyBean();
        wxBuyBean.setAppid(WXBuy.getAppid());
        wxBuyBean.setNoncestr(WXBuy.getNoncestr());
        wxBuyBean.setPackageX(WXBuy.getPackageX());
        wxBuyBean.setPartnerid(WXBuy.getPartnerid());
        wxBuyBean.setPrepayid(WXBuy.getPrepayid());
        wxBuyBean.setSign(WXBuy.getSign());
        wxBuyBean.setTimestamp(WXBuy.getTimestamp());
        payUtils.payWxClient(this, wxBuyBean, new PayResultCallback() {
            @Override
            public void onPayResultCallback(String order, int errCode) {
                showPayResult(errCode);
            }
        });
    }

    @Override
    public void setpurMBIsSucessAl(ALBean aLIData) {
        PayUtils payUtils = new PayUtils();
        // Passes the Alipay order string from the response straight to the Alipay client.
        payUtils.payAlipayClient(this, aLIData.getData(), new PayResultCallback() {
            @Override
            public void onPayResultCallback(String order, int errCode) {
                showPayResult(errCode);
            }
        });
    }

    @Override
    public void setpurMBIsSucessQQ(QQgoodBean qQgoodBean) {
        PayUtils payUtils = new PayUtils();
        payUtils.payQQClient(this, qQgoodBean, new PayResultCallback() {
            @Override
            public void onPayResultCallback(String order, int errCode) {
                showPayResult(errCode);
            }
        });
    }

    private void showPayResult(int errCode) {
        // Any non-zero code, whether cancelled or failed, ends silently with no message.
        if (errCode == 0) {
            ToastUtils.showShort("支付成功");
        }
    }
}
