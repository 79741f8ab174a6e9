package com.quanevan.qingshuo.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawables from styled attributes, and tinting.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** The drawable (vectors too) whose resource the attribute at index names, or null. */
    public static Drawable getDrawable(Context context, TypedArray array, int index) {
        int res = array.getResourceId(index, 0);
        return res == 0 ? null : AppCompatResources.getDrawable(context, res);
    }

    public static Drawable loadDrawable(Context context, TypedArray array, int index) {
        return getDrawable(context, array, index);
    }

    /** A tinted copy of the drawable (null stays null). */
    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tint(drawable, color);
    }

    /** A selector of normal, pressed and selected images (0 leaves a state out); see app.util.DrawableUtils. */
    public static Drawable createStateDrawable(Context context, int normalRid, int pressedRid, int checkRid) {
        return app.util.DrawableUtils.createStateDrawable(normalRid, pressedRid, checkRid);
    }
}
