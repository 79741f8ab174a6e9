/*
 * Maps animation progress to a height that hops twice and then rests at zero, for bounce-style
 * view animations.
 */
package app.ui.anim;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    // Two parabolic hops: peak 0.6 at t = 0.125 and peak 0.3 at t = 0.625; zero elsewhere.
    @Override
    public float getInterpolation(float t) {
        float offset;
        float peak;
        if (t < 0.25f) {
            // At t = 0 this gives -38.4 × 0.015625 + 0.6 = 0, so the first hop starts from rest.
            offset = (float) Math.pow(t - 0.125, 2.0) * -38.4f;
            peak = 0.6f;
        } else {
            double d = t;
            if (!(d >= 0.5) || !(d < 0.75)) {
                return 0.0f;
            }
            offset = (float) Math.pow(d - 0.625, 2.0) * -19.2f;
            peak = 0.3f;
        }
        return offset + peak;
    }
}
