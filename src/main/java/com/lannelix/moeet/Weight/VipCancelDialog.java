/*
 * Shows a full-screen confirm-or-cancel dialog: a tap on the main layout or on the cancel text
 * closes it, and the confirm text does only what the listener from setConfirmListener does. Views
 * are built in the constructor, so that setter works before show().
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

public class VipCancelDialog extends Dialog implements DialogInterface
{

    private int index = -1;
    private View rootView;
    private TextView okText;
    private TextView cancelText;
    private View.OnClickListener confirmListener;

    public VipCancelDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Stretches the window to full width and height, written back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    private void initView(Context context)
    {
        rootView = View.inflate(context, R.layout.app_dialog_purvip_cancle_layout, null);
        okText = (TextView) rootView.findViewById(R.id.ok_tv);
        cancelText = (TextView) rootView.findViewById(R.id.cancle_tv);
        RelativeLayout mainRl = (RelativeLayout) rootView.findViewById(R.id.main);

        setContentView(rootView);

        mainRl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

    }

    /**
     * A null listener is stored but leaves any earlier handler on the confirm text in place; a
     * non-null one replaces it. Confirming does not close the dialog by itself, so the listener
     * has to call dismiss if that is wanted.
     */
    public VipCancelDialog setConfirmListener(View.OnClickListener confirmListener)
    {
        this.confirmListener = confirmListener;

        if (this.confirmListener != null)
        {
            this.okText.setOnClickListener(this.confirmListener);
        }

        return this;
    }


    @Override
    public void show()
    {
        // Any exception from showing is caught and dropped, so a failed show stays silent.
        try
        {
            super.show();
        } catch (Exception e)
        {
        }
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

}
