package com.quanevan.qingshuo.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Theme attribute values.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The theme's action bar height in px (0 when it has none). */
    public static int getActionbarSize(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
