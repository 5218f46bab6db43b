/*
 * A title-less dialog whose whole content is one stretched image; a tap on the image dismisses it.
 * The constructor builds the view, onCreate makes the window transparent and full-size when the
 * dialog is created, and setGuideImage can be chained before show.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * A first-use guide: one full-screen picture; a tap anywhere closes it.
 */
public class GuideDialog extends Dialog {

    private final ImageView guideImage;

    public GuideDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        guideImage = new ImageView(context);
        // FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
        guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(guideImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets any see-through parts of the guide picture show the
            // screen beneath.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // setAttributes applies the full-size width and height to the window.
            window.setAttributes(params);
        }
    }

    public GuideDialog setGuideImage(int resId) {
        guideImage.setImageResource(resId);
        return this;
    }
}
