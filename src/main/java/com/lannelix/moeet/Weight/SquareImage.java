/*
 * An ImageView measured as a square the size of its width and, when drawn, clipped to a rounded
 * rectangle whose corner size is the borderWidth attribute. onLayout stores the laid-out size so
 * that onDraw can build the clip path before the image itself is drawn.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lannelix.moeet.R;

/**
 * 小图
 *         自定义父类为imageview，具备imageview的基本功能
 */
public class SquareImage extends ImageView {
    private RectF rect = new RectF();
    private int viewWidth, viewHeight;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private int borderWidth;
    private int borderColor;
    private Paint paint;

    /**
     * This constructor skips init, so borderWidth stays 0 and the clip becomes a plain rectangle.
     */
    public SquareImage(Context context) {
        super(context);
    }

    public SquareImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SquareImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // Reads styleable index 2 as a pixel size (default 0) and index 0 as a colour (default
        // gray); recycle releases the array after both reads.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SquareImage, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(2, 0);
        borderColor = a.getColor(0,
                Color.GRAY);
        a.recycle();
    }

    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    // 设置宽高值一样
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the parent's spec and then imposed as an exact height too, so a 300
        // by 500 offer measures 300 by 300.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 宽高大于圆角时，裁剪成圆角矩形
        if(viewWidth>borderWidth&&viewHeight>borderWidth) {
            Path path = new Path();
            path.moveTo(borderWidth, 0);
            path.lineTo(viewWidth - borderWidth, 0);
            path.quadTo(viewWidth, 0, viewWidth, borderWidth);
            path.lineTo(viewWidth, viewHeight - borderWidth);
            path.quadTo(viewWidth, viewHeight, viewWidth - borderWidth, viewHeight);
            path.lineTo(borderWidth, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - borderWidth);
            path.lineTo(0, borderWidth);
            path.quadTo(0,0,borderWidth,0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
