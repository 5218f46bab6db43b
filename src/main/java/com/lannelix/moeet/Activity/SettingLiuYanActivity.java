/*
 * Shows a switch for whether comments on the user's shop are open. The current state comes from
 * ShopPresenter.loadMyShop, and a click toggles it through updateShopCommentOpen. isOpen holds the
 * state, 0 meaning closed and any other value open. setMyShopData and setShopCommentOpen both
 * update it together with the switch image, and setShopCommentSucess closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class SettingLiuYanActivity extends CustomTitleBarActivity implements MoeetContracts.ShopView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_liuyan);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        // With an empty login id, the switch is never bound and no shop data is requested.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        setTitleText("留言板设置");
        bindViews();
        ((MoeetContracts.ShopPresenter) presenter).loadMyShop(Integer.parseInt(loginId), token);
    }


    @Override
    public void setShopCommentSucess() {
        finish();
    }

    private void bindViews() {
        switchView = (ImageView) findViewById(R.id.kaifang_iv);

        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of isOpen: 1 when it is 0, otherwise 0. The image changes
                // when the presenter reports back, not on the click itself.
                if (isOpen == 0){
                    ((MoeetContracts.ShopPresenter) SettingLiuYanActivity.this.presenter).updateShopCommentOpen(Integer.parseInt(loginId), token, 1);
                }else{
                    ((MoeetContracts.ShopPresenter) SettingLiuYanActivity.this.presenter).updateShopCommentOpen(Integer.parseInt(loginId), token, 0);
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Code elsewhere in this class casts presenter to ShopPresenter, so this must return that
     * type.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void setShopCommentOpen(int open) {
        isOpen = open;
        if (open == 0){
            switchView.setImageResource(R.mipmap.shezhi_switch_close);
        }else {
            switchView.setImageResource(R.mipmap.shezhi_switch_open);

        }
    }

    @Override
    public void setMyShopData(MyShopDataBean data) {
        super.setMyShopData(data);
        isOpen = data.getIs_open_comment();
        if (isOpen == 0){
            switchView.setImageResource(R.mipmap.shezhi_switch_close);
        }else {
            switchView.setImageResource(R.mipmap.shezhi_switch_open);

        }
    }

    private String token;
    private String loginId;
    private ImageView switchView;
    /**
     * 0 means closed; it stays 0 until shop data or an update result arrives.
     */
    private int isOpen;
}
