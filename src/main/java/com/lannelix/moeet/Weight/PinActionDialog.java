/*
 * Offers a full-screen action sheet of four text items whose click roles the caller sets through
 * chainable setters. The constructor inflates the layout, makes the copy item visible, gives the
 * pin item a fixed label and wires closing. setOwnerMode relabels and recolours the items for a
 * second set of actions, and hideDelete removes one item. Closing by a background tap depends on
 * setDismissible, while the cancel item closes the dialog every time.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class PinActionDialog extends Dialog implements DialogInterface {
    private static int instanceCount = 1;
    private View contentView;
    private RelativeLayout mainLayout;
    private TextView pinText;
    private TextView copyText;
    private TextView deleteText;
    private TextView cancelText;
    private Context context;
    private DialogAnimation animation = null;
    private boolean dismissible = true;
    private int index = -1;

    public PinActionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = -1;
        lp.width = -1;
        // -1 is MATCH_PARENT for both sizes and 17 is Gravity.CENTER, so the window fills the
        // screen with centred content.
        this.getWindow().setGravity(17);
        this.getWindow().setAttributes(lp);
    }

    private void initView(Context context) {
        this.context = this.getContext();
        this.contentView = LayoutInflater.from(context).inflate(R.layout.app_dialog_zhiding_layout, null);
        this.deleteText = (TextView)this.contentView.findViewById(R.id.shanchu);
        this.copyText = (TextView)this.contentView.findViewById(R.id.fuzhi_tv);
        this.cancelText = (TextView)this.contentView.findViewById(R.id.quxiao_tv);
        this.pinText = (TextView)this.contentView.findViewById(R.id.zhiding_tv);
        this.mainLayout = (RelativeLayout)this.contentView.findViewById(R.id.main);
        this.copyText.setVisibility(View.VISIBLE);
        this.pinText.setText("举报");
        this.setContentView(this.contentView);
        // On each show, the animation field is set to Shake only if nothing has set it yet.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (PinActionDialog.this.animation == null) {
                    PinActionDialog.this.animation = DialogAnimation.Shake;
                }

            }
        });
        this.mainLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Background taps close the dialog only while dismissible is true; setDismissible
                // also sets setCancelable for the back key.
                if (PinActionDialog.this.dismissible) {
                    PinActionDialog.this.dismiss();
                }

            }
        });
        this.cancelText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PinActionDialog.this.dismiss();
            }
        });
    }

    /**
     * Each setter replaces that view's click listener and returns this for chaining; listeners
     * stay on the same views after setOwnerMode changes their labels.
     */
    public PinActionDialog setPinClickListener(android.view.View.OnClickListener listener)
    {
        pinText.setOnClickListener(listener);

        return this;
    }
    public PinActionDialog setDeleteClickListener(android.view.View.OnClickListener listener)
    {
        deleteText.setOnClickListener(listener);

        return this;
    }

    public PinActionDialog setCopyClickListener(android.view.View.OnClickListener listener)
    {
        copyText.setOnClickListener(listener);

        return this;
    }

    /**
     * Keeps the background-tap rule and system cancelling in step: false blocks both, true allows
     * both.
     */
    public PinActionDialog setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        this.setCancelable(dismissible);
        return this;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception var2) {
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 8 is View.GONE, so the item also stops taking space in the layout.
     */
    public void hideDelete() {
        this.deleteText.setVisibility(8);
    }

    /**
     * Text and colours change whatever the flag is; the flag only decides whether the pin item is
     * hidden (8, GONE) or shown (0, VISIBLE). Because listeners are bound to views, the one from
     * setCopyClickListener now fires on the item showing the copy view's new label.
     */
    public void setOwnerMode(boolean ownerMode_flag) {
        this.pinText.setText("回复");
        this.copyText.setText("删除");
        this.copyText.setTextColor(this.getContext().getResources().getColor(R.color.ff2f54));
        this.deleteText.setText("举报");
        this.deleteText.setTextColor(this.getContext().getResources().getColor(R.color.black));
        if (ownerMode_flag) {
            this.pinText.setVisibility(8);
        } else {
            this.pinText.setVisibility(0);
        }

    }
}
