/*
 * Lets the user type a gift code, asks the shop presenter what the gift contains, and shows the
 * result in a GiftDetailDialog whose claim button asks the presenter to redeem the same code. The
 * token and login id are read once in onCreate from the "UserInfo" SharedPreferences and sent with
 * both requests. The presenter replies through the ShopView callbacks: setLiBaoXiangQing after the
 * detail request and setIsPurSucess after the redeem request.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.GiftDetailDialog;
import com.lannelix.moeet.Weight.PurchaseSuccessDialog2;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

import java.util.List;

/**
 * 礼包兑换界面
 */

public class LibaoActivity extends CustomTitleBarActivity implements View.OnClickListener,MoeetContracts.ShopView {

    /**
     * Session token, read once when the screen is created.
     */
    private String token;
    /**
     * Login id kept as text (default "0") and parsed with Integer.parseInt each time a request is
     * built.
     */
    private String loginId;
    private TextView duihuan_tv;
    private EditText edit_et;

    @Override
    public BasePresenter initPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libao_layout);
        setTitleText("礼包兑换");
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        edit_et = (EditText) findViewById(R.id.edit_et);
        duihuan_tv = (TextView) findViewById(R.id.duihuan_tv);
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        duihuan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only for non-empty input; the text is not trimmed, so a code
                // of only spaces is still sent.
                if (edit_et.getText().toString().length()>0){
                    ((MoeetContracts.ShopPresenter)presenter).loadLiBaoXiangQing(Integer.parseInt(loginId),token,edit_et.getText().toString());

                }
            }
        });
    }
    @Override
    public void setLiBaoXiangQing(List list) {
        // A null or empty list shows nothing, so the user gets no feedback for a code with no
        // contents.
        if (list!=null&&list.size()>0){
            final GiftDetailDialog dialog = new GiftDetailDialog(this, R.style.AppDiaologTheme);
            dialog.setGiftList(list);
            dialog.setClaimListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is read again when the claim button is clicked, so the redeem
                    // request uses whatever the field holds at that moment.
                    if (edit_et.getText().toString().length()>0){
                        dialog.dismiss();
                        ((MoeetContracts.ShopPresenter)presenter).purchaseGoods(Integer.parseInt(loginId),token,edit_et.getText().toString());
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void setIsPurSucess(boolean isPurSucess, String msg, int coinindex, String type) {
        // coinindex and type are not used on this screen; only the success flag and message
        // matter.
        if (isPurSucess){
            PurchaseSuccessDialog2 dialog = new PurchaseSuccessDialog2(this, R.style.AppDiaologTheme);
            dialog.show();
        }else {
            // On failure the presenter's message is shown through the inherited onShowSaveDialog.
            onShowSaveDialog(null,msg);
        }

    }


    /**
     * Builds a ShopPresenterImpl bound to this view; call sites cast the inherited presenter field
     * back to ShopPresenter.
     */
    public MoeetContracts.ShopPresenter newPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_iv:
                finish();
                break;

            default:

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
