/*
 * Full-screen "more" menu for the user's own shop, with entries for the fee or deposit, submission
 * records, shop info and the cover. The records and info entries dismiss the dialog and open their
 * activities themselves, and the records tap also logs an analytics event through MobclickAgent.
 * The cover and fee entries run listeners the caller supplies. setDepositState swaps the fee
 * entry's icon and label when it is given state 1.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.DIYLishiActivity;
import com.lannelix.moeet.Activity.DIYinfoActivity;
import com.lannelix.moeet.R;

public class MyShopMoreDialog extends Dialog implements DialogInterface {
    private ImageView closeImage;
    private LinearLayout feeLayout;
    private LinearLayout recordLayout;
    private LinearLayout infoLayout;
    private View contentView;
    private LinearLayout coverLayout;
    /**
     * Holds the last value passed to setDepositState.
     */
    private int depositState;
    private ImageView depositIcon;
    private TextView depositText;

    public MyShopMoreDialog(Context context, int style) {
        super(context, style);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = -1;
        attributes.width = -1;
        getWindow().setAttributes(attributes);
    }

    private void initView(final Context context) {

        contentView = View.inflate(context, R.layout.app_dialog_myshop_more, null);

        RelativeLayout main = (RelativeLayout) contentView.findViewById(R.id.main);
        closeImage = (ImageView) contentView.findViewById(R.id.iv);
        feeLayout = (LinearLayout) contentView.findViewById(R.id.fufei_ll);
        recordLayout = (LinearLayout) contentView.findViewById(R.id.jilu_ll);
        infoLayout = (LinearLayout) contentView.findViewById(R.id.info_ll);
        coverLayout = (LinearLayout) contentView.findViewById(R.id.fengmian_ll);
        depositIcon = contentView.findViewById(R.id.fufei_iv);
        depositText = contentView.findViewById(R.id.fufei_tv);

        setContentView(contentView);


        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShopMoreDialog.this.dismiss();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShopMoreDialog.this.dismiss();
            }
        });
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShopMoreDialog.this.dismiss();
                // The event is logged after dismiss and before the activity starts, using the
                // context passed to the constructor.
                MobclickAgent.onEvent(context, "myshop_tijiaojilu");
                Intent intent = new Intent(context, DIYLishiActivity.class);
                context.startActivity(intent);
            }
        });
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShopMoreDialog.this.dismiss();
                Intent intent = new Intent(context, DIYinfoActivity.class);
                intent.putExtra("type","My");
                context.startActivity(intent);
            }
        });

        // Outside touches do not cancel the dialog. It closes through the root layout, the close
        // icon, the two built-in entries or a back press.
        setCanceledOnTouchOutside(false);
    }


    /**
     * The listener is passed straight through, so null clears it. Returns this for chaining.
     */
    public MyShopMoreDialog setCoverClickListener(View.OnClickListener listener) {
        coverLayout.setOnClickListener(listener);
        return this;
    }


    public MyShopMoreDialog setFeeClickListener(View.OnClickListener listener) {
        feeLayout.setOnClickListener(listener);
        return this;
    }

    /**
     * Any exception from super.show() is swallowed, so a failed show is silent.
     */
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

    /**
     * Only type 1 changes the view, switching to the refund-deposit icon and a two-line label. Any
     * other value leaves the current icon and text as they are, so passing 1 and then 0 does not
     * bring back the original look.
     */
    public void setDepositState(int type) {
        this.depositState = type;
        if (type==1){
            depositIcon.setImageResource(R.mipmap.diysd_gerenzhuye_ic_tuihuanbaozhengjin);
            depositText.setText("退还\n保证金");
        }
    }
}
