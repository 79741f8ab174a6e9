/*
 * Lets code open the refresh header as if the user had pulled it down, with no touch involved.
 * startRelease animates the spinner from its current offset to a multiple of the header height,
 * moving the state through PullDownToRefresh to ReleaseToRefresh, and then hands off to
 * overSpinner. reboundAnimator is the shared handle that a later call uses to cancel a running
 * animation. releaseEnabled goes false when the animation starts and returns to true only if it is
 * cancelled.
 */
package com.quanevan.qingshuo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class CustomSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * Starts true, is set false when the opening animation starts, and is set back to true only by
     * a cancel.
     */
    public boolean releaseEnabled = true;

    public CustomSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean startRelease() {
        int maintainDuration;
        // Starts after a 400 ms delay when mHandler is null, otherwise at once.
        if (mHandler == null) {
            maintainDuration = 400;
        } else {
            maintainDuration = 0;
        }

        // These values are captured as finals so the runnable, which may run later, uses the
        // duration and scale from this call.
        final int duration = mReboundDuration;
        // With mHeaderMaxDragRate = 1.0 this gives 1.0; with mHeaderMaxDragRate = 2.5 it gives 1.75.
        final float dragRate = mHeaderMaxDragRate / 2.0F + 0.5F;
        int headerHeight = mHeaderHeight;
        // Equals dragRate while mHeaderHeight is nonzero and 0 when it is zero; the ternary only avoids
        // dividing by zero.
        final float scale = dragRate * headerHeight * 1.0F / (headerHeight == 0 ? 1 : headerHeight);
        // Returns true only when mState is None and isEnableRefreshOrLoadMore(mEnableRefresh) holds; nothing is started otherwise.
        if (mState == RefreshState.None) {
            if (isEnableRefreshOrLoadMore(mEnableRefresh)) {
                // Cancelling a running animator from an earlier call first keeps two animators
                // from driving the spinner at once.
                if (reboundAnimator != null) {
                    reboundAnimator.cancel();
                }

                // Animates the spinner open, then moves the state on to ReleaseToRefresh
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The target is the header height at run time times scale; for example, a
                        // 200 px header ends at 200 with scale 1.0 and at 350 with scale 1.75.
                        reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) (mHeaderHeight * scale));
                        reboundAnimator.setDuration(duration);
                        reboundAnimator.setInterpolator(new DecelerateInterpolator());
                        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Each frame moves the spinner to the animated offset through the
                                // kernel.
                                mKernel.moveSpinner((Integer) animation.getAnimatedValue(), true);
                            }
                        });
                        reboundAnimator.addListener(new AnimatorListenerAdapter() {
                            // The animator also calls onAnimationEnd after a cancel, so this flag
                            // is what tells a cancel apart from a normal finish.
                            private boolean cancelled;

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                                cancelled = true;
                                releaseEnabled = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Clears the shared handle only if it still points to this
                                // animator, so a newer animator started in between is kept.
                                if (reboundAnimator == animation) {
                                    reboundAnimator = null;
                                }
                                if (cancelled) {
                                    return;
                                }
                                // Skips setting ReleaseToRefresh when the state has already moved
                                // there.
                                if (mState != RefreshState.ReleaseToRefresh) {
                                    mKernel.setState(RefreshState.ReleaseToRefresh);
                                }
                                overSpinner();
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Places the last touch at the horizontal centre, because no real
                                // touch supplies a position.
                                mLastTouchX = getMeasuredWidth() / 2;
                                mKernel.setState(RefreshState.PullDownToRefresh);
                                releaseEnabled = false;
                            }
                        });
                        reboundAnimator.start();
                    }
                };
                if (maintainDuration > 0) {
                    // Keeps reboundAnimator non-null during the delay until the runnable replaces it.
                    reboundAnimator = new ValueAnimator();
                    postDelayed(runnable, maintainDuration);
                } else {
                    runnable.run();
                }
                // Returns true as soon as the animation is started or scheduled, not when it
                // finishes.
                return true;
            }
        }
        return false;
    }

}
