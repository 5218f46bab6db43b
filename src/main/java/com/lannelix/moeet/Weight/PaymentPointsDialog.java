/*
 * Full-screen payment dialog that shows a price, which may be points plus money, next to three
 * payment-method icons that behave like radio buttons through their selected state. The caller
 * sets the amounts with setPriceInfo and a confirm listener. Inside that listener it asks
 * isWechatSelected and isAlipaySelected which method was chosen. The close icon and the outer
 * container both dismiss the dialog, and confirming leaves it open unless the caller's listener
 * closes it.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class PaymentPointsDialog extends Dialog implements DialogInterface {
    private View contentView;

    private ImageView wechatIv;
    private ImageView alipayIv;
    private ImageView qqIv;


    private TextView pointsTv;
    private TextView confirmTv;
    private TextView priceTv;
    private ImageView closeIv;



    /**
     * All views and selection handlers are set up during construction, so the price and listener
     * can be set before show().
     */
    public PaymentPointsDialog(Context context, int theme) {
        super(context, theme);
        initView(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }


    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.app_dialog_jifenpur2_layout, null);

        wechatIv = (ImageView) contentView.findViewById(R.id.selct_wx_iv);
        alipayIv = (ImageView) contentView.findViewById(R.id.selct_al_iv);
        qqIv = (ImageView) contentView.findViewById(R.id.selct_qq_iv);

        pointsTv = (TextView) contentView.findViewById(R.id.jifen_tv);
        confirmTv = (TextView) contentView.findViewById(R.id.queding_tv);
        priceTv = (TextView) contentView.findViewById(R.id.price_tv);
        closeIv = (ImageView)contentView. findViewById(R.id.close);


        // Starts with wechatIv as the chosen method. Only the selected flags are set here, so the
        // icons keep the images the layout gives them until a tap swaps them.
        wechatIv.setSelected(true);
        alipayIv.setSelected(false);
        qqIv.setSelected(false);

        LinearLayout mainLl = (LinearLayout) contentView.findViewById(R.id.main);

        wechatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three handlers keeps exactly one icon selected. Tapping an
                // unselected icon marks it, clears the other two and swaps all three images to
                // match. Tapping the icon that is already selected does nothing, so the choice can
                // never be cleared.
                if(!wechatIv.isSelected()){
                    wechatIv.setImageResource(R.mipmap.sdsm_ic_selected);
                    wechatIv.setSelected(true);
                    alipayIv.setImageResource(R.mipmap.sdsm_ic_default);
                    alipayIv.setSelected(false);
                    qqIv.setImageResource(R.mipmap.sdsm_ic_default);
                    qqIv.setSelected(false);


                }
            }
        });

        alipayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!alipayIv.isSelected()){
                    alipayIv.setImageResource(R.mipmap.sdsm_ic_selected);
                    alipayIv.setSelected(true);
                    wechatIv.setImageResource(R.mipmap.sdsm_ic_default);
                    wechatIv.setSelected(false);
                    qqIv.setImageResource(R.mipmap.sdsm_ic_default);
                    qqIv.setSelected(false);

                }
            }
        });

        qqIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for qqIv. When it is the choice, both isWechatSelected and
                // isAlipaySelected return false, which is how a caller recognises this third
                // method.
                if(!qqIv.isSelected()){
                    qqIv.setImageResource(R.mipmap.sdsm_ic_selected);
                    qqIv.setSelected(true);

                    wechatIv.setImageResource(R.mipmap.sdsm_ic_default);
                    wechatIv.setSelected(false);

                    alipayIv.setImageResource(R.mipmap.sdsm_ic_default);
                    alipayIv.setSelected(false);
                }
            }
        });

        setContentView(contentView);

        mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The close icon and the outer container dismiss the dialog without telling the caller
        // that payment was abandoned.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null listener is ignored and keeps any listener already attached to the confirm view.
     */
    public PaymentPointsDialog setConfirmClickListener(View.OnClickListener listener) {
        if (listener != null) {
            confirmTv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * points is always written to pointsTv. With points 0, the points text is hidden and the price
     * stands alone, for example (0, 12.5f) shows "12.5元". Otherwise the price gets a leading plus
     * so that it reads as an add-on, for example (200, 12.5f) shows "200" and "+12.5元". Float
     * concatenation prints a whole amount such as 12f as "12.0".
     */
    public PaymentPointsDialog setPriceInfo(int points,float realMoeney) {
        pointsTv.setText(points + "");
        if (points == 0) {
            priceTv.setText(realMoeney + "元");
            pointsTv.setVisibility(View.GONE);
        } else {
            priceTv.setText("+" + realMoeney + "元");
            pointsTv.setVisibility(View.VISIBLE);
        }
        return this;

    }


    @Override
    public void show() {
        // A failure while showing is caught and dropped.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    /**
     * Amounts to returning wechatIv's selected flag.
     */
    public boolean isWechatSelected(){
        if (wechatIv.isSelected()){
            return true;
        }
        if (!wechatIv.isSelected()){
            return false;
        }
        return true;
    }

    public boolean isAlipaySelected(){
        if (alipayIv.isSelected()){
            return true;
        }
        if (!alipayIv.isSelected()){
            return false;
        }
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
