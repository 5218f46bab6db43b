/*
 * Centered full-screen dialog describing a shop's state: whether it is a personal or enterprise
 * shop, its status, its payment and deposit state, and its level icon. setShopData picks the
 * personal or enterprise panel from a ShopDataBean. setMyShopData sets the payment icon, the
 * deposit label and icon, and the level from a MyShopDataBean. setTagVisible toggles a tag icon.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ShopLevelUtils;

public class ShopStatusDialog extends Dialog implements DialogInterface {


    private ImageView statusIcon;


    private LinearLayout personalLayout;


    private ShopDataBean shopData;


    private LinearLayout enterpriseLayout;
    private ImageView payStatusIcon;
    private TextView depositText;
    private ImageView depositIcon;

    private MyShopDataBean myShopData;

    private ImageView levelIcon;
    private ImageView tagIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = -1;
        attributes.width = -1;
        // Gravity.CENTER is set together with the MATCH_PARENT size before the attributes are
        // applied.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(attributes);
    }


    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setShopData(ShopDataBean shopData) {
        this.shopData = shopData;
        // is_shop 0 shows the personal panel and any other value shows the enterprise panel. In
        // the personal case the status icon is made visible only for status 2; status 1 and every
        // other value leave it unchanged.
        if (shopData.getIs_shop() == 0){
            personalLayout.setVisibility(View.VISIBLE);
            if (shopData.getStatus() != 1) {
                if (shopData.getStatus() == 2){
                    statusIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            enterpriseLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setMyShopData(MyShopDataBean myShopData){
        this.myShopData = myShopData;
        // Pay status 0 changes nothing here. 2 or 4 show the pay-status icon, 3 sets the
        // pay-deposit label, and any other non-zero value sets the refund-deposit label, both with
        // the same icon resource.
        if (this.myShopData.getPay_status() != 0){
            if (this.myShopData.getPay_status() == 2 || myShopData.getPay_status() == 4){
                payStatusIcon.setVisibility(View.VISIBLE);
            } else if (this.myShopData.getPay_status() == 3){
                depositText.setText("缴纳保证金");
                depositIcon.setImageResource(R.mipmap.xiaozhen_geren_ic_jiaonabaozhengjin);
            } else {
                depositText.setText("退还保证金");
                depositIcon.setImageResource(R.mipmap.xiaozhen_geren_ic_jiaonabaozhengjin);
            }
        }
        // The level icon is updated for every pay status, including 0.
        ShopLevelUtils.setShopLevel(levelIcon,myShopData.getShop_level());
    }

    /**
     * Only 1 shows the tag; any other value sets it to GONE.
     */
    public void setTagVisible(int open) {
        if (open == 1) {
            tagIcon.setVisibility(View.VISIBLE);
        } else {
            tagIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The protected constructor uses the default dialog theme, so only subclasses or same-package
     * code can create this dialog.
     */
    protected ShopStatusDialog(Context context) {
        super(context);
    }
}
