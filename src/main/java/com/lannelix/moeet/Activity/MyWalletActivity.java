/*
 * Wallet screen that shows balances from an AssetBean, a progress arc and four libao gift icons.
 * onCreate reads the session from the "UserInfo" preferences, builds the title bar and binds
 * views. onResume asks the ShopPresenter for assets, and setMyAssetData fills the texts, shows or
 * hides the pay row and updates the icons from draw_list. Tapping an unclaimed icon opens a
 * GiftPackDialog; confirming sends getLiBao with that icon's number 1 to 4, and getLiBaoSucess
 * reloads the assets so the icons reflect the claim. The remaining taps open other screens.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.Bean.AssetBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.ArcTextProgressBar;
import com.lannelix.moeet.Weight.GiftPackDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.MoeetContracts.ShopPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.List;

public class MyWalletActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {
    private TextView mengyuView;
    private TextView mengbiView;
    private TextView zuanshiView;
    private TextView leijiView;
    private TextView tipsView;
    private TextView tixianMxView;
    private TextView tixianView;
    private RelativeLayout mengbiLayout;
    private RelativeLayout zuanshiLayout;
    private RelativeLayout payLayout;
    private String token;
    private String isPay;
    private String loginId;
    private String mobile;
    private ImageView more;
    private ArcTextProgressBar progressBar;
    private ImageView libao1View;
    private ImageView libao2View;
    private ImageView libao3View;
    private ImageView libao4View;
    /**
     * Null until the first setMyAssetData; click handlers check for null so taps before the data
     * arrives do nothing. Index i drives icon libao(i+1).
     */
    private List<AssetBean.DrawInfoBean.DrawListBean> drawList;
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    /**
     * onResume, getLiBaoSucess and the gift dialogs cast presenter to ShopPresenter, which relies
     * on this ShopPresenterImpl.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid falls back to "0" when the key is missing, so parseInt in onResume gets a number
        // in that case.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        mobile = SPUtils.getInstance("UserInfo").getString("mobile");

        setTitleText("我的钱包");
        showLeftImage();
        setRightText("现金明细");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWalletActivity.this.finish();
            }
        });
        // Only a stored empty loginid reaches this return; in that case the right-title listener
        // and bindViews are skipped, so the view fields stay null.
        if (StringUtils.isEmpty(loginId))
            return;
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyWallet_MX_Center with Type "4"; the tixianmx_tv link in onClick opens
                // the same screen with Type "3".
                startActivity(new Intent(MyWalletActivity.this, MyWallet_MX_Center.class).putExtra("Type","4"));
            }
        });
        bindViews();
    }

    /**
     * Every clickable view is routed to this activity's onClick, which switches on the view id.
     */
    private void bindViews() {
        mengyuView = (TextView) findViewById(R.id.mengyu_tv);
        mengbiView = (TextView) findViewById(R.id.mengbi_tv);
        zuanshiView = (TextView) findViewById(R.id.zuanshi_tv);
        tixianMxView = (TextView) findViewById(R.id.tixianmx_tv);
        tixianView = (TextView) findViewById(R.id.tixian_tv);
        mengbiLayout = (RelativeLayout) findViewById(R.id.mengbi_rl);
        zuanshiLayout = (RelativeLayout) findViewById(R.id.zuanshi_rl);
        payLayout = (RelativeLayout) findViewById(R.id.pay_rl);
        leijiView = (TextView) findViewById(R.id.leiji_tv);
        tipsView = (TextView) findViewById(R.id.tips_tv);
        libao1View = (ImageView) findViewById(R.id.libao_1);
        libao2View = (ImageView) findViewById(R.id.libao_2);
        libao3View = (ImageView) findViewById(R.id.libao_3);
        libao4View = (ImageView) findViewById(R.id.libao_4);
        progressBar = (ArcTextProgressBar) findViewById(R.id.progress);
        more = (ImageView) findViewById(R.id.more_iv);
        more.setOnClickListener(this);
        mengbiLayout.setOnClickListener(this);
        zuanshiLayout.setOnClickListener(this);
        tixianView.setOnClickListener(this);
        tixianMxView.setOnClickListener(this);
        libao1View.setOnClickListener(this);
        libao2View.setOnClickListener(this);
        libao3View.setOnClickListener(this);
        libao4View.setOnClickListener(this);
    }

    @Override
    public void setMyAssetData(AssetBean data) {
        if (data != null) {
            isPay = data.getIs_pay();
            mengyuView.setText(data.getMeng_surplus());
            mengbiView.setText(data.getIntegral());
            zuanshiView.setText(data.getDiamonds());
            // The pay row is hidden when is_pay is empty or "0"; any other value, such as "1",
            // shows it.
            if (StringUtils.isEmpty(isPay)||isPay.equals("0")) {
                payLayout.setVisibility(View.GONE);
            } else {
                payLayout.setVisibility(View.VISIBLE);
            }
            progressBar.setCurrentProgress(data.getDraw_info().getProgress());
            leijiView.setText(data.getDraw_info().getCount() + "");
            // With next_draw count 5000 and draw 50 this reads "满5000萌鱼奖励50萌钻".
            tipsView.setText("满" + data.getDraw_info().getNext_draw().getCount() + "萌鱼奖励" + data.getDraw_info().getNext_draw().getDraw() + "萌钻");
            // Indexes 0 to 3 are read below, so the list must hold at least four entries or get()
            // throws IndexOutOfBoundsException.
            drawList = data.getDraw_info().getDraw_list();
            // is_show 1 makes the icon visible. is_receive 1 then clears its image with resource
            // 0, which leaves the ImageView with no drawable. An icon is never hidden here once
            // shown.
            if (drawList.get(0).getIs_show() == 1) {
                libao1View.setVisibility(View.VISIBLE);
                if (drawList.get(0).getIs_receive() == 1) {
                    libao1View.setImageResource(0);
                }
            }
            if (drawList.get(1).getIs_show() == 1) {
                libao2View.setVisibility(View.VISIBLE);
                if (drawList.get(1).getIs_receive() == 1) {
                    libao2View.setImageResource(0);
                }
            }
            if (drawList.get(2).getIs_show() == 1) {
                libao3View.setVisibility(View.VISIBLE);
                if (drawList.get(2).getIs_receive() == 1) {
                    libao3View.setImageResource(0);
                }
            }
            if (drawList.get(3).getIs_show() == 1) {
                libao4View.setVisibility(View.VISIBLE);
                if (drawList.get(3).getIs_receive() == 1) {
                    libao4View.setImageResource(0);
                }
            }

        }
    }

    /**
     * Reloading on every resume refreshes the balances after returning from the recharge or
     * withdrawal screens opened below.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ShopPresenter) presenter).loadMyAsset(Integer.parseInt(loginId), token);
    }

    /**
     * Called after a gift claim; it reloads the assets so the claimed icon is cleared by
     * setMyAssetData.
     */
    @Override
    public void getLiBaoSucess() {
        ((ShopPresenter) presenter).loadMyAsset(Integer.parseInt(loginId), token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_iv:
                startActivity(new Intent(this, LiBaoGZActivity.class));
                break;
            case R.id.mengbi_rl:
                startActivity(new Intent(this, JifenChongZhiActivity.class));
                break;
            case R.id.zuanshi_rl:
                startActivity(new Intent(this, ZuanShiChongZhiActivity.class));
                break;
            case R.id.tixian_tv:
                startActivity(new Intent(this, MyWalletTiXianActivity.class));
                break;
            case R.id.tixianmx_tv:
                startActivity(new Intent(this, MyWallet_MX_Center.class).putExtra("Type","3"));
                break;
            // A tap only opens the dialog once data is loaded and entry 0 is unclaimed (is_receive
            // 0); taps on claimed icons do nothing.
            case R.id.libao_1:
                if (drawList!=null){
                    if(drawList.get(0).getIs_receive() == 0){
                        final GiftPackDialog dialog = new GiftPackDialog(this, R.style.AppDiaologTheme);
                        // Confirming sends the claim for pack 1 and closes the dialog.
                        // setOkClickListener returns the dialog, so setAccumulated can be chained
                        // to give it the fixed "1000" text.
                        dialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopPresenter)presenter).getLiBao(Integer.parseInt(loginId),token,1);
                                dialog.dismiss();
                            }
                        }).setAccumulated("1000");
                        dialog.show();
                    }

                }

                break;
            // Same flow as libao_1, using entry 1, pack number 2 and text "5000".
            case R.id.libao_2:
                if (drawList!=null){
                    if(drawList.get(1).getIs_receive() == 0){
                        final GiftPackDialog dialog = new GiftPackDialog(this, R.style.AppDiaologTheme);
                        dialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopPresenter)presenter).getLiBao(Integer.parseInt(loginId),token,2);
                                dialog.dismiss();
                            }
                        }).setAccumulated("5000");
                        dialog.show();
                    }

                }

                break;
            // Same flow as libao_1, using entry 2, pack number 3 and text "10000".
            case R.id.libao_3:
                if (drawList!=null){
                    if(drawList.get(2).getIs_receive() == 0){
                        final GiftPackDialog dialog = new GiftPackDialog(this, R.style.AppDiaologTheme);
                        dialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopPresenter)presenter).getLiBao(Integer.parseInt(loginId),token,3);
                                dialog.dismiss();
                            }
                        }).setAccumulated("10000");
                        dialog.show();
                    }

                }

                break;
            // Same flow as libao_1, using entry 3, pack number 4 and text "20000".
            case R.id.libao_4:
                if (drawList!=null){
                    if(drawList.get(3).getIs_receive() == 0){
                        final GiftPackDialog dialog = new GiftPackDialog(this, R.style.AppDiaologTheme);
                        dialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopPresenter)presenter).getLiBao(Integer.parseInt(loginId),token,4);
                                dialog.dismiss();
                            }
                        }).setAccumulated("20000");
                        dialog.show();
                    }

                }

                break;
        }
    }
}
