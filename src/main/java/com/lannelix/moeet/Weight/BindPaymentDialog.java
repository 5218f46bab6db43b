/*
 * Full-screen dialog for choosing one of three payout accounts (wechat, alipay, bank), with bind
 * rows for any account that is not yet bound. The constructor inflates the layout and wires
 * listeners straight away, so every setter and refreshBindState can be called before show().
 * refreshBindState reads a BindListBean and decides, for each account, whether the select icon and
 * account name or the bind row is visible. The three icon listeners clear the other two icons
 * whenever one is picked, and callers read the choice through isWechatSelected, isAlipaySelected
 * and isBankSelected, typically from their confirm listener. The alipay and bank bind rows open
 * their activities themselves, while the wechat bind row and the confirm button run listeners the
 * caller supplies.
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
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.Activity.MyWalletBDActivity;
import com.lannelix.moeet.Activity.MyWalletBD_K_Activity;
import com.lannelix.moeet.Bean.BindListBean;
import com.lannelix.moeet.R;

public class BindPaymentDialog extends Dialog implements DialogInterface {

    private ImageView closeButton;
    private View contentView;

    private ImageView wechatSelectIcon;
    private ImageView alipaySelectIcon;
    private ImageView bankSelectIcon;

    private LinearLayout bindWechatLayout;
    private LinearLayout bindAlipayLayout;
    private LinearLayout bindBankLayout;

    private TextView confirmButton;

    private BindListBean bindList;
    private TextView wechatNameText;
    private TextView alipayNameText;
    private TextView bankNameText;


    public BindPaymentDialog(Context context, int style) {
        super(context, style);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen. The platform calls onCreate on the
        // first show, after the constructor has already set the content view.
        attributes.height = -1;
        attributes.width = -1;
        getWindow().setAttributes(attributes);
    }

    private void initView(final Context context) {

        contentView = View.inflate(context, R.layout.app_dialog_jifenpur3_layout, null);

        wechatSelectIcon = contentView.findViewById(R.id.selct_wx_iv);
        alipaySelectIcon = contentView.findViewById(R.id.selct_al_iv);
        bankSelectIcon = contentView.findViewById(R.id.selct_ka_iv);

        confirmButton = contentView.findViewById(R.id.queding_tv);
        bindWechatLayout = contentView.findViewById(R.id.bd_wx_ll);
        bindAlipayLayout = contentView.findViewById(R.id.bd_zfb_ll);
        bindBankLayout = contentView.findViewById(R.id.bd_ka_ll);

        closeButton = contentView.findViewById(R.id.close);

        wechatNameText = contentView.findViewById(R.id.weixin_name);
        alipayNameText = contentView.findViewById(R.id.zhifubao_name);
        bankNameText = contentView.findViewById(R.id.ka_name);

        // Only the selected flags are reset here; the image resources stay as the layout defines
        // them until an icon click swaps them.
        wechatSelectIcon.setSelected(false);
        alipaySelectIcon.setSelected(false);
        bankSelectIcon.setSelected(false);

        LinearLayout mainLayout = contentView.findViewById(R.id.main);
        // Each icon listener does nothing if its icon is already selected, so a second tap never
        // deselects it. Otherwise it marks itself selected with the selected drawable and resets
        // the other two to the default drawable and unselected, which keeps the choice exclusive.
        wechatSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wechatSelectIcon.isSelected()){
                    wechatSelectIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    wechatSelectIcon.setSelected(true);
                    alipaySelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    alipaySelectIcon.setSelected(false);
                    bankSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    bankSelectIcon.setSelected(false);
                }
            }
        });

        alipaySelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!alipaySelectIcon.isSelected()){
                    alipaySelectIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    alipaySelectIcon.setSelected(true);
                    wechatSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    wechatSelectIcon.setSelected(false);
                    bankSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    bankSelectIcon.setSelected(false);
                }
            }
        });


        bankSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bankSelectIcon.isSelected()){
                    bankSelectIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    bankSelectIcon.setSelected(true);
                    wechatSelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    wechatSelectIcon.setSelected(false);
                    alipaySelectIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    alipaySelectIcon.setSelected(false);
                }
            }
        });
        // setContentView runs after every child has been looked up. The listeners added afterwards
        // attach to the same inflated views.
        setContentView(contentView);
        // A tap on the root layout closes the dialog, which acts as a tap-outside-to-close on this
        // full-screen window.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindPaymentDialog.this.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindPaymentDialog.this.dismiss();
            }
        });

        // The alipay and bank bind rows dismiss the dialog before starting their activity from the
        // context given to the constructor, so the dialog is already gone when the user comes
        // back.
        bindAlipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindPaymentDialog.this.dismiss();
                Intent intent = new Intent(context, MyWalletBDActivity.class);
                context.startActivity(intent);
            }
        });

        bindBankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindPaymentDialog.this.dismiss();
                Intent intent = new Intent(context, MyWalletBD_K_Activity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * A null listener is ignored and any earlier listener is kept. Returning this lets calls be
     * chained before show().
     */
    public BindPaymentDialog setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            confirmButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Unlike the other two bind rows, the wechat row has no built-in action and does nothing until
     * a listener is supplied here. A null listener is ignored.
     */
    public BindPaymentDialog setBindWechatListener(View.OnClickListener listener){
        if (listener != null){
            bindWechatLayout.setOnClickListener(listener);
        }
        return this;
    }

    @Override
    public void show() {
        // Any exception from super.show() is caught and discarded, so a failed show leaves the
        // dialog hidden and the caller is never told.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    /**
     * The result mirrors the icon's selected flag, which is set by the icon listeners or by
     * refreshBindState.
     */
    public boolean isWechatSelected(){
        if (wechatSelectIcon.isSelected()){
            return true;
        } else if (!wechatSelectIcon.isSelected()){
            return false;
        }
        return true;
    }

    public boolean isAlipaySelected(){
        if (alipaySelectIcon.isSelected()){
            return true;
        } else if (!alipaySelectIcon.isSelected()){
            return false;
        }
        return true;
    }

    public boolean isBankSelected(){
        if (bankSelectIcon.isSelected()){
            return true;
        } else if (!bankSelectIcon.isSelected()){
            return false;
        }
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }




    /**
     * For each account, a non-null entry with a non-empty id counts as bound: its select icon and
     * name text are shown, and its bind row becomes INVISIBLE, which keeps its space so the row
     * does not shift. An unbound account gets the opposite. bindList itself must not be null.
     */
    public void refreshBindState(BindListBean bindList) {
        this.bindList = bindList;
        if (bindList.getBind_wechat() != null && !StringUtils.isEmpty(bindList.getBind_wechat().getId())){
            wechatSelectIcon.setVisibility(View.VISIBLE);
            bindWechatLayout.setVisibility(View.INVISIBLE);
            // Only the wechat branch changes selection state. A bound wechat account becomes
            // preselected and an unbound one is deselected, without touching the alipay or bank
            // flags or any drawable.
            wechatSelectIcon.setSelected(true);
            wechatNameText.setVisibility(View.VISIBLE);
            wechatNameText.setText("("+bindList.getBind_wechat().getNickname()+")");
        } else {
            wechatSelectIcon.setSelected(false);
            wechatSelectIcon.setVisibility(View.INVISIBLE);
            bindWechatLayout.setVisibility(View.VISIBLE);
        }

        if (bindList.getBind_zhifubao() != null && !StringUtils.isEmpty(bindList.getBind_zhifubao().getId())){
            alipaySelectIcon.setVisibility(View.VISIBLE);
            bindAlipayLayout.setVisibility(View.INVISIBLE);
            alipayNameText.setVisibility(View.VISIBLE);
            alipayNameText.setText("("+bindList.getBind_zhifubao().getName()+")");
        } else {
            alipaySelectIcon.setVisibility(View.INVISIBLE);
            bindAlipayLayout.setVisibility(View.VISIBLE);
        }

        if (bindList.getBind_bank() != null && !StringUtils.isEmpty(bindList.getBind_bank().getId())){
            bankSelectIcon.setVisibility(View.VISIBLE);
            bindBankLayout.setVisibility(View.INVISIBLE);
            bankNameText.setVisibility(View.VISIBLE);
            // The label is the bank name followed by the last four characters of the card number
            // in parentheses, e.g. "B" and "6222001234567890" give "B(7890)". The card number
            // needs at least four characters, or substring throws.
            bankNameText.setText(bindList.getBind_bank().getBank_name()+"("+bindList.getBind_bank().getCard_number().substring(bindList.getBind_bank().getCard_number().length()-4,bindList.getBind_bank().getCard_number().length())+")");
        } else {
            bankSelectIcon.setVisibility(View.INVISIBLE);
            bindBankLayout.setVisibility(View.VISIBLE);
        }
    }
}
