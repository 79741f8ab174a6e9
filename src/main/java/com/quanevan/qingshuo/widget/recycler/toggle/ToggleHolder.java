/*
 * Animates a view holder's open and close transitions with one float animator running from 0 to 1,
 * passing each frame's value to onToggle. Immediate changes skip the animator and call the
 * subclass's openImmediately or closeImmediately. build must run before any animated open or
 * close, because the animator is created there.
 */
package com.quanevan.qingshuo.widget.recycler.toggle;

import android.animation.ValueAnimator;
import androidx.annotation.FloatRange;
import android.view.View;
import android.view.animation.Interpolator;

import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;

public abstract class ToggleHolder extends FasterHolder
        implements IToggleHolder, ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator animator;

    public ToggleHolder(View view) {
        super(view);
    }

    @Override
    public void open(boolean immediately) {
        if (immediately) openImmediately();
        else {
            // A running animation is cancelled first, so the new run starts from 0.
            if (animator.isRunning()) animator.cancel();
            animator.start();
        }
    }

    @Override
    public void close(boolean immediately) {
        if (immediately) closeImmediately();
        else {
            if (animator.isRunning()) animator.cancel();
            // reverse plays from 1 back to 0, so the progress falls toward the closed end.
            animator.reverse();
        }
    }

    @Override
    public void build(int during, Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(during);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Values follow the interpolator. For example, with the default linear one, 125 ms into a
        // 250 ms run gives 0.5.
        onToggle((float) animator.getAnimatedValue());
    }

    public abstract void onToggle(@FloatRange(from = 0, to = 1) float progress);

    public abstract void closeImmediately();

    public abstract void openImmediately();
}
