/*
 * A LinearLayout that can be switched off. setUseabled(false) dims it to 60% opacity and makes
 * dispatchTouchEvent report each touch as handled without passing it on, so neither it nor its
 * children react. setUseabled(true) restores full opacity and normal dispatch.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchLinearLayout extends LinearLayout {
    boolean touchEnabled = true;
    public TouchLinearLayout(Context context) {
        super(context);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setUseabled(boolean isUse){
        touchEnabled = isUse;
        if(touchEnabled==false){
            this.setAlpha(0.6f);
        }else{
            this.setAlpha(1f);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(touchEnabled){
            return super.dispatchTouchEvent(event);
        }
        return true;
    }
}
