/*
 * Full-screen dialog that shows a layout with four tappable option rows and lets the caller attach
 * one click listener to each row. The constructor inflates and installs the content straight away,
 * so the setType1Click to setType4Click methods work before show() is called. A tap on the outer
 * container closes the dialog, while a row tap only runs the caller's listener.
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

import com.lannelix.moeet.R;

public class FourTypePopupDialog extends Dialog implements DialogInterface {
    private int index = -1;

    private View contentView;

    private LinearLayout type1Layout;
    private LinearLayout type2Layout;
    private LinearLayout type3Layout;
    private LinearLayout type4Layout;

    /**
     * Views are inflated and bound here rather than in onCreate, so the row setters can be used on
     * a dialog that has not been shown yet.
     */
    public FourTypePopupDialog(Context context, int theme) {
        super(context, theme);
        initView(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window match its parent in both directions, overriding whatever size the theme
        // gives it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }


    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.item_popup3, null);

        type1Layout = contentView.findViewById(R.id.type1);
        type2Layout = contentView.findViewById(R.id.type2);
        type3Layout = contentView.findViewById(R.id.type3);
        type4Layout = contentView.findViewById(R.id.type4);

        RelativeLayout mainLl = (RelativeLayout) contentView.findViewById(R.id.main);

        setContentView(contentView);

        // Tapping the root container closes the dialog; a child view with its own click listener
        // handles its tap instead.
        mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }



    @Override
    public void show() {
        // Any exception thrown while showing is caught and dropped, so the caller gets no signal
        // when the dialog fails to appear.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Replaces any earlier listener on this row; the dialog stays open after the tap unless the
     * listener calls dismiss().
     */
    public void setType1Click(View.OnClickListener onClickListener){
        type1Layout.setOnClickListener(onClickListener);
    }

    public void setType2Click(View.OnClickListener onClickListener){
        type2Layout.setOnClickListener(onClickListener);
    }

    public void setType3Click(View.OnClickListener onClickListener){
        type3Layout.setOnClickListener(onClickListener);
    }

    public void setType4Click(View.OnClickListener onClickListener){
        type4Layout.setOnClickListener(onClickListener);
    }

}
