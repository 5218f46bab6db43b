/*
 * A white frame holding a picture that fills it, centred and scaled to fit, with a caption laid
 * over its bottom edge. Both children are built in code in the constructor. Callers load the
 * picture through the exposed ImageView, and setCaption shows the caption only when it has text.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A share picture: a character picture on white, with an optional caption along the bottom.
 */
public class GirlPictureView extends FrameLayout {

    private final ImageView girlsPictureIv;
    private final TextView captionView;

    public GirlPictureView(Context context) {
        this(context, null);
    }

    public GirlPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        girlsPictureIv = new ImageView(context);
        girlsPictureIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(girlsPictureIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        captionView = new TextView(context);
        captionView.setTextColor(Color.parseColor("#333333"));
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        captionView.setGravity(Gravity.CENTER);
        // 6 dp of padding in pixels, so 12 px at density 2; the int cast drops any fraction.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        captionView.setPadding(padding, padding, padding, padding);
        captionView.setVisibility(GONE);
        // Added second, so it is drawn over the picture where the two overlap.
        addView(captionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Returns the child view itself, so the caller sets its image directly.
     */
    public ImageView getGirls_Picture_iv() {
        return girlsPictureIv;
    }

    /**
     * Package-private, so only classes in this package can set the caption. Null or empty text
     * hides it.
     */
    void setCaption(String caption) {
        captionView.setText(caption);
        captionView.setVisibility(TextUtils.isEmpty(caption) ? GONE : VISIBLE);
    }
}
