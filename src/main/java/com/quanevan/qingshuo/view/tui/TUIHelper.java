/*
 * Collects background and compound-drawable settings for one target view and turns them into
 * drawables on request. applyBackground() builds a StateListDrawable with one GradientDrawable per
 * set state through shape(), which adds the shared stroke, corner radii, gradient and height.
 * apply() does this and, only if a drawable setter ran, also sets a TextView's compound drawables.
 * read() fills the fields from styled attributes, and many setters simply forward to one another.
 */
package com.quanevan.qingshuo.view.tui;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Background (fill per state, stroke, corners, gradient) and compound drawables of a TUI view.
 * Setters only record values and return this; apply()/applyBackground()/updateDrawable() set them.
 * -2 marks a colour as unset.
 */
public class TUIHelper {

    public static final int UNSET = -2;

    private final View target;
    private int solidColor = UNSET, pressedColor = UNSET, selectedColor = UNSET, disabledColor = UNSET;
    /**
     * A stroke is drawn only when both a positive width and a colour are recorded.
     */
    private int strokeColor = UNSET, strokeWidth;
    private int gradientStart = UNSET, gradientEnd = UNSET, height = UNSET;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    /**
     * Corner radii in px, ordered top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[4];
    /**
     * Left, top, right, bottom: the order setCompoundDrawablesWithIntrinsicBounds takes.
     */
    private final Drawable[] drawables = new Drawable[4];
    /**
     * Lets apply() skip the compound drawables when none were set here, so drawables set on the
     * view another way are kept.
     */
    private boolean drawablesSet;

    public TUIHelper(View target) {
        this.target = target;
    }

    /** Reads the styled attributes at the given indexes (a may be null) and applies them. */
    public TUIHelper read(TypedArray a, int solid, int pressed, int selected, int disabled,
                          int radius, int strokeW, int strokeC) {
        if (a == null) {
            return this;
        }
        // Each int is a styleable index into a; a missing attribute leaves UNSET, or 0 for sizes.
        solidColor = a.getColor(solid, UNSET);
        pressedColor = a.getColor(pressed, UNSET);
        selectedColor = a.getColor(selected, UNSET);
        disabledColor = a.getColor(disabled, UNSET);
        // The single radius attribute sets all four corners.
        setRadius(a.getDimensionPixelSize(radius, 0));
        strokeWidth = a.getDimensionPixelSize(strokeW, 0);
        strokeColor = a.getColor(strokeC, UNSET);
        // The background is set only when some colour is present, so a radius or stroke width
        // alone changes nothing until applyBackground() is called.
        if (solidColor != UNSET || pressedColor != UNSET || selectedColor != UNSET || disabledColor != UNSET
                || strokeColor != UNSET) {
            applyBackground();
        }
        return this;
    }

    public TUIHelper setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public TUIHelper solidColor(int color) {
        return setSolidColor(color);
    }

    public TUIHelper setBackgroundColor(int color) {
        return setSolidColor(color);
    }

    public TUIHelper backgroundColor(int color) {
        return setSolidColor(color);
    }

    public TUIHelper setFillColor(int color) {
        return setSolidColor(color);
    }

    public TUIHelper bgSolidDefault(int color) {
        return setSolidColor(color);
    }

    public TUIHelper setNormalBackgroundColor(int color) {
        return setSolidColor(color);
    }

    public TUIHelper setPressedBackgroundColor(int color) {
        pressedColor = color;
        return this;
    }

    public TUIHelper setSelectedBackgroundColor(int color) {
        selectedColor = color;
        return this;
    }

    public TUIHelper setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Stroke colour; a stroke without a width gets 1dp. */
    public TUIHelper setBorderColor(int color) {
        if (strokeWidth == 0) {
            // One dp rounded to whole pixels, so density 2.75 gives 3 px; only used when no width
            // was recorded, so a call after setStrokeWidth() keeps that width.
            strokeWidth = Math.round(target.getResources().getDisplayMetrics().density);
        }
        return setStrokeColor(color);
    }

    public TUIHelper setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public TUIHelper setRadius(int radius) {
        radii[0] = radii[1] = radii[2] = radii[3] = radius;
        return this;
    }

    public TUIHelper setCornerRadius(int radius) {
        return setRadius(radius);
    }

    public TUIHelper cornerRadius(int radius) {
        return setRadius(radius);
    }

    public TUIHelper setLeftCornerRadius(int radius) {
        radii[0] = radii[3] = radius;
        return this;
    }

    public TUIHelper setRightCornerRadius(int radius) {
        radii[1] = radii[2] = radius;
        return this;
    }

    public TUIHelper setRadiusLeftTop(int radius) {
        radii[0] = radius;
        return this;
    }

    public TUIHelper setRadiusRightTop(int radius) {
        radii[1] = radius;
        return this;
    }

    public TUIHelper setRadiusRightBottom(int radius) {
        radii[2] = radius;
        return this;
    }

    public TUIHelper setTopLeftRadius(int radius) {
        return setRadiusLeftTop(radius);
    }

    public TUIHelper setTopRightRadius(int radius) {
        return setRadiusRightTop(radius);
    }

    public TUIHelper setBottomRightRadius(int radius) {
        return setRadiusRightBottom(radius);
    }

    public TUIHelper setBottomLeftRadius(int radius) {
        return setRadiusLeftBottom(radius);
    }

    public TUIHelper setRadiusLeftBottom(int radius) {
        radii[3] = radius;
        return this;
    }

    public TUIHelper gradientStartColor(int color) {
        gradientStart = color;
        return this;
    }

    public TUIHelper gradientEndColor(int color) {
        gradientEnd = color;
        return this;
    }

    public TUIHelper gradientOrientation(GradientDrawable.Orientation o) {
        orientation = o;
        return this;
    }

    /** Height of the background drawable in px; UNSET keeps the view's height. */
    public TUIHelper height(int h) {
        height = h;
        return this;
    }

    public TUIHelper drawableLeftDefault(Drawable d) {
        drawables[0] = d;
        drawablesSet = true;
        return this;
    }

    public TUIHelper drawableTopDefault(Drawable d) {
        drawables[1] = d;
        drawablesSet = true;
        return this;
    }

    public TUIHelper drawableRightDefault(Drawable d) {
        drawables[2] = d;
        drawablesSet = true;
        return this;
    }

    public TUIHelper setDrawableRight(Drawable d) {
        return drawableRightDefault(d);
    }

    public TUIHelper setIcon(Drawable d) {
        return drawableRightDefault(d);
    }

    private GradientDrawable shape(int color, boolean normal) {
        GradientDrawable g = new GradientDrawable();
        // Only the default state uses the gradient, and only when both ends are set; it then
        // replaces the solid colour, while other states always use their flat colour.
        if (normal && gradientStart != UNSET && gradientEnd != UNSET) {
            g.setOrientation(orientation);
            g.setColors(new int[]{gradientStart, gradientEnd});
        } else if (color != UNSET) {
            g.setColor(color);
        }
        if (strokeWidth > 0 && strokeColor != UNSET) {
            g.setStroke(strokeWidth, strokeColor);
        }
        // setCornerRadii takes an x and a y radius per corner, so each of the four values is
        // repeated.
        g.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]});
        if (height > 0) {
            // Width -1 leaves the intrinsic width unset; the height becomes the drawable's
            // intrinsic height, which View uses as a lower bound when measuring.
            g.setSize(-1, height);
        }
        return g;
    }

    /** Sets the state background built from the recorded values. */
    public TUIHelper applyBackground() {
        // A new drawable is built on every call and replaces the current background.
        StateListDrawable d = new StateListDrawable();
        if (disabledColor != UNSET) d.addState(new int[]{-android.R.attr.state_enabled}, shape(disabledColor, false));
        if (pressedColor != UNSET) d.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor, false));
        if (selectedColor != UNSET) d.addState(new int[]{android.R.attr.state_selected}, shape(selectedColor, false));
        // StateListDrawable picks the first entry whose states match, so the order sets priority:
        // disabled, then pressed, then selected. The empty state set matches everything and must
        // come last, and a view both pressed and selected shows the pressed shape.
        d.addState(new int[0], shape(solidColor, true));
        target.setBackground(d);
        return this;
    }

    public TUIHelper updateBackground() {
        return applyBackground();
    }

    public TUIHelper commit() {
        return applyBackground();
    }

    public TUIHelper commitBackground() {
        return applyBackground();
    }

    public TUIHelper commitStroke() {
        return applyBackground();
    }

    /** Sets the recorded compound drawables (left, top, right, bottom) on a TextView target. */
    public TUIHelper updateDrawable() {
        // Targets that are not TextViews are left unchanged; null entries clear that side.
        if (target instanceof TextView) {
            ((TextView) target).setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
        return this;
    }

    public TUIHelper apply() {
        applyBackground();
        return drawablesSet ? updateDrawable() : this;
    }

}
