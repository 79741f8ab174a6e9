/*
 * A Scroller that always uses a quintic ease-out curve and a settable fixed duration, whatever the
 * caller passes.
 */
package com.quanevan.qingshuo.view.jbanner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class JScroller extends Scroller {
    private static final Interpolator sInterpolator =
            new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // This is (t-1)^5+1. For example, t=0.5 gives 1-0.03125=0.96875, so most of
                    // the motion happens early.
                    return --t * t * t * t * t + 1.0f;
                }
            };

    private int mDuring = 1000;

    public JScroller(Context context, Interpolator interpolator) {
        // The interpolator argument is ignored, and the static curve is always used.
        super(context, sInterpolator);
    }

    public JScroller(Context context) {
        this(context, null);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is replaced by mDuring, which is 1000 ms unless setDuring changed
        // it.
        super.startScroll(startX, startY, dx, dy, mDuring);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuring);
    }

    public void setDuring(int during) {
        mDuring = during;
    }
}
