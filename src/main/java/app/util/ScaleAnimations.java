/*
 * Plays a 350 ms pop-in on a view: scale X, scale Y and alpha all grow from 0.4 to 1 together. The
 * overshoot interpolator briefly pushes past full size before settling back.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class ScaleAnimations {

    public ScaleAnimations() {
        throw new IllegalStateException();
    }

    public static void animateScaleIn(View target) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.4f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.4f, 1);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.4f, 1);
        AnimatorSet as = new AnimatorSet();
        as.setDuration(350);
        // Set on the AnimatorSet, so it replaces the interpolator of each child animator.
        as.setInterpolator(new OvershootInterpolator());
        as.playTogether(scaleX, scaleY, alpha);
        as.start();
    }
}
