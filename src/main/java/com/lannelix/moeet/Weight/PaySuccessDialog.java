/*
 * A full-screen dialog inflated from a layout. One listener dismisses it, and both the main view
 * and the OK button share that listener.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.lannelix.moeet.R;

/**
 * Tells that the payment went through; closes on its button or a tap outside.
 */
public class PaySuccessDialog extends Dialog implements DialogInterface {

    public PaySuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = View.inflate(context, R.layout.app_dialog_pay_sucess_layout, null);
        setContentView(contentView);
        // A full-size window means taps beside the panel land on the main view in the layout and
        // reach the shared listener.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss rather than cancel, so any cancel listener is not run.
                dismiss();
            }
        };
        contentView.findViewById(R.id.main).setOnClickListener(close);
        contentView.findViewById(R.id.ok_tv).setOnClickListener(close);
    }
}
