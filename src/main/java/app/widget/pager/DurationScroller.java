/*
 * Scroller that uses a quintic ease-out curve and one configurable duration, 1000 ms by default,
 * for every scroll it starts.
 */
package app.widget.pager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    /**
     * Computes (t - 1)^5 + 1: fast at the start and flattening near the end; t = 0.5 gives
     * 0.96875.
     */
    public static final Interpolator quinticInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public int duration = 1000;

    public DurationScroller(Context context) {
        this(context, null);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        // The interpolator argument is not used; the quintic curve is passed instead.
        super(context, quinticInterpolator);
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    // The requested duration is ignored; the configured one is always used.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Uses the configured duration in place of Scroller's default.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
