/*
 * Full-screen dialog that offers four option areas, each a RelativeLayout, and hands each area's
 * taps to a listener the caller supplies. Everything is inflated and bound in the constructor, so
 * listeners can be attached before show(). Tapping the outer container dismisses the dialog, but
 * choosing an option does not close it unless the caller's listener does.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lannelix.moeet.R;

public class FourTypeRelativePopupDialog extends Dialog implements DialogInterface {
    private int index = -1;

    private View contentView;

    private RelativeLayout type1Layout;
    private RelativeLayout type2Layout;
    private RelativeLayout type3Layout;
    private RelativeLayout type4Layout;

    /**
     * Binding happens during construction, so the setters below are usable before the dialog is
     * first shown.
     */
    public FourTypeRelativePopupDialog(Context context, int theme) {
        super(context, theme);
        initView(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the theme's window size so that the dialog fills its parent's width and
        // height.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }


    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.item_popup4, null);

        type1Layout = contentView.findViewById(R.id.type1);
        type2Layout = contentView.findViewById(R.id.type2);
        type3Layout = contentView.findViewById(R.id.type3);
        type4Layout = contentView.findViewById(R.id.type4);

        RelativeLayout mainLl = (RelativeLayout) contentView.findViewById(R.id.main);

        setContentView(contentView);

        // An outer tap closes the dialog; taps on an option area go to that area's own listener.
        mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }



    @Override
    public void show() {
        // Exceptions from super.show() are swallowed, so a failed show is silent to the caller.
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
     * Each call replaces the previous listener on the first area; passing null removes it.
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
