/*
 * Gives the x coordinate, in the parent's pixels, of a view's leading or trailing edge. Left and
 * right swap in right-to-left layouts, and the edge moves outward by the matching margin when
 * asked. A null view gives 0, and layout params that carry no margins count as margin 0.
 */
package ui.interpolator;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

/**
 * Edge positions of a tab inside its strip, layout-direction aware; with margins, an edge lies
 * outside the view by its margin.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static int getStart(View view, boolean withMargins) {
        if (view == null) return 0;
        int margin = withMargins ? marginStart(view) : 0;
        // E.g. left 100, right 200 and start margin 8 give 92 in LTR and 208 in RTL, because in
        // RTL the start edge sits on the right.
        return isLayoutRtl(view) ? view.getRight() + margin : view.getLeft() - margin;
    }

    public static int getEnd(View view, boolean withMargins) {
        if (view == null) return 0;
        int margin = withMargins ? marginEnd(view) : 0;
        return isLayoutRtl(view) ? view.getLeft() - margin : view.getRight() + margin;
    }

    public static int getStartEdge(View view) {
        return getStart(view, true);
    }

    public static int getMeasuredWidthWithMargins(View view) {
        if (view == null) return 0;
        // Does not depend on direction, because both margins are added; e.g. width 100 with
        // margins 8 and 4 gives 112.
        return view.getMeasuredWidth() + marginStart(view) + marginEnd(view);
    }

    private static int marginStart(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) lp) : 0;
    }

    private static int marginEnd(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) lp) : 0;
    }
}
