/*
 * Shows a bitmap through an image Matrix that holds only a uniform scale and a translation.
 * Setting a picture marks a fit as pending; once the view has a size, fitNow computes the base
 * scale, centres the picture and tells the listener. After that, every gesture or scroll edits the
 * matrix directly and then calls settle, which clamps the zoom between the base scale and four
 * times it and keeps the picture centred or edge to edge before applying it. Touches go to a
 * ScaleGestureDetector and, when no pinch is running, to a GestureDetector for taps, double taps,
 * long presses and drags.
 */
package com.lannelix.moeet.Weight.ximageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A photo viewer: the picture is fitted to the view (or to its width), can be pinched, dragged
 * and double-tapped to zoom in and back, and reports taps, double taps, long presses and when a
 * newly set picture has been laid out.
 */
public class XImageView extends ImageView {

    public interface OnImageActionListener {
        boolean onSingleTapped(XImageView view, MotionEvent e);

        void onDoubleTapped(XImageView view, MotionEvent e, boolean zoomIn);

        /**
         * @param rect the picture's size, as a rectangle from (0, 0)
         */
        void onSetImageFinished(XImageView view, boolean success, Rect rect);

        void onLongPressed(XImageView view, MotionEvent e);
    }

    /**
     * Zoom factor for a double tap at the fitted size: from base scale b it gives 2.5b, which is
     * inside the 4b limit that settle allows.
     */
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnImageActionListener actionListener;
    private Bitmap bitmap;
    private boolean fitWidth;
    /**
     * Set by showImage and cleared by fitNow, so each picture is fitted once, whichever of the
     * posted task or onLayout runs first.
     */
    private boolean fitPending;
    /**
     * The scale at which the picture is fitted; it is both the lower zoom limit and the target
     * when zooming back out.
     */
    private float baseScale = 1f;

    public XImageView(Context context) {
        this(context, null);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                settle();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The listener may consume the tap; otherwise the tap falls through to
                // performClick, so an ordinary click listener still fires.
                if (actionListener != null && actionListener.onSingleTapped(XImageView.this, e)) {
                    return true;
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A scale within 1% of the base counts as unzoomed. With b = 0.5, the first double
                // tap scales to 1.25 around the tap; the next multiplies by 0.5 / 1.25 = 0.4,
                // bringing it back to 0.5.
                boolean zoomIn = currentScale() < baseScale * 1.01f;
                float factor = zoomIn ? DOUBLE_TAP_ZOOM : baseScale / currentScale();
                matrix.postScale(factor, factor, e.getX(), e.getY());
                settle();
                if (actionListener != null) {
                    actionListener.onDoubleTapped(XImageView.this, e, zoomIn);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (actionListener != null) {
                    actionListener.onLongPressed(XImageView.this, e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector's distances are previous minus current position, so negating them
                // makes the picture follow the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                settle();
                return true;
            }
        });
    }

    public void setActionListener(OnImageActionListener listener) {
        actionListener = listener;
    }

    /**
     * Shows the picture fitted inside the view.
     */
    public void setImage(Bitmap bitmap) {
        showImage(bitmap, false);
    }

    /**
     * Shows the picture; with fitWidth it fills the view's width, so a tall picture can be
     * scrolled through.
     */
    public void showImage(Bitmap bitmap, boolean fitWidth) {
        this.bitmap = bitmap;
        this.fitWidth = fitWidth;
        super.setImageBitmap(bitmap);
        fitPending = true;
        // If the view already has a size, the fit runs on a posted task after the current work;
        // otherwise requestLayout leads to an onLayout that does the fit.
        if (getWidth() > 0 && getHeight() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    fitNow();
                }
            });
        } else {
            requestLayout();
        }
    }

    /**
     * Moves the picture so that its point (x, y), in picture pixels, is at the view's top-left
     * corner (as far as the picture reaches).
     */
    public void scrollImage(int x, int y, boolean animate, int duration) {
        if (bitmap == null) {
            return;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        final float startX = values[Matrix.MTRANS_X];
        final float startY = values[Matrix.MTRANS_Y];
        final float scale = values[Matrix.MSCALE_X];
        // The translation that puts picture pixel (x, y) at the top-left corner: at scale 2, x =
        // 100 gives -200.
        final float endX = -x * scale;
        final float endY = -y * scale;
        if (!animate || duration <= 0) {
            matrix.postTranslate(endX - startX, endY - startY);
            settle();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Positions already applied. Each frame adds only the step since the last one, so
            // corrections that settle makes between frames are not undone.
            private float doneX = startX;
            private float doneY = startY;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float nowX = startX + (endX - startX) * fraction;
                float nowY = startY + (endY - startY) * fraction;
                matrix.postTranslate(nowX - doneX, nowY - doneY);
                doneX = nowX;
                doneY = nowY;
                settle();
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs a fit that was requested before the view had a size.
        if (fitPending && getWidth() > 0 && getHeight() > 0) {
            fitNow();
        }
    }

    private void fitNow() {
        if (!fitPending) {
            return;
        }
        fitPending = false;
        // Still reports, with success false, when there is no picture or no size, so the listener
        // hears back for every pending fit.
        if (bitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            notifyFinished(false);
            return;
        }
        float scaleX = (float) getWidth() / bitmap.getWidth();
        float scaleY = (float) getHeight() / bitmap.getHeight();
        // With fitWidth, a 1000 x 5000 picture in a 1080 x 1920 view takes 1.08 instead of
        // min(1.08, 0.384). It is then 5400 px tall and starts centred vertically at y = -1740,
        // which settle leaves alone because both edges are outside the view.
        baseScale = fitWidth ? scaleX : Math.min(scaleX, scaleY);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * baseScale) / 2f,
                (getHeight() - bitmap.getHeight() * baseScale) / 2f);
        settle();
        notifyFinished(true);
    }

    private void notifyFinished(boolean success) {
        if (actionListener != null) {
            // An empty Rect when there is no picture.
            Rect rect = bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            actionListener.onSetImageFinished(this, success, rect);
        }
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Uniform scaling without rotation keeps MSCALE_X equal to the current zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoom between the fitted size and four times it, centres the picture on an axis
     * it does not fill, and keeps its edges from leaving the view on an axis it fills.
     */
    private void settle() {
        if (bitmap == null) {
            return;
        }
        float scale = currentScale();
        if (scale < baseScale) {
            // The zoom is clamped about the view centre before the bounds below are measured, so
            // the translation step works with the final size.
            matrix.postScale(baseScale / scale, baseScale / scale, getWidth() / 2f, getHeight() / 2f);
        } else if (scale > baseScale * 4) {
            matrix.postScale(baseScale * 4 / scale, baseScale * 4 / scale, getWidth() / 2f, getHeight() / 2f);
        }
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        // On an axis the picture does not fill, it is centred: an 800 px wide picture in a 1080 px
        // view gets left = 140. On an axis it does fill, an edge pulled inside the view is moved
        // back to the view's edge.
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
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch, so two fingers do not also drag or
        // register taps.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Claims every event while a picture is shown, so the rest of each gesture arrives here.
        return true;
    }
}
