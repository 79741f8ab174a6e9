/*
 * Builds and tints drawables that change with view state. createStateDrawable loads up to three
 * resource images through AppContextHolder's application context into a StateListDrawable.
 * isEmptyStateDrawable checks whether such a list has any children. The tint methods and
 * createColorStateDrawable wrap a drawable with DrawableCompat and apply a color or a
 * ColorStateList. Each drawable is mutated before it is stored or tinted, so the change does not
 * spread to other drawables loaded from the same resource.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {

    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    public DrawableUtils() {
        throw new IllegalStateException();
    }

    /**
     * @param normalRid  必传，不可传0.
     * @param pressedRid 可传0.
     * @param checkRid   可传0.
     */
    public static Drawable createStateDrawable(@DrawableRes int normalRid, @DrawableRes int pressedRid, @DrawableRes int checkRid) {
        // 初始化一个stateListDrawable
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A zero normal id returns null, so callers must handle a null result.
        if (normalRid == 0) {
            return null;
        }

        // StateListDrawable uses the first entry whose state set matches, so selected is added
        // before pressed. A view that is both selected and pressed therefore shows the check
        // image.
        if (checkRid != 0) {
            // 把各状态的图片加入进去
            stateListDrawable.addState(new int[] {android.R.attr.state_selected}, AppCompatResources.getDrawable(AppContextHolder.getAppContext(), checkRid).mutate());
        }
        if (pressedRid != 0) {
            stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, AppCompatResources.getDrawable(AppContextHolder.getAppContext(), pressedRid).mutate());
        }
        // The empty state set matches any state, so it must be added last as the fallback. Added
        // first, it would hide the selected and pressed entries.
        stateListDrawable.addState(new int[] {}, AppCompatResources.getDrawable(AppContextHolder.getAppContext(), normalRid).mutate());
        // 返回stateListDrawable
        return stateListDrawable;
    }

    /**
     * Returns true for null, for a drawable whose constant state is null, or for one with no child
     * drawables.
     */
    public static boolean isEmptyStateDrawable(@Nullable StateListDrawable drawable) {
        if (drawable == null) {
            return true;
        }

        // The cast holds because a StateListDrawable's constant state is a DrawableContainerState.
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
        return drawableContainerState == null || drawableContainerState.getChildCount() < 1;
    }

    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int colorInt) {
        // DrawableCompat.wrap lets setTint work on older API levels. The bounds are set to the
        // intrinsic size so the result can be drawn without a separate setBounds call.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapDrawable, colorInt);
        wrapDrawable.setBounds(0, 0, wrapDrawable.getIntrinsicWidth(), wrapDrawable.getIntrinsicHeight());
        return wrapDrawable;
    }

    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int colorInt, @NonNull PorterDuff.Mode tintMode) {
        Drawable wrapDrawable = DrawableCompat.wrap(drawable.mutate());
        // The mode is set before the color; the overload without a mode keeps the drawable's
        // current tint mode.
        DrawableCompat.setTintMode(wrapDrawable, tintMode);
        DrawableCompat.setTint(wrapDrawable, colorInt);
        wrapDrawable.setBounds(0, 0, wrapDrawable.getIntrinsicWidth(), wrapDrawable.getIntrinsicHeight());
        return wrapDrawable;
    }

    public static Drawable createColorStateDrawable(@NonNull Drawable drawable, @NonNull int[][] states, @NonNull int[] colors) {
        // states and colors are paired by index. For example, states {{pressed}, {}} with colors
        // {red, gray} draw red while pressed and gray otherwise.
        if (states.length != colors.length) {
            throw new IllegalArgumentException("states length error");
        }

        drawable = drawable.mutate();
        StateListDrawable stateListDrawable = new StateListDrawable();
        ColorStateList colorStateList = new ColorStateList(states, colors);
        // The same drawable is registered for every state, so only the tint list makes the states
        // look different.
        for (int[] state : states) {
            // 把各状态的图片加入进去
            stateListDrawable.addState(state, drawable);
        }
        Drawable wrapDrawable = DrawableCompat.wrap(stateListDrawable);
        DrawableCompat.setTintList(wrapDrawable, colorStateList);
        wrapDrawable.setBounds(0, 0, wrapDrawable.getIntrinsicWidth(), wrapDrawable.getIntrinsicHeight());
        return wrapDrawable;
    }

}
