package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelix.moeet.R;

/**
 * Notice that a user or a shop is banned for breaking Moeet's rules, with one button. Its
 * caller closes the page behind it on the button or on back; a tap outside the panel does nothing.
 */
public class AppDialog extends Dialog implements DialogInterface {

    private final TextView confirmButton;

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = View.inflate(context, R.layout.app_dialog_fengjin_layout, null);
        confirmButton = (TextView) contentView.findViewById(R.id.ok_tv);
        setContentView(contentView);
        // Stretched to full screen after setContentView; a dialog window otherwise wraps its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only back cancels. The confirm button does not dismiss the dialog itself, so its
        // listener must.
        setCanceledOnTouchOutside(false);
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
