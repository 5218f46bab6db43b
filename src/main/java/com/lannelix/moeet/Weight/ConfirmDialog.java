/*
 * A full-screen purchase confirmation dialog inflated from a layout, with a title, a price line
 * and confirm and cancel buttons. Each setter changes one view or flag and returns the dialog, so
 * callers chain them before show. A tap on the main view cancels only while touchOutsideCancelable
 * is set, and the cancel button always cancels. The confirm button runs whatever listener the
 * caller hands in; closing on confirm is up to that listener. show plays a shake on the panel when
 * a positive duration was set.
 */
package com.lannelix.moeet.Weight;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

/**
 * Asks to confirm a purchase, showing what it costs in Moeet coins (萌币) and diamonds (萌钻).
 * A tap outside the panel cancels it while touch-outside cancelling is on; the panel can shake in
 * when shown.
 */
public class ConfirmDialog extends Dialog implements DialogInterface {

    private final LinearLayout parentPanel;
    private final TextView titleView;
    private final TextView priceView;
    private final TextView confirmButton;
    /**
     * Read by the main view's click handler. setTouchOutsideCancelable sets the window's own
     * touch-outside flag to the same value.
     */
    private boolean touchOutsideCancelable = true;
    /**
     * Length of the shake in milliseconds. The default of -1, or any value of 0 or less, means no
     * shake.
     */
    private int animDuration = -1;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = View.inflate(context, R.layout.app_dialog_pur_confirm_layout, null);
        setContentView(contentView);
        // Makes the window as large as its parent, so taps beside the panel land inside the
        // dialog's own content and reach the click handlers below.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentPanel = (LinearLayout) contentView.findViewById(R.id.parentPanel);
        titleView = (TextView) contentView.findViewById(R.id.title);
        priceView = (TextView) contentView.findViewById(R.id.price_tv);
        confirmButton = (TextView) contentView.findViewById(R.id.ok_tv);

        contentView.findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These taps fall inside the window, so the window's touch-outside setting alone
                // would not catch them.
                if (touchOutsideCancelable) {
                    cancel();
                }
            }
        });
        contentView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * A DIY item gets its own title.
     */
    public ConfirmDialog setIsDiy(boolean isDiy) {
        titleView.setText(isDiy ? "确认购买该DIY装扮？" : "确认购买？");
        return this;
    }

    public ConfirmDialog showPrice(boolean show) {
        priceView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Empty or zero amounts are left out, e.g. ("20", "0") shows "20萌币".
     */
    public ConfirmDialog setPrice(String price, String diamond) {
        StringBuilder text = new StringBuilder();
        // isAmount rejects null, empty and "0" (after trimming), so ("5", "3") gives "5萌币 + 3萌钻"
        // and (null, "0") gives "免费".
        if (isAmount(price)) {
            text.append(price).append("萌币");
        }
        if (isAmount(diamond)) {
            if (text.length() > 0) {
                text.append(" + ");
            }
            text.append(diamond).append("萌钻");
        }
        // Neither amount was given, so the item is shown as costing nothing.
        if (text.length() == 0) {
            text.append("免费");
        }
        priceView.setText(text.toString());
        return this;
    }

    private static boolean isAmount(String value) {
        return !TextUtils.isEmpty(value) && !"0".equals(value.trim());
    }

    public ConfirmDialog setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setBackKeyCancelable(boolean cancelable) {
        // Dialog.setCancelable controls whether the back key cancels the dialog.
        setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setTouchOutsideCancelable(boolean cancelable) {
        touchOutsideCancelable = cancelable;
        // Both the main view's handler and the window flag follow this one value.
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ConfirmDialog setAnimDuration(int duration) {
        animDuration = duration;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (animDuration > 0) {
            // translationX offsets in pixels that alternate sides and shrink, ending at 0 so the
            // panel comes to rest where the layout put it. The animation runs after super.show(),
            // when the panel is already attached.
            ObjectAnimator shake = ObjectAnimator.ofFloat(parentPanel, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
            shake.setDuration(animDuration);
            shake.start();
        }
    }
}
