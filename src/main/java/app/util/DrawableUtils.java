package app.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;

import b.j0_2;
import b.k0_2;
import b.l_2;
import b.s_2;

import e.a_2;

import app.drawable.d_2;

/**
 * Construction always throws; all methods are static.
 */
public final class DrawableUtils {

    public DrawableUtils() {
        throw new IllegalStateException();
    }

    /**
     * @param normalRid  必传，不可传0.
     * @param pressedRid 可传0.
     * @param checkRid   可传0.
     */
    public static Drawable createStateDrawable(@s_2 int normalRid, @s_2 int pressedRid, @s_2 int checkRid) {
        // 初始化一个stateListDrawable
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A zero normalRid yields null rather than a drawable without a default state.
        if (normalRid == 0) {
            return null;
        }

        // StateListDrawable uses the first entry whose states match, so selected wins over pressed
        // when both apply. The empty default must stay last or it would match every state.
        if (checkRid != 0) {
            // 把各状态的图片加入进去
            stateListDrawable.addState(new int[] {android.R.attr.state_selected}, a_2.d(AppContextHolder.getAppContext(), checkRid).mutate());
        }
        if (pressedRid != 0) {
            // mutate() keeps later tint or alpha changes from reaching other drawables loaded from
            // the same resource.
            stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, a_2.d(AppContextHolder.getAppContext(), pressedRid).mutate());
        }
        stateListDrawable.addState(new int[] {}, a_2.d(AppContextHolder.getAppContext(), normalRid).mutate());
        // 返回stateListDrawable
        return stateListDrawable;
    }

    /**
     * Null, or a drawable with no children, counts as empty.
     */
    public static boolean isEmptyStateDrawable(@k0_2 StateListDrawable drawable) {
        if (drawable == null) {
            return true;
        }

        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
        return drawableContainerState == null || drawableContainerState.getChildCount() < 1;
    }

    public static Drawable tintDrawable(@j0_2 Drawable drawable, @l_2 int colorInt) {
        // mutate() comes first so tinting does not reach other drawables sharing this one's
        // constant state.
        Drawable wrapDrawable = d_2.r(drawable.mutate());
        d_2.n(wrapDrawable, colorInt);
        // Bounds are set to the intrinsic size so the result can be drawn directly.
        wrapDrawable.setBounds(0, 0, wrapDrawable.getIntrinsicWidth(), wrapDrawable.getIntrinsicHeight());
        return wrapDrawable;
    }

    public static Drawable tintDrawable(@j0_2 Drawable drawable, @l_2 int colorInt, @j0_2 PorterDuff.Mode tintMode) {
        Drawable wrapDrawable = d_2.r(drawable.mutate());
        d_2.p(wrapDrawable, tintMode);
        d_2.n(wrapDrawable, colorInt);
        wrapDrawable.setBounds(0, 0, wrapDrawable.getIntrinsicWidth(), wrapDrawable.getIntrinsicHeight());
        return wrapDrawable;
    }

    /**
     * states[i] pairs with colors[i]. The same drawable instance is added for every state and only
     * the tint differs, so put any empty state last.
     */
    public static Drawable createColorStateDrawable(@j0_2 Drawable drawable, @j0_2 int[][] states, @j0_2 int[] colors) {
        if (states.length != colors.length) {
            throw new IllegalArgumentException("states length error");
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        ColorStateList colorStateList = new ColorStateList(states, colors);
        for (int[] state : states) {
            // 把各状态的图片加入进去
            stateListDrawable.addState(state, drawable);
        }
        Drawable wrapDrawable = d_2.r(stateListDrawable);
        d_2.o(wrapDrawable, colorStateList);
        wrapDrawable.setBounds(0, 0, wrapDrawable.getIntrinsicWidth(), wrapDrawable.getIntrinsicHeight());
        return wrapDrawable;
    }

}
