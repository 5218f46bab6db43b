package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Tells that the payment went through; closes on its button or a tap outside.
 */
public class PaySuccessDialog extends PanelDialog {

    public PaySuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        addText("支付成功", 18, Color.BLACK);
        addButton("确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
