package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image in a post that carries a small "GIF" mark in its corner when the picture it shows is
 * a GIF (its URL ends in .gif) and the mark is on. The mark is turned off where the full,
 * moving picture is loaded.
 */
public class GifImageView extends ImageView {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF labelRect = new RectF();
    private String imageUrl;
    private boolean markVisible = true;

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        labelPaint.setColor(Color.parseColor("#99000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setFakeBoldText(true);
    }

    /**
     * The URL of the picture shown, which decides whether it is a GIF.
     */
    public void setImageUrl(String url) {
        imageUrl = url;
        invalidate();
    }

    public void setMarkVisible(boolean visible) {
        markVisible = visible;
        invalidate();
    }

    private boolean isGif() {
        if (imageUrl == null) {
            return false;
        }
        String path = imageUrl;
        // The query part is dropped, so "a.gif?w=200" still counts as a GIF.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // Lower-casing the path lets ".GIF" match as well.
        return path.toLowerCase().endsWith(".gif");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so that the mark sits on top of it.
        super.onDraw(canvas);
        if (markVisible && isGif()) {
            float density = getResources().getDisplayMetrics().density;
            String text = "GIF";
            float textWidth = textPaint.measureText(text);
            float padding = 3 * density;
            float right = getWidth() - padding;
            float bottom = getHeight() - padding;
            // The box sits one padding from the bottom-right corner, with one padding around the
            // text. For example, at density 2 the padding is 6 px and the text size is 20 px.
            labelRect.set(right - textWidth - 2 * padding, bottom - textPaint.getTextSize() - 2 * padding, right, bottom);
            canvas.drawRoundRect(labelRect, 2 * density, 2 * density, labelPaint);
            // The baseline is raised by the descent, so the text stays inside the box.
            canvas.drawText(text, labelRect.left + padding, labelRect.bottom - padding - textPaint.descent(), textPaint);
        }
    }
}
