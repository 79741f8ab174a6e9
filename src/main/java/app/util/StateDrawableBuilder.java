/*
 * Builds a StateListDrawable in which the selected, pressed, focused, disabled and default states
 * each get a GradientDrawable with its own fill, gradient, stroke and corner radii. The settings
 * are stored in parallel arrays indexed by position in STATES, and the last index is the default
 * state. build turns each index into a drawable through buildStateDrawable and registers the
 * drawables in STATES order. When a ripple color is set, the pressed entry is dropped and the
 * default drawable becomes the ripple's content.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

import java.util.Arrays;

import androidx.annotation.ColorInt;
import androidx.core.util.Pair;

public final class StateDrawableBuilder {

    /**
     * Order matters because StateListDrawable uses the first matching entry: selected beats
     * pressed, and pressed beats focused. The negative attribute matches views that are not
     * enabled. The empty array comes last and matches any state.
     */
    public static final int[][] STATES = new int[][] {
            new int[]{android.R.attr.state_selected},
            new int[]{android.R.attr.state_pressed},
            new int[]{android.R.attr.state_focused},
            new int[]{-android.R.attr.state_enabled},
            new int[0]
    };

    /**
     * Marks a value as unset. In ARGB, -2 is the color 0xFFFFFFFE, so that exact color cannot be
     * chosen as a fill, stroke or ripple color.
     */
    public static final int NO_VALUE = -2;

    public int[] solidColors;
    public float[][] cornersRadius;
    public int[][] strokes;
    public Pair<GradientDrawable.Orientation, int[]>[] gradients;

    public int rippleColor;

    @SuppressWarnings("unchecked")
    public StateDrawableBuilder() {
        // Eight floats per state hold the x and y radius for each of the four corners; all start
        // at zero.
        cornersRadius = new float[STATES.length][8];
        // One entry per STATES row; five in all.
        solidColors = new int[]{NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE};
        // Each pair holds the stroke width in pixels, then the color. The default width of 0 means
        // no stroke.
        strokes = new int[STATES.length][2];
        gradients = new Pair[STATES.length];
        rippleColor = NO_VALUE;
    }

    public static StateDrawableBuilder create() {
        return new StateDrawableBuilder();
    }

    public StateListDrawable build() {
        StateListDrawable drawable = new StateListDrawable();

        // Index 4 is the default state; indices 0 to 3 follow the order of STATES.
        GradientDrawable normal = buildStateDrawable(STATES.length - 1);
        GradientDrawable selected = buildStateDrawable(0);
        GradientDrawable pressed = buildStateDrawable(1);
        GradientDrawable focused = buildStateDrawable(2);
        GradientDrawable disabled = buildStateDrawable(3);

        if (rippleColor != NO_VALUE) {
            // In this branch the pressed drawable is never registered; the ripple provides the
            // pressed feedback.
            if (selected != null)
                drawable.addState(STATES[0], selected);
            if (focused != null)
                drawable.addState(STATES[2], focused);
            if (disabled != null)
                drawable.addState(STATES[3], disabled);

            // With a null mask, the ripple is masked against its content layer, the normal
            // drawable.
            RippleDrawable rippleDrawable = new RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    normal,
                    null);
            drawable.addState(STATES[STATES.length - 1], rippleDrawable);
        } else {
            if (selected != null)
                drawable.addState(STATES[0], selected);
            if (pressed != null)
                drawable.addState(STATES[1], pressed);
            if (focused != null)
                drawable.addState(STATES[2], focused);
            if (disabled != null)
                drawable.addState(STATES[3], disabled);

            // States with nothing configured are skipped, so a builder with no settings produces
            // an empty StateListDrawable.
            if (normal != null)
                drawable.addState(STATES[STATES.length - 1], normal);
        }

        return drawable;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setCornerRadius(float cornerRadius) {
        float[] cornerRadii = new float[8];
        Arrays.fill(cornerRadii, cornerRadius);
        // Arrays.fill puts the same array object in all five rows, so every state shares one radii
        // array.
        Arrays.fill(this.cornersRadius, cornerRadii);
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setCornerRadii(float[] cornerRadii) {
        // Arrays of any length other than 8 are ignored and the previous radii stay. An accepted
        // array is shared by all states rather than copied.
        if (cornerRadii != null && cornerRadii.length == 8)
            Arrays.fill(this.cornersRadius, cornerRadii);
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setNormalGradient(GradientDrawable.Orientation orientation, @ColorInt int[] colors) {
        // The colors array is kept as the same object, not copied.
        gradients[STATES.length - 1] = new Pair<>(orientation, colors);
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setNormalSolidColor(@ColorInt int solidColor) {
        solidColors[STATES.length - 1] = solidColor;
        return this;
    }

    public StateDrawableBuilder setNormalStroke(int width, @ColorInt int color) {
        // A width of 0 or less, or a color equal to NO_VALUE, makes buildStateDrawable leave the
        // stroke off.
        strokes[STATES.length - 1] = new int[] {width, color};
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setSelectedGradient(GradientDrawable.Orientation orientation, @ColorInt int[] colors) {
        gradients[0] = new Pair<>(orientation, colors);
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setSelectedSolidColor(@ColorInt int solidColor) {
        solidColors[0] = solidColor;
        return this;
    }

    public StateDrawableBuilder setSelectedStroke(int width, @ColorInt int color) {
        strokes[0] = new int[] {width, color};
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setPressedGradient(GradientDrawable.Orientation orientation, @ColorInt int[] colors) {
        gradients[1] = new Pair<>(orientation, colors);
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setRippleColor(@ColorInt int color) {
        // Any value other than NO_VALUE switches build to the ripple layout.
        this.rippleColor = color;
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setPressedSolidColor(@ColorInt int solidColor) {
        solidColors[1] = solidColor;
        return this;
    }

    public StateDrawableBuilder setPressedStroke(int width, @ColorInt int color) {
        strokes[1] = new int[] {width, color};
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setFocusedGradient(GradientDrawable.Orientation orientation, @ColorInt int[] colors) {
        gradients[2] = new Pair<>(orientation, colors);
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setFocusedSolidColor(@ColorInt int solidColor) {
        solidColors[2] = solidColor;
        return this;
    }

    public StateDrawableBuilder setFocusedStroke(int width, @ColorInt int color) {
        strokes[2] = new int[] {width, color};
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setDisabledGradient(GradientDrawable.Orientation orientation, @ColorInt int[] colors) {
        gradients[3] = new Pair<>(orientation, colors);
        return this;
    }

    @SuppressWarnings("unused")
    public StateDrawableBuilder setDisabledSolidColor(@ColorInt int solidColor) {
        solidColors[3] = solidColor;
        return this;
    }

    public StateDrawableBuilder setDisabledStroke(int width, @ColorInt int color) {
        strokes[3] = new int[] {width, color};
        return this;
    }

    /**
     * A gradient takes precedence over a solid color: when both are set, the solid color is
     * ignored. With no gradient, a stroke alone gives a transparent fill, so setPressedStroke(2,
     * red) yields a see-through shape with a 2 px red border. The result is null when none of the
     * three is set, and build then leaves that state out. Corner radii apply in both branches.
     */
    public final GradientDrawable buildStateDrawable(int position) {
        GradientDrawable state = null;

        // A stroke needs both a positive width and a set color.
        boolean hasStroke = strokes[position][0] > 0 && strokes[position][1] != NO_VALUE;
        boolean hasGradient = gradients[position] != null && gradients[position].first != null && gradients[position].second != null;
        boolean hasSolidColor = solidColors[position] != NO_VALUE;

        if (hasGradient) {
            state = new GradientDrawable(gradients[position].first, gradients[position].second);
            state.setCornerRadii(cornersRadius[position]);
            if (hasStroke)
                state.setStroke(strokes[position][0], strokes[position][1]);
        } else if (hasSolidColor || hasStroke) {
            state = new GradientDrawable();
            state.setCornerRadii(cornersRadius[position]);
            state.setColor(solidColors[position] == NO_VALUE ? Color.TRANSPARENT : solidColors[position]);
            if (hasStroke)
                state.setStroke(strokes[position][0], strokes[position][1]);
        }

        return state;
    }
}
