/*
 * Full-screen dialog for picking a quantity. The minus and plus views step the number in the edit
 * field within limits set by setMaxCount and setSingleUse, and getCount reads the value when the
 * caller's confirm handler runs. The constructor binds the views and queues a focus request that
 * opens the soft keyboard on the field. A background tap dismisses the dialog, while confirm does
 * only what the caller's handler does.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.R;

public class UseItemDialog extends Dialog implements DialogInterface {


    private View rootView;

    private EditText countEt;

    /**
     * This stays zero until setMaxCount is called, and while it is zero plus never raises the
     * count.
     */
    private int maxCount;
    private boolean singleUse;


    private TextView useTv;
    private TextView confirmTv;

    private ImageView minusIv;
    private ImageView plusIv;


    public UseItemDialog(Context context, int themeResId) {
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
        rootView = View.inflate(context, R.layout.app_dialog_use_daoju_layout, null);

        useTv = rootView.findViewById(R.id.use_tv);
        confirmTv = rootView.findViewById(R.id.queding_tv);
        minusIv = rootView.findViewById(R.id.jian_iv);
        countEt = rootView.findViewById(R.id.number_et);
        plusIv = rootView.findViewById(R.id.jia_iv);

        LinearLayout main = rootView.findViewById(R.id.main);

        setContentView(rootView);

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is left alone so that parseInt is never given an empty string.
                // Otherwise the value drops by one but never goes below 1; for example, 2 becomes
                // 1 and 1 stays 1.
                if (countEt.getText().toString().equals("")) {
                    return;
                }
                int countInt = Integer.parseInt(countEt.getText().toString());
                if (countInt > 1) {
                    countInt = countInt - 1;
                    countEt.setText(countInt + "");
                }
            }
        });
        plusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check comes before anything else, so in single-use mode plus only shows a
                // toast and the buttons never raise the count.
                if (singleUse){
                    ToastUtils.showShort("该道具卡一次最多使用一张");
                    return;
                }
                if (countEt.getText().toString().equals("")) {
                    return;
                }
                int countInt = Integer.parseInt(countEt.getText().toString());
                // The effective ceiling is the smaller of 99 and maxCount. With maxCount 5, a
                // count of 5 stays 5; with maxCount 200, the count stops at 99.
                if (countInt < 99) {
                    if (countInt < maxCount) {
                        countInt = countInt + 1;
                        countEt.setText(countInt + "");
                    }
                }
            }
        });
        if (countEt != null) {
            // The focus request is deferred through post, so focus and the keyboard are requested
            // after the constructor has returned rather than during construction.
            countEt.post(new Runnable() {
                @Override
                public void run() {
                    countEt.setEnabled(true);
                    countEt.setFocusable(true);
                    countEt.setFocusableInTouchMode(true);
                    countEt.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) countEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(countEt, 0);
                }
            });
        }

    }


    public UseItemDialog setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            confirmTv.setOnClickListener(listener);
        }
        return this;
    }

    public UseItemDialog setUseText(String text) {
        useTv.setText(text);
        return this;
    }

    public int getCount() {
        // This parses the field text directly, so an empty or non-numeric value makes parseInt
        // throw NumberFormatException; the field must hold a number before this is called.
        return Integer.parseInt(countEt.getText().toString());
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


    public UseItemDialog setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    /**
     * Once set, the flag cannot be cleared for this instance, and the method returns void, so it
     * cannot be chained.
     */
    public void setSingleUse() {
        this.singleUse = true;
    }
}
