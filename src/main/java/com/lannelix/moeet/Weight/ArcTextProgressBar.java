/*
 * Draws a percentage as an open ring: a grey track spanning 270 degrees, a coloured arc over it
 * whose length follows the value, and the rounded value as text in the middle. setCurrentProgress
 * clamps the value and asks for a redraw, and onDraw works out the square arc bounds from the
 * current size and padding on every pass, so no layout callback is needed.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress in percent (0 to 100) drawn as an arc over a grey track, with the percentage in
 * the middle.
 */
public class ArcTextProgressBar extends View {

    /**
     * Angles are in degrees clockwise from 3 o'clock. The track starts at the lower left (135) and
     * ends at the lower right (135 + 270 = 405, the same as 45), which leaves a 90-degree gap at
     * the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float progress;

    public ArcTextProgressBar(Context context) {
        this(context, null);
    }

    public ArcTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text size are given in dp and turned into pixels with the screen
        // density, so 6 dp is 12 px at density 2.
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.parseColor("#e5e5e5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setColor(Color.parseColor("#711fff"));
        textPaint.setColor(Color.parseColor("#711fff"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public void setCurrentProgress(float progress) {
        // Clamped so the sweep in onDraw never runs past the track: -5 becomes 0 and 130 becomes
        // 100.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        // This is the largest square that fits inside the padding; a ring too small for its own
        // stroke is not drawn.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= stroke) {
            return;
        }
        // Centres the square in the padded area and insets it by half the stroke, because a stroke
        // is drawn centred on the arc's path and would otherwise be clipped at the edges.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        arcRect.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Starts where the track starts, with the sweep scaled linearly: progress 50 gives 135
        // degrees.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, progressPaint);
        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs sit centred on the ring.
        float baseline = arcRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Rounded to a whole percent, so 42.6 shows "43%".
        canvas.drawText(Math.round(progress) + "%", arcRect.centerX(), baseline, textPaint);
    }
}
