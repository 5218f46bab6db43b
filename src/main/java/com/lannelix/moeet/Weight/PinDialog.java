/*
 * Centered full-screen dialog with three actions. Cancel always closes it, while the top and
 * delete views run only the handlers the caller sets and close nothing themselves. Background taps
 * dismiss the dialog unless setCancelable2(false) was called, which also turns off the framework's
 * own cancel behaviour. Views are bound in the constructor, so the setters can run before show().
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

public class PinDialog extends Dialog implements DialogInterface {

    private View rootView;

    private RelativeLayout mainLayout;


    private TextView cancelTv;
    private TextView topTv;
    private TextView deleteTv;


    private Context appContext = null;
    private DialogAnimation animation = null;
    private int index = -1;
    private static int defaultStyle = 1;
    private boolean cancelable = true;


    public PinDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Gravity and size are applied on the first show(), when the framework calls onCreate.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(attributes);
    }

    private void initView(Context context) {
        appContext = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.app_dialog_zhiding_layout, null);
        deleteTv = rootView.findViewById(R.id.shanchu);
        cancelTv = rootView.findViewById(R.id.quxiao_tv);
        topTv = rootView.findViewById(R.id.zhiding_tv);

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
                // This reads the field set by setCancelable2, so background dismissal follows the
                // latest call; the field starts as true.
                if (cancelable) {
                    dismiss();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public PinDialog setTopText(CharSequence str) {
        topTv.setText(str);
        return this;
    }

    public PinDialog setTopListener(View.OnClickListener listener) {
        // This replaces any previous handler, and passing null removes it, which leaves the view
        // with no click action; the same holds for the delete setter.
        topTv.setOnClickListener(listener);
        return this;
    }

    public PinDialog setDeleteListener(View.OnClickListener listener) {
        deleteTv.setOnClickListener(listener);
        return this;
    }

    public PinDialog setCancelable2(boolean cancelable) {
        // Both settings are needed. The field governs taps on the background layout, while
        // Dialog.setCancelable governs the back key and the framework's own cancel paths.
        this.cancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        try {
            // Any exception from super.show() is caught and dropped, so a failed show is silent.
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
