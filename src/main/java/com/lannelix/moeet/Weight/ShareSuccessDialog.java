/*
 * Full-screen dialog that shows an image loaded with Glide together with a share area and image
 * that both run a caller-supplied listener. It closes on a tap on the outer container or by itself
 * three seconds after show(), through a Handler that runs dismissTask. dismiss() cancels any
 * pending auto-close and then drops the Handler, so the delayed close is tied to the first
 * showing.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.R;

public class ShareSuccessDialog extends Dialog implements DialogInterface {
    private int index = -1;

    private View contentView;

    private RelativeLayout shareLayout;
    private ImageView shareImageView;
    private Runnable dismissTask;
    Handler handler;

    public ShareSuccessDialog(Context context, int theme) {
        super(context, theme);
        // The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
        // built on a thread that has one, and dismissTask then runs on that thread.
        handler = new Handler();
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
        contentView = View.inflate(context, R.layout.app_dialog_jieping_sucess_layout, null);

        shareLayout= (RelativeLayout) contentView.findViewById(R.id.share_rl);
        shareImageView= (ImageView) contentView.findViewById(R.id.share_image);


        RelativeLayout mainLl = (RelativeLayout) contentView.findViewById(R.id.main);

        setContentView(contentView);

        mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Kept in a field so that dismiss() can remove this same Runnable instance from the
        // handler.
        dismissTask = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
    }

    public ShareSuccessDialog setShareClickListener(View.OnClickListener listener) {
        shareClickListener = listener;
        // The same listener goes on both the share layout and the image, so a tap on either runs
        // it; the dialog stays open unless the listener dismisses it.
        shareLayout.setOnClickListener(shareClickListener);
        shareImageView.setOnClickListener(shareClickListener);
        return this;
    }
    private View.OnClickListener shareClickListener;


    @Override
    public void show() {
        try {
            super.show();
            // Close automatically three seconds after showing
            handler.postDelayed(dismissTask,3*1000);
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing dismissTask stops a pending auto-close from firing after a manual dismiss. The
        // null check covers a second dismiss, including the one dismissTask itself triggers after
        // a manual close has already cleared the handler.
        if (handler != null) {
            handler.removeCallbacks(dismissTask);
        }
        // Because handler stays null afterwards, a later show() throws at postDelayed inside its
        // try block. The dialog still appears, but only the first showing schedules the
        // auto-close.
        handler= null;
    }

    private String imageUrl;
    /**
     * Stores the URL and starts an asynchronous Glide load into the share image.
     */
    public void showImage(String url) {
        imageUrl = url;
        Glide.with(getContext()).load(url).into(shareImageView);


    }


}
