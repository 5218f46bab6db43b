/*
 * Full-screen notice dialog that shows an image taken from a home reminder bean and loaded with
 * Glide. A tap on the outer container dismisses it, and a tap on the image goes to a listener
 * supplied by the caller. The caller builds the dialog, sets that listener, binds a reminder and
 * then shows it, and the three steps can come in any order as long as the listener exists before
 * the image is tapped.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.IsQuestionBean;
import com.lannelix.moeet.R;

public class HomeNoticeDialog extends Dialog implements DialogInterface {
    private int index = -1;

    private View contentView;

    private ImageView imageView;

    /**
     * Inflation and binding happen here, so bindReminder and the listener setter can be called
     * before show().
     */
    public HomeNoticeDialog(Context context, int theme) {
        super(context, theme);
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
        contentView = View.inflate(context, R.layout.app_dialog_home_notice, null);

        RelativeLayout mainLl = (RelativeLayout) contentView.findViewById(R.id.main);
        imageView =  (ImageView) contentView.findViewById(R.id.image);
        ImageView close =  (ImageView) contentView.findViewById(R.id.close_iv);
        setContentView(contentView);

        // An outer tap closes the notice without notifying the caller.
        mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Replaces the listener above: image clicks go to the caller's listener
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored listener is called without a check, so setCloseClickListener must
                // have been called before the image can be tapped.
                closeListener.onClick(v);
            }
        });

    }

    private View.OnClickListener closeListener;
    /**
     * Only stores the listener; the image's handler reads the field at tap time, so setting or
     * changing it even after show() still takes effect. Returns this for chaining.
     */
    public HomeNoticeDialog  setCloseClickListener(View.OnClickListener listener) {
        closeListener = listener;
        return this;
    }


    @Override
    public void show() {
        // Exceptions thrown while showing are caught and discarded.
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
     * A null reminder leaves the image unchanged; otherwise Glide loads the bean's image source
     * asynchronously into the image view.
     */
    public void bindReminder(IsQuestionBean.Home_reminderBean reminder) {

        if(reminder != null){
            Glide.with(getContext()).load(reminder.getImage()).into(imageView);
        }
    }
}
