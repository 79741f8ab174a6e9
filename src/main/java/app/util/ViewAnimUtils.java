/*
 * Runs alpha fades and combined slide-and-fade animations on views with ObjectAnimator and
 * AnimatorSet. The animators created last are kept in the static fields fadeAnimator and
 * animatorSet, shared across all views. addListener attaches to whichever animator the last fade
 * or slide call created, and cancelAnimation ends the last slide set. So an animation must be
 * started before a listener is added or the set is ended.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public class ViewAnimUtils {

    /**
     * Modes pick the start and end translationY: entering modes slide in to 0, and exit modes
     * slide out from 0.
     */
    public static final int MODE_ENTER_FROM_TOP = 0;
    public static final int MODE_EXIT_UP = 1;
    public static final int MODE_ENTER_FROM_BOTTOM = 2;
    public static final int MODE_EXIT_DOWN = 3;

    /**
     * Overwritten by each animation call; only the latest animators are reachable here.
     */
    public static ObjectAnimator fadeAnimator;
    public static AnimatorSet animatorSet;

    public static void fade(View target, Interpolator interpolator, int duration, boolean in) {
        // Alpha always runs from 0 to 1 or from 1 to 0, ignoring the current alpha. A view at 0.5
        // jumps to 0 before fading in.
        if (in) {
            fadeAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        } else {
            fadeAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        }
        if (interpolator != null) {
            fadeAnimator.setInterpolator(interpolator);
        }
        fadeAnimator.setDuration(duration);
        fadeAnimator.start();
    }

    /**
     * Requires an earlier fade or animateTranslateAndFade call, since fadeAnimator starts out
     * null.
     */
    public static void addListener(SimpleAnimatorListener listener) {
        fadeAnimator.addListener(listener);
    }

    public static void cancelAnimation() {
        if (animatorSet != null) {
            // end() jumps to the final values and fires the end callbacks.
            animatorSet.end();
        }
    }

    //平移和渐隐动画
    public static void animateTranslateAndFade(View target, Interpolator interpolator, int duration, boolean in, int mode) {
        animatorSet = new AnimatorSet();
        // The slide distance is a fixed 360 px and is not measured from the screen.
        float deviceHeight = 360f;

        switch (mode) {
            case MODE_ENTER_FROM_BOTTOM:
                // For example, MODE_ENTER_FROM_BOTTOM moves the view from 360 px below its place
                // up to 0, and MODE_EXIT_UP moves it from 0 to -360.
                fadeAnimator = ObjectAnimator.ofFloat(target, "translationY", deviceHeight, 0f);
                break;
            case MODE_ENTER_FROM_TOP:
                fadeAnimator = ObjectAnimator.ofFloat(target, "translationY", -deviceHeight, 0f);
                break;
            case MODE_EXIT_UP:
                fadeAnimator = ObjectAnimator.ofFloat(target, "translationY", 0f, -deviceHeight);
                break;
            case MODE_EXIT_DOWN:
                fadeAnimator = ObjectAnimator.ofFloat(target, "translationY", 0f, deviceHeight);
                break;
            default:
                break;
        }
        if (interpolator != null) {
            fadeAnimator.setInterpolator(interpolator);
        }
        fadeAnimator.setDuration(duration);
        ObjectAnimator fadeAnimator2;
        // The in flag picks the fade direction separately from the mode.
        if (in) {
            fadeAnimator2 = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f);
        } else {
            fadeAnimator2 = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f);
        }
        if (interpolator != null) {
            fadeAnimator2.setInterpolator(interpolator);
        }
        fadeAnimator2.setDuration(duration);
        // with() runs the slide and the fade together, both with the same duration and
        // interpolator.
        animatorSet.play(fadeAnimator).with(fadeAnimator2);
        animatorSet.start();
    }

    /**
     * No-op listener, so subclasses override only the callbacks they need.
     */
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

    }

}
