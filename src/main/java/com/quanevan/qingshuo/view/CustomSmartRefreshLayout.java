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

    public boolean releaseEnabled = true;

    public CustomSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean startRelease() {
        int maintainDuration;
        // Starts after a 400 ms delay when U0 is null, otherwise at once.
        if (U0 == null) {
            maintainDuration = 400;
        } else {
            maintainDuration = 0;
        }

        final int duration = g;
        // With M0 = 1.0 this gives 1.0; with M0 = 2.5 it gives 1.75.
        final float dragRate = M0 / 2.0F + 0.5F;
        int headerHeight = G0;
        // Equals dragRate while G0 is nonzero and 0 when it is zero; the ternary only avoids
        // dividing by zero.
        final float scale = dragRate * headerHeight * 1.0F / (headerHeight == 0 ? 1 : headerHeight);
        // Returns true only when W0 is None and y0(B) holds; nothing is started otherwise.
        if (W0 == RefreshState.None) {
            if (y0(B)) {
                if (i1 != null) {
                    i1.cancel();
                }

                // Animates the spinner open, then moves the state on to ReleaseToRefresh
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        i1 = ValueAnimator.ofInt(c, (int) (G0 * scale));
                        i1.setDuration(duration);
                        i1.setInterpolator(new DecelerateInterpolator());
                        i1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                V0.moveSpinner((Integer) animation.getAnimatedValue(), true);
                            }
                        });
                        i1.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                                releaseEnabled = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                i1 = null;
                                // Skips the transition when the state is already ReleaseToRefresh.
                                if (W0 != RefreshState.ReleaseToRefresh) {
                                    V0.setState(RefreshState.ReleaseToRefresh);
                                }
                                C0();
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                k = getMeasuredWidth() / 2;
                                V0.setState(RefreshState.PullDownToRefresh);
                                // Cleared here and set back to true only on cancel.
                                releaseEnabled = false;
                            }
                        });
                        i1.start();
                    }
                };
                if (maintainDuration > 0) {
                    // Keeps i1 non-null during the delay until the runnable replaces it.
                    i1 = new ValueAnimator();
                    postDelayed(runnable, maintainDuration);
                } else {
                    runnable.run();
                }
                return true;
            }
        }
        return false;
    }

}
