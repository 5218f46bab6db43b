/*
 * Full-screen dialog that shows one image from a URL: the constructor inflates app_dialog_layout3
 * and wires a tap-anywhere dismiss, the chainable setters store options, and show() loads the
 * stored URL with Glide and plays a flip animation. Settings must be made before show(), because
 * the URL is read only there.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.AnimUtil;

public class ImageDialog extends Dialog implements DialogInterface {

    private static int instanceCount = 1;


    private ImageView imageView;

    private View rootView;
    private String imageUrl;

    private int placeholderColor = -1;

    private boolean cancelableFlag = true;

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        // initView runs in the constructor, so imageView and the content view exist before any
        // setter or show() call.
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT on both axes makes rootView cover the screen, so its click listener
        // dismisses on any tap that no child view consumes.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.app_dialog_layout3, null);
        imageView = rootView.findViewById(R.id.image_iv);

        setContentView(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ImageDialog setPlaceholderColor(int placeholderColor) {
        this.placeholderColor = placeholderColor;
        return this;
    }

    /**
     * Settings Dialog Outside the border touch off
     */
    public ImageDialog setTouchOutsideCancelable(boolean cancelable) {
        cancelableFlag = cancelable;
        // The rootView tap handler calls dismiss() directly, so a tap on it still closes the
        // dialog when this is false.
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Settings Dialog whether the back key cancelable
     */
    public ImageDialog setBackKeyCancelable(boolean cancelable) {
        cancelableFlag = cancelable;
        setCancelable(cancelable);
        return this;
    }

    public ImageDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }


    @Override
    public void show() {
        try {
            // If super.show() throws, the catch below swallows it and the image load and animation
            // are skipped as well.
            super.show();

            // The image loads only after the window is shown and only when
            // StringUtils.isEmpty(imageUrl) is false. The placeholder is a fixed colour, not
            // placeholderColor.
            if (!StringUtils.isEmpty(imageUrl)) {
                Glide.with(getContext())
                        .load(imageUrl)
                        .apply(new RequestOptions().placeholder(new ColorDrawable(-4802890)))
                        .into(imageView);
            }
            // Runs after every successful super.show(), even without a URL;
            // AnimUtil.FlipAnimatorYViewShow gets imageView as both arguments and 1000 ms.
            AnimUtil.FlipAnimatorYViewShow(imageView, imageView, 1000L);

        } catch (Exception e) {
            // 显示失败时忽略异常
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
