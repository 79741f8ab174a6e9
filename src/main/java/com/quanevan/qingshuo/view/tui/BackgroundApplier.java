/*
 * Turns per-state style values into Android drawables and colour lists and installs them on a TUI
 * view. StyleAttrs holds the shared state. Its index readers fill fields from a TypedArray,
 * build() wraps it in a BackgroundApplier, and the applier's fluent setters can overwrite the same
 * fields before any apply call reads them. applyBackground sends fill, stroke, corner, ripple and
 * gradient values through a StateDrawableBuilder and sets the result as the background.
 * applyImageDrawable, applyDrawables and applyTextColor build state lists for an image view, the
 * four drawable slots of a TUIWidget and its text colour. applyCompoundDrawables is a separate
 * pass that repositions a measured TextView's compound drawables by the per-side gravity fields.
 */
package com.quanevan.qingshuo.view.tui;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.annotation.StyleableRes;

import java.util.ArrayList;
import java.util.List;

import app.util.DrawableUtils;
import app.util.DrawableUtils2;
import app.util.FormatUtils;
import app.util.StateDrawableBuilder;

import com.quanevan.qingshuo.view.tui.TUILayout;
import com.quanevan.qingshuo.view.tui.TUIWidget;

/**
 * Generic over the target type so getTarget hands back the concrete view without a cast. Every
 * setter and apply method returns this, so a caller can chain setters and then one or more apply
 * calls. The setters only write fields, so any apply call made before a setter does not see that
 * setter's value.
 */
public class BackgroundApplier<TUI extends TUILayout> {

    /**
     * The applier keeps the very StyleAttrs passed in, not a copy. Writes made later through that
     * StyleAttrs, or through this applier's setters, all change what the next apply call reads.
     */
    public StyleAttrs<TUI> attrs;

    /**
     * Normally reached through StyleAttrs.build(), after the index readers have filled the fields
     * from the TypedArray.
     */
    public BackgroundApplier(StyleAttrs<TUI> attrs) {
        this.attrs = attrs;
    }

    /**
     * Builds the background as a state list in which each state (normal, pressed, selected,
     * focused, disabled) gets its own fill, stroke and gradient, plus one shared corner shape and
     * ripple colour. The target's background is replaced only when the result holds at least one
     * state. The method can be called again after setters change attrs, because every call starts
     * a new builder.
     */
    public BackgroundApplier<TUI> applyBackground() {
        // A new builder on every call, so nothing from an earlier applyBackground leaks into this
        // one; only the values now in attrs count.
        StateDrawableBuilder builder = StateDrawableBuilder.create();
        // normalWidth holds the normal-state fill colour; StyleAttrs.setNormalWidth reads it with
        // getColor, and the applier's setNormalSolidColor writes it. Each solid colour is passed
        // as stored, so an unset state reaches the builder as -2.
        builder.setNormalSolidColor(attrs.normalWidth)
                .setPressedSolidColor(attrs.pressedSolidColor)
                .setSelectedSolidColor(attrs.selectedSolidColor)
                .setFocusedSolidColor(attrs.focusedSolidColor)
                .setDisabledSolidColor(attrs.disabledSolidColor);
        // Widths default to 0 and colours to -2, so a state with no stroke attribute passes a
        // zero-width stroke with the unset colour. The normal stroke colour comes from
        // normalStrokeLineColor.
        builder.setNormalStroke(attrs.normalStrokeWidth, attrs.normalStrokeLineColor)
                .setPressedStroke(attrs.pressedStrokeWidth, attrs.pressedStrokeColor)
                .setSelectedStroke(attrs.selectedStrokeWidth, attrs.selectedStrokeColor)
                .setFocusedStroke(attrs.focusedStrokeWidth, attrs.focusedStrokeColor)
                .setDisabledStroke(attrs.disabledStrokeWidth, attrs.disabledStrokeColor);
        // A positive cornerRadius rounds all four corners alike and makes the four per-corner
        // fields ignored. A radius of 0 or less, which is the default, falls through to the
        // per-corner array.
        if (attrs.cornerRadius > 0) {
            builder.setCornerRadius(attrs.cornerRadius);
        } else {
            // GradientDrawable-style radii come in x,y pairs, clockwise from top-left: top-left,
            // top-right, bottom-right, bottom-left. Example: cornerRadius 0, topLeftRadius 8 and
            // topRightRadius 8 give {8,8,8,8,0,0,0,0}, rounding only the top edge. All zero gives
            // square corners.
            builder.setCornerRadii(new float[]{attrs.topLeftRadius, attrs.topLeftRadius, attrs.topRightRadius, attrs.topRightRadius, attrs.bottomRightRadius,
                    attrs.bottomRightRadius, attrs.bottomLeftRadius, attrs.bottomLeftRadius});
        }
        // Passed even when it is still the -2 default; the builder receives the raw value.
        builder.setRippleColor(attrs.rippleColor);
        // Each state's three gradient colours are packed by toSizeArray first. With all three
        // unset the builder gets null for that state. Example: normalGradientStart and
        // normalGradientEnd set and the centre unset gives a two-colour array {start, end} drawn
        // along normalOrientation, which is TOP_BOTTOM unless changed.
        builder.setNormalGradient(attrs.normalOrientation, toSizeArray(attrs.normalGradientStart, attrs.normalGradientCenter, attrs.normalGradientEnd))
                .setPressedGradient(attrs.pressedOrientation, toSizeArray(attrs.pressedGradientStart, attrs.pressedGradientCenter, attrs.pressedGradientEnd))
                .setSelectedGradient(attrs.selectedOrientation, toSizeArray(attrs.selectedGradientStart, attrs.selectedGradientCenter, attrs.selectedGradientEnd))
                .setDisabledGradient(attrs.disabledOrientation, toSizeArray(attrs.disabledGradientStart, attrs.disabledGradientCenter, attrs.normalStrokeColor))
                .setFocusedGradient(attrs.focusedOrientation, toSizeArray(attrs.focusedGradientStart, attrs.focusedGradientCenter, attrs.focusedGradientEnd));

        // The finished StateListDrawable carries every state the builder decided to include.
        StateListDrawable drawable = builder.build();
        // If no state ended up in the list, the view's existing background is left in place
        // instead of being cleared.
        if (!DrawableUtils.isEmptyStateDrawable(drawable)) {
            attrs.target.setBackground(drawable);
        }
        // Returning this lets applyImageDrawable, applyDrawables or applyTextColor follow in the
        // same chain.
        return this;
    }

    /**
     * Builds a state list from the five image drawables, each tinted first when its tint is set,
     * and sizes it with -1, -1. That makes makeStateDrawable use normalImage's intrinsic size.
     * With no normalImage the list is null and the view keeps its current image, even if other
     * state images were given.
     */
    public BackgroundApplier<TUI> applyImageDrawable() {
        Drawable drawable = makeStateDrawable(tintDrawable(attrs.normalImage, attrs.normalImageTint),
                tintDrawable(attrs.selectedImage, attrs.selectedImageTint),
                tintDrawable(attrs.pressedImage, attrs.pressedImageTint),
                tintDrawable(attrs.disabledImage, attrs.disabledImageTint),
                tintDrawable(attrs.focusedImage, attrs.focusedImageTint),
                -1, -1);
        // Only a TUIImageView target takes the image; for any other target type the method does
        // nothing beyond the tinting above.
        if (attrs.target instanceof TUIImageView && drawable != null) {
            ((TUIImageView) attrs.target).setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * Fills the four drawable slots of a TUIWidget target, one state list per slot. The slots come
     * from the field groups Background, Secondary, Tertiary and Quaternary, which the index
     * builder fills from the left/start, top, right/end and bottom drawable attributes. A slot
     * with no normal drawable becomes a null entry. Targets that are not TUIWidgets are left
     * untouched.
     */
    public BackgroundApplier<TUI> applyDrawables() {
        if (attrs.target instanceof TUIWidget) {
            // Array order is primary, secondary, tertiary, quaternary. Each group brings its own
            // width and height, and 0 (the default) means the normal drawable's intrinsic size.
            // Example: primaryWidth 48 with primaryHeight 0 sizes every state drawable of that
            // slot to 48 by the intrinsic height.
            Drawable[] drawables = new Drawable[]{
                    makeStateDrawable(tintDrawable(attrs.normalBackground, attrs.normalBackgroundTint),
                            tintDrawable(attrs.selectedBackground, attrs.selectedBackgroundTint),
                            tintDrawable(attrs.pressedBackground, attrs.pressedBackgroundTint),
                            tintDrawable(attrs.disabledBackground, attrs.disabledBackgroundTint),
                            tintDrawable(attrs.focusedBackground, attrs.focusedBackgroundTint),
                            attrs.primaryWidth, attrs.primaryHeight),

                    makeStateDrawable(tintDrawable(attrs.normalSecondary, attrs.normalSecondaryTint),
                            tintDrawable(attrs.selectedSecondary, attrs.selectedSecondaryTint),
                            tintDrawable(attrs.pressedSecondary, attrs.pressedSecondaryTint),
                            tintDrawable(attrs.disabledSecondary, attrs.disabledSecondaryTint),
                            tintDrawable(attrs.focusedSecondary, attrs.focusedSecondaryTint),
                            attrs.secondaryWidth, attrs.secondaryHeight),

                    makeStateDrawable(tintDrawable(attrs.normalTertiary, attrs.normalTertiaryTint),
                            tintDrawable(attrs.selectedTertiary, attrs.selectedTertiaryTint),
                            tintDrawable(attrs.pressedTertiary, attrs.pressedTertiaryTint),
                            tintDrawable(attrs.disabledTertiary, attrs.disabledTertiaryTint),
                            tintDrawable(attrs.focusedTertiary, attrs.focusedTertiaryTint),
                            attrs.tertiaryWidth, attrs.tertiaryHeight),

                    makeStateDrawable(tintDrawable(attrs.normalQuaternary, attrs.normalQuaternaryTint),
                            tintDrawable(attrs.selectedQuaternary, attrs.selectedQuaternaryTint),
                            tintDrawable(attrs.pressedQuaternary, attrs.pressedQuaternaryTint),
                            tintDrawable(attrs.disabledQuaternary, attrs.disabledQuaternaryTint),
                            tintDrawable(attrs.focusedQuaternary, attrs.focusedQuaternaryTint),
                            attrs.quaternaryWidth, attrs.quaternaryHeight)
            };
            ((TUIWidget) attrs.target).setDrawables(drawables);
        }
        // Reached for every target; non-TUIWidget targets simply skip the block.
        return this;
    }

    /**
     * Builds a ColorStateList for a TUIWidget target from the five text colours. Only states that
     * have a colour are listed, and the normal colour goes last as the fallback. Nothing happens
     * unless normalTextColor is set. A pressed or other state colour on its own is never applied.
     */
    public BackgroundApplier<TUI> applyTextColor() {
        // -2 is the unset marker from getColor's default. Without a normal colour there is no
        // fallback entry, so the whole list is skipped and the view keeps its current text colour.
        if (attrs.normalTextColor == -2) {
            return this;
        }
        if (attrs.target instanceof TUIWidget) {
            // Two parallel lists keep each state set and its colour at the same index;
            // ColorStateList requires the arrays to line up entry by entry.
            List<int[]> states = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();

            // ColorStateList takes the first state set that matches, so the order of these blocks
            // sets precedence: pressed over selected, over disabled, over focused, then normal.
            // Example: pressed red and normal black give states {STATES[0], STATES[4]} and colours
            // {red, black}. A pressed view shows red and every other view black.
            if (attrs.pressedTextColor != -2) {
                states.add(StateDrawableBuilder.STATES[0]);
                colors.add(attrs.pressedTextColor);
            }
            // Selected is checked after pressed, so a view both pressed and selected shows the
            // pressed colour when both are set.
            if (attrs.selectedTextColor != -2) {
                states.add(StateDrawableBuilder.STATES[1]);
                colors.add(attrs.selectedTextColor);
            }
            // The disabled entry uses the same STATES index (2) that makeStateDrawable uses for
            // disabled drawables, so text and drawables switch together.
            if (attrs.disabledTextColor != -2) {
                states.add(StateDrawableBuilder.STATES[2]);
                colors.add(attrs.disabledTextColor);
            }
            // Focused comes last among the optional states, so any of the three before it takes
            // over when its state is also active.
            if (attrs.focusedTextColor != -2) {
                states.add(StateDrawableBuilder.STATES[3]);
                colors.add(attrs.focusedTextColor);
            }
            if (attrs.normalTextColor != -2) {
                // The normal entry is added last so it only serves states none of the earlier
                // entries matched.
                states.add(StateDrawableBuilder.STATES[4]);
                colors.add(attrs.normalTextColor);
            }

            ((TUIWidget) attrs.target).setTextColor(new ColorStateList(states.toArray(new int[states.size()][]),
                    FormatUtils.toIntArray(colors.toArray(new Integer[states.size()]))));
        }
        // Returns this whether or not the target accepted a colour list.
        return this;
    }

    // Gravity 0 moves a drawable toward the start edge, 2 toward the end edge; other values keep it centred.
    public BackgroundApplier<TUI> applyCompoundDrawables(TextView tv) {
        // getCompoundDrawables returns left, top, right, bottom in that order, any of them null.
        // The bounds read below are the sizes already set on each drawable, so this pass only
        // shifts positions and never resizes. It reads measured size, so it needs the TextView to
        // have been measured.
        Drawable[] drawables = tv.getCompoundDrawables();
        // Width and height of the area inside the padding. Every offset below is measured against
        // this content box.
        int width = tv.getMeasuredWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        int height = tv.getMeasuredHeight() - tv.getPaddingTop() - tv.getPaddingBottom();
        // The left drawable is moved only when it is shorter than the content height; a drawable
        // as tall as the box or taller is left where it is.
        if (drawables[0] != null && drawables[0].getBounds().height() < height) {
            // Heights of the top and bottom drawables, 0 when a side is absent, so the vertical
            // centring takes the space they use into account.
            int t = drawables[1] == null ? 0 : drawables[1].getBounds().height();
            int b = drawables[3] == null ? 0 : drawables[3].getBounds().height();
            // dx is the height left after the top and bottom drawables, the band the side drawable
            // is centred in.
            int dx = (height - t - b);
            // Example: height 100, top drawable 20, bottom 10: dx = 70 and offsetY = 50 - (35 +
            // 20) = -5. With no top or bottom drawable dx = 100 and offsetY = 0.
            int offsetY = height / 2 - (dx / 2 + t);
            // The default of 1 for the gravity fields falls to the default branch, so the centred
            // offset stays as is.
            switch (attrs.leftDrawableGravity) {
                case 0:
                    // Shift operators bind looser than minus, so this is (height - drawable
                    // height) >> 1, half the free space. Example: height 100, drawable 30 gives
                    // 35, so offsetY goes from -5 to -40.
                    offsetY -= height - drawables[0].getBounds().height() >> 1;
                    break;
                case 2:
                    // Same half of the free space added instead. The example above moves from -5
                    // to 30.
                    offsetY += height - drawables[0].getBounds().height() >> 1;
                    break;
                default:
                    break;
            }
            // Only top and bottom change; left and right stay as they were. The height passed in
            // is read before setBounds runs, so the drawable keeps its height.
            drawables[0].setBounds(drawables[0].getBounds().left, offsetY, drawables[0].getBounds().right, offsetY + drawables[0].getBounds().height());
        }
        // Mirror of the left-drawable case on the horizontal axis, for the top drawable. It runs
        // only when the drawable is narrower than the content width.
        if (drawables[1] != null && drawables[1].getBounds().width() < width) {
            // Widths of the left and right drawables (0 when absent) narrow the band the top
            // drawable is centred in.
            int l = drawables[0] == null ? 0 : drawables[0].getBounds().width();
            int r = drawables[2] == null ? 0 : drawables[2].getBounds().width();
            int dx = (width - r - l);
            // Example: width 200, left drawable 24, no right: dx = 176 and offsetX = 100 - (88 +
            // 24) = -12.
            int offsetX = width / 2 - (dx / 2 + l);
            switch (attrs.topDrawableGravity) {
                case 0:
                    // Half the free width, (width - drawable width) >> 1. For a 40-wide drawable
                    // in the example that is 80, taking offsetX from -12 to -92.
                    offsetX -= width - drawables[1].getBounds().width() >> 1;
                    break;
                case 2:
                    // Same 80 added instead, taking offsetX from -12 to 68 in the example.
                    offsetX += width - drawables[1].getBounds().width() >> 1;
                    break;
                default:
                    break;
            }
            // Only left and right change, so the top drawable keeps its vertical position and its
            // width.
            drawables[1].setBounds(offsetX, drawables[1].getBounds().top, offsetX + drawables[1].getBounds().width(), drawables[1].getBounds().bottom);
        }
        // Right drawable, same vertical formula as the left one but steered by
        // rightDrawableGravity. dx is written as height - b - t, which gives the same number.
        if (drawables[2] != null && drawables[2].getBounds().height() < height) {
            int t = drawables[1] == null ? 0 : drawables[1].getBounds().height();
            int b = drawables[3] == null ? 0 : drawables[3].getBounds().height();
            int dx = (height - b - t);
            int offsetY = height / 2 - (dx / 2 + t);
            // Gravity values mean the same here as for the left drawable: 0 and 2 shift by half
            // the free height, anything else keeps the centred offset.
            switch (attrs.rightDrawableGravity) {
                case 0:
                    offsetY -= height - drawables[2].getBounds().height() >> 1;
                    break;
                case 2:
                    offsetY += height - drawables[2].getBounds().height() >> 1;
                    break;
                default:
                    break;
            }
            // As on the left side, only top and bottom are rewritten.
            drawables[2].setBounds(drawables[2].getBounds().left, offsetY, drawables[2].getBounds().right, offsetY + drawables[2].getBounds().height());
        }
        // Bottom drawable, same horizontal formula as the top one but steered by
        // bottomDrawableGravity.
        if (drawables[3] != null && drawables[3].getBounds().width() < width) {
            int l = drawables[0] == null ? 0 : drawables[0].getBounds().width();
            int r = drawables[2] == null ? 0 : drawables[2].getBounds().width();
            int dx = (width - r - l);
            int offsetX = width / 2 - (dx / 2 + l);
            // 0 and 2 shift by half the free width, any other value keeps the centred offset.
            switch (attrs.bottomDrawableGravity) {
                case 0:
                    offsetX -= width - drawables[3].getBounds().width() >> 1;
                    break;
                case 2:
                    offsetX += width - drawables[3].getBounds().width() >> 1;
                    break;
                default:
                    break;
            }
            // Only left and right change; the vertical bounds stay as they were.
            drawables[3].setBounds(offsetX, drawables[3].getBounds().top, offsetX + drawables[3].getBounds().width(), drawables[3].getBounds().bottom);
        }
        // Returns this so it can sit in the same chain as the other apply calls.
        return this;
    }


    /**
     * Writes normalWidth, the field applyBackground passes as the normal fill colour. Like every
     * setter here it only records the value, so applyBackground must run afterwards for it to
     * show. -2 marks the colour unset again.
     */
    public BackgroundApplier<TUI> setNormalSolidColor(@ColorInt int color) {
        StyleAttrs.putNormalWidth(attrs, color);
        return this;
    }

    /**
     * The focused fill applies only once applyBackground is called after it.
     */
    public BackgroundApplier<TUI> setFocusedSolidColor(@ColorInt int color) {
        StyleAttrs.putFocusedSolidColor(attrs, color);
        return this;
    }

    /**
     * The pressed fill is read by applyBackground through attrs.pressedSolidColor.
     */
    public BackgroundApplier<TUI> setPressedSolidColor(@ColorInt int color) {
        StyleAttrs.putPressedSolidColor(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedSolidColor(@ColorInt int color) {
        StyleAttrs.putSelectedSolidColor(attrs, color);
        return this;
    }

    /**
     * Like the other solid-colour setters, -2 resets the value to the unset marker.
     */
    public BackgroundApplier<TUI> setDisabledSolidColor(@ColorInt int color) {
        StyleAttrs.putDisabledSolidColor(attrs, color);
        return this;
    }

    /**
     * normalStrokeLineColor, not normalStrokeColor, is the colour applyBackground pairs with
     * normalStrokeWidth for the normal stroke.
     */
    public BackgroundApplier<TUI> setNormalStrokeLineColor(@ColorInt int color) {
        StyleAttrs.putNormalStrokeLineColor(attrs, color);
        return this;
    }

    /**
     * Pixels. The normal stroke is drawn with normalStrokeLineColor at this width; 0 is the
     * default.
     */
    public BackgroundApplier<TUI> setNormalStrokeWidth(@Px int strokeWidth) {
        StyleAttrs.putNormalStrokeWidth(attrs, strokeWidth);
        return this;
    }

    /**
     * Writes normalStrokeColor, which is a separate field from normalStrokeLineColor.
     */
    public BackgroundApplier<TUI> setNormalStrokeColor(@ColorInt int color) {
        StyleAttrs.putNormalStrokeColor(attrs, color);
        return this;
    }

    /**
     * Height for the quaternary (bottom) slot's state drawables in applyDrawables. A value of 0 or
     * less falls back to the normal drawable's intrinsic height.
     */
    public BackgroundApplier<TUI> setQuaternaryHeight(@Px int quaternaryHeight) {
        StyleAttrs.putQuaternaryHeight(attrs, quaternaryHeight);
        return this;
    }

    /**
     * Width for the quaternary slot. A value of 0 or less falls back to the intrinsic width, as in
     * makeStateDrawable.
     */
    public BackgroundApplier<TUI> setQuaternaryWidth(@Px int quaternaryWidth) {
        StyleAttrs.putQuaternaryWidth(attrs, quaternaryWidth);
        return this;
    }

    /**
     * Width for the primary slot's drawables, the one the index builder fills from the left/start
     * drawable attributes.
     */
    public BackgroundApplier<TUI> setPrimaryWidth(@Px int primaryWidth) {
        StyleAttrs.putPrimaryWidth(attrs, primaryWidth);
        return this;
    }

    public BackgroundApplier<TUI> setTertiaryWidth(@Px int tertiaryWidth) {
        StyleAttrs.putTertiaryWidth(attrs, tertiaryWidth);
        return this;
    }

    /**
     * Tertiary (right/end) slot height. A value of 0 or less means intrinsic height.
     */
    public BackgroundApplier<TUI> setTertiaryHeight(@Px int tertiaryHeight) {
        StyleAttrs.putTertiaryHeight(attrs, tertiaryHeight);
        return this;
    }

    /**
     * Secondary (top) slot width. A value of 0 or less means intrinsic width.
     */
    public BackgroundApplier<TUI> setSecondaryWidth(@Px int secondaryWidth) {
        StyleAttrs.putSecondaryWidth(attrs, secondaryWidth);
        return this;
    }

    public BackgroundApplier<TUI> setSecondaryHeight(@Px int secondaryHeight) {
        StyleAttrs.putSecondaryHeight(attrs, secondaryHeight);
        return this;
    }

    /**
     * Pairs with setPrimaryWidth. Each axis falls back to intrinsic size on its own, so one axis
     * can be fixed while the other stays intrinsic.
     */
    public BackgroundApplier<TUI> setPrimaryHeight(@Px int primaryHeight) {
        StyleAttrs.putPrimaryHeight(attrs, primaryHeight);
        return this;
    }

    /**
     * The focused stroke colour is paired with focusedStrokeWidth, which defaults to 0.
     */
    public BackgroundApplier<TUI> setFocusedStrokeColor(@ColorInt int color) {
        StyleAttrs.putFocusedStrokeColor(attrs, color);
        return this;
    }

    /**
     * The normal text colour gates the whole of applyTextColor. Leaving it at -2 means no other
     * text colour is applied either.
     */
    public BackgroundApplier<TUI> setNormalTextColor(@ColorInt int color) {
        StyleAttrs.putNormalTextColor(attrs, color);
        return this;
    }

    /**
     * Only used by applyTextColor when normalTextColor is also set.
     */
    public BackgroundApplier<TUI> setDisabledTextColor(@ColorInt int color) {
        StyleAttrs.putDisabledTextColor(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedTextColor(@ColorInt int color) {
        StyleAttrs.putFocusedTextColor(attrs, color);
        return this;
    }

    /**
     * Pressed has the highest precedence in the colour list applyTextColor builds.
     */
    public BackgroundApplier<TUI> setPressedTextColor(@ColorInt int color) {
        StyleAttrs.putPressedTextColor(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedTextColor(@ColorInt int color) {
        StyleAttrs.putSelectedTextColor(attrs, color);
        return this;
    }

    /**
     * The pressed stroke is drawn only with a width, set through setPressedStrokeWidth or the
     * matching StyleAttrs reader.
     */
    public BackgroundApplier<TUI> setPressedStrokeColor(@ColorInt int color) {
        StyleAttrs.putPressedStrokeColor(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedStrokeColor(@ColorInt int color) {
        StyleAttrs.putSelectedStrokeColor(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledStrokeColor(@ColorInt int color) {
        StyleAttrs.putDisabledStrokeColor(attrs, color);
        return this;
    }

    /**
     * Stroke widths are pixels, and each state's width is independent, so a focused stroke needs
     * its own width.
     */
    public BackgroundApplier<TUI> setFocusedStrokeWidth(@Px int width) {
        StyleAttrs.putFocusedStrokeWidth(attrs, width);
        return this;
    }

    public BackgroundApplier<TUI> setPressedStrokeWidth(@Px int width) {
        StyleAttrs.putPressedStrokeWidth(attrs, width);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedStrokeWidth(@Px int width) {
        StyleAttrs.putSelectedStrokeWidth(attrs, width);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledStrokeWidth(@Px int width) {
        StyleAttrs.putDisabledStrokeWidth(attrs, width);
        return this;
    }

    /**
     * Stored as given and passed to StateDrawableBuilder.setRippleColor on the next
     * applyBackground.
     */
    public BackgroundApplier<TUI> setRippleColor(@ColorInt int color) {
        StyleAttrs.putRippleColor(attrs, color);
        return this;
    }

    /**
     * Any positive radius overrides the four per-corner radii in applyBackground. Setting 0 brings
     * the per-corner values back into use.
     */
    public BackgroundApplier<TUI> setCornerRadius(@Px int radius) {
        StyleAttrs.putCornerRadius(attrs, radius);
        return this;
    }


    /**
     * Used by applyCompoundDrawables for the left drawable: 0 shifts it toward the top, 2 toward
     * the bottom, other values keep it centred.
     */
    public BackgroundApplier<TUI> setLeftDrawableGravity(int gravity) {
        StyleAttrs.putLeftDrawableGravity(attrs, gravity);
        return this;
    }

    /**
     * Steers the top drawable horizontally in applyCompoundDrawables with the same value scheme.
     */
    public BackgroundApplier<TUI> setTopDrawableGravity(int gravity) {
        StyleAttrs.putTopDrawableGravity(attrs, gravity);
        return this;
    }

    /**
     * Right drawable, vertical axis, same value scheme as the left.
     */
    public BackgroundApplier<TUI> setRightDrawableGravity(int gravity) {
        StyleAttrs.putRightDrawableGravity(attrs, gravity);
        return this;
    }

    /**
     * Bottom drawable, horizontal axis, same value scheme as the top.
     */
    public BackgroundApplier<TUI> setBottomDrawableGravity(int gravity) {
        StyleAttrs.putBottomDrawableGravity(attrs, gravity);
        return this;
    }

    /**
     * Gradient colours are packed by toSizeArray in applyBackground. Setting only the start leaves
     * the end as 0, so the gradient runs from this colour to transparent.
     */
    public BackgroundApplier<TUI> setNormalGradientStart(@ColorInt int color) {
        StyleAttrs.putNormalGradientStart(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setPressedGradientStart(@ColorInt int color) {
        StyleAttrs.putPressedGradientStart(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedGradientStart(@ColorInt int color) {
        StyleAttrs.putSelectedGradientStart(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedGradientStart(@ColorInt int color) {
        StyleAttrs.putFocusedGradientStart(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledGradientStart(@ColorInt int color) {
        StyleAttrs.putDisabledGradientStart(attrs, color);
        return this;
    }

    /**
     * A centre colour turns the state's gradient from two colours into three.
     */
    public BackgroundApplier<TUI> setNormalGradientCenter(@ColorInt int color) {
        StyleAttrs.putNormalGradientCenter(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setPressedGradientCenter(@ColorInt int color) {
        StyleAttrs.putPressedGradientCenter(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedGradientCenter(@ColorInt int color) {
        StyleAttrs.putSelectedGradientCenter(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedGradientCenter(@ColorInt int color) {
        StyleAttrs.putFocusedGradientCenter(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledGradientCenter(@ColorInt int color) {
        StyleAttrs.putDisabledGradientCenter(attrs, color);
        return this;
    }

    /**
     * Setting only the end colour gives a gradient from transparent (0) to this colour, because
     * the unset start becomes 0.
     */
    public BackgroundApplier<TUI> setNormalGradientEnd(@ColorInt int color) {
        StyleAttrs.putNormalGradientEnd(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setPressedGradientEnd(@ColorInt int color) {
        StyleAttrs.putPressedGradientEnd(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedGradientEnd(@ColorInt int color) {
        StyleAttrs.putSelectedGradientEnd(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedGradientEnd(@ColorInt int color) {
        StyleAttrs.putFocusedGradientEnd(attrs, color);
        return this;
    }

    /**
     * Orientation objects are passed in directly; the int codes of gradientOrientation apply only
     * when reading from the TypedArray.
     */
    public BackgroundApplier<TUI> setNormalOrientation(GradientDrawable.Orientation orientation) {
        StyleAttrs.putNormalOrientation(attrs, orientation);
        return this;
    }

    /**
     * Writes focusedOrientation, the orientation applyBackground passes with the focused gradient.
     */
    public BackgroundApplier<TUI> setMiddleOrientation(GradientDrawable.Orientation orientation) {
        StyleAttrs.putFocusedOrientation(attrs, orientation);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledOrientation(GradientDrawable.Orientation orientation) {
        StyleAttrs.putDisabledOrientation(attrs, orientation);
        return this;
    }

    public BackgroundApplier<TUI> setPressedOrientation(GradientDrawable.Orientation orientation) {
        StyleAttrs.putPressedOrientation(attrs, orientation);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedOrientation(GradientDrawable.Orientation orientation) {
        StyleAttrs.putSelectedOrientation(attrs, orientation);
        return this;
    }

    /**
     * Only takes effect while cornerRadius is 0 or less, because a positive cornerRadius overrides
     * all four corners.
     */
    public BackgroundApplier<TUI> setBottomLeftRadius(@Px int radius) {
        StyleAttrs.putBottomLeftRadius(attrs, radius);
        return this;
    }

    public BackgroundApplier<TUI> setBottomRightRadius(@Px int radius) {
        StyleAttrs.putBottomRightRadius(attrs, radius);
        return this;
    }

    /**
     * Becomes the first x,y pair of the radii array built in applyBackground.
     */
    public BackgroundApplier<TUI> setTopLeftRadius(@Px int radius) {
        StyleAttrs.putTopLeftRadius(attrs, radius);
        return this;
    }

    public BackgroundApplier<TUI> setTopRightRadius(@Px int radius) {
        StyleAttrs.putTopRightRadius(attrs, radius);
        return this;
    }

    /**
     * Tints are applied when applyDrawables runs, through tintDrawable. -2 leaves the selected
     * background untinted.
     */
    public BackgroundApplier<TUI> setSelectedBackgroundTint(@ColorInt int color) {
        StyleAttrs.putSelectedBackgroundTint(attrs, color);
        return this;
    }

    /**
     * Applied to normalBackground only; each state drawable has its own tint field.
     */
    public BackgroundApplier<TUI> setNormalBackgroundTint(@ColorInt int color) {
        StyleAttrs.putNormalBackgroundTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedBackgroundTint(@ColorInt int color) {
        StyleAttrs.putFocusedBackgroundTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setPressedBackgroundTint(@ColorInt int color) {
        StyleAttrs.putPressedBackgroundTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledBackgroundTint(@ColorInt int color) {
        StyleAttrs.putDisabledBackgroundTint(attrs, color);
        return this;
    }

    /**
     * The normal drawable is required for the primary slot: without it applyDrawables puts null in
     * that slot, whatever other states are set.
     */
    public BackgroundApplier<TUI> setNormalBackground(Drawable drawable) {
        StyleAttrs.putNormalBackground(attrs, drawable);
        return this;
    }

    /**
     * Used only together with a normal background; the normal drawable also provides the fallback
     * intrinsic size.
     */
    public BackgroundApplier<TUI> setSelectedBackground(Drawable drawable) {
        StyleAttrs.putSelectedBackground(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedBackground(Drawable drawable) {
        StyleAttrs.putFocusedBackground(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledBackground(Drawable drawable) {
        StyleAttrs.putDisabledBackground(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setPressedBackground(Drawable drawable) {
        StyleAttrs.putPressedBackground(attrs, drawable);
        return this;
    }

    /**
     * Tertiary slot, the one the index builder fills from the right/end drawable attributes.
     */
    public BackgroundApplier<TUI> setNormalTertiary(Drawable drawable) {
        StyleAttrs.putNormalTertiary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedTertiary(Drawable drawable) {
        StyleAttrs.putSelectedTertiary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledTertiary(Drawable drawable) {
        StyleAttrs.putDisabledTertiary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedTertiary(Drawable drawable) {
        StyleAttrs.putFocusedTertiary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setPressedTertiary(Drawable drawable) {
        StyleAttrs.putPressedTertiary(attrs, drawable);
        return this;
    }

    /**
     * -2 leaves normalTertiary untinted; any other value goes through DrawableUtils.tintDrawable
     * when applyDrawables runs.
     */
    public BackgroundApplier<TUI> setNormalTertiaryTint(@ColorInt int color) {
        StyleAttrs.putNormalTertiaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedTertiaryTint(@ColorInt int color) {
        StyleAttrs.putSelectedTertiaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledTertiaryTint(@ColorInt int color) {
        StyleAttrs.putDisabledTertiaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedTertiaryTint(@ColorInt int color) {
        StyleAttrs.putFocusedTertiaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setPressedTertiaryTint(@ColorInt int color) {
        StyleAttrs.putPressedTertiaryTint(attrs, color);
        return this;
    }

    /**
     * Secondary slot, filled by the index builder from the top drawable attribute.
     */
    public BackgroundApplier<TUI> setNormalSecondary(Drawable drawable) {
        StyleAttrs.putNormalSecondary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedSecondary(Drawable drawable) {
        StyleAttrs.putSelectedSecondary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedSecondary(Drawable drawable) {
        StyleAttrs.putFocusedSecondary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledSecondary(Drawable drawable) {
        StyleAttrs.putDisabledSecondary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setPressedSecondary(Drawable drawable) {
        StyleAttrs.putPressedSecondary(attrs, drawable);
        return this;
    }

    /**
     * Tint for normalSecondary; as elsewhere -2 means no tint.
     */
    public BackgroundApplier<TUI> setNormalSecondaryTint(@ColorInt int color) {
        StyleAttrs.putNormalSecondaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedSecondaryTint(@ColorInt int color) {
        StyleAttrs.putFocusedSecondaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedSecondaryTint(@ColorInt int color) {
        StyleAttrs.putSelectedSecondaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledSecondaryTint(@ColorInt int color) {
        StyleAttrs.putDisabledSecondaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setPressedSecondaryTint(@ColorInt int color) {
        StyleAttrs.putPressedSecondaryTint(attrs, color);
        return this;
    }

    /**
     * Quaternary slot, filled by the index builder from the bottom drawable attribute.
     */
    public BackgroundApplier<TUI> setNormalQuaternary(Drawable drawable) {
        StyleAttrs.putNormalQuaternary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedQuaternary(Drawable drawable) {
        StyleAttrs.putSelectedQuaternary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledQuaternary(Drawable drawable) {
        StyleAttrs.putDisabledQuaternary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedQuaternary(Drawable drawable) {
        StyleAttrs.putFocusedQuaternary(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setPressedQuaternary(Drawable drawable) {
        StyleAttrs.putPressedQuaternary(attrs, drawable);
        return this;
    }

    /**
     * Tint for normalQuaternary; -2 means no tint.
     */
    public BackgroundApplier<TUI> setNormalQuaternaryTint(@ColorInt int color) {
        StyleAttrs.putNormalQuaternaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedQuaternaryTint(@ColorInt int color) {
        StyleAttrs.putSelectedQuaternaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledQuaternaryTint(@ColorInt int color) {
        StyleAttrs.putDisabledQuaternaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedQuaternaryTint(@ColorInt int color) {
        StyleAttrs.putFocusedQuaternaryTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setPressedQuaternaryTint(@ColorInt int color) {
        StyleAttrs.putPressedQuaternaryTint(attrs, color);
        return this;
    }

    /**
     * Required for applyImageDrawable to produce anything; its intrinsic size sizes every state
     * image.
     */
    public BackgroundApplier<TUI> setNormalImage(Drawable drawable) {
        StyleAttrs.putNormalImage(attrs, drawable);
        return this;
    }

    /**
     * Selected image, only used when a normal image is present.
     */
    public BackgroundApplier<TUI> setSelectedImage(Drawable drawable) {
        StyleAttrs.putSelectedImage(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedImage(Drawable drawable) {
        StyleAttrs.putFocusedImage(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledImage(Drawable drawable) {
        StyleAttrs.putDisabledImage(attrs, drawable);
        return this;
    }

    public BackgroundApplier<TUI> setPressedImage(Drawable drawable) {
        StyleAttrs.putPressedImage(attrs, drawable);
        return this;
    }

    /**
     * Tint for normalImage; as elsewhere -2 means no tint.
     */
    public BackgroundApplier<TUI> setNormalImageTint(@ColorInt int color) {
        StyleAttrs.putNormalImageTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setSelectedImageTint(@ColorInt int color) {
        StyleAttrs.putSelectedImageTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setFocusedImageTint(@ColorInt int color) {
        StyleAttrs.putFocusedImageTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setDisabledImageTint(@ColorInt int color) {
        StyleAttrs.putDisabledImageTint(attrs, color);
        return this;
    }

    public BackgroundApplier<TUI> setPressedImageTint(@ColorInt int color) {
        StyleAttrs.putPressedImageTint(attrs, color);
        return this;
    }

    /**
     * Delegates to StyleAttrs so the target is read from the shared attrs, typed as TUI.
     */
    public TUI getTarget() {
        return StyleAttrs.getTarget(attrs);
    }

    // -2 marks an unset colour; returns null when no gradient colour is set at all.
    public static int[] toSizeArray(int start, int center, int end) {
        // All three unset means no gradient for this state, which applyBackground passes on as
        // null.
        if (start == -2 && center == -2 && end == -2) {
            return null;
        }
        // Without a centre the result has two colours, and an unset start or end becomes 0, a
        // fully transparent ARGB value. Example: start set, end unset gives {start, 0}.
        if (center == -2) {
            return new int[]{start == -2 ? 0 : start, end == -2 ? 0 : end};
        }
        // With a centre the result has three colours; the centre is set at this point, and an
        // unset start or end still becomes 0. A real colour whose int value is -2 is read as unset
        // here, as everywhere in this class.
        return new int[]{start == -2 ? 0 : start, center, end == -2 ? 0 : end};
    }

    /**
     * Maps the int read by the orientation readers: 0 TOP_BOTTOM, 1 LEFT_RIGHT, 2 TL_BR, 3 BL_TR.
     * Any other value also gives LEFT_RIGHT. Because the readers default to 0, a missing attribute
     * gives TOP_BOTTOM, the same as the field defaults.
     */
    public static GradientDrawable.Orientation gradientOrientation(int ori) {
        switch (ori) {
            case 0:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 3:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.TL_BR;
            case 1:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /**
     * A null drawable stays null and -2 returns the drawable as given. Only a real drawable with a
     * set colour goes through DrawableUtils.tintDrawable, which can return a different object.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        return drawable == null || color == -2 ? drawable : DrawableUtils.tintDrawable(drawable, color);
    }

    /**
     * Folds up to five state drawables into one, with every drawable given the same bounds. A
     * width or height of 0 or less means the normal drawable's intrinsic size. With no state
     * drawable besides normal, the normal drawable itself is returned.
     */
    public static Drawable makeStateDrawable(Drawable normalDrawable, Drawable selectedDrawable,
                                             Drawable pressedDrawable, Drawable disabledDrawable, Drawable focusedDrawable,
                                             int width, int height) {
        // The normal drawable is both the fallback entry and the size source, so without it there
        // is nothing to build and the caller gets null.
        if (normalDrawable == null) {
            return null;
        }
        // Intrinsic size replaces only a non-positive width; a positive caller width is kept.
        // Drawables without an intrinsic size report -1, which then ends up in the bounds.
        if (width <= 0) {
            width = normalDrawable.getIntrinsicWidth();
        }
        if (height <= 0) {
            height = normalDrawable.getIntrinsicHeight();
        }
        // StateListDrawable takes the first entry whose state set matches. The addState order
        // below (pressed, selected, disabled, focused, normal last) is therefore the precedence.
        StateListDrawable drawable = new StateListDrawable();
        // Each state drawable gets the same 0,0,width,height bounds, so switching state does not
        // change the size the view lays out.
        if (pressedDrawable != null) {
            pressedDrawable.setBounds(0, 0, width, height);
            drawable.addState(StateDrawableBuilder.STATES[0], pressedDrawable);
        }
        if (selectedDrawable != null) {
            selectedDrawable.setBounds(0, 0, width, height);
            drawable.addState(StateDrawableBuilder.STATES[1], selectedDrawable);
        }
        if (disabledDrawable != null) {
            disabledDrawable.setBounds(0, 0, width, height);
            drawable.addState(StateDrawableBuilder.STATES[2], disabledDrawable);
        }
        if (focusedDrawable != null) {
            focusedDrawable.setBounds(0, 0, width, height);
            drawable.addState(StateDrawableBuilder.STATES[3], focusedDrawable);
        }
        // When DrawableUtils reports the list empty, none of the four other states was given. The
        // bare normal drawable is returned, sized, instead of a one-entry list.
        if (DrawableUtils.isEmptyStateDrawable(drawable)) {
            normalDrawable.setBounds(0, 0, width, height);
            return normalDrawable;
        } else {
            // The last entry of StateDrawableBuilder.STATES is used for normal. Added after all
            // others, it matches only when no earlier state does.
            int[][] states = StateDrawableBuilder.STATES;
            drawable.addState(states[states.length - 1], normalDrawable);
            // The list gets the same bounds as its children so it reports the chosen size before
            // it is drawn.
            drawable.setBounds(0, 0, width, height);
            return drawable;
        }
    }


    /**
     * Holds every style value plus the target view and the TypedArray they are read from. It is
     * filled in two ways: the public setX(int) and xIndex(int) methods read an attribute index
     * from the TypedArray, and the private static put helpers let the enclosing applier's setters
     * write raw values. build() hands this same object to a new BackgroundApplier.
     */
    public final static class StyleAttrs<T extends TUILayout> {

        /**
         * The view every apply method works on. It is checked with instanceof before any
         * TUIWidget- or TUIImageView-specific call.
         */
        public T target;

        /**
         * Every index reader reads from this array, so all of them must run before the caller
         * recycles it; a recycled TypedArray cannot be read.
         */
        public TypedArray typedArray;

        /**
         * The normal fill colour, read with getColor and passed by applyBackground as the normal
         * solid colour. -2, the default of every colour field here, marks it unset.
         */
        public int normalWidth = -2;
        public int pressedSolidColor = -2;
        public int selectedSolidColor = -2;
        public int focusedSolidColor = -2;
        public int disabledSolidColor = -2;
        /**
         * Stroke widths are pixels and default to 0; each state's width pairs with its own stroke
         * colour field.
         */
        public int normalStrokeWidth = 0;
        public int pressedStrokeWidth = 0;
        public int selectedStrokeWidth = 0;
        public int focusedStrokeWidth = 0;
        public int disabledStrokeWidth = 0;
        /**
         * The colour applyBackground draws the normal stroke with.
         */
        public int normalStrokeLineColor = -2;
        public int pressedStrokeColor = -2;
        public int selectedStrokeColor = -2;
        public int focusedStrokeColor = -2;
        public int disabledStrokeColor = -2;
        /**
         * Positive values override the four per-corner radii below; 0 (the default) lets them
         * apply.
         */
        public int cornerRadius = 0;
        public int topLeftRadius = 0;
        public int topRightRadius = 0;
        public int bottomRightRadius = 0;
        public int bottomLeftRadius = 0;
        /**
         * Passed to the builder as is, even at -2.
         */
        public int rippleColor = -2;
        /**
         * Start, centre and end colours per state; toSizeArray turns each trio into the colour
         * array for that state's gradient.
         */
        public int normalGradientStart = -2;
        public int pressedGradientStart = -2;
        public int selectedGradientStart = -2;
        public int disabledGradientStart = -2;
        public int focusedGradientStart = -2;
        public int normalGradientCenter = -2;
        public int pressedGradientCenter = -2;
        public int selectedGradientCenter = -2;
        public int disabledGradientCenter = -2;
        public int focusedGradientCenter = -2;
        public int normalGradientEnd = -2;
        public int pressedGradientEnd = -2;
        public int selectedGradientEnd = -2;
        /**
         * A separate field from normalStrokeLineColor, read by StyleAttrs.setNormalStrokeColor and
         * written by the applier's setNormalStrokeColor.
         */
        public int normalStrokeColor = -2;
        public int focusedGradientEnd = -2;
        /**
         * TOP_BOTTOM by default, matching what gradientOrientation gives for the readers' default
         * of 0.
         */
        public GradientDrawable.Orientation normalOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
        public GradientDrawable.Orientation pressedOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
        public GradientDrawable.Orientation selectedOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
        public GradientDrawable.Orientation disabledOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
        public GradientDrawable.Orientation focusedOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

        /**
         * -2 in normalTextColor turns off applyTextColor entirely; the other four add entries only
         * when set.
         */
        public int normalTextColor = -2;
        public int selectedTextColor = -2;
        public int pressedTextColor = -2;
        public int disabledTextColor = -2;
        public int focusedTextColor = -2;

        public int spare1 = -2;
        public int spare2 = -2;
        public int spare3 = -2;
        public int spare4 = -2;
        public int spare5 = -2;

        /**
         * Pixel size of the primary slot's state drawables; 0 means intrinsic size.
         */
        public int primaryWidth = 0;
        public int primaryHeight = 0;

        /**
         * Gravity for the left compound drawable in applyCompoundDrawables. 1 keeps it centred, 0
         * and 2 shift it.
         */
        public int leftDrawableGravity = 1;
        /**
         * Primary slot drawables and tints, turned into the first entry of applyDrawables' array.
         * The index builder fills the normal drawable from the left/start attributes.
         */
        public Drawable normalBackground = null;
        public int normalBackgroundTint = -2;
        public Drawable selectedBackground = null;
        public int selectedBackgroundTint = -2;
        public Drawable pressedBackground = null;
        public int pressedBackgroundTint = -2;
        public Drawable disabledBackground = null;
        public int disabledBackgroundTint = -2;
        public Drawable focusedBackground = null;
        public int focusedBackgroundTint = -2;

        /**
         * Secondary slot, the top drawable, with its size, gravity, drawables and tints.
         */
        public int secondaryWidth = 0;
        public int secondaryHeight = 0;
        public int topDrawableGravity = 1;
        public Drawable normalSecondary = null;
        public int normalSecondaryTint = -2;
        public Drawable selectedSecondary = null;
        public int selectedSecondaryTint = -2;
        public Drawable pressedSecondary = null;
        public int pressedSecondaryTint = -2;
        public Drawable disabledSecondary = null;
        public int disabledSecondaryTint = -2;
        public Drawable focusedSecondary = null;
        public int focusedSecondaryTint = -2;

        /**
         * Tertiary slot, the right drawable, with the same field layout.
         */
        public int tertiaryWidth = 0;
        public int tertiaryHeight = 0;
        public int rightDrawableGravity = 1;
        public Drawable normalTertiary = null;
        public int normalTertiaryTint = -2;
        public Drawable selectedTertiary = null;
        public int selectedTertiaryTint = -2;
        public Drawable pressedTertiary = null;
        public int pressedTertiaryTint = -2;
        public Drawable disabledTertiary = null;
        public int disabledTertiaryTint = -2;
        public Drawable focusedTertiary = null;
        public int focusedTertiaryTint = -2;

        /**
         * Quaternary slot, the bottom drawable, with the same field layout.
         */
        public int quaternaryWidth = 0;
        public int quaternaryHeight = 0;
        public int bottomDrawableGravity = 1;
        public Drawable normalQuaternary = null;
        public int normalQuaternaryTint = -2;
        public Drawable selectedQuaternary = null;
        public int selectedQuaternaryTint = -2;
        public Drawable pressedQuaternary = null;
        public int pressedQuaternaryTint = -2;
        public Drawable disabledQuaternary = null;
        public int disabledQuaternaryTint = -2;
        public Drawable focusedQuaternary = null;
        public int focusedQuaternaryTint = -2;

        /**
         * Image drawables and tints, used only by applyImageDrawable on a TUIImageView target.
         */
        public Drawable normalImage = null;
        public int normalImageTint = -2;
        public Drawable selectedImage = null;
        public int selectedImageTint = -2;
        public Drawable pressedImage = null;
        public int pressedImageTint = -2;
        public Drawable disabledImage = null;
        public int disabledImageTint = -2;
        public Drawable focusedImage = null;
        public int focusedImageTint = -2;

        /**
         * The put helpers are private static, so only BackgroundApplier's own setters reach them.
         * Each one assigns a single field and returns the assigned value, which those setters
         * ignore. Parameter names such as color or leftDrawableGravity do not always match the
         * field written, so go by the field on the left of the assignment.
         */
        private static <T extends TUILayout> int putNormalWidth(StyleAttrs<T> box, int color) {
            return box.normalWidth = color;
        }

        private static <T extends TUILayout> int putFocusedSolidColor(StyleAttrs<T> box, int color) {
            return box.focusedSolidColor = color;
        }

        private static <T extends TUILayout> int putPressedSolidColor(StyleAttrs<T> box, int color) {
            return box.pressedSolidColor = color;
        }

        private static <T extends TUILayout> int putSelectedSolidColor(StyleAttrs<T> box, int color) {
            return box.selectedSolidColor = color;
        }

        private static <T extends TUILayout> int putDisabledSolidColor(StyleAttrs<T> box, int color) {
            return box.disabledSolidColor = color;
        }

        private static <T extends TUILayout> int putNormalStrokeLineColor(StyleAttrs<T> box, int color) {
            return box.normalStrokeLineColor = color;
        }

        /**
         * Writes normalStrokeWidth, a pixel width, though the parameter is named color.
         */
        private static <T extends TUILayout> int putNormalStrokeWidth(StyleAttrs<T> box, int color) {
            return box.normalStrokeWidth = color;
        }

        private static <T extends TUILayout> int putNormalStrokeColor(StyleAttrs<T> box, int color) {
            return box.normalStrokeColor = color;
        }


        /**
         * Writes primaryWidth; a value of 0 or less later means intrinsic width.
         */
        private static <T extends TUILayout> int putPrimaryWidth(StyleAttrs<T> box, int color) {
            return box.primaryWidth = color;
        }

        private static <T extends TUILayout> int putPrimaryHeight(StyleAttrs<T> box, int color) {
            return box.primaryHeight = color;
        }


        /**
         * Writes focusedOrientation; the applier's setMiddleOrientation calls it.
         */
        private static <T extends TUILayout> GradientDrawable.Orientation putFocusedOrientation(StyleAttrs<T> box, GradientDrawable.Orientation orientation) {
            return box.focusedOrientation = orientation;
        }

        private static <T extends TUILayout> GradientDrawable.Orientation putNormalOrientation(StyleAttrs<T> box, GradientDrawable.Orientation orientation) {
            return box.normalOrientation = orientation;
        }

        private static <T extends TUILayout> GradientDrawable.Orientation putDisabledOrientation(StyleAttrs<T> box, GradientDrawable.Orientation orientation) {
            return box.disabledOrientation = orientation;
        }

        private static <T extends TUILayout> GradientDrawable.Orientation putPressedOrientation(StyleAttrs<T> box, GradientDrawable.Orientation orientation) {
            return box.pressedOrientation = orientation;
        }

        private static <T extends TUILayout> GradientDrawable.Orientation putSelectedOrientation(StyleAttrs<T> box, GradientDrawable.Orientation orientation) {
            return box.selectedOrientation = orientation;
        }

        private static <T extends TUILayout> int putNormalTextColor(StyleAttrs<T> box, int color) {
            return box.normalTextColor = color;
        }

        private static <T extends TUILayout> int putSelectedTextColor(StyleAttrs<T> box, int color) {
            return box.selectedTextColor = color;
        }

        private static <T extends TUILayout> int putPressedTextColor(StyleAttrs<T> box, int color) {
            return box.pressedTextColor = color;
        }

        private static <T extends TUILayout> int putDisabledTextColor(StyleAttrs<T> box, int color) {
            return box.disabledTextColor = color;
        }

        private static <T extends TUILayout> int putFocusedTextColor(StyleAttrs<T> box, int color) {
            return box.focusedTextColor = color;
        }

        private static <T extends TUILayout> int putNormalTertiaryTint(StyleAttrs<T> box, int color) {
            return box.normalTertiaryTint = color;
        }

        private static <T extends TUILayout> int putSelectedTertiaryTint(StyleAttrs<T> box, int color) {
            return box.selectedTertiaryTint = color;
        }

        private static <T extends TUILayout> int putFocusedTertiaryTint(StyleAttrs<T> box, int color) {
            return box.focusedTertiaryTint = color;
        }

        private static <T extends TUILayout> int putPressedTertiaryTint(StyleAttrs<T> box, int color) {
            return box.pressedTertiaryTint = color;
        }

        private static <T extends TUILayout> Drawable putNormalTertiary(StyleAttrs<T> box, Drawable color) {
            return box.normalTertiary = color;
        }

        private static <T extends TUILayout> Drawable putSelectedTertiary(StyleAttrs<T> box, Drawable color) {
            return box.selectedTertiary = color;
        }

        private static <T extends TUILayout> Drawable putDisabledTertiary(StyleAttrs<T> box, Drawable color) {
            return box.disabledTertiary = color;
        }

        private static <T extends TUILayout> Drawable putFocusedTertiary(StyleAttrs<T> box, Drawable color) {
            return box.focusedTertiary = color;
        }

        private static <T extends TUILayout> int putDisabledTertiaryTint(StyleAttrs<T> box, int color) {
            return box.disabledTertiaryTint = color;
        }

        private static <T extends TUILayout> Drawable putPressedTertiary(StyleAttrs<T> box, Drawable color) {
            return box.pressedTertiary = color;
        }

        private static <T extends TUILayout> int putTertiaryWidth(StyleAttrs<T> box, int tertiaryWidth) {
            return box.tertiaryWidth = tertiaryWidth;
        }

        private static <T extends TUILayout> int putTertiaryHeight(StyleAttrs<T> box, int tertiaryHeight) {
            return box.tertiaryHeight = tertiaryHeight;
        }

        /**
         * The parameter name aside, this writes normalSecondaryTint.
         */
        private static <T extends TUILayout> int putNormalSecondaryTint(StyleAttrs<T> box, int tertiaryWidth) {
            return box.normalSecondaryTint = tertiaryWidth;
        }

        private static <T extends TUILayout> int putSelectedSecondaryTint(StyleAttrs<T> box, int tertiaryWidth) {
            return box.selectedSecondaryTint = tertiaryWidth;
        }

        private static <T extends TUILayout> int putFocusedSecondaryTint(StyleAttrs<T> box, int tertiaryWidth) {
            return box.focusedSecondaryTint = tertiaryWidth;
        }

        private static <T extends TUILayout> int putDisabledSecondaryTint(StyleAttrs<T> box, int tertiaryWidth) {
            return box.disabledSecondaryTint = tertiaryWidth;
        }

        private static <T extends TUILayout> int putPressedSecondaryTint(StyleAttrs<T> box, int tertiaryWidth) {
            return box.pressedSecondaryTint = tertiaryWidth;
        }

        private static <T extends TUILayout> int putQuaternaryWidth(StyleAttrs<T> box, int quaternaryWidth) {
            return box.quaternaryWidth = quaternaryWidth;
        }

        private static <T extends TUILayout> int putQuaternaryHeight(StyleAttrs<T> box, int quaternaryHeight) {
            return box.quaternaryHeight = quaternaryHeight;
        }

        /**
         * Writes normalQuaternaryTint despite the parameter name.
         */
        private static <T extends TUILayout> int putNormalQuaternaryTint(StyleAttrs<T> box, int leftDrawableGravity) {
            return box.normalQuaternaryTint = leftDrawableGravity;
        }

        private static <T extends TUILayout> int putSelectedQuaternaryTint(StyleAttrs<T> box, int leftDrawableGravity) {
            return box.selectedQuaternaryTint = leftDrawableGravity;
        }

        private static <T extends TUILayout> int putFocusedQuaternaryTint(StyleAttrs<T> box, int leftDrawableGravity) {
            return box.focusedQuaternaryTint = leftDrawableGravity;
        }

        private static <T extends TUILayout> int putDisabledQuaternaryTint(StyleAttrs<T> box, int leftDrawableGravity) {
            return box.disabledQuaternaryTint = leftDrawableGravity;
        }

        private static <T extends TUILayout> int putPressedQuaternaryTint(StyleAttrs<T> box, int leftDrawableGravity) {
            return box.pressedQuaternaryTint = leftDrawableGravity;
        }

        /**
         * Writes selectedQuaternary despite the parameter name.
         */
        private static <T extends TUILayout> Drawable putSelectedQuaternary(StyleAttrs<T> box, Drawable leftDrawable) {
            return box.selectedQuaternary = leftDrawable;
        }

        private static <T extends TUILayout> Drawable putDisabledQuaternary(StyleAttrs<T> box, Drawable leftDrawable) {
            return box.disabledQuaternary = leftDrawable;
        }

        private static <T extends TUILayout> Drawable putFocusedQuaternary(StyleAttrs<T> box, Drawable leftDrawable) {
            return box.focusedQuaternary = leftDrawable;
        }

        private static <T extends TUILayout> Drawable putPressedQuaternary(StyleAttrs<T> box, Drawable leftDrawable) {
            return box.pressedQuaternary = leftDrawable;
        }

        private static <T extends TUILayout> Drawable putNormalQuaternary(StyleAttrs<T> box, Drawable normalQuaternary) {
            return box.normalQuaternary = normalQuaternary;
        }

        private static <T extends TUILayout> int putLeftDrawableGravity(StyleAttrs<T> box, int leftDrawableGravity) {
            return box.leftDrawableGravity = leftDrawableGravity;
        }

        private static <T extends TUILayout> int putTopDrawableGravity(StyleAttrs<T> box, int topDrawableGravity) {
            return box.topDrawableGravity = topDrawableGravity;
        }

        private static <T extends TUILayout> int putRightDrawableGravity(StyleAttrs<T> box, int rightDrawableGravity) {
            return box.rightDrawableGravity = rightDrawableGravity;
        }

        private static <T extends TUILayout> int putBottomDrawableGravity(StyleAttrs<T> box, int bottomDrawableGravity) {
            return box.bottomDrawableGravity = bottomDrawableGravity;
        }

        private static <T extends TUILayout> int putSecondaryHeight(StyleAttrs<T> box, int secondaryHeight) {
            return box.secondaryHeight = secondaryHeight;
        }

        private static <T extends TUILayout> int putSecondaryWidth(StyleAttrs<T> box, int secondaryWidth) {
            return box.secondaryWidth = secondaryWidth;
        }

        /**
         * Writes normalBackground, the primary slot's normal drawable.
         */
        private static <T extends TUILayout> Drawable putNormalBackground(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.normalBackground = normalSecondary;
        }

        private static <T extends TUILayout> Drawable putNormalSecondary(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.normalSecondary = normalSecondary;
        }

        private static <T extends TUILayout> Drawable putPressedSecondary(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.pressedSecondary = normalSecondary;
        }

        private static <T extends TUILayout> Drawable putDisabledSecondary(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.disabledSecondary = normalSecondary;
        }

        private static <T extends TUILayout> Drawable putSelectedSecondary(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.selectedSecondary = normalSecondary;
        }

        private static <T extends TUILayout> Drawable putFocusedSecondary(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.focusedSecondary = normalSecondary;
        }

        private static <T extends TUILayout> Drawable putSelectedBackground(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.selectedBackground = normalSecondary;
        }

        private static <T extends TUILayout> Drawable putPressedBackground(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.pressedBackground = normalSecondary;
        }

        private static <T extends TUILayout> Drawable putDisabledBackground(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.disabledBackground = normalSecondary;
        }

        private static <T extends TUILayout> Drawable putFocusedBackground(StyleAttrs<T> box, Drawable normalSecondary) {
            return box.focusedBackground = normalSecondary;
        }

        private static <T extends TUILayout> int putNormalBackgroundTint(StyleAttrs<T> box, int tint) {
            return box.normalBackgroundTint = tint;
        }

        private static <T extends TUILayout> int putSelectedBackgroundTint(StyleAttrs<T> box, int tint) {
            return box.selectedBackgroundTint = tint;
        }

        private static <T extends TUILayout> int putPressedBackgroundTint(StyleAttrs<T> box, int tint) {
            return box.pressedBackgroundTint = tint;
        }

        private static <T extends TUILayout> int putDisabledBackgroundTint(StyleAttrs<T> box, int tint) {
            return box.disabledBackgroundTint = tint;
        }

        private static <T extends TUILayout> int putFocusedBackgroundTint(StyleAttrs<T> box, int tint) {
            return box.focusedBackgroundTint = tint;
        }

        private static <T extends TUILayout> Drawable putNormalImage(StyleAttrs<T> box, Drawable normalImage) {
            return box.normalImage = normalImage;
        }

        private static <T extends TUILayout> Drawable putSelectedImage(StyleAttrs<T> box, Drawable selectedImage) {
            return box.selectedImage = selectedImage;
        }

        private static <T extends TUILayout> Drawable putFocusedImage(StyleAttrs<T> box, Drawable focusedImage) {
            return box.focusedImage = focusedImage;
        }

        private static <T extends TUILayout> Drawable putDisabledImage(StyleAttrs<T> box, Drawable disabledImage) {
            return box.disabledImage = disabledImage;
        }

        private static <T extends TUILayout> Drawable putPressedImage(StyleAttrs<T> box, Drawable pressedImage) {
            return box.pressedImage = pressedImage;
        }

        private static <T extends TUILayout> int putNormalImageTint(StyleAttrs<T> box, int normalImageTint) {
            return box.normalImageTint = normalImageTint;
        }

        private static <T extends TUILayout> int putSelectedImageTint(StyleAttrs<T> box, int selectedImageTint) {
            return box.selectedImageTint = selectedImageTint;
        }

        private static <T extends TUILayout> int putFocusedImageTint(StyleAttrs<T> box, int focusedImageTint) {
            return box.focusedImageTint = focusedImageTint;
        }

        private static <T extends TUILayout> int putDisabledImageTint(StyleAttrs<T> box, int disabledImageTint) {
            return box.disabledImageTint = disabledImageTint;
        }

        private static <T extends TUILayout> int putPressedImageTint(StyleAttrs<T> box, int pressedImageTint) {
            return box.pressedImageTint = pressedImageTint;
        }

        private static <T extends TUILayout> int putRippleColor(StyleAttrs<T> box, int rippleColor) {
            return box.rippleColor = rippleColor;
        }

        private static <T extends TUILayout> int putFocusedStrokeWidth(StyleAttrs<T> box, int width) {
            return box.focusedStrokeWidth = width;
        }

        private static <T extends TUILayout> int putPressedStrokeWidth(StyleAttrs<T> box, int width) {
            return box.pressedStrokeWidth = width;
        }

        private static <T extends TUILayout> int putSelectedStrokeWidth(StyleAttrs<T> box, int width) {
            return box.selectedStrokeWidth = width;
        }

        private static <T extends TUILayout> int putDisabledStrokeWidth(StyleAttrs<T> box, int width) {
            return box.disabledStrokeWidth = width;
        }

        private static <T extends TUILayout> int putFocusedStrokeColor(StyleAttrs<T> box, int color) {
            return box.focusedStrokeColor = color;
        }

        private static <T extends TUILayout> int putPressedStrokeColor(StyleAttrs<T> box, int color) {
            return box.pressedStrokeColor = color;
        }

        private static <T extends TUILayout> int putSelectedStrokeColor(StyleAttrs<T> box, int color) {
            return box.selectedStrokeColor = color;
        }

        private static <T extends TUILayout> int putDisabledStrokeColor(StyleAttrs<T> box, int color) {
            return box.disabledStrokeColor = color;
        }

        private static <T extends TUILayout> int putNormalGradientStart(StyleAttrs<T> box, int color) {
            return box.normalGradientStart = color;
        }

        private static <T extends TUILayout> int putPressedGradientStart(StyleAttrs<T> box, int color) {
            return box.pressedGradientStart = color;
        }

        private static <T extends TUILayout> int putSelectedGradientStart(StyleAttrs<T> box, int color) {
            return box.selectedGradientStart = color;
        }

        private static <T extends TUILayout> int putDisabledGradientStart(StyleAttrs<T> box, int color) {
            return box.disabledGradientStart = color;
        }

        private static <T extends TUILayout> int putFocusedGradientStart(StyleAttrs<T> box, int color) {
            return box.focusedGradientStart = color;
        }

        private static <T extends TUILayout> int putNormalGradientCenter(StyleAttrs<T> box, int color) {
            return box.normalGradientCenter = color;
        }

        private static <T extends TUILayout> int putPressedGradientCenter(StyleAttrs<T> box, int color) {
            return box.pressedGradientCenter = color;
        }

        private static <T extends TUILayout> int putSelectedGradientCenter(StyleAttrs<T> box, int color) {
            return box.selectedGradientCenter = color;
        }

        private static <T extends TUILayout> int putDisabledGradientCenter(StyleAttrs<T> box, int color) {
            return box.disabledGradientCenter = color;
        }

        private static <T extends TUILayout> int putFocusedGradientCenter(StyleAttrs<T> box, int color) {
            return box.focusedGradientCenter = color;
        }

        private static <T extends TUILayout> int putNormalGradientEnd(StyleAttrs<T> box, int color) {
            return box.normalGradientEnd = color;
        }

        private static <T extends TUILayout> int putPressedGradientEnd(StyleAttrs<T> box, int color) {
            return box.pressedGradientEnd = color;
        }

        private static <T extends TUILayout> int putSelectedGradientEnd(StyleAttrs<T> box, int color) {
            return box.selectedGradientEnd = color;
        }

        private static <T extends TUILayout> int putFocusedGradientEnd(StyleAttrs<T> box, int color) {
            return box.focusedGradientEnd = color;
        }

        private static <T extends TUILayout> int putBottomLeftRadius(StyleAttrs<T> box, int radius) {
            return box.bottomLeftRadius = radius;
        }

        private static <T extends TUILayout> int putBottomRightRadius(StyleAttrs<T> box, int radius) {
            return box.bottomRightRadius = radius;
        }

        private static <T extends TUILayout> int putTopLeftRadius(StyleAttrs<T> box, int radius) {
            return box.topLeftRadius = radius;
        }

        private static <T extends TUILayout> int putTopRightRadius(StyleAttrs<T> box, int radius) {
            return box.topRightRadius = radius;
        }

        private static <T extends TUILayout> int putCornerRadius(StyleAttrs<T> box, int radius) {
            return box.cornerRadius = radius;
        }

        /**
         * Backs BackgroundApplier.getTarget, keeping the concrete type T.
         */
        private static <T extends TUILayout> T getTarget(StyleAttrs<T> attrs) {
            return attrs.target;
        }

        /**
         * Takes the target and the TypedArray the readers will use. Every field starts at its
         * declared default until a reader or put helper changes it.
         */
        public StyleAttrs(T tui, TypedArray a) {
            this.target = tui;
            this.typedArray = a;
        }

        /**
         * Each call makes a new applier over this same StyleAttrs, so two appliers from one
         * StyleAttrs share all the values.
         */
        public BackgroundApplier<T> build() {
            return new BackgroundApplier<T>(this);
        }

        /**
         * getColor returns the -2 default when the attribute is absent, which keeps the field
         * marked unset. A colour state list resource gives its default colour.
         */
        public StyleAttrs<T> setNormalGradientStart(@StyleableRes int id) {
            this.normalGradientStart = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedGradientStart(@StyleableRes int id) {
            this.focusedGradientStart = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledGradientStart(@StyleableRes int id) {
            this.disabledGradientStart = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setPressedGradientStart(@StyleableRes int id) {
            this.pressedGradientStart = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedGradientStart(@StyleableRes int id) {
            this.selectedGradientStart = typedArray.getColor(id, -2);
            return this;
        }

        /**
         * End colour for the normal gradient; a missing attribute keeps -2, and toSizeArray then
         * turns it into 0.
         */
        public StyleAttrs<T> setNormalGradientEnd(@StyleableRes int id) {
            this.normalGradientEnd = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedGradientEnd(@StyleableRes int id) {
            this.focusedGradientEnd = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setPressedGradientEnd(@StyleableRes int id) {
            this.pressedGradientEnd = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedGradientEnd(@StyleableRes int id) {
            this.selectedGradientEnd = typedArray.getColor(id, -2);
            return this;
        }

        /**
         * Reads into normalStrokeColor, a different field from normalStrokeLineColor.
         */
        public StyleAttrs<T> setNormalStrokeColor(@StyleableRes int id) {
            this.normalStrokeColor = typedArray.getColor(id, -2);
            return this;
        }

        /**
         * Setting a centre makes the normal gradient three-colour in toSizeArray.
         */
        public StyleAttrs<T> setNormalGradientCenter(@StyleableRes int id) {
            this.normalGradientCenter = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedGradientCenter(@StyleableRes int id) {
            this.focusedGradientCenter = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledGradientCenter(@StyleableRes int id) {
            this.disabledGradientCenter = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setPressedGradientCenter(@StyleableRes int id) {
            this.pressedGradientCenter = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedGradientCenter(@StyleableRes int id) {
            this.selectedGradientCenter = typedArray.getColor(id, -2);
            return this;
        }

        /**
         * Reads an int code with default 0 and maps it through gradientOrientation. Example: 2
         * gives TL_BR, and a missing attribute gives TOP_BOTTOM.
         */
        public StyleAttrs<T> setNormalOrientation(@StyleableRes int id) {
            this.normalOrientation = BackgroundApplier.gradientOrientation(typedArray.getInt(id, 0));
            return this;
        }

        public StyleAttrs<T> setFocusedOrientation(@StyleableRes int id) {
            this.focusedOrientation = BackgroundApplier.gradientOrientation(typedArray.getInt(id, 0));
            return this;
        }

        public StyleAttrs<T> setDisabledOrientation(@StyleableRes int id) {
            this.disabledOrientation = BackgroundApplier.gradientOrientation(typedArray.getInt(id, 0));
            return this;
        }

        public StyleAttrs<T> setPressedOrientation(@StyleableRes int id) {
            this.pressedOrientation = BackgroundApplier.gradientOrientation(typedArray.getInt(id, 0));
            return this;
        }

        public StyleAttrs<T> setSelectedOrientation(@StyleableRes int id) {
            this.selectedOrientation = BackgroundApplier.gradientOrientation(typedArray.getInt(id, 0));
            return this;
        }

        /**
         * A missing attribute leaves -2, which makes applyTextColor skip all text colours.
         */
        public StyleAttrs<T> setNormalTextColor(@StyleableRes int id) {
            this.normalTextColor = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedTextColor(@StyleableRes int id) {
            this.selectedTextColor = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setPressedTextColor(@StyleableRes int id) {
            this.pressedTextColor = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedTextColor(@StyleableRes int id) {
            this.focusedTextColor = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledTextColor(@StyleableRes int id) {
            this.disabledTextColor = typedArray.getColor(id, -2);
            return this;
        }

        /**
         * getDimensionPixelOffset truncates the dimension to an int, and a missing attribute gives
         * 0, the "not rounded" default.
         */
        public StyleAttrs<T> setBottomLeftRadius(@StyleableRes int id) {
            this.bottomLeftRadius = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        public StyleAttrs<T> setBottomRightRadius(@StyleableRes int id) {
            this.bottomRightRadius = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        public StyleAttrs<T> setTopLeftRadius(@StyleableRes int id) {
            this.topLeftRadius = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        public StyleAttrs<T> setTopRightRadius(@StyleableRes int id) {
            this.topRightRadius = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        /**
         * A positive result here overrides the four per-corner readers above once applyBackground
         * runs.
         */
        public StyleAttrs<T> setCornerRadius(@StyleableRes int id) {
            this.cornerRadius = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        /**
         * Image tints follow the same -2-means-none rule as every other tint.
         */
        public StyleAttrs<T> setNormalImageTint(@StyleableRes int id) {
            this.normalImageTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedImageTint(@StyleableRes int id) {
            this.selectedImageTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedImageTint(@StyleableRes int id) {
            this.focusedImageTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledImageTint(@StyleableRes int id) {
            this.disabledImageTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setPressedImageTint(@StyleableRes int id) {
            this.pressedImageTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setNormalBackgroundTint(@StyleableRes int id) {
            this.normalBackgroundTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedBackgroundTint(@StyleableRes int id) {
            this.selectedBackgroundTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setPressedBackgroundTint(@StyleableRes int id) {
            this.pressedBackgroundTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledBackgroundTint(@StyleableRes int id) {
            this.disabledBackgroundTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedBackgroundTint(@StyleableRes int id) {
            this.focusedBackgroundTint = typedArray.getColor(id, -2);
            return this;
        }

        /**
         * Drawables are read through DrawableUtils2 rather than directly from the TypedArray.
         */
        public StyleAttrs<T> setNormalImage(@StyleableRes int id) {
            this.normalImage = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setSelectedImage(@StyleableRes int id) {
            this.selectedImage = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setFocusedImage(@StyleableRes int id) {
            this.focusedImage = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setDisabledImage(@StyleableRes int id) {
            this.disabledImage = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setPressedImage(@StyleableRes int id) {
            this.pressedImage = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        /**
         * The parameter is the styleable index despite its name. The stroke width is read as
         * pixels, 0 when absent.
         */
        public StyleAttrs<T> setNormalStrokeWidth(@StyleableRes int strokeWidth) {
            this.normalStrokeWidth = typedArray.getDimensionPixelOffset(strokeWidth, 0);
            return this;
        }

        public StyleAttrs<T> setDisabledStrokeWidth(@StyleableRes int width) {
            this.disabledStrokeWidth = typedArray.getDimensionPixelOffset(width, 0);
            return this;
        }

        public StyleAttrs<T> setFocusedStrokeWidth(@StyleableRes int width) {
            this.focusedStrokeWidth = typedArray.getDimensionPixelOffset(width, 0);
            return this;
        }

        /**
         * The parameter is a styleable index; the value read is the normal fill colour that
         * applyBackground uses.
         */
        public StyleAttrs<T> setNormalWidth(@StyleableRes int color) {
            this.normalWidth = typedArray.getColor(color, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedSolidColor(@StyleableRes int color) {
            this.focusedSolidColor = typedArray.getColor(color, -2);
            return this;
        }

        public StyleAttrs<T> setPressedSolidColor(@StyleableRes int color) {
            this.pressedSolidColor = typedArray.getColor(color, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedSolidColor(@StyleableRes int color) {
            this.selectedSolidColor = typedArray.getColor(color, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledSolidColor(@StyleableRes int color) {
            this.disabledSolidColor = typedArray.getColor(color, -2);
            return this;
        }

        public StyleAttrs<T> setPressedStrokeWidth(@StyleableRes int width) {
            this.pressedStrokeWidth = typedArray.getDimensionPixelOffset(width, 0);
            return this;
        }

        public StyleAttrs<T> setSelectedStrokeWidth(@StyleableRes int width) {
            this.selectedStrokeWidth = typedArray.getDimensionPixelOffset(width, 0);
            return this;
        }

        /**
         * Fills the colour of the normal stroke drawn by applyBackground.
         */
        public StyleAttrs<T> setNormalStrokeLineColor(@StyleableRes int strokeLineColor) {
            this.normalStrokeLineColor = typedArray.getColor(strokeLineColor, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedStrokeColor(@StyleableRes int strokeLineColor) {
            this.focusedStrokeColor = typedArray.getColor(strokeLineColor, -2);
            return this;
        }

        public StyleAttrs<T> setPressedStrokeColor(@StyleableRes int strokeLineColor) {
            this.pressedStrokeColor = typedArray.getColor(strokeLineColor, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedStrokeColor(@StyleableRes int strokeLineColor) {
            this.selectedStrokeColor = typedArray.getColor(strokeLineColor, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledStrokeColor(@StyleableRes int strokeLineColor) {
            this.disabledStrokeColor = typedArray.getColor(strokeLineColor, -2);
            return this;
        }

        /**
         * Ripple colour read with the same -2 default as the other colours.
         */
        public StyleAttrs<T> setRippleColor(@StyleableRes int id) {
            this.rippleColor = typedArray.getColor(id, -2);
            return this;
        }

        /**
         * Primary slot size in pixels; 0 when absent means intrinsic size.
         */
        public StyleAttrs<T> setPrimaryWidth(@StyleableRes int id) {
            this.primaryWidth = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        public StyleAttrs<T> setPrimaryHeight(@StyleableRes int id) {
            this.primaryHeight = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        /**
         * Default 1 keeps the left drawable centred when the attribute is missing.
         */
        public StyleAttrs<T> setLeftDrawableGravity(@StyleableRes int id) {
            this.leftDrawableGravity = typedArray.getInt(id, 1);
            return this;
        }

        /**
         * Normal drawable of the primary slot; drawableLeftIndex and drawableStartIndex both route
         * here.
         */
        public StyleAttrs<T> setNormalBackground(@StyleableRes int id) {
            this.normalBackground = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setSelectedBackground(@StyleableRes int id) {
            this.selectedBackground = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setPressedBackground(@StyleableRes int id) {
            this.pressedBackground = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setDisabledBackground(@StyleableRes int id) {
            this.disabledBackground = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setFocusedBackground(@StyleableRes int id) {
            this.focusedBackground = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setSecondaryWidth(@StyleableRes int id) {
            this.secondaryWidth = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        public StyleAttrs<T> setSecondaryHeight(@StyleableRes int id) {
            this.secondaryHeight = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        /**
         * Default 1 keeps the top drawable centred when the attribute is missing.
         */
        public StyleAttrs<T> setTopDrawableGravity(@StyleableRes int id) {
            this.topDrawableGravity = typedArray.getInt(id, 1);
            return this;
        }

        /**
         * Normal drawable of the secondary slot, filled by drawableTopIndex.
         */
        public StyleAttrs<T> setNormalSecondary(@StyleableRes int id) {
            this.normalSecondary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setFocusedSecondary(@StyleableRes int id) {
            this.focusedSecondary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setDisabledSecondary(@StyleableRes int id) {
            this.disabledSecondary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setSelectedSecondary(@StyleableRes int id) {
            this.selectedSecondary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setPressedSecondary(@StyleableRes int id) {
            this.pressedSecondary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setNormalSecondaryTint(@StyleableRes int id) {
            this.normalSecondaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedSecondaryTint(@StyleableRes int id) {
            this.selectedSecondaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setPressedSecondaryTint(@StyleableRes int id) {
            this.pressedSecondaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledSecondaryTint(@StyleableRes int id) {
            this.disabledSecondaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedSecondaryTint(@StyleableRes int id) {
            this.focusedSecondaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setTertiaryWidth(@StyleableRes int id) {
            this.tertiaryWidth = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        public StyleAttrs<T> setTertiaryHeight(@StyleableRes int id) {
            this.tertiaryHeight = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        /**
         * Default 1 keeps the right drawable centred when the attribute is missing.
         */
        public StyleAttrs<T> setRightDrawableGravity(@StyleableRes int id) {
            this.rightDrawableGravity = typedArray.getInt(id, 1);
            return this;
        }

        /**
         * Normal drawable of the tertiary slot; drawableRightIndex and drawableEndIndex both route
         * here.
         */
        public StyleAttrs<T> setNormalTertiary(@StyleableRes int id) {
            this.normalTertiary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setSelectedTertiary(@StyleableRes int id) {
            this.selectedTertiary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setPressedTertiary(@StyleableRes int id) {
            this.pressedTertiary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setNormalTertiaryTint(@StyleableRes int id) {
            this.normalTertiaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedTertiaryTint(@StyleableRes int id) {
            this.selectedTertiaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedTertiaryTint(@StyleableRes int id) {
            this.focusedTertiaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setPressedTertiaryTint(@StyleableRes int id) {
            this.pressedTertiaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledTertiaryTint(@StyleableRes int id) {
            this.disabledTertiaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedTertiary(@StyleableRes int id) {
            this.focusedTertiary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setDisabledTertiary(@StyleableRes int id) {
            this.disabledTertiary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setQuaternaryWidth(@StyleableRes int id) {
            this.quaternaryWidth = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        public StyleAttrs<T> setQuaternaryHeight(@StyleableRes int id) {
            this.quaternaryHeight = typedArray.getDimensionPixelOffset(id, 0);
            return this;
        }

        /**
         * Default 1 keeps the bottom drawable centred when the attribute is missing.
         */
        public StyleAttrs<T> setBottomDrawableGravity(@StyleableRes int id) {
            this.bottomDrawableGravity = typedArray.getInt(id, 1);
            return this;
        }

        /**
         * Normal drawable of the quaternary slot, filled by drawableBottomIndex.
         */
        public StyleAttrs<T> setNormalQuaternary(@StyleableRes int id) {
            this.normalQuaternary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setSelectedQuaternary(@StyleableRes int id) {
            this.selectedQuaternary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setPressedQuaternary(@StyleableRes int id) {
            this.pressedQuaternary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setNormalQuaternaryTint(@StyleableRes int id) {
            this.normalQuaternaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setSelectedQuaternaryTint(@StyleableRes int id) {
            this.selectedQuaternaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedQuaternaryTint(@StyleableRes int id) {
            this.focusedQuaternaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setDisabledQuaternaryTint(@StyleableRes int id) {
            this.disabledQuaternaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setPressedQuaternaryTint(@StyleableRes int id) {
            this.pressedQuaternaryTint = typedArray.getColor(id, -2);
            return this;
        }

        public StyleAttrs<T> setFocusedQuaternary(@StyleableRes int id) {
            this.focusedQuaternary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        public StyleAttrs<T> setDisabledQuaternary(@StyleableRes int id) {
            this.disabledQuaternary = DrawableUtils2.getDrawable(typedArray, id);
            return this;
        }

        // Index-taking builder of the TUI text views (PFTUITextView, TUIEditText, TUIButton): the state colours,
        // stroke, corners and compound drawables map onto the setters above; the other indexes name attributes
        // that the framework view reads itself, so they are accepted as they are.
        public StyleAttrs<T> backgroundColorIndex(@StyleableRes int i) { return setNormalWidth(i); }
        /**
         * The checked colour is stored as the selected fill, so it shows when the view is in the
         * selected state.
         */
        public StyleAttrs<T> controlCheckedColorIndex(@StyleableRes int i) { return setSelectedSolidColor(i); }
        /**
         * Checked stroke colour becomes the selected stroke colour; it is drawn only once
         * selectedStrokeWidth is non-zero.
         */
        public StyleAttrs<T> controlStrokeCheckedColorIndex(@StyleableRes int i) { return setSelectedStrokeColor(i); }
        /**
         * The disable colour becomes the disabled-state fill.
         */
        public StyleAttrs<T> disableColorIndex(@StyleableRes int i) { return setDisabledSolidColor(i); }
        /**
         * Bottom drawable becomes the quaternary slot's normal drawable.
         */
        public StyleAttrs<T> drawableBottomIndex(@StyleableRes int i) { return setNormalQuaternary(i); }
        /**
         * drawableEnd and drawableRight both write normalTertiary, so when both are given the
         * later call wins.
         */
        public StyleAttrs<T> drawableEndIndex(@StyleableRes int i) { return setNormalTertiary(i); }
        /**
         * drawableLeft and drawableStart both write normalBackground, so whichever of the two is
         * called last decides the drawable.
         */
        public StyleAttrs<T> drawableLeftIndex(@StyleableRes int i) { return setNormalBackground(i); }
        public StyleAttrs<T> drawableRightIndex(@StyleableRes int i) { return setNormalTertiary(i); }
        public StyleAttrs<T> drawableStartIndex(@StyleableRes int i) { return setNormalBackground(i); }
        /**
         * Top drawable becomes the secondary slot's normal drawable.
         */
        public StyleAttrs<T> drawableTopIndex(@StyleableRes int i) { return setNormalSecondary(i); }
        /**
         * The highlight colour becomes the pressed fill, the highest-precedence state in the built
         * background.
         */
        public StyleAttrs<T> highlightColorIndex(@StyleableRes int i) { return setPressedSolidColor(i); }
        public StyleAttrs<T> radiusBottomLeftIndex(@StyleableRes int i) { return setBottomLeftRadius(i); }
        public StyleAttrs<T> radiusBottomRightIndex(@StyleableRes int i) { return setBottomRightRadius(i); }
        /**
         * The uniform radius overrides the four per-corner index readers whenever it reads a
         * positive value.
         */
        public StyleAttrs<T> radiusIndex(@StyleableRes int i) { return setCornerRadius(i); }
        public StyleAttrs<T> radiusTopLeftIndex(@StyleableRes int i) { return setTopLeftRadius(i); }
        public StyleAttrs<T> radiusTopRightIndex(@StyleableRes int i) { return setTopRightRadius(i); }
        /**
         * Stored as rippleColor and passed to the builder by applyBackground.
         */
        public StyleAttrs<T> rippleColorIndex(@StyleableRes int i) { return setRippleColor(i); }
        /**
         * The stroke colour becomes normalStrokeLineColor, the colour of the normal stroke.
         */
        public StyleAttrs<T> strokeColorIndex(@StyleableRes int i) { return setNormalStrokeLineColor(i); }
        public StyleAttrs<T> strokeDisableColorIndex(@StyleableRes int i) { return setDisabledStrokeColor(i); }
        public StyleAttrs<T> strokeHighlightColorIndex(@StyleableRes int i) { return setPressedStrokeColor(i); }
        /**
         * The stroke width applies only to the normal state; other states keep their own widths, 0
         * unless set.
         */
        public StyleAttrs<T> strokeWidthIndex(@StyleableRes int i) { return setNormalStrokeWidth(i); }
        /**
         * A text colour sets only the normal entry. Since that entry gates applyTextColor, text
         * colours apply only when this index has a value.
         */
        public StyleAttrs<T> textColorIndex(@StyleableRes int i) { return setNormalTextColor(i); }
        /**
         * The value at this index is never read, so attrs stays as it was and the chain continues.
         * Every index method from here to the end works the same way.
         */
        public StyleAttrs<T> autoLinkIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> colorAngleIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> colorStyleIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlBgCheckedColorIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlColorAngleIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlColorStyleIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlDisabledColorIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlPaddingBottomIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlPaddingIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlPaddingLeftIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlPaddingRightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlPaddingTopIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlRadiusBottomLeftIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlRadiusBottomRightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlRadiusIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlRadiusTopLeftIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlRadiusTopRightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlSizeBottomIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlSizeHeightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlSizeIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlSizeLeftIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlSizeRightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlSizeTopIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlSizeWidthIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlStrokeColorIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlStrokeDisabledColorIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> controlStrokeWidthIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> digitsIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableGravityIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawablePaddingIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableRadiusBottomLeftIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableRadiusBottomRightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableRadiusIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableRadiusTopLeftIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableRadiusTopRightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableSizeBottomIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableSizeIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableSizeLeftIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableSizeRightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableSizeTopIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableTintIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> drawableTintModeIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> gravityIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> heightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> layoutGravityIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> layoutHeightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> layoutMarginIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> layoutWidthIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> linesIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> maxLinesIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> minHeightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> minLinesIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> paddingBottomIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> paddingIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> paddingLeftIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> paddingRightIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> paddingTopIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorActivatedIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorBorderIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorCheckedFalseIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorCheckedTrueIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorDisabledIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorEnabledFalseIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorEnabledIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorFilledIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorPressedIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleColorUnPressedIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> ripplePaddingIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> rippleRadiusIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> shadowColorIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> shadowDxIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> shadowDyIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> shadowRadiusIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> strokeColorStyleIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> textIndex(@StyleableRes int i) { return this; }
        public StyleAttrs<T> textSizeIndex(@StyleableRes int i) { return this; }
    }

}
