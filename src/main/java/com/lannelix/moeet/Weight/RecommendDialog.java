/*
 * Centered full-screen dialog with a single ok view. setOkListener wires the caller's handler to
 * that view, and a tap on the background layout always dismisses the dialog. The layout is
 * inflated and bound in the constructor. onCreate, run on the first show(), sets the window's
 * gravity and size.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class RecommendDialog extends Dialog implements DialogInterface {

    private View rootView;

    private RelativeLayout mainLayout;



    private TextView okTv;


    private static Context appContext = null;
    private DialogAnimation animation = null;
    private int index = -1;
    private static int defaultStyle = 1;
    private boolean cancelable = true;


    public RecommendDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(attributes);
    }

    private void initView(Context context) {
        // The field is static, so each new instance overwrites the context that is held for every
        // instance of this class.
        appContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.app_dialog_use_tuijian_layout, null);
        okTv = rootView.findViewById(R.id.pur_ok_tv);

        mainLayout = rootView.findViewById(R.id.main);

        setContentView(rootView);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (animation == null) {
                    animation = DialogAnimation.Shake;
                }
            }
        });

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



    public RecommendDialog setOkListener(View.OnClickListener listener){
        // The ok view does not dismiss on its own; the handler must call dismiss if the dialog
        // should close. Passing null removes any earlier handler.
        okTv.setOnClickListener(listener);
        return this;
    }


    @Override
    public void show() {
        try {
            // Exceptions from super.show() are swallowed, so a failed show leaves the dialog
            // hidden without notice.
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
