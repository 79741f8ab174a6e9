/*
 * Static helpers that load a drawable from a styled attribute and tint drawables with one color,
 * one color plus a blend mode, or a color for each view state. Each tint helper mutates the
 * drawable first and wraps it with DrawableCompat, so other users of the same constant state keep
 * their look. Callers must use the returned wrapper in place of the drawable they passed in. A
 * null drawable gives null.
 */
package app.util;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * <pre>
 *     desc   : Drawable 工具类
 * </pre>
 */
public final class DrawableUtils2 {

    /**
     * Throws, so the class is never instantiated and only its static members are used.
     */
    public DrawableUtils2() {
        throw new IllegalStateException();
    }

    public static @Nullable Drawable getDrawable(@NonNull TypedArray a, @StyleableRes int index) {
        // -1 is the fallback when the attribute is unset and gives a null result; the drawable is
        // loaded with the app-wide context from AppContextHolder, not the theme behind the
        // TypedArray.
        int resourceId = a.getResourceId(index, -1);
        return resourceId == -1 ? null : AppCompatResources.getDrawable(AppContextHolder.getAppContext(), resourceId);
    }

    public static Drawable tint(@Nullable Drawable drawable, @ColorInt int tintColor) {
        if (drawable == null) {
            return null;
        }
        Drawable mutateDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(mutateDrawable, tintColor);
        return mutateDrawable;
    }

    public static Drawable tintWithMode(@Nullable Drawable drawable, @ColorInt int tintColor, @NonNull PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        Drawable mutateDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintMode(mutateDrawable, mode);
        DrawableCompat.setTint(mutateDrawable, tintColor);
        return mutateDrawable;
    }


    public static Drawable createStateListDrawable(@Nullable Drawable drawable, @NonNull int[][] state, @NonNull int[] color) {
        if (drawable == null) {
            return null;
        }
        // Each state array pairs with the color at the same index, so
        // {{android.R.attr.state_pressed}, {}} with {red, gray} tints the drawable red while
        // pressed and gray otherwise.
        if (state.length != color.length) {
            throw new IllegalArgumentException("states length error");
        }
        drawable = drawable.mutate();
        StateListDrawable stateListDrawable = new StateListDrawable();
        ColorStateList colorStateList = new ColorStateList(state, color);
        // Every state maps to the same drawable and only the tint list changes by state;
        // ColorStateList picks the first state that matches, so a catch-all empty state has to
        // come last.
        for (int[] s : state) {
            stateListDrawable.addState(s, drawable);
        }
        Drawable mutateDrawable = DrawableCompat.wrap(stateListDrawable);
        DrawableCompat.setTintList(mutateDrawable, colorStateList);
        return mutateDrawable;
    }

}
