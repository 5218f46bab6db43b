/*
 * Turns touches into moves and turns of one image. A one-finger drag shifts the view's left and
 * top margins by the change in screen coordinates, and a second finger starts a turn that adds the
 * change in the angle between the first two fingers to degree. The rotating flag keeps the gesture
 * in one mode until every finger is lifted.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A decoration placed on the character: one finger moves it (its left/top margins follow, so
 * getLeft()/getTop() give where it stands), two fingers turn it. Moving can be switched off;
 * the turn is read back with getDegree().
 */
public class CustomImageView extends ImageView {

    /**
     * When false, every touch goes to ImageView's default handling, so the view neither moves nor
     * turns.
     */
    private boolean canTranslate = true;
    /**
     * The current turn in degrees. setDegree keeps it and the view's rotation in step, so
     * getDegree gives back exactly what was applied.
     */
    private float degree;
    /**
     * Screen coordinates are used because the view moves under the finger, so view-local
     * coordinates would shift with every margin change.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * The finger angle at the last event, in the parent's frame (view-local angle plus the view's
     * rotation).
     */
    private float lastFingerAngle;
    /**
     * Once set, this stays true until UP or CANCEL, so lifting one of two fingers does not switch
     * back to dragging mid-gesture.
     */
    private boolean rotating;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setCanTranslate(boolean canTranslate) {
        this.canTranslate = canTranslate;
    }

    public void setDegree(float degree) {
        this.degree = degree;
        setRotation(degree);
    }

    public float getDegree() {
        return degree;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTranslate) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                rotating = false;
                // Stops the parent from taking the gesture, for example to scroll, while this view
                // is being dragged or turned.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    rotating = true;
                    // getX is in the view's own turned frame, so the view's rotation is added to
                    // get an angle that does not change when the view itself turns. For example,
                    // fingers at 30° in a view turned 10° give 40°.
                    lastFingerAngle = fingerAngle(event) + getRotation();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The pointer-count check keeps fingerAngle from reading a second pointer that is
                // already gone.
                if (rotating && event.getPointerCount() >= 2) {
                    float angle = fingerAngle(event) + getRotation();
                    // Only the change is applied. If the fingers go from 40° to 50° in the
                    // parent's frame, degree grows by 10.
                    setDegree(degree + angle - lastFingerAngle);
                    lastFingerAngle = angle;
                } else if (!rotating) {
                    // For example, a raw x going from 100 to 112 moves leftMargin by 12. The last
                    // positions are then reset so the next event gives only its own change.
                    moveBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rotating = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dx, float dy) {
        // Parents whose layout params have no margins are left alone, so dragging does nothing
        // there.
        if (!(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The int cast drops the fraction on every event, so a move of 0.6 px changes nothing.
        params.leftMargin += (int) dx;
        params.topMargin += (int) dy;
        setLayoutParams(params);
    }

    private static float fingerAngle(MotionEvent event) {
        // Only the first two pointers are used. atan2 gives the angle from pointer 0 to pointer 1,
        // between -180° and 180°.
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
