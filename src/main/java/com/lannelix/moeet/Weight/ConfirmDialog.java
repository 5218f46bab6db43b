package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Asks to confirm a purchase, showing what it costs in Moeet coins (萌币) and diamonds (萌钻).
 */
public class ConfirmDialog extends PanelDialog {

    private final TextView titleView;
    private final TextView priceView;
    private final TextView confirmButton;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        titleView = addText("确认购买？", 17, Color.BLACK);
        priceView = addText("", 14, Color.parseColor("#711fff"));
        confirmButton = addButton("确认购买");
        TextView cancelButton = addText("取消", 14, Color.parseColor("#999999"));
        cancelButton.setPadding(0, dp(12), 0, 0);
        cancelButton.setOnClickListener(new View.OnClickListener() {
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
        if (isAmount(price)) {
            text.append(price).append("萌币");
        }
        if (isAmount(diamond)) {
            if (text.length() > 0) {
                text.append(" + ");
            }
            text.append(diamond).append("萌钻");
        }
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
        setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setTouchOutsideCancelable(boolean cancelable) {
        setTouchOutside(cancelable);
        return this;
    }

    public ConfirmDialog setAnimDuration(int duration) {
        setShakeDuration(duration);
        return this;
    }
}
