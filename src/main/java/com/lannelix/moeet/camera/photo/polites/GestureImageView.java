/*
 * While unzoomed the view draws with its resting scale type. The first pinch copies the drawn
 * position into a matrix and switches to MATRIX, and later pinches and drags edit that matrix.
 * keepInside re-centres or clamps the image after each change. Pinching back to full size, or
 * setting a new drawable, restores the resting scale type. zoom is the scale relative to that
 * resting fit.
 */
package com.lannelix.moeet.camera.photo.polites;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that can be pinched larger (up to four times) and dragged while enlarged; a tap is
 * a click. Unzoomed it draws with its own scale type.
 */
public class GestureImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ScaleType restingScaleType = ScaleType.FIT_CENTER;
    /**
     * 1 means unzoomed; the pinch handler keeps it between 1 and 4.
     */
    private float zoom = 1f;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run after super(), which resets restingScaleType. So any scale type
        // the ImageView constructor applied is read back here.
        restingScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                startZooming();
                // Clamps the step so that zoom stays between 1 and 4. For example, at zoom 3.5 a
                // factor of 1.5 is cut to 4/3.5 ≈ 1.143, giving exactly 4.
                float factor = Math.max(1f / zoom, Math.min(4f / zoom, detector.getScaleFactor()));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // The small tolerance absorbs float rounding, so pinching back out lands on the
                // resting fit.
                if (zoom <= 1.001f) {
                    stopZooming();
                } else {
                    keepInside();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed for the detector to deliver the later scroll
                // and tap events.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, then runs the normal click listener.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags move the image only when it is enlarged. Unzoomed drags are consumed and
                // ignored.
                if (zoom > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                }
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is used only while zooming, so only other scale types are remembered for when
        // zooming ends.
        if (scaleType != ScaleType.MATRIX) {
            restingScaleType = scaleType;
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called while ImageView's own constructor runs, before this class's fields exist.
        if (matrix != null && zoom != 1f) {
            stopZooming();
        }
    }

    /**
     * Takes over the drawn position from the resting scale type as a matrix.
     */
    private void startZooming() {
        // Starting from the matrix the resting scale type produced keeps the image from jumping
        // when the pinch begins. Later pinch steps skip this because the type is already MATRIX.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            super.setScaleType(ScaleType.MATRIX);
            zoom = 1f;
        }
    }

    private void stopZooming() {
        zoom = 1f;
        matrix.reset();
        super.setScaleType(restingScaleType);
    }

    /**
     * Maps the drawable's bounds through the matrix and checks each axis. If the image is narrower
     * than the view, it is centred. Otherwise any gap at either edge is closed. For example, in a
     * 1000 px wide view, a 1500 px image with its left edge at 50 moves by -50.
     */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            setImageMatrix(matrix);
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.width() <= getWidth()) {
            dx = (getWidth() - bounds.width()) / 2f - bounds.left;
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.height() <= getHeight()) {
            dy = (getHeight() - bounds.height()) / 2f - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress, the gesture detector is skipped so the fingers are not
        // also read as a drag or a tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Every touch is consumed, so parent views never receive them.
        return true;
    }
}
