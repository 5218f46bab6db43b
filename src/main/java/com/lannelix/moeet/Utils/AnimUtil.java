package com.lannelix.moeet.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

public class AnimUtil {

    /**
     * Flips around the Y axis: the first view turns away in the first half of the duration and
     * is hidden, then the second view turns in and stays shown. Both may be the same view.
     */
    public static void FlipAnimatorYViewShow(final ImageView oldView, final ImageView newView, final long duration) {
        // At 90 degrees the view is edge-on and cannot be seen, so the swap happens there. The new
        // view starts edge-on from the opposite side.
        ObjectAnimator turnAway = ObjectAnimator.ofFloat(oldView, "rotationY", 0f, 90f);
        final ObjectAnimator turnIn = ObjectAnimator.ofFloat(newView, "rotationY", -90f, 0f);
        // Each half gets duration / 2, so an odd duration loses a millisecond. For example, 301
        // gives 150 + 150.
        turnAway.setDuration(duration / 2);
        turnIn.setDuration(duration / 2);
        turnAway.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (oldView != newView) {
                    oldView.setVisibility(View.GONE);
                    // The rotation is reset so the hidden view faces forward when it is next
                    // shown. A shared view needs no reset, because turnIn sets it from -90.
                    oldView.setRotationY(0f);
                }
                newView.setVisibility(View.VISIBLE);
                turnIn.start();
            }
        });
        turnAway.start();
    }
}
