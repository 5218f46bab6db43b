/*
 * Runs the withdrawal screen, which turns a balance into a payout to a bound WeChat, Alipay or
 * bank account. On create it reads the session from the "UserInfo" preferences and asks the shop
 * presenter for the asset data. Each resume it also asks for the bound accounts; the replies come
 * back through setMyAssetData and setBindList and fill the views. The user picks a bound method,
 * types an amount (the screen shows a tenth of it), ticks the agreement and gets an SMS code from
 * a second, login presenter. Submit checks all of these before calling submitWithdraw. Unbound
 * methods open a WeChat login or the bind screens, and the refreshed bind list updates the
 * choices.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.AssetBean;
import com.lannelix.moeet.Bean.BindListBean;
import com.lannelix.moeet.Bean.ThirdLoginBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Sonic.BrowserActivity;
import com.lannelix.moeet.Utils.PlatformLoginUtils;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.ThirdLoginCallback;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.text.DecimalFormat;

/**
 * Acts as the view for two presenters: the shop presenter from initPresenter for assets, bind list
 * and withdrawal, and a LoginPresenter only for sending SMS codes, whose result arrives in
 * setIsSendcode.
 */
public class MyWalletTiXianActivity extends CustomTitleBarActivity implements View.OnClickListener, ThirdLoginCallback, MoeetContracts.LoginView, MoeetContracts.ShopView {


    private String token;
    private String loginId;
    private LinearLayout wxBindLayout;
    private LinearLayout zfbBindLayout;
    private LinearLayout bankBindLayout;

    private TextView wxNameText;
    private TextView zfbNameText;
    private TextView bankNameText;

    private ThirdLoginBean thirdLoginBean;

    private TextView balanceText;

    private ImageView wxSelectIcon;
    private ImageView zfbSelectIcon;
    private ImageView bankSelectIcon;

    /**
     * Chosen payout method: 0 until an icon is tapped, then 1 WeChat, 2 Alipay, 3 bank; submit
     * refuses 0.
     */
    private int payType;
    private TextView submitButton;

    private EditText amountEdit;
    private TextView feeText;

    /**
     * Last value worked out by the amount watcher; it is sent as the fee argument of
     * submitWithdraw and stays as it was if parsing fails.
     */
    private String fee;
    private EditText codeEdit;
    private TextView sendCodeText;
    private LinearLayout codeLayout;
    private TextView countdownText;
    private ImageView infoIcon;
    /**
     * Agreement checkbox state, toggled by the info icon; submit is blocked while false.
     */
    private boolean agreed;
    private TextView agreementText;
    /**
     * Null until the first setBindList reply; submit reads the chosen method's id from it.
     */
    private BindListBean bindList;
    private String mobile;
    private int areaCode;
    private LoginPresenter smsSender;
    /**
     * Seconds left on the SMS resend countdown; the tick runnable counts it down and sets it back
     * to 60 when it reaches 0.
     */
    private int countdownSeconds = 60; // 秒
    /**
     * Created on the main thread, so countdown ticks posted to it run on the main looper.
     */
    private Handler handler = new Handler();
    private Runnable countdownTask;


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
        setContentView(R.layout.activity_mywallet_tx);

        token = SPUtils.getInstance("UserInfo").getString("token");
        // Missing login id defaults to "0", and a missing area code defaults to 86; both are later
        // passed as ints to the presenters.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        areaCode = SPUtils.getInstance("UserInfo").getInt("area_code",86);
        mobile = SPUtils.getInstance("UserInfo").getString("mobile");



        setTitleText("申请提现");
        showLeftImage();
        setRightText("账户管理");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // An empty stored login id ends setup here, before the views, SMS presenter and asset
        // request are set up.
        if (StringUtils.isEmpty(loginId)) {
            return;
        } else {
            setRightTitleBarOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(MyWalletTiXianActivity.this, MyWalletGLActivity.class));

                }
            });
        }
        smsSender = new LoginPresenter(this);

        // Views must exist before loadMyAsset, because its reply writes into balanceText and
        // submitButton.
        initView();


        ((MoeetContracts.ShopPresenter)presenter).loadMyAsset(Integer.parseInt(loginId),token);
    }

    @Override
    public void setMyAssetData(AssetBean assetBean) {
        // A null asset reply leaves the screen as it is.
        if (assetBean!=null){
            // An is_withdraw value of 0 greys out and disables submit; nothing in this class turns
            // it back on.
            if (assetBean.getIs_withdraw()==0){
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
            }

            // Real name and ID card are cached only when a real name is present, so an empty name
            // keeps any earlier cached values.
            if (!StringUtils.isEmpty(assetBean.getReal_name())){
                SPUtils.getInstance("UserInfo").put("realname",assetBean.getReal_name());
                SPUtils.getInstance("UserInfo").put("idcard",assetBean.getId_card());
            }


            // The amount watcher parses this text as the upper limit for the amount, so it must
            // hold a number.
            balanceText.setText(assetBean.getMeng_surplus());
        }
    }

    private void initView() {
        wxBindLayout = (LinearLayout) findViewById(R.id.bd_wx_ll);
        zfbBindLayout = (LinearLayout) findViewById(R.id.bd_zfb_ll);
        bankBindLayout = (LinearLayout) findViewById(R.id.bd_ka_ll);

        wxNameText = (TextView) findViewById(R.id.weixin_name);
        zfbNameText = (TextView) findViewById(R.id.zhifubao_name);
        bankNameText = (TextView) findViewById(R.id.ka_name);

        balanceText = (TextView) findViewById(R.id.mengyu_tv);

        wxSelectIcon = (ImageView) findViewById(R.id.select_weixin);
        zfbSelectIcon = (ImageView) findViewById(R.id.select_zfb);
        bankSelectIcon = (ImageView) findViewById(R.id.select_ka);

        submitButton = (TextView) findViewById(R.id.ok_tv);
        amountEdit = (EditText) findViewById(R.id.mengyu_et);
        feeText = (TextView) findViewById(R.id.mengyu_jine);

        codeEdit = (EditText) findViewById(R.id.yzm_et);
        sendCodeText = (TextView) findViewById(R.id.yzm_jine);
        codeLayout = (LinearLayout) findViewById(R.id.yzm_ll);
        countdownText = (TextView) findViewById(R.id.yzm_time);

        infoIcon = (ImageView) findViewById(R.id.info_iv);
        agreementText = (TextView) findViewById(R.id.xieyi_tv);

        infoIcon.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        wxBindLayout.setOnClickListener(this);
        zfbBindLayout.setOnClickListener(this);
        bankBindLayout.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);

        wxSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only marks the choice; the selection icons become visible in setBindList once
                // that method is bound.
                payType = 1;
                wxSelectIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                zfbSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                bankSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
            }
        });

        zfbSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                wxSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                zfbSelectIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                bankSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
            }
        });

        bankSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 3;
                wxSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                zfbSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                bankSelectIcon.setImageResource(R.mipmap.sdsm_ic_selected);
            }
        });

        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text is re-evaluated; clearing the field shows a value of 0 but
                // does not reset fee.
                if (s.toString().length() > 0) {
                    try {
                        // An amount above the balance is replaced by the balance. That setText
                        // runs this watcher again, and the second pass takes the else branch with
                        // the equal value.
                        if (Float.parseFloat(balanceText.getText().toString()) < Float.parseFloat(s.toString())) {
                            amountEdit.setText(balanceText.getText().toString());

                            // Value shown is a tenth of the amount with two decimals, e.g. balance
                            // 1234 gives 123.40.
                            float myjf = 1.0f * Float.parseFloat(balanceText.getText().toString()) / 10;
                            DecimalFormat df = new DecimalFormat("#0.00");
                            String format = df.format(myjf);
                            fee = format;
                            feeText.setText("提现金额:" + df.format(myjf));

                        } else {
                            // e.g. typing 1500 gives 150.00 in both feeText and fee.
                            float myjf = 1.0f * Float.parseFloat(s.toString()) / 10;
                            DecimalFormat df = new DecimalFormat("#0.00");
                            String format = df.format(myjf);
                            fee =format;
                            feeText.setText("提现金额:" + df.format(myjf));
                        }
                    } catch (Exception e) {
                    }

                } else {
                    // Empty input only changes the label; fee keeps its last value.
                    feeText.setText("提现金额:" + "0");

                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: agreement, amount at least 1000, whole multiple of 1000,
                // code entered, method chosen; the first one that fails shows its toast.
                if (!agreed){
                    ToastUtils.showShort("请同意服务协议");
                }else {
                    // An empty field is tested first so the parse after || only runs on text that
                    // is present.
                    if (StringUtils.isEmpty(amountEdit.getText().toString())||Float.parseFloat(amountEdit.getText().toString())<1000){
                        ToastUtils.showShort("提现萌鱼数最小为1000");
                    }else {
                        // e.g. 2500 leaves 500 and is rejected, while 3000 leaves 0 and passes.
                        if (Float.parseFloat(amountEdit.getText().toString())%1000==0){
                            if (!StringUtils.isEmpty(codeEdit.getText().toString())) {
                                // Each method sends its own mode string ("weixin", "zhifubao",
                                // "bank") with the id of that bound account from bindList, plus
                                // the amount text, fee and SMS code.
                                if (payType==1){
                                    ((MoeetContracts.ShopPresenter)presenter).submitWithdraw(Integer.parseInt(loginId),token,Integer.parseInt(bindList.getBind_wechat().getId()),"weixin",amountEdit.getText().toString(),fee,codeEdit.getText().toString());
                                }else if (payType==2){
                                    ((MoeetContracts.ShopPresenter)presenter).submitWithdraw(Integer.parseInt(loginId),token,Integer.parseInt(bindList.getBind_zhifubao().getId()),"zhifubao",amountEdit.getText().toString(),fee,codeEdit.getText().toString());
                                }else if (payType==3){
                                    ((MoeetContracts.ShopPresenter)presenter).submitWithdraw(Integer.parseInt(loginId),token,Integer.parseInt(bindList.getBind_bank().getId()),"bank",amountEdit.getText().toString(),fee,codeEdit.getText().toString());
                                }else {
                                    // Reached while payType is still 0, meaning no selection icon
                                    // has been tapped.
                                    ToastUtils.showShort("请选择提现方式");
                                }
                            } else {
                                ToastUtils.showShort("请填写验证码");
                            }
                        }else {
                            ToastUtils.showShort("提现萌鱼请填1000的整数倍");
                        }
                    }

                }


            }
        });
    }

    @Override
    public void setTiXianSucess() {
        // After a successful withdrawal the balance is reloaded, and setting the amount to "0"
        // runs the watcher, so the label shows 0.00.
        ToastUtils.showShort("成功");
        ((MoeetContracts.ShopPresenter)presenter).loadMyAsset(Integer.parseInt(loginId),token);
        amountEdit.setText("0");
    }

    @Override
    public void onResume() {
        // The bind list is reloaded on every resume, so returning from the bind screens or the
        // WeChat login shows the new accounts.
        super.onResume();
        ((MoeetContracts.ShopPresenter) MyWalletTiXianActivity.this.presenter).loadBindList(Integer.parseInt(loginId), token);

    }

    @Override
    public void setBindList(BindListBean bindList) {
        if (bindList!=null){
            this.bindList = bindList;

            // For each method with a non-empty name, the name is shown in brackets, its selection
            // icon appears and its bind row turns INVISIBLE, which keeps its space in the layout.
            if (bindList.getBind_wechat()!=null){
                if (!StringUtils.isEmpty(bindList.getBind_wechat().getNickname())){
                    wxNameText.setVisibility(View.VISIBLE);
                    wxNameText.setText("("+bindList.getBind_wechat().getNickname()+")");
                    wxSelectIcon.setVisibility(View.VISIBLE);
                    //隐藏绑定
                    wxBindLayout.setVisibility(View.INVISIBLE);
                }
            }

            if (bindList.getBind_zhifubao()!=null){
                if (!StringUtils.isEmpty(bindList.getBind_zhifubao().getName())){
                    zfbNameText.setVisibility(View.VISIBLE);
                    zfbNameText.setText("("+bindList.getBind_zhifubao().getName()+")");
                    zfbSelectIcon.setVisibility(View.VISIBLE);
                    //隐藏绑定
                    zfbBindLayout.setVisibility(View.INVISIBLE);
                }
            }

            if (bindList.getBind_bank()!=null){
                if (!StringUtils.isEmpty(bindList.getBind_bank().getBank_name())){
                    bankNameText.setVisibility(View.VISIBLE);
                    try {
                        // Shows the bank name with the last four card digits, e.g. card 6222001234
                        // gives "(1234)"; a number shorter than four characters throws, the error
                        // is swallowed and the old text stays.
                        bankNameText.setText(bindList.getBind_bank().getBank_name()+"("+bindList.getBind_bank().getCard_number().substring(bindList.getBind_bank().getCard_number().length()-4,bindList.getBind_bank().getCard_number().length())+")");
                    } catch (Exception e) {
                    }
                    bankSelectIcon.setVisibility(View.VISIBLE);
                    //隐藏绑定
                    bankBindLayout.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.bd_wx_ll:

                // Starts the WeChat login; its result comes back in onThirdLogin.
                PlatformLoginUtils.login_WX(MyWalletTiXianActivity.this, MyWalletTiXianActivity.this);
                break;
            case R.id.bd_zfb_ll:
                startActivity(new Intent(MyWalletTiXianActivity.this,MyWalletBDActivity.class));
                break;
            case R.id.bd_ka_ll:
                startActivity(new Intent(MyWalletTiXianActivity.this,MyWalletBD_K_Activity.class));
                break;
            case R.id.info_iv:
                // Tapping the info icon flips the agreement flag and swaps its checked and
                // unchecked image.
                if (agreed){
                    infoIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    agreed = false;
                }else {
                    infoIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    agreed = true;
                }
                break;
            case R.id.xieyi_tv:
                Intent intent2 = new Intent(this, BrowserActivity.class);
                intent2.putExtra("param_url", "https://h5.example/index.php?r=agreement/cloud-accounts");
                intent2.putExtra("param_mode", 0);
                intent2.putExtra("clickTime", System.currentTimeMillis());
                // A negative request code means onActivityResult is not called, so the page is
                // shown only for reading.
                startActivityForResult(intent2, -1);
                break;
            case R.id.yzm_jine:
                // The code is requested with purpose "withdraw" and the stored area code; a stored
                // mobile number is required.
                if (!StringUtils.isEmpty(mobile)){
                    smsSender.sendCode(mobile,"withdraw",areaCode);
                }else {
                    ToastUtils.showShort("手机号码为空,请去设置手机号码");
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from touching views after the screen is
        // gone.
        if (handler!=null && countdownTask!=null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    @Override
    public void setIsSendcode(boolean sucess) {
        // A failed send changes nothing, so the send button stays usable.
        if (sucess) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Swaps the send button for the countdown row, which starts at 60.
                    sendCodeText.setClickable(false);
                    codeLayout.setVisibility(View.VISIBLE);
                    countdownText.setText("60");
                    sendCodeText.setVisibility(View.GONE);
                }
            });
            // Each tick lowers the count by one and shows it, then posts itself again after a
            // second while the count is above 0. At 0 it restores the send button, so a full run
            // takes 60 ticks and shows 59 down to 0.
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdownText.setText(countdownSeconds + "");
                        }
                    });
                    if (countdownSeconds > 0) {
                        handler.postDelayed(this, 1000); // 间隔1秒
                    } else {
                        // 倒计时结束
                        countdownSeconds=60;
                        // The count is set back to 60 before the button is re-enabled, so the next
                        // send starts a fresh 60-second run.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                codeLayout.setVisibility(View.GONE);
                                sendCodeText.setVisibility(View.VISIBLE);
                                sendCodeText.setClickable(true);
                            }
                        });
                    }
                }
            };
            // The first tick is delayed a second, so the shown 60 lasts a full second before it
            // becomes 59.
            handler.postDelayed(countdownTask, 1000);
        }
    }

    @Override
    public void onThirdLogin(ThirdLoginBean bean, String platformName) {
        Log.d("ThirdLoginBean",bean.toString());
        // Sends the WeChat openid, nickname and icon straight to bindWechat; setBindWxSucess
        // handles the reply.
        thirdLoginBean = bean;
        //直接 绑定微信
        ((MoeetContracts.ShopPresenter) MyWalletTiXianActivity.this.presenter).bindWechat(Integer.parseInt(loginId), token, bean.getOpenid(), bean.getNickname(), bean.getIcon());
    }

    @Override
    public void setBindWxSucess() {
        // Reloading the bind list runs setBindList, which shows the newly bound WeChat account and
        // its selection icon.
        ToastUtils.showShort("绑定成功");
        ((MoeetContracts.ShopPresenter) MyWalletTiXianActivity.this.presenter).loadBindList(Integer.parseInt(loginId), token);

    }





}
