/*
 * Shows the rules-agreement screen. A toggle icon records whether the user accepts, and the
 * confirm button moves on to MyWallet_ZJ_Activity only while the agreement is on; otherwise it
 * shows a toast. Back clicks close the screen, and the login id and token are read from the
 * UserInfo preferences when the screen is created.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

public class DIY_Vip_infoActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {


    private TextView shureTv;
    private int pageSize = 2;
    // 是否正在加载数据中
    private boolean loading = false;
    private int offset = 0;
    private String token;
    private String loginId;
    private ImageView infoImageView;
    /**
     * Starts as true, so confirm works at once unless the user clicks the icon to clear it.
     */
    private boolean agreed = true;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_vip_info);
        setTitleText("规则协议");
        // Makes the left image visible and sets leftBackEnabled to true.
        showLeftImage();
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        // Replaces the base class's default back handler with one that always closes the screen.
        setLeftTitleBarOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTitleBarOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById();
    }

    /**
     * Only the agreement icon and the confirm button get this activity as their click listener
     * here.
     */
    private void findViewById() {
        infoImageView = (ImageView) findViewById(R.id.info_iv);
        infoImageView.setOnClickListener(this);
        shureTv = (TextView) findViewById(R.id.shure_tv);
        shureTv.setOnClickListener(this);

    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shure_tv:
                if (agreed) {
                    // On success the wallet screen opens and this one closes, so going back skips
                    // the agreement.
                    Intent intent = new Intent(this, MyWallet_ZJ_Activity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort("请同意以上条款");
                }
                break;
            case R.id.finish_tv:
                finish();
                break;
            case R.id.info_iv:
                // Each click flips the flag and swaps the icon to match: the default icon means
                // off and the selected icon means on.
                if (agreed) {
                    infoImageView.setImageResource(R.mipmap.sdsm_ic_default);
                    agreed = false;
                } else {
                    infoImageView.setImageResource(R.mipmap.sdsm_ic_selected);
                    agreed = true;
                }
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
