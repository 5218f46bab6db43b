package com.lannelix.moeet.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lannelix.moeet.Utils.DragViewUtil;

/**
 * An image the user can drag around its parent.
 */
public class DragView extends ImageView {

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the whole image visible inside the view.
        setScaleType(ScaleType.FIT_CENTER);
        // Clickable, so the view keeps receiving the move events of a touch.
        setClickable(true);
        // Dragging is attached after the view is made clickable.
        DragViewUtil.drag(this);
    }
}
