/*
 * Spins the view with one lazily built animator. The first startRotate() creates and starts it,
 * later calls only resume it when it is paused, and stopRotate() pauses it so the current angle is
 * kept.
 */
package com.quanevan.qingshuo.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A record cover that turns round while playing: startRotate() turns it (resuming where it
 * stopped), stopRotate() pauses it.
 */
public class CDImageView extends AppCompatImageView {

    /**
     * Null until the first startRotate(); isPaused() and stopRotate() treat null as never started.
     */
    private ObjectAnimator animator;

    public CDImageView(Context context) {
        super(context);
    }

    public CDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CDImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startRotate() {
        if (animator == null) {
            // One turn runs the view's rotation property from 0 to 360 degrees; at 20000 ms per
            // turn with linear timing it spins at a steady 18 degrees per second and repeats
            // without end.
            animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            animator.setDuration(20000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (animator.isPaused()) {
            animator.resume();
        }
    }

    public void stopRotate() {
        if (animator != null) {
            animator.pause();
        }
    }

    /** True when rotation was started and is paused now. */
    public boolean isPaused() {
        return animator != null && animator.isPaused();
    }
}
