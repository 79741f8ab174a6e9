package app.util;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * <pre>
 *     desc   : Drawable 工具类
 * </pre>
 */
public final class DrawableUtils2 {

    /**
     * Always throws; use the static methods only.
     */
    public DrawableUtils2() {
        throw new IllegalStateException();
    }

    public static @b.k0_2 Drawable getDrawable(@b.j0_2 TypedArray a, @b.y0_2 int index) {
        // -1 comes back when the attribute is unset, and the method then returns null.
        int resourceId = a.getResourceId(index, -1);
        return resourceId == -1 ? null : e.a_2.d(AppContextHolder.getAppContext(), resourceId);
    }

    public static Drawable tint(@b.k0_2 Drawable drawable, @b.l_2 int tintColor) {
        if (drawable == null) {
            return null;
        }
        // mutate() keeps the tint from spreading to other drawables that share this resource's
        // state.
        Drawable mutateDrawable = i0.d_2.r(drawable.mutate());
        i0.d_2.n(mutateDrawable, tintColor);
        return mutateDrawable;
    }

    public static Drawable tintWithMode(@b.k0_2 Drawable drawable, @b.l_2 int tintColor, @b.j0_2 PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        Drawable mutateDrawable = i0.d_2.r(drawable.mutate());
        i0.d_2.p(mutateDrawable, mode);
        i0.d_2.n(mutateDrawable, tintColor);
        return mutateDrawable;
    }


    public static Drawable createStateListDrawable(@b.k0_2 Drawable drawable, @b.j0_2 int[][] state, @b.j0_2 int[] color) {
        if (drawable == null) {
            return null;
        }
        // state[i] pairs with color[i], so the lengths must match.
        if (state.length != color.length) {
            throw new IllegalArgumentException("states length error");
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        ColorStateList colorStateList = new ColorStateList(state, color);
        // Every state shows the same drawable; only the tint varies by state.
        for (int[] s : state) {
            stateListDrawable.addState(s, drawable);
        }
        Drawable mutateDrawable = i0.d_2.r(stateListDrawable);
        i0.d_2.o(mutateDrawable, colorStateList);
        return mutateDrawable;
    }

}
