/*
 * Full-screen action menu dialog that is built entirely in the constructor, so callers can chain
 * setBlackListener and setDeleteListener before calling show. Tapping the root layout or the
 * cancel row closes it, and onCreate stretches the window to fill the screen.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class ActionMenuDialog extends Dialog implements DialogInterface {


    private TextView blackText, deleteText, cancelText;
    private int priority = -1;
    private static int index = 1;
    private View contentView;
    private boolean cancelable = true;

    /**
     * The view is inflated here rather than in onCreate, so the listener setters can reach the
     * rows right after construction, before the dialog is shown.
     */
    public ActionMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The attributes are changed and then written back with setAttributes, because changing
        // the returned object alone does not resize the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }


    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.app_dialog_chart_layout, null);
        blackText = contentView.findViewById(R.id.black_tv);
        deleteText = contentView.findViewById(R.id.shanchu_tv);
        cancelText = contentView.findViewById(R.id.quxiao_tv);

        LinearLayout mainLayout = contentView.findViewById(R.id.main);

        setContentView(contentView);
        // A tap on the root container closes the dialog, so it works like tapping outside.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * A null listener is ignored and any earlier handler stays. Closing the dialog after the
     * action is left to the given listener.
     */
    public ActionMenuDialog setBlackListener(View.OnClickListener listener) {

        if (listener != null) {
            blackText.setOnClickListener(listener);
        }

        return this;
    }


    /**
     * Follows the same rule as setBlackListener: a null listener leaves the current handler in
     * place.
     */
    public ActionMenuDialog setDeleteListener(View.OnClickListener listener) {

        if (listener != null) {
            deleteText.setOnClickListener(listener);
        }

        return this;
    }

    @Override
    public void show() {
        // Any exception from super.show, such as a BadTokenException when the host activity is
        // gone, is dropped, so the dialog simply does not appear.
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
