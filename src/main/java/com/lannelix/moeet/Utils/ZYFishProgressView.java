package com.lannelix.moeet.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal "working" panel: a spinner with an optional message over a dimmed screen.
 */
public class ZYFishProgressView extends Dialog {

    /**
     * Built only through show().
     */
    private ZYFishProgressView(Context context, String message) {
        super(context);
        // This must come before setContentView; requesting a window feature afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DisplayUtils.dip2px(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha cc, so the dimmed screen shows through a little.
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(DisplayUtils.dip2px(context, 8));
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, padding / 2, 0, 0);
            panel.addView(text);
        }
        setContentView(panel);
        if (getWindow() != null) {
            // Clears the default dialog frame so only the rounded panel shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows a new panel.
     *
     * @param message        text under the spinner, none when null or empty
     * @param cancelable     whether back closes it
     * @param cancelListener told when it is closed by back, may be null
     */
    public static ZYFishProgressView show(Context context, String message, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        ZYFishProgressView view = new ZYFishProgressView(context, message);
        view.setCancelable(cancelable);
        // Outside taps never close it, even when it is cancelable; only back does.
        view.setCanceledOnTouchOutside(false);
        // Called on cancel by back, not on dismiss().
        view.setOnCancelListener(cancelListener);
        view.show();
        return view;
    }
}
