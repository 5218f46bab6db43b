/*
 * Full-screen result dialog shown after a purchase, with a tappable log text whose action the
 * caller supplies. The constructor inflates the layout and wires both the close icon and the root
 * layout to dismiss the dialog, so any tap that no child consumes closes it. Setters work before
 * show() because the views exist from construction.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class PurchaseSuccessDialog2 extends Dialog implements DialogInterface {

    private ImageView closeButton;
    private View contentView;
    private RelativeLayout mainLayout;
    private ImageView purchaseIcon;
    private TextView purchaseText;
    private LinearLayout logSuccessLayout;
    private TextView logText;

    public PurchaseSuccessDialog2(Context context, int style) {
        super(context, style);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = -1;
        // -1 is MATCH_PARENT, so the window covers the whole screen. This runs on the first show,
        // after initView.
        attributes.width = -1;
        getWindow().setAttributes(attributes);
    }

    private void initView(Context context) {

        contentView = View.inflate(context, R.layout.app_dialog_num_layout, null);

        closeButton = contentView.findViewById(R.id.close_iv);
        mainLayout = contentView.findViewById(R.id.main);
        purchaseIcon = contentView.findViewById(R.id.pur_iv);
        purchaseText = contentView.findViewById(R.id.pur_tv);
        logSuccessLayout = contentView.findViewById(R.id.log_sucess_ll);
        logText = contentView.findViewById(R.id.log_tv);

        setContentView(contentView);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseSuccessDialog2.this.dismiss();
            }
        });

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseSuccessDialog2.this.dismiss();
            }
        });
    }

    /**
     * The listener is passed straight through, so null clears it. Returns this so it can be
     * chained before show().
     */
    public PurchaseSuccessDialog2 setLogClickListener(View.OnClickListener listener) {
        logText.setOnClickListener(listener);
        return this;
    }

    /**
     * Exceptions from super.show() are caught and ignored, so the caller is not told when showing
     * fails.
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
}
