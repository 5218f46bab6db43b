/*
 * Runs the membership purchase screen. It requests the user's profile through a LoginPresenter and
 * the membership status through the AppPresenter, then fills the header, renew and gift labels
 * from the replies. The month, quarter and year cards and the wx, al and qq channel icons act as
 * two single-choice groups, and their selected flags are the only record of the user's choice.
 * submitPayment reads both groups and requests an order; the order handlers pass it to PayUtils,
 * and onPayResultCallback either reloads profile and status or offers a retry. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Bean.ALBean;
import com.lannelix.moeet.Bean.QQgoodBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.VipInfoBean;
import com.lannelix.moeet.Bean.WXBuyBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.PayResultCallback;
import com.lannelix.moeet.Utils.PayUtils;
import com.lannelix.moeet.Weight.MyScrollView;
import com.lannelix.moeet.Weight.VipCancelDialog;
import com.lannelix.moeet.Weight.VipGiftDialog;
import com.lannelix.moeet.Weight.PaySuccessDialog;
import com.lannelix.moeet.presenter.AppPresenterImpl;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.HuiYuanEvent;
import com.lannelix.moeet.event.MessageEvent;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员支付
 */


public class HuiYuanActivity extends BaseActivity implements View.OnClickListener, PayResultCallback, MoeetContracts.AppView, MoeetContracts.LoginView {
    private String token, loginId;
    private ImageView monthCardView;
    private ImageView wxSelectView;
    private ImageView alSelectView;
    private ImageView qqSelectView;
    private TextView priceInfoView;
    /**
     * Set by setUserInfo; while it is null, the renew button does nothing and the gift button has
     * no effect.
     */
    private UserInfoBean userInfo;
    private ImageView quarterCardView;
    private ImageView yearCardView;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView timeView;
    private TextView renewView;
    private LinearLayout membershipLayout;
    /**
     * Separate presenter used only for profile requests, kept so that a payment result can request
     * the profile again.
     */
    private LoginPresenter vipPresenter;
    /**
     * Membership status from setVipInfo; its is_vip and gift_receive strings decide which label
     * and which action the renew and gift buttons use.
     */
    private VipInfoBean vipInfo;
    private TextView giftView;
    private MyScrollView scrollView;
    private RelativeLayout titleLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan);
        // Registration is paired with unregister in onDestroy, so the bus holds no reference to a
        // finished activity.
        EventBus.getDefault().register(this);
        QMUIStatusBarHelper.translucent(this);

        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        //顶部布局
        ImageView fanhuiIv = (ImageView) findViewById(R.id.fanhui_iv);
        avatarView = (ImageView) findViewById(R.id.avatar_iv);
        nickNameView = (TextView) findViewById(R.id.nick_name_tv);
        timeView = (TextView) findViewById(R.id.time_tv);  //会员到期时间
        renewView = (TextView) findViewById(R.id.xufei_tv);
        giftView = (TextView) findViewById(R.id.libao_tv);

        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        membershipLayout = (LinearLayout) findViewById(R.id.huiyuan_ll);

        //会员套餐相关布局
        monthCardView = (ImageView) findViewById(R.id.yueka_iv);
        quarterCardView = (ImageView) findViewById(R.id.jika_iv);
        yearCardView = (ImageView) findViewById(R.id.nianka_iv);
        wxSelectView = (ImageView) findViewById(R.id.selct_wx_iv);
        alSelectView = (ImageView) findViewById(R.id.selct_al_iv);
        qqSelectView = (ImageView) findViewById(R.id.selct_qq_iv);
        priceInfoView = (TextView) findViewById(R.id.xufei_info_tv);


        // wx starts as the chosen channel. Each channel listener below selects itself and clears
        // the other two, so exactly one channel is selected at any time and submitPayment's final
        // else means qq.
        wxSelectView.setSelected(true);
        alSelectView.setSelected(false);
        qqSelectView.setSelected(false);

        //添加监听
        fanhuiIv.setOnClickListener(this);
        renewView.setOnClickListener(this);
        giftView.setOnClickListener(this);
        monthCardView.setOnClickListener(this);
        quarterCardView.setOnClickListener(this);
        yearCardView.setOnClickListener(this);

        // loginId must be numeric text: the "0" default parses to 0, but any other non-number
        // makes parseInt throw here.
        vipPresenter = new LoginPresenter(this);
        vipPresenter.getUserInfo(Integer.parseInt(loginId), token);
        ((MoeetContracts.AppPresenter) presenter).loadVipInfo(Integer.parseInt(loginId), token);

        //滑动监听，用来设置标题栏颜色
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                // Any scroll away from the top gives the title bar an opaque dark background; back
                // at the top it returns to fully transparent, since #00000000 has zero alpha.
                if (scrollY > 0) {
                    titleLayout.setBackgroundColor(Color.parseColor("#3d3630"));
                } else {
                    titleLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });

        //选择微信支付
        wxSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected channel does nothing, so a channel can never be
                // deselected.
                if (wxSelectView.isSelected()) {

                } else {
                    wxSelectView.setImageResource(R.mipmap.vip_ic_selected);
                    wxSelectView.setSelected(true);

                    alSelectView.setImageResource(R.mipmap.sdsm_ic_default);
                    alSelectView.setSelected(false);

                    qqSelectView.setImageResource(R.mipmap.sdsm_ic_default);
                    qqSelectView.setSelected(false);
                }

            }
        });
        //选择支付宝支付
        alSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alSelectView.isSelected()) {

                } else {
                    alSelectView.setImageResource(R.mipmap.vip_ic_selected);
                    alSelectView.setSelected(true);

                    wxSelectView.setImageResource(R.mipmap.sdsm_ic_default);
                    wxSelectView.setSelected(false);

                    qqSelectView.setImageResource(R.mipmap.sdsm_ic_default);
                    qqSelectView.setSelected(false);
                }


            }
        });

        //选择QQ支付
        qqSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qqSelectView.isSelected()) {

                } else {
                    qqSelectView.setImageResource(R.mipmap.vip_ic_selected);
                    qqSelectView.setSelected(true);

                    wxSelectView.setImageResource(R.mipmap.sdsm_ic_default);
                    wxSelectView.setSelected(false);

                    alSelectView.setImageResource(R.mipmap.sdsm_ic_default);
                    alSelectView.setSelected(false);
                }


            }
        });

        // The month card starts selected, so a plan is always chosen; each card tap below selects
        // that card and clears the other two.
        monthCardView.setSelected(true);
        monthCardView.setImageResource(R.mipmap.vip_taocan_yueka_h);


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.AppPresenter createPresenter() {
        return new AppPresenterImpl(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;

            // A card tap sets the note text and highlight only when that card was not already
            // selected, but it always clears and unhighlights the other two cards.
            case R.id.nianka_iv:  //切换到年卡
                if (yearCardView.isSelected()) {

                } else {
                    // The year card note advertises 12 gift packs, the quarter card 3, and the
                    // month card clears the note.
                    priceInfoView.setText("年卡会员可一次性领取礼包*12");

                    yearCardView.setSelected(true);
                    yearCardView.setImageResource(R.mipmap.vip_taocan_nianka_h);
                }

                monthCardView.setSelected(false);
                quarterCardView.setSelected(false);

                monthCardView.setImageResource(R.mipmap.vip_taocan_yueka_n);
                quarterCardView.setImageResource(R.mipmap.vip_taocan_jika_n);


                break;

            case R.id.jika_iv:  //切换到季卡
                if (quarterCardView.isSelected()) {

                } else {
                    priceInfoView.setText("季卡会员可一次性领取礼包*3");
                    quarterCardView.setSelected(true);
                    quarterCardView.setImageResource(R.mipmap.vip_taocan_jika_h);
                }

                //非选择状态
                monthCardView.setSelected(false);
                yearCardView.setSelected(false);

                monthCardView.setImageResource(R.mipmap.vip_taocan_yueka_n);
                yearCardView.setImageResource(R.mipmap.vip_taocan_nianka_n);


                break;

            case R.id.yueka_iv:  //切换到月卡
                if (monthCardView.isSelected()) {

                } else {
                    priceInfoView.setText("");

                    monthCardView.setSelected(true);
                    monthCardView.setImageResource(R.mipmap.vip_taocan_yueka_h);
                }

                //非选择状态
                quarterCardView.setSelected(false);
                yearCardView.setSelected(false);

                quarterCardView.setImageResource(R.mipmap.vip_taocan_jika_n);
                yearCardView.setImageResource(R.mipmap.vip_taocan_nianka_n);

                break;

            case R.id.xufei_tv:  //续费VIP   /  点击续费会员
                // A loginId of "0" is the not-logged-in default, so the tap opens LoginActivity
                // instead of paying.
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);  //判断是否登录了
                    context.startActivity(intent);
                } else {
                    // Nothing happens until setUserInfo has delivered a profile.
                    if (userInfo != null) {
                        // For a member with an unclaimed gift (gift_receive "1"), a dialog offers
                        // to claim it first. Confirm claims with isNeedPay true, so
                        // setgetVipgoodSucess then continues to payment; cancel pays directly.
                        // Members without an unclaimed gift and non-members go straight to
                        // submitPayment.
                        if (vipInfo != null && !StringUtils.isEmpty(vipInfo.getIs_vip()) && vipInfo.getIs_vip().equals("1")) {
                            //判断是否有礼包需要发
                            if (vipInfo.getGift_receive() != null && vipInfo.getGift_receive().equals("1")) {
                                final VipGiftDialog dialog = new VipGiftDialog(this, R.style.AppDiaologTheme);
                                dialog.setConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {  //领取礼包
                                        dialog.dismiss();
                                        // A gift id that is not numeric throws inside parseInt and
                                        // is caught, so the dialog closes with no request and no
                                        // payment.
                                        try {
                                            ((MoeetContracts.AppPresenter) presenter).receiveVipGift(Integer.parseInt(loginId), token, Integer.parseInt(vipInfo.getGift_id()), true);
                                        } catch (Exception e) {
                                        }

                                    }
                                });

                                dialog.setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {  //续费
                                        dialog.dismiss();
                                        submitPayment();

                                    }
                                });

                                dialog.show();
                            } else {  //续费会员
                                submitPayment();
                            }
                        } else {  //开通会员
                            submitPayment();
                        }


                    }
                }
                break;

            case R.id.libao_tv:  //VIP礼包
                // Membership here is read from the profile's integer is_vip, not the status
                // string. A member with gift_receive "0" is sent to payment. Any other value
                // claims the gift with isNeedPay false, so no payment follows. vipInfo is
                // dereferenced directly, so this branch expects setVipInfo to have run.
                if (userInfo != null && userInfo.getIs_vip() == 1) {
                    if (vipInfo.getGift_receive().equals("0")) {  //没有领取过会员礼包，提交购买
                        submitPayment();
                    } else {
                        try {
                            ((MoeetContracts.AppPresenter) presenter).receiveVipGift(Integer.parseInt(loginId), token, Integer.parseInt(vipInfo.getGift_id()), false);  //领取会员礼包
                        } catch (Exception e) {
                        }

                    }

                } else if (userInfo != null && userInfo.getIs_vip() == 0) {   //未会员，提交购买
                    submitPayment();
                }
                break;

        }
    }

    /**
     * 提交支付
     */
    private void submitPayment() {
        // The toast branch is reached only when no card is selected. The analytics event
        // "kaitonghuiyuan" is logged on every submission before the order request, whether or not
        // payment later succeeds.
        if (monthCardView.isSelected() || quarterCardView.isSelected() || yearCardView.isSelected()) {
            //友盟统计开通会员
            MobclickAgent.onEvent(this, "kaitonghuiyuan");

            String pay_cost = null;

            //cost 月卡   quarter 季卡   year 年卡
            if (monthCardView.isSelected()) {  //月卡
                pay_cost = "cost";
            } else if (quarterCardView.isSelected()) { //季卡
                pay_cost = "quarter";
            } else if (yearCardView.isSelected()) { //年卡
                pay_cost = "year";
            }


            // Each channel has its own order request, and setWXpayinfo, setAlPay and setQQpayinfo
            // each handle one kind of order reply.
            if (wxSelectView.isSelected()) {  //微信支付
                ((MoeetContracts.AppPresenter) presenter).loadWxPayInfo(Integer.parseInt(loginId), token, pay_cost);
            } else if (alSelectView.isSelected()) {  //支付宝支付
                ((MoeetContracts.AppPresenter) presenter).loadAlPay(Integer.parseInt(loginId), token, pay_cost);
            } else {  //QQ支付
                ((MoeetContracts.AppPresenter) presenter).loadQqPayInfo(Integer.parseInt(loginId), token, pay_cost);
            }
        } else {
            ToastUtils.showShort("请选择类型");
        }
    }


    /**
     * 设置微信充值信息
     *
     * @param wxBuyBean 微信充值信息
     */
    @Override
    public void setWXpayinfo(WXBuyBean wxBuyBean) {
        // A null reply is ignored. A new PayUtils is made per payment, and this activity is passed
        // as the PayResultCallback, so the outcome returns to onPayResultCallback.
        if (wxBuyBean != null) {
            PayUtils payUtils = new PayUtils();
            payUtils.payWxClient(this, wxBuyBean, this);
        }
    }

    /**
     * 设置QQ充值信息
     *
     * @param qqGoodBean QQ充值信息
     */
    @Override
    public void setQQpayinfo(QQgoodBean qqGoodBean) {
        // The base class's handling runs before the payment is started.
        super.setQQpayinfo(qqGoodBean);
        if (qqGoodBean != null) {
            PayUtils payUtils = new PayUtils();
            payUtils.payQQClient(this, qqGoodBean, this);
        }
    }

    /**
     * @param userInfoBean 传递用户个人信息
     */
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            // Storing the profile unlocks the renew and gift buttons. The HuiYuanEvent lets other
            // EventBus subscribers refresh with the same profile. isvip is saved to the UserInfo
            // preferences as the profile's integer value.
            this.userInfo = userInfoBean;

            nickNameView.setText(userInfoBean.getNick_name());
            Glide.with(this).load(userInfoBean.getAvatar())
                    .into(avatarView);
            EventBus.getDefault().post(new HuiYuanEvent(userInfoBean));
            //保存isvip
            SPUtils.getInstance("UserInfo").put("isvip", userInfoBean.getIs_vip());
        }
    }

    /**
     * 领取vip商品成功
     *
     * @param isNeedPay 领取后是否继续提交支付
     */
    @Override
    public void setgetVipgoodSucess(boolean isNeedPay) {
        // When requested, payment starts before the local gift state changes. gift_receive is then
        // set to "2" and the button is disabled, so the gift cannot be claimed again from this
        // screen. Both claim paths read vipInfo before sending the request, so it is set when this
        // reply arrives.
        if (isNeedPay) {
            submitPayment();
        }

        vipInfo.setGift_receive("2");   //2已领取
        giftView.setText("已领取");
        giftView.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
        giftView.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }


    /**
     * @param vipInfoBean VipInfoBean   会员的信息
     */
    @Override
    public void setVipInfo(VipInfoBean vipInfoBean) {
        if (vipInfoBean != null) {
            vipInfo = vipInfoBean;
            // A missing or non-"1" is_vip counts as not a member and reveals the membership
            // layout; nothing in this method hides it again.
            if (StringUtils.isEmpty(vipInfo.getIs_vip()) || !vipInfo.getIs_vip().equals("1")) { //未开通会员
                membershipLayout.setVisibility(View.VISIBLE);

                renewView.setText("开通会员");
                giftView.setText("开通领取");
            } else {  //开通会员
                renewView.setText("续费会员");

                // For members, gift_receive has three outcomes. "1" enables a claim button; "2"
                // shows claimed and disables the button. Any other value, null included, shows the
                // open-to-claim label and leaves the button enabled.
                if (vipInfoBean.getGift_receive() != null && vipInfoBean.getGift_receive().equals("1")) {
                    giftView.setText("点击领取");   // 没领取
                    giftView.setBackgroundResource(R.drawable.shape_vip_libao_bg_100);
                    giftView.setEnabled(true);
                } else if (vipInfoBean.getGift_receive() != null && vipInfoBean.getGift_receive().equals("2")) {
                    giftView.setText("已领取");    //已领取
                    giftView.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
                    giftView.setEnabled(false);
                } else {
                    giftView.setText("开通领取");
                    giftView.setBackgroundResource(R.drawable.shape_vip_libao_bg_100);
                    giftView.setEnabled(true);
                }
            }


            //显示到期时间
            if (!StringUtils.isEmpty(vipInfo.getIs_vip()) && vipInfo.getIs_vip().equals("1") && !StringUtils.isEmpty(vipInfo.getVip_end_time())) {
                // The expiry text is written only for members with a non-empty end time; otherwise
                // the previous text stays.
                timeView.setText("会员到期: " + vipInfo.getVip_end_time());
            }
        }

    }


    /**
     * 设置支付宝信息。
     *
     * @param bean 支付宝信息。
     */
    @Override
    public void setAlPay(ALBean bean) {
        // The order's getData() payload goes to PayUtils with this activity as callback, the same
        // as in setWXpayinfo.
        if (bean != null) {
            PayUtils payUtils = new PayUtils();
            payUtils.payAlipayClient(this, bean.getData(), this);
        }
    }

    @Override
    public void onPayResultCallback(String message, int code) {
        // Code 0 is success: profile and status are requested again so the labels and gift state
        // refresh, then the success dialog shows. Any other code shows a cancel dialog whose
        // confirm calls submitPayment again with the current card and channel.
        if (code == 0) {
            vipPresenter.getUserInfo(Integer.parseInt(loginId), token);
            ((MoeetContracts.AppPresenter) presenter).loadVipInfo(Integer.parseInt(loginId), token);
            new PaySuccessDialog(this, R.style.AppDiaologTheme).show();
        } else {
            final VipCancelDialog dialog = new VipCancelDialog(this, R.style.AppDiaologTheme);
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    submitPayment();
                }
            });
            dialog.show();
        }
    }


}
