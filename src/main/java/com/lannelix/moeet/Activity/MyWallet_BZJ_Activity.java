/*
 * Handles the security deposit: it is paid in when the "IsPur" extra is false and refunded when it
 * is true. Payment asks the user for WeChat, Alipay or QQ. The shop presenter returns that
 * platform's order data through one of the setpurIsSucess callbacks, PayUtils starts the client
 * and onPayResultCallback closes the screen. A refund is confirmed in a dialog, loads the bind
 * list, and a bind dialog built from it picks the account passed to refund. setreFoundSucess
 * closes the screen. WeChat can be bound from that dialog through the third-party login, which
 * binds at once.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.ALBean;
import com.lannelix.moeet.Bean.AssetBean;
import com.lannelix.moeet.Bean.BindListBean;
import com.lannelix.moeet.Bean.JifenZFBean;
import com.lannelix.moeet.Bean.QQgoodBean;
import com.lannelix.moeet.Bean.ThirdLoginBean;
import com.lannelix.moeet.Bean.WXBuyBean;
import com.lannelix.moeet.Bean.purgoodBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.PayResultCallback;
import com.lannelix.moeet.Utils.PayUtils;
import com.lannelix.moeet.Utils.PlatformLoginUtils;
import com.lannelix.moeet.Weight.BindPaymentDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.PaymentPointsDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.ThirdLoginCallback;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class MyWallet_BZJ_Activity extends CustomTitleBarActivity implements View.OnClickListener, PayResultCallback, ThirdLoginCallback, MoeetContracts.ShopView {


    private String token;
    private String loginId;
    private TextView purchaseButton;
    /**
     * Taken from the "IsPur" extra; it decides both the button's label and which flow a tap
     * starts.
     */
    private boolean isPurchase;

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
        setContentView(R.layout.activity_mywallet_bzj);


        token = SPUtils.getInstance("UserInfo").getString("token");
        // A missing login id defaults to "0", which the payment confirm treats as not logged in.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");

        isPurchase = getIntent().getBooleanExtra("IsPur",false);


        setTitleText("缴纳保证金");
        showLeftImage();

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // An empty login id stops setup before initView, so the button gets no listener.
        if (StringUtils.isEmpty(loginId)) {
            return;
        } else {
            setRightTitleBarOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        initView();

    }

    @Override
    public void setMyAssetData(AssetBean assetBean) {
        // Used here only to cache real name and ID card; nothing on this screen displays the
        // assets.
        if (assetBean!=null){
            if (!StringUtils.isEmpty(assetBean.getReal_name())){
                SPUtils.getInstance("UserInfo").put("realname",assetBean.getReal_name());
                SPUtils.getInstance("UserInfo").put("idcard",assetBean.getId_card());
            }


        }
    }

    private void initView() {
        purchaseButton = (TextView) findViewById(R.id.pur_tv);
        // With a deposit already paid the button becomes the refund action, and assets are
        // requested so setMyAssetData can refresh the cached identity.
        if(isPurchase){
            purchaseButton.setText("退还保证金");
            purchaseButton.setBackgroundResource(R.drawable.shape_fenhongse_bg_100);

            ((MoeetContracts.ShopPresenter)presenter).loadMyAsset(Integer.parseInt(loginId),token);

        }
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isPurchase){

                    // Confirming sends the bind-list request; the refund itself waits until an
                    // account is picked in setBindList.
                    final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);

                    dialog.setMessageCentered(true)
                            .hideTitle()
                            .setNegativeTextColor(MyWallet_BZJ_Activity.this.getResources().getColor(R.color.textgreyctcolor))
                            .setMessageText("保证金会在7个工作日之内退还\n退还后将暂停使用萌鱼计划-萌钻\n所有相关功能且不能提现")
                            .setAnimDuration(700)
                            .setBackKeyCancelable(true)
                            .setTouchOutsideCancelable(true)
                            .setNegativeText("再想想")
                            .setNeutralText("确定")
                            .setNeutralListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //提现
                                    ((MoeetContracts.ShopPresenter) MyWallet_BZJ_Activity.this.presenter).loadBindList(Integer.parseInt(loginId), token);
                                    // The bind-list reply arrives later in setBindList, which
                                    // opens the account picker.
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }else {
                    final PaymentPointsDialog dialog=new PaymentPointsDialog(MyWallet_BZJ_Activity.this,R.style.AppDiaologTheme);
                    // The dialog is set up with the values 0 and 100.
                    dialog.setPriceInfo(Integer.parseInt("0"),Float.parseFloat("100"));
                    dialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A login id of "0" opens the login screen and leaves the dialog open;
                            // otherwise the dialog closes and the order is placed.
                            if("0".equals(loginId)){
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }else {
                                dialog.dismiss();

                                String selectedmode;
                                // WeChat is checked first, then Alipay, and QQ is used when
                                // neither is selected.
                                if (dialog.isWechatSelected()) {
                                    selectedmode = "weixin";
                                } else if (dialog.isAlipaySelected()) {
                                    selectedmode = "zhifubao";
                                } else {
                                    selectedmode = "qq";
                                }


                                ((MoeetContracts.ShopPresenter) MyWallet_BZJ_Activity.this.presenter)
                                        .payOrder(Integer.parseInt(loginId), token,selectedmode);

                            }
                        }
                    });
                    dialog.show();
                }

            }
        });
    }

    @Override
    public void setBindList(BindListBean bindList) {
        if (bindList!=null){
            // A new picker is built on each reply, with its options set from the current bind
            // state.
            final BindPaymentDialog bindDialog = new BindPaymentDialog(MyWallet_BZJ_Activity.this, R.style.AppDiaologTheme);
            bindDialog.refreshBindState(bindList);
            bindDialog.setBindWechatListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindDialog.dismiss();
                    // The picker is closed before the WeChat login; onThirdLogin then binds the
                    // account.
                    PlatformLoginUtils.login_WX(MyWallet_BZJ_Activity.this, MyWallet_BZJ_Activity.this);

                }
            });
            bindDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String withdrawMode = null;
                    int bindId = 0;
                    // The checks run in order WeChat, Alipay, bank, and the id comes from that
                    // account in bindList. If none is selected, withdrawMode stays null.
                    if (bindDialog.isWechatSelected()) {
                        withdrawMode = "weixin";
                        bindId = Integer.parseInt(bindList.getBind_wechat().getId());
                    } else if (bindDialog.isAlipaySelected()) {
                        withdrawMode = "zhifubao";
                        bindId = Integer.parseInt(bindList.getBind_zhifubao().getId());
                    } else if (bindDialog.isBankSelected()) {
                        withdrawMode = "bank";
                        bindId = Integer.parseInt(bindList.getBind_bank().getId());
                    }
                    // The picker stays open until a method is chosen.
                    if (StringUtils.isEmpty(withdrawMode)){
                        ToastUtils.showShort("请选择提现方式");
                    }else {
                        bindDialog.dismiss();

                        ((MoeetContracts.ShopPresenter) MyWallet_BZJ_Activity.this.presenter)
                                .refund(Integer.parseInt(loginId), token,bindId,withdrawMode);
                    }
                }
            }).show();
        }
    }

    @Override
    public void setreFoundSucess() {
        //退款完成
        ToastUtils.showShort("成功");
        // The screen closes after the toast once the refund request succeeds.
        finish();

    }

    /**
     * Binds the WeChat account straight from the login result, without caching it.
     */
    @Override
    public void onThirdLogin(ThirdLoginBean bean, String platformName) {
        //直接 绑定微信
        ((MoeetContracts.ShopPresenter) MyWallet_BZJ_Activity.this.presenter).bindWechat(Integer.parseInt(loginId), token, bean.getOpenid(), bean.getNickname(), bean.getIcon());
    }

    /**
     * Only shows a toast; the bind list is not reloaded, so the picker must be reopened to see the
     * new account.
     */
    @Override
    public void setBindWxSucess() {
        //绑定成功
        ToastUtils.showShort("绑定成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }

    }

    @Override
    public void onPayResultCallback(String string, int i) {
        // Only code 0 shows the toast and closes the screen; any other code leaves it open.
        if (i == 0) {
            ToastUtils.showShort("成功");
            finish();
        }
    }



    @Override
    public void setpurIsSucess(boolean isSucess, int type, String status, int mydiamond_surplus, purgoodBean message, JifenZFBean jifenZFBean, String out_trade_no) {
        // Copies the WeChat fields from message into a WXBuyBean for the client, so message must
        // be non-null; the other arguments are not used.
        PayUtils payUtils = new PayUtils();
        WXBuyBean wXBuyBean = new WXBuyBean();
        wXBuyBean.setAppid(message.getAppid());
        wXBuyBean.setNoncestr(message.getNoncestr());
        wXBuyBean.setPackageX(message.getPackageX());
        wXBuyBean.setPartnerid(message.getPartnerid());
        wXBuyBean.setPrepayid(message.getPrepayid());
        wXBuyBean.setSign(message.getSign());
        wXBuyBean.setTimestamp(message.getTimestamp());
        payUtils.payWxClient(this, wXBuyBean, this);
    }

    @Override
    public void setpurIsSucessAl(ALBean aLBean, String out_trade_no) {
        PayUtils payUtils = new PayUtils();
        // Only the Alipay order string from aLBean goes to the client; the result comes back in
        // onPayResultCallback.
        payUtils.payAlipayClient(this, aLBean.getData(), this);
    }

    @Override
    public void setpurIsSucessQQ(QQgoodBean qQgoodBean, String out_trade_no) {

        PayUtils payUtils = new PayUtils();
        // The QQ bean is passed to the client unchanged, and the result comes back through the
        // same onPayResultCallback.
        payUtils.payQQClient(this, qQgoodBean, this);

    }
}
