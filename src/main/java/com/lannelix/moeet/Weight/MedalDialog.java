/*
 * Full-screen dialog with a title, a message and one button. The caller sets their texts and the
 * button handler through chained setters before show(), and a tap on the background layout
 * dismisses the dialog. The button handler is whatever the caller passes and does not close the
 * dialog by itself. onCreate, run on the first show, stretches the window to match its parent.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.R;

public class MedalDialog extends Dialog implements DialogInterface {


    private View rootView;


    private View.OnClickListener listener;


    private int style = -1;
    private boolean cancelable = true;

    private static int defaultStyle = 1;


    private Button button;

    private TextView messageTv;
    private TextView titleTv;


    public MedalDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.app_dialog_xunzhang_layout, null);
        button = rootView.findViewById(R.id.button1);
        messageTv = rootView.findViewById(R.id.message);
        titleTv = rootView.findViewById(R.id.title);

        RelativeLayout mainLayout = rootView.findViewById(R.id.main);

        setContentView(rootView);

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }





    public MedalDialog setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * The field always takes the new value, but a null listener leaves the button's existing click
     * handler in place.
     */
    public MedalDialog setButtonListener(View.OnClickListener listener) {
        this.listener = listener;
        if (listener != null) {
            button.setOnClickListener(listener);
        }
        return this;
    }

    public MedalDialog setTitle(String title) {
        // The title view is made visible only for a non-empty title; a null or empty value leaves
        // its visibility and text as the layout defined them.
        if (!StringUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        return this;
    }

    public MedalDialog setMessage(String message) {
        // A null or empty value keeps the previous message text.
        if (!StringUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        return this;
    }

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


    public MedalDialog setButtonText(String buttonStr) {
        // Unlike the title and message setters, this passes any value straight to the button,
        // including null or empty.
        button.setText(buttonStr);
        return this;
    }

}
