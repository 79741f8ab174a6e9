/*
 * Builds StateListDrawables from rounded GradientDrawables. A builder collects a default shape and
 * an optional selected shape that share one corner radius, and build() registers them in state
 * order.
 */
package com.quanevan.qingshuo.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Rounded state backgrounds: a default look and a selected look.
 */
public final class SelectorFactory {

    /** State sets: selected, pressed, disabled, focused, default. */
    public static final int[][] STATES = {
            {android.R.attr.state_selected}, {android.R.attr.state_pressed}, {-android.R.attr.state_enabled},
            {android.R.attr.state_focused}, {}};

    private SelectorFactory() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {

        private final GradientDrawable normal = new GradientDrawable();
        private GradientDrawable selected;
        private float radius;

        /**
         * Both shapes get the radius, so calling corner before or after selectedSolid gives the
         * same corners.
         */
        public Builder corner(float radius) {
            this.radius = radius;
            normal.setCornerRadius(radius);
            if (selected != null) {
                selected.setCornerRadius(radius);
            }
            return this;
        }

        public Builder defaultSolid(int color) {
            normal.setColor(color);
            return this;
        }

        public Builder defaultStroke(int width, int color) {
            normal.setStroke(width, color);
            return this;
        }

        /**
         * Each call creates a fresh selected shape with the current radius, so an earlier selected
         * colour is discarded.
         */
        public Builder selectedSolid(int color) {
            selected = new GradientDrawable();
            selected.setCornerRadius(radius);
            selected.setColor(color);
            return this;
        }

        public StateListDrawable build() {
            StateListDrawable drawable = new StateListDrawable();
            // The selected entry goes in before the empty default set because a StateListDrawable
            // picks the first matching entry, and the empty set matches every state.
            if (selected != null) {
                drawable.addState(STATES[0], selected);
            }
            drawable.addState(STATES[4], normal);
            return drawable;
        }
    }
}
