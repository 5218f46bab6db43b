/*
 * A topic card view that inflates its layout into itself and shows a title, a viewer-count line
 * and a background image loaded with Glide. Each string setter ignores null or empty input, so
 * earlier content stays. The image arrives asynchronously and is applied to the inner container
 * rather than to this view. It must be created with an Activity context.
 */
package com.lannelix.moeet.Weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.R;

public class HuatiTextView2 extends LinearLayout {

    private Activity activity;
    private View itemView;
    private LinearLayout container;
    private HTBean data;
    private DelListener delListener;
    private TextView titleTv,numTv;

    public HuatiTextView2(Context context) {
        super(context);
        init(context);
    }

    public HuatiTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HuatiTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The cast fails for non-Activity contexts; the same activity is later handed to
        // Glide.with, which ties image requests to that activity's lifecycle.
        activity  = (Activity) context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_huati_text2,this,true);
        titleTv = itemView.findViewById(R.id.title_tv);
        container = itemView.findViewById(R.id.ll);
        numTv = itemView.findViewById(R.id.num_tv);
    }

    public void setContent(String title){
        if (!StringUtils.isEmpty(title)){
            titleTv.setText(title);
        }
    }

    public void setNum(String num){
        if (!StringUtils.isEmpty(num)){
            // The count is followed by a fixed suffix, so "12" is shown as "12人正在围观".
            numTv.setText(num + "人正在围观");
        }
    }

    public void setImage_small(String image_small){
        if (!StringUtils.isEmpty(image_small)){
            // The listener receives the loaded drawable before the target does and sets it as the
            // container background. Returning false lets Glide go on to deliver it to the target,
            // whose callback does nothing. On failure it also returns false, so Glide handles the
            // error and the background is left as it was.
            Glide.with(activity)
                    .load(image_small) //图片地址
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Drawable bmp = resource;
                            container.setBackground(bmp);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable

                                > transition) {
                        }
                    });
        }
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    /**
     * A null bean is ignored, so earlier data is kept.
     */
    public void setData(HTBean data) {
        if (data != null){
            this.data = data;
        }
    }

    public interface DelListener{

    }
}
