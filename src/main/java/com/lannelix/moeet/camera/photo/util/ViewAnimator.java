/*
 * Wraps one view animation resource. prepare loads it through AnimationUtils and keeps the
 * resulting Animation, and animate starts that kept Animation on a view.
 */
package com.lannelix.moeet.camera.photo.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Plays a view animation resource on a view: new ViewAnimator(context, R.anim.x).prepare()
 * .animate(view).
 */
public class ViewAnimator {

    private final Context context;
    private final int animationResId;
    private Animation animation;

    public ViewAnimator(Context context, int animationResId) {
        this.context = context;
        this.animationResId = animationResId;
    }

    /**
     * Loads the animation.
     */
    public ViewAnimator prepare() {
        animation = AnimationUtils.loadAnimation(context, animationResId);
        return this;
    }

    public void animate(View view) {
        // animate loads the animation itself on first use, so callers may skip prepare. Later
        // calls reuse the same Animation object.
        if (animation == null) {
            prepare();
        }
        view.startAnimation(animation);
    }
}
