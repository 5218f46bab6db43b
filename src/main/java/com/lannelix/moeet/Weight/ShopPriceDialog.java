/*
 * Provides a full-screen dialog for pricing a shop item: the user picks points or diamonds, types
 * a price and optionally a stock count. The caller reads the result through getPriceValue,
 * getPriceType and getStockValue from its own confirm listener. The constructor inflates
 * everything, and the fluent setters return the dialog for chaining. Choosing diamonds is gated on
 * the data from setShopData, which needs shop level 5 or more and pay_status 1; otherwise a prompt
 * leads to openShopStatus, which routes by that status. In points mode a text watcher clears the
 * whole price whenever a character is removed.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Activity.DIY_Vip_infoActivity;
import com.lannelix.moeet.Activity.MyWalletResultActivity;
import com.lannelix.moeet.Activity.MyWallet_BZJ_Activity;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.R;

public class ShopPriceDialog extends Dialog implements DialogInterface {

    private View contentView;
    private RelativeLayout rootView;
    /**
     * Starts null and becomes Shake when the dialog is shown, unless it was already set.
     */
    private DialogAnimation animType = null;
    /**
     * Decides whether a tap on the root layout closes the dialog; setOutsideDismissable and
     * setBackDismissable both write it, so the later call wins.
     */
    private boolean dismissOnTouch = true;
    private EditText priceEt;
    private EditText stockEt;
    private TextView stockTv;
    private TextView confirmTv;
    private LinearLayout selectLl;
    private ImageView arrowIv;
    private ImageView typeIv;
    private ImageView coinIv;
    private ImageView diamondIv;
    /**
     * Price lengths before and after each edit, compared by the watcher to tell typing from
     * deletion.
     */
    private int lastLength, currentLength ;
    /**
     * The field default is 0, so until diamonds are chosen the price is treated as points.
     */
    private int priceType; // 1 代表的是萌钻 0 : 代表的是积分
    private MyShopDataBean shopData;
    private int quantity = -1;
    private static int DEFAULT_TYPE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lpw = this.getWindow().getAttributes();
        lpw.height = WindowManager.LayoutParams.MATCH_PARENT;
        lpw.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);//居中显示
        this.getWindow().setAttributes(lpw);
    }

    public ShopPriceDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.app_dialog_shangjia_layout, null);
        priceEt = (EditText) contentView.findViewById(R.id.price_tv);
        stockTv = (TextView) contentView.findViewById(R.id.kucun_tv);
        stockEt = (EditText) contentView.findViewById(R.id.kucun_et) ;
        arrowIv = (ImageView) contentView.findViewById(R.id.jiantou);
        typeIv = (ImageView) contentView.findViewById(R.id.type);
        selectLl = (LinearLayout) contentView.findViewById(R.id.select_ll);
        coinIv = (ImageView) contentView.findViewById(R.id.type_jinbi);
        diamondIv = (ImageView) contentView.findViewById(R.id.type_zuanshi);
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s 变化前的数据
                lastLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In points mode a shorter text means a deletion, and the field is emptied: "120"
                // backspaced to "12" becomes "". The setText call re-enters this watcher with
                // length 0 before and after, so it stops there.
                if(priceType!=1){
                    currentLength = s.length();
                    if(currentLength>lastLength){
                        if (s != null) {
                            s.toString().length();
                        }
                    }else if(currentLength < lastLength){
                        priceEt.setText("");
                    }
                }
            }
        });
        arrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the picker's space in the layout while hidden.
                if(selectLl.getVisibility() == View.VISIBLE){
                    selectLl.setVisibility(View.INVISIBLE);
                }else {
                    selectLl.setVisibility(View.VISIBLE);
                }
            }
        });
        coinIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLl.setVisibility(View.INVISIBLE);
                typeIv.setImageResource(R.mipmap.diysd_remen_jifen);
                priceType = 0;
                // Clearing the price keeps a value typed under the other currency's limit from
                // carrying over.
                priceEt.setText("");
                priceEt.setHint("填写10-500之间10的倍数");
                // Three characters allow up to 500, the top of the hinted range.
                InputFilter[] filters = {new InputFilter.LengthFilter(3)};//允许输入的字符数
                priceEt.setFilters(filters);
            }
        });
        diamondIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setShopData must be called first; shop_level is parsed as a number, and a
                // non-numeric value makes parseInt throw. Levels below 5 get a toast and the
                // currency stays unchanged.
                if(Integer.parseInt(shopData.getShop_level()) < 5){
                    ToastUtils.showShort("该功能需要DIY商店等级达到5级才能申请");
                    return;
                }
                //开店状态必须是 已通过才能设置
                if(shopData.getPay_status() != 1){
                    // Any status other than 1 shows a prompt whose neutral button runs
                    // openShopStatus and whose negative button only closes it; either way the
                    // currency stays unchanged.
                    final MultiButtonDialog dialog = MultiButtonDialog.getInstance(getContext());
                    dialog.setTouchOutsideCancelable(true).hideTitle()
                            .setMessageText("设置萌钻需先开通萌鱼计划-萌钻")
                            .setAnimDuration(700).setBackKeyCancelable(true)
                            .setTouchOutsideCancelable(true).setNegativeText("取消")
                            .setNeutralText("开通").setNeutralListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //开店操作
                            openShopStatus();
                            dialog.dismiss();
                        }
                    }).setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                selectLl.setVisibility(View.INVISIBLE);
                typeIv.setImageResource(R.mipmap.diysd_remen_zuanshi);
                priceType = 1;
                priceEt.setText("");
                priceEt.setHint("填写1-9999之间的数");
                // Four characters cap the input at 9999, the top of the hinted range.
                InputFilter[] filters = {new InputFilter.LengthFilter(4)};//允许输入的字符数
                priceEt.setFilters(filters);
            }
        });
        confirmTv = (TextView) contentView.findViewById(R.id.pur_ok_tv);
        rootView = (RelativeLayout) contentView.findViewById(R.id.main);
        setContentView(contentView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (animType == null) {
                    animType = DialogAnimation.Shake;
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the root layout closes the dialog while dismissOnTouch is true.
                if (dismissOnTouch) dismiss();
            }
        });
    }

    /**
     * Routes by pay_status: 0 opens DIY_Vip_infoActivity; 2 or 4 open MyWalletResultActivity with
     * the status and apply reasons; 3 opens MyWallet_BZJ_Activity with IsPur false; any other
     * value opens it with IsPur true. Nothing happens without shop data.
     */
    private void openShopStatus() {
        if (shopData != null) {
            if (shopData.getPay_status() == 0) {
                Intent intent = new Intent(getContext(), DIY_Vip_infoActivity.class);
                getContext().startActivity(intent);
            } else if (shopData.getPay_status() == 2 || shopData.getPay_status() == 4) {
                Intent intent = new Intent(getContext(), MyWalletResultActivity.class);
                intent.putExtra("status", shopData.getPay_status());
                intent.putExtra("reasons", shopData.getApply_reasons());
                getContext().startActivity(intent);
            } else if (shopData.getPay_status() == 3) {
                Intent intent = new Intent(getContext(), MyWallet_BZJ_Activity.class);
                intent.putExtra("IsPur", false);
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), MyWallet_BZJ_Activity.class);
                intent.putExtra("IsPur", true);
                getContext().startActivity(intent);
            }
        }
    }

    // 设置库存数量
    public ShopPriceDialog setQuantity(int quantity){
        this.quantity = quantity ;
        return ShopPriceDialog.this;
    }

    public ShopPriceDialog setConfirmListener(View.OnClickListener onClickListener) {
        // The dialog neither validates nor closes on confirm; the listener does both if needed.
        confirmTv.setOnClickListener(onClickListener);
        return ShopPriceDialog.this;
    }

    public ShopPriceDialog setStockListener(View.OnClickListener onClickListener){
        stockTv.setOnClickListener(onClickListener);
        return ShopPriceDialog.this;
    }

    public ShopPriceDialog setOutsideDismissable(boolean dismissable) {
        this.dismissOnTouch = dismissable;
        setCanceledOnTouchOutside(dismissable);
        return ShopPriceDialog.this;
    }

    public ShopPriceDialog setBackDismissable(boolean dismissable) {
        this.dismissOnTouch = dismissable;
        // Also overwrites dismissOnTouch, so turning off back-key dismissal also stops root-layout
        // taps from closing the dialog.
        setCancelable(dismissable);
        return ShopPriceDialog.this;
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

    public int getPriceValue(){
        // -1 marks an empty field; otherwise the text is parsed as typed, with no range check in
        // this method, and parseInt throws on text that is not a whole number.
        if(StringUtils.isEmpty(priceEt.getText().toString()))return -1 ;
        return Integer.parseInt(priceEt.getText().toString()) ;
    }
    public ShopPriceDialog clearPrice(){
        priceEt.setText("");
        return ShopPriceDialog.this;
    }
    /**
     * Reveals the stock input and relabels its caption; getStockValue reads the field whether or
     * not it has been shown.
     */
    public void showStockField(){
        //显示库存输入框
        stockEt.setVisibility(View.VISIBLE);
        stockTv.setText("设置库存数量");
    }
    public int getStockValue(){
        // -1 marks an empty stock field, matching getPriceValue.
        if(StringUtils.isEmpty(stockEt.getText().toString()))return -1 ;
        return Integer.parseInt(stockEt.getText().toString()) ;
    }
    public int getPriceType(){
        // Returns 0 for points (also the default) or 1 for diamonds; no other value is ever
        // assigned.
        return priceType ;
    }
    public ShopPriceDialog setShopData(MyShopDataBean shopData){
        // Must be called before the diamond option is tapped, since that handler and
        // openShopStatus read this data.
        this.shopData = shopData ;
        return ShopPriceDialog.this ;
    }
}
