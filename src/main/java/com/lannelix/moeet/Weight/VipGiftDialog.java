/*
 * Shows a full-screen dialog whose confirm and cancel texts have no built-in action; callers
 * attach handlers through the two chainable setters. By default only a tap on the main layout
 * closes it. Views are built in the constructor, so the setters work before show().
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

public class VipGiftDialog extends Dialog implements DialogInterface
{

    private int index = -1;
    private View rootView;
    private TextView okText;
    private TextView cancelText;
    private View.OnClickListener confirmListener;

    public VipGiftDialog(Context context, int themeResId)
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
        rootView = View.inflate(context, R.layout.app_dialog_purvip_libao_layout, null);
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
    }

    /**
     * A null listener is stored but leaves any earlier handler in place; confirming does not close
     * the dialog unless the listener calls dismiss.
     */
    public VipGiftDialog setConfirmListener(View.OnClickListener confirmListener)
    {
        this.confirmListener = confirmListener;

        if (this.confirmListener != null)
        {
            this.okText.setOnClickListener(this.confirmListener);
        }

        return this;
    }


    /**
     * Until this is called with a non-null listener, tapping the cancel text does nothing; null is
     * ignored and keeps any earlier handler.
     */
    public VipGiftDialog setCancelListener(View.OnClickListener cancelListener)
    {
        if (cancelListener != null)
        {
            this.cancelText.setOnClickListener(cancelListener);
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
