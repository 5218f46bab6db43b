// Stand-in for the EaseUI kit's title bar: a back key, the title and a menu key, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final TextView left;
    private final TextView title;
    private final TextView right;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the kit's bar, which reads its title and key images from XML attributes, this stub
     * starts with an empty title and text keys.
     */
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        left = key(context, "\u2039", pad);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        right = key(context, "\u22EF", pad);
        addView(left);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(right);
    }

    private static TextView key(Context context, String text, int pad) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setTextSize(22);
        key.setPadding(pad, pad, pad, pad);
        return key;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
