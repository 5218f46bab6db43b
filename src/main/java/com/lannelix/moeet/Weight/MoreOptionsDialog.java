/*
 * Shows a full-screen options sheet whose layout is inflated in the constructor, so the setter can
 * be called before show. Tapping the root background or the cancel view dismisses it. The caller
 * passes one listener to setButtonClickListener, which attaches it to the first four children of
 * the button row, so that listener has to tell the buttons apart by the clicked view.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MoreOptionsDialog extends Dialog implements DialogInterface {

    private View contentView;
    private TextView cancelTv;
    private int index = -1;
    private View.OnClickListener clickListener;
    private LinearLayout buttonLayout;

    public MoreOptionsDialog(Context context, int theme) {
        super(context, theme);
        // Inflation happens here, so buttonLayout is ready for setButtonClickListener as soon as
        // the object exists.
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen window size makes the root layout the backdrop whose tap closes the
        // dialog.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initView(Context mContext) {
        contentView = View.inflate(mContext, R.layout.app_dialog_dtxq_more_layout, null);
        buttonLayout = (LinearLayout) contentView.findViewById(R.id.button_ll);
        cancelTv = (TextView) contentView.findViewById(R.id.cancel);
        RelativeLayout rootLayout = (RelativeLayout) contentView.findViewById(R.id.main);
        setContentView(contentView);

        // Both the root and the cancel view close the dialog through the overridden dismiss.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * getChildAt returns null past the last child, so the button row must hold at least four
     * children or this throws, and any children after the fourth get no listener.
     */
    public MoreOptionsDialog setButtonClickListener(View.OnClickListener listener) {
        clickListener = listener;
        buttonLayout.getChildAt(0).setOnClickListener(listener);
        buttonLayout.getChildAt(1).setOnClickListener(listener);
        buttonLayout.getChildAt(2).setOnClickListener(listener);
        buttonLayout.getChildAt(3).setOnClickListener(listener);
        return this;
    }


    @Override
    public void show() {
        // Any exception from super.show() is caught and dropped, so a failed show never reaches
        // the caller.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
