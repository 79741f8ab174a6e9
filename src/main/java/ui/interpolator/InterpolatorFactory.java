/*
 * Pairs a decelerate and an accelerate easing curve, each mapping a progress t to a float, and
 * adds getMultiplier, which defaults to 1. There are two shared instances: a linear one that
 * returns t unchanged, and a blend built on Android's AccelerateInterpolator and
 * DecelerateInterpolator. Both are looked up by an int id through forId.
 */
package ui.interpolator;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * This simple factory class contains implementations of several
 * interpolation algorithms.
 */
public abstract class InterpolatorFactory {

    public abstract float decelerate(float t);

    public abstract float accelerate(float t);


    public static final InterpolatorFactory BLEND = new AccelerateDecelerateBlend();
    public static final int BLEND_ID = 0;
    public static final InterpolatorFactory LINEAR = new LinearInterpolator2();
    public static final int LINEAR_ID = 1;

    public float getMultiplier(float t) {
        return 1;
    }

    /**
     * Any id other than BLEND_ID or LINEAR_ID throws IllegalArgumentException; both branches
     * return the shared static instances, not new objects.
     */
    public static InterpolatorFactory forId(int id) {
        switch (id) {
            case BLEND_ID:
                return BLEND;
            case LINEAR_ID:
                return LINEAR;
            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    public static class LinearInterpolator2 extends InterpolatorFactory {
        @Override
        public float decelerate(float t) {
            return t;
        }

        @Override
        public float accelerate(float t) {
            return t;
        }
    }

    public static class AccelerateDecelerateBlend extends InterpolatorFactory {

        public static final float DEFAULT_FACTOR = 3f;

        public final Interpolator accelerator;
        public final Interpolator decelerator;

        public AccelerateDecelerateBlend() {
            this(DEFAULT_FACTOR);
        }

        public AccelerateDecelerateBlend(float factor) {
            accelerator = new AccelerateInterpolator(factor);
            decelerator = new DecelerateInterpolator(factor);
        }

        @Override
        public float decelerate(float t) {
            return decelerator.getInterpolation(t);
        }

        @Override
        public float accelerate(float t) {
            return accelerator.getInterpolation(t);
        }

        @Override
        public float getMultiplier(float t) {
            // With the default factor 3, accelerate is t^6 and decelerate is 1-(1-t)^6. At t=0.5
            // this gives 1/(1-0.015625+0.984375)=1/1.96875, about 0.508, and at t=0 or t=1 the
            // result is 1.
            return 1F / (1 - accelerate(t) + decelerate(t));
        }
    }

}
