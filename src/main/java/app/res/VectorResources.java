/*
 * Loads a drawable by resource id through AppCompatResources, which also inflates vector drawables
 * on older Android versions where the plain Context call cannot.
 */
package app.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Drawables, vector ones included, through a context.
 */
public final class VectorResources {

    private VectorResources() {
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
