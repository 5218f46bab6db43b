/*
 * Full-screen dialog with one action view. The caller supplies that view's handler, setWorn
 * switches its look between two states, and a tap on the background layout dismisses the dialog.
 * Views are bound in the constructor, so the setters can run before show(). onCreate, run on the
 * first show, stretches the window to match its parent.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class WearMedalDialog extends Dialog implements DialogInterface {


    private View rootView;


    private View.OnClickListener listener;


    private int style = -1;
    private boolean cancelable = true;

    private static int defaultStyle = 1;



    private TextView okTv;




    public WearMedalDialog(Context context, int themeResId) {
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
        rootView = View.inflate(context, R.layout.app_dialog_xunzhang_layout2, null);

        okTv = rootView.findViewById(R.id.ok_tv);


        RelativeLayout mainLayout = rootView.findViewById(R.id.main);

        setContentView(rootView);

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public WearMedalDialog setStyle(int style) {
        this.style = style;
        return this;
    }

    public WearMedalDialog setOkListener(View.OnClickListener listener) {
        // A null listener is stored in the field but leaves the view's earlier handler attached.
        // The handler does not close the dialog unless it calls dismiss.
        this.listener = listener;
        if (listener != null) {
            okTv.setOnClickListener(listener);
        }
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

    public WearMedalDialog setWorn(boolean isWorn) {
        // True shows one fixed label with grey text on a grey background drawable, and false shows
        // another label with white text on the other drawable. The view keeps its click handler in
        // both states, so the worn state does not block taps.
        if (isWorn) {
            okTv.setText("已佩戴");
            okTv.setTextColor(getContext().getResources().getColor(R.color.textgreyctcolor));
            okTv.setBackgroundResource(R.drawable.shape_huise_bg_100);
        } else {
            okTv.setText("立即设置");
            okTv.setTextColor(getContext().getResources().getColor(R.color.white));
            okTv.setBackgroundResource(R.drawable.shape_zise_bg_100);
        }
        return this;
    }
}
