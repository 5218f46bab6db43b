package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The full scene of a design: a background (a bundled background or a picture of one) with
 * the character picture over it.
 */
public class AllPictureView extends FrameLayout {

    private final ImageView backgroundView;
    private final ImageView girlsView;

    public AllPictureView(Context context) {
        this(context, null);
    }

    public AllPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it is drawn under the character.
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        girlsView = new ImageView(context);
        // FIT_CENTER keeps the whole character visible, while the background is cropped to fill.
        girlsView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(girlsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setbackground(int resId) {
        backgroundView.setImageResource(resId);
    }

    /**
     * A picture of the background, used instead of a bundled one.
     */
    public void setgirlsPicture2(Bitmap background) {
        // Uses the same view as setbackground, so whichever call comes last wins.
        backgroundView.setImageBitmap(background);
    }

    public void setgirlsPicture(Bitmap character) {
        girlsView.setImageBitmap(character);
    }
}
