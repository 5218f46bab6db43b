/*
 * Draws the view's drawable as a circular, centre-cropped picture with an optional ring. onDraw
 * turns whatever drawable is set into a bitmap with toBitmap and paints it through a scaled and
 * shifted BitmapShader into a filled circle. It then strokes the ring over the outer band. The
 * border setters only store values and ask for a redraw, and the ImageView's own drawing is never
 * called.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cropped to a circle (centre-crop), with an optional ring around it.
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Used only while borderWidth is above zero.
     */
    private int borderColor = Color.WHITE;
    /**
     * Width of the ring in pixels. It is taken out of the circle's radius, so the picture shrinks
     * as the ring grows.
     */
    private int borderWidth = 0;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converted on every draw, so a drawable that is not a BitmapDrawable gets a new bitmap
        // each time.
        Bitmap bitmap = toBitmap(getDrawable());
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        // outer is the radius of the largest circle that fits the padded area; inner is the radius
        // left inside the ring.
        float outer = Math.min(contentWidth, contentHeight) / 2f;
        float inner = outer - borderWidth;
        if (bitmap != null && inner > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Taking the larger ratio makes the bitmap cover the circle's bounding square in both
            // directions, as centre-crop does. A 200x100 bitmap with inner 50 gets scale max(0.5,
            // 1.0) = 1.0, so it stays 200x100 and its sides overflow the circle.
            float scale = Math.max(2 * inner / bitmap.getWidth(), 2 * inner / bitmap.getHeight());
            shaderMatrix.reset();
            shaderMatrix.setScale(scale, scale);
            // Scaling first and then translating puts the scaled bitmap's centre on the circle's
            // centre. The clamp tile mode matters only where the bitmap does not reach.
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, inner, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so a radius of outer minus half the width keeps the
            // whole ring inside the outer circle. With outer 50 and width 4, the ring is drawn at
            // radius 48 and covers 46 to 50, which is just outside the picture's radius of 46.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A ColorDrawable has no intrinsic size, so it is rendered into a 2x2 bitmap that the
        // shader then stretches. Any other drawable without a positive size gives null, and no
        // picture is drawn.
        int width = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int height = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
