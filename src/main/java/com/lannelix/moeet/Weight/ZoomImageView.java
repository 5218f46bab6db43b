/*
 * Shows a bitmap under a Matrix that the user can pinch and drag, for cropping. fit sets the
 * starting matrix whenever the bitmap, the barrier or the view size changes. After each pinch or
 * drag, keepCovering pushes the matrix back so the picture still covers the barrier, and only then
 * is the matrix applied. Callers set the bitmap and the barrier, then read getCurrentMatrix() to
 * map the shown area back to bitmap pixels.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image for cropping: it can be pinched larger and dragged, but always covers the barrier
 * (the crop frame). getCurrentMatrix() maps bitmap pixels to this view's coordinates.
 */
public class ZoomImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Null until setBarrier is called; without it no covering rule applies and the picture is only
     * fitted inside the view.
     */
    private Rect barrier;
    private float lastX;
    private float lastY;
    /**
     * Pointer count of the last event, so that adding or lifting a finger re-bases the drag
     * instead of making it jump.
     */
    private int lastPointerCount;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point; keepCovering then undoes any shrink or
                // shift that would uncover the barrier.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovering();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        fit();
    }

    /**
     * The area the image must always cover, in this view's coordinates.
     */
    public void setBarrier(Rect barrier) {
        // Copied, so later changes to the caller's Rect do not move the barrier. Setting a barrier
        // also refits the picture and drops any zoom or drag so far.
        this.barrier = new Rect(barrier);
        fit();
    }

    public Bitmap getBitpmap() {
        return bitmap;
    }

    public Matrix getCurrentMatrix() {
        // Returns a copy, so callers cannot change the shown transform by editing it.
        return new Matrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change resets the picture to its fitted state.
        fit();
    }

    /**
     * Centres the image on the barrier, just large enough to cover it (or inside the view while
     * there is no barrier).
     */
    private void fit() {
        if (bitmap == null) {
            return;
        }
        RectF target = barrier != null ? new RectF(barrier) : new RectF(0, 0, getWidth(), getHeight());
        // Skips when the target has no area, as happens before the view is measured and no barrier
        // is set; onSizeChanged refits once the view has a size.
        if (target.width() <= 0 || target.height() <= 0) {
            return;
        }
        // With a barrier it takes the larger ratio so the picture covers it; without one it takes
        // the smaller so the picture fits inside the view. A 1000 x 500 bitmap on a 300 x 300
        // barrier gets max(0.3, 0.6) = 0.6, i.e. 600 x 300, which overhangs only sideways.
        float scale = barrier != null
                ? Math.max(target.width() / bitmap.getWidth(), target.height() / bitmap.getHeight())
                : Math.min(target.width() / bitmap.getWidth(), target.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(target.centerX() - bitmap.getWidth() * scale / 2f,
                target.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(matrix);
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    private void keepCovering() {
        if (bitmap == null || barrier == null) {
            return;
        }
        RectF bounds = imageBounds();
        // The factor the picture needs to reach the barrier on both axes: a 200 x 400 picture over
        // a 300 x 300 barrier needs max(1.5, 0.75) = 1.5.
        float grow = Math.max(barrier.width() / bounds.width(), barrier.height() / bounds.height());
        if (grow > 1f) {
            matrix.postScale(grow, grow, barrier.exactCenterX(), barrier.exactCenterY());
            bounds = imageBounds();
        }
        float dx = 0;
        float dy = 0;
        // Once the picture is at least as large as the barrier, only one side per axis can show a
        // gap, so moving by that gap closes it.
        if (bounds.left > barrier.left) {
            dx = barrier.left - bounds.left;
        } else if (bounds.right < barrier.right) {
            dx = barrier.right - bounds.right;
        }
        if (bounds.top > barrier.top) {
            dy = barrier.top - bounds.top;
        } else if (bounds.bottom < barrier.bottom) {
            dy = barrier.bottom - bounds.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Uses the average position of all pointers as the drag point, so a two-finger move pans
        // by the midpoint.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When the finger count changes, the reference point restarts at the new average;
        // otherwise adding or lifting a finger would jump the picture by the shift in the
        // midpoint.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Panning pauses during a pinch, but the reference point is still updated so the
                // next pan starts from here.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepCovering();
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Setting the count to 0 makes the next touch count as a change, so it re-bases.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Claims every event while a bitmap is set, so the rest of the gesture keeps arriving
        // here.
        return true;
    }
}
