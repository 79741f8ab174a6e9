/*
 * Loads drawables from styled attributes and tints them, with either one color or a per-state
 * color list. Each tint path mutates the drawable and wraps it with DrawableCompat, so tinting
 * works on older API levels. The caller gets back the wrapped drawable and should use it rather
 * than the argument. A null input drawable gives null.
 */
package com.quanevan.qingshuo.utils;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;

public final class TintUtils {

    /**
     * Throws even when reached by reflection, so the class is never instantiated.
     */
    private TintUtils() { throw new IllegalStateException(); }

    @Nullable
    public static Drawable getTintDrawable(@NonNull TypedArray a, @StyleableRes int id) {
        // -1 marks an attribute with no resource, and that case returns null.
        int resId = a.getResourceId(id, -1);
        return resId == -1 ? null : AppCompatResources.getDrawable(Utils.getApp(), resId);
    }

    public static Drawable tint(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return null;
        }
        // mutate() lets the tint change only this drawable and not others that share its constant
        // state.
        drawable = drawable.mutate();
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable tint(@Nullable Drawable drawable, @ColorInt int color, @NonNull PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintMode(wrapped, tintMode);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable tint(@Nullable Drawable drawable, @NonNull int[][] states, @NonNull int[] colors) {
        if (drawable == null) {
            return null;
        }
        // Each states row pairs with colors at the same index. In a ColorStateList the first
        // matching state wins, so put general states such as an empty array last.
        if (states.length != colors.length) {
            throw new IllegalArgumentException("states length error");
        }
        drawable = drawable.mutate();
        StateListDrawable stateDrawable = new StateListDrawable();
        ColorStateList colorList = new ColorStateList(states, colors);
        // The same mutated drawable serves every state, and only the tint list changes the color
        // per state.
        for (int[] state : states) {
            stateDrawable.addState(state, drawable);
        }
        drawable = stateDrawable;
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, colorList);
        return drawable;
    }
}
