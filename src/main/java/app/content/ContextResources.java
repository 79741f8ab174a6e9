/*
 * A static-only helper whose color look-up goes through ContextCompat, which hides the API-level
 * differences in reading colors.
 */
package app.content;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Resource look-ups through a context.
 */
public final class ContextResources {

    private ContextResources() {
    }

    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }
}
