/*
 * Builds a white, centred vertical panel with a square picture above a line for the name. setdata
 * fills both from a NamePlateInfoBean, and getImage hands out the inner panel rather than this
 * frame.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.NamePlateInfoBean;

/**
 * The share picture of one nameplate: its picture over its name. getImage() is the view to
 * turn into the shared bitmap.
 */
public class AllPictureView4 extends FrameLayout {

    private final LinearLayout content;
    private final ImageView plateView;
    private final TextView nameView;

    public AllPictureView4(Context context) {
        this(context, null);
    }

    public AllPictureView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        plateView = new ImageView(context);
        plateView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The picture is 200dp square in pixels (600 px at density 3); FIT_CENTER keeps the
        // plate's proportions inside that square.
        content.addView(plateView, new LinearLayout.LayoutParams((int) (200 * density), (int) (200 * density)));

        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#333333"));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        nameView.setGravity(Gravity.CENTER);
        content.addView(nameView);
    }

    public LinearLayout getImage() {
        return content;
    }

    public void setdata(NamePlateInfoBean plate) {
        // A null plate leaves the name and picture already shown in place, rather than clearing
        // them.
        if (plate == null) {
            return;
        }
        // The name is followed by a fixed suffix. A null image URL keeps the current picture;
        // otherwise Glide loads the image into plateView once it arrives.
        nameView.setText(plate.getName() + "铭牌");
        if (plate.getImage() != null) {
            Glide.with(getContext()).load(plate.getImage()).into(plateView);
        }
    }
}
