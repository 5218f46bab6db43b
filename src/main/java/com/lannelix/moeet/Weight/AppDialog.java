package com.lannelix.moeet.Weight;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Notice that a user or a shop is banned for breaking Moeet's rules, with one button. Its
 * caller closes the page behind it on the button or on back.
 */
public class AppDialog extends PanelDialog {

    private final TextView confirmButton;

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
        addText("提示", 17, Color.BLACK);
        addText("因违反Moeet相关规定已被封禁", 14, Color.parseColor("#666666"));
        confirmButton = addButton("确定");
        setTouchOutside(false);
    }

    public AppDialog setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
        return this;
    }

    public AppDialog setCancelListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
        return this;
    }
}
