/*
 * Reserves and paints separator strips on up to four sides of each RecyclerView item, configured
 * through the nested Builder whose values the constructor copies once into public fields.
 * getItemOffsets and drawDividers both ask shouldDrawDivider, so an item that gets no space also
 * gets no paint. Painting happens in onDraw, beneath the item views, and only for
 * LinearLayoutManager or its subclasses, while offsets are reserved under any layout manager. The
 * divider field is filled lazily on the first side drawn and then reused for every later side and
 * item.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //全部用于控制padding所能产生的背景
    public int startColor;
    /**
     * color fills every strip, and startColor picks how: when startColor is zero or positive the
     * first draw wraps color in a ColorDrawable, and when it is negative (any ARGB value whose
     * alpha byte has its top bit set) each side is painted as startColor with an inset layer of
     * color over it.
     */
    public int color;
    /**
     * A drawable from the Builder is used as is on every side; otherwise this stays null until the
     * first draw with a non-negative startColor stores a ColorDrawable here, after which the
     * layered path is never taken again.
     */
    public Drawable divider;
    //全部用于控制左padding所能产生的背景
    public int leftSize;
    /**
     * The inset pairs shrink the painted part of a strip at its two ends, measured along the
     * strip; the strip itself still spans the child's full length including margins.
     */
    public int leftInsetTop;
    public int leftInsetBottom;
    //全部用于控制上padding所能产生的背景
    public int topSize;
    public int topInsetLeft;
    public int topInsetRight;
    //全部用于控制右padding所能产生的背景
    public int rightSize;
    public int rightInsetTop;
    public int rightInsetBottom;
    //全部用于控制下padding所能产生的背景
    public int bottomSize;
    public int bottomInsetLeft;
    public int bottomInsetRight;
    //是否隐藏最后一个divider
    public boolean hideLastDivider;
    /**
     * Items whose view type appears here get neither offsets nor paint, and with hideLastDivider
     * they also suppress the divider of the item just before them; null means nothing is excluded.
     */
    public int[] excludedViewTypes;//不绘制分割线的type

    /**
     * Every Builder value is read once through its static getters, so later primitive changes on
     * the Builder do not reach this decoration, while the array and drawable are the same objects
     * the Builder holds.
     */
    public DividerItemDecoration(Builder builder) {
        this.divider = Builder.getDrawable(builder);
        this.startColor = Builder.getStartColor(builder);
        this.color = Builder.getColor(builder);
        this.leftSize = Builder.getLeftSize(builder);
        this.leftInsetTop = Builder.getLeftInsetTop(builder);
        this.leftInsetBottom = Builder.getLeftInsetBottom(builder);
        this.topSize = Builder.getTopSize(builder);
        this.topInsetLeft = Builder.getTopInsetLeft(builder);
        this.topInsetRight = Builder.getTopInsetRight(builder);
        this.rightSize = Builder.getRightSize(builder);
        this.rightInsetTop = Builder.getRightInsetTop(builder);
        this.rightInsetBottom = Builder.getRightInsetBottom(builder);
        this.bottomSize = Builder.getBottomSize(builder);
        this.bottomInsetLeft = Builder.getBottomInsetLeft(builder);
        this.bottomInsetRight = Builder.getBottomInsetRight(builder);
        this.hideLastDivider = Builder.isHideLastDivider(builder);
        this.excludedViewTypes = Builder.getExcludedViewTypes(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All four sizes are applied together and only when the item passes shouldDrawDivider;
        // otherwise outRect is not touched here.
        if (shouldDrawDivider(view, parent)) {
            outRect.set(leftSize, topSize, rightSize, bottomSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {//只对LinearLayoutManager及其子类绘制分割线
            drawDividers(c, parent);
        }
    }

    /**
     * Linear scan of the type list; a null holder or a null list counts as not excluded, and
     * duplicate entries change nothing.
     */
    public static boolean isExcludedViewHolder(@Nullable RecyclerView.ViewHolder viewHolder, @Nullable int[] excludedViewTypes) {
        if (viewHolder != null && excludedViewTypes != null) {
            for (int viewType : excludedViewTypes) {
                if (viewHolder.getItemViewType() == viewType) return true;
            }
        }
        return false;
    }

    /**
     * The exclusion test runs first, so an excluded item is skipped even when hideLastDivider is
     * false. With hideLastDivider set, the item at the adapter's last position is skipped (with 5
     * items, position 4 returns false), and so is one whose next position is attached with an
     * excluded type; if that next item is not attached, findViewHolderForAdapterPosition gives
     * null and the divider is drawn.
     */
    public final boolean shouldDrawDivider(View child, RecyclerView parent) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
        if (isExcludedViewHolder(viewHolder, excludedViewTypes)) {
            return false;
        }
        if (hideLastDivider) {
            //当前是最后一个
            if (viewHolder != null && viewHolder.getAdapterPosition() == (parent.getAdapter().getItemCount() - 1)) {
                return false;
            }
            //下一个是不绘制分割线的type
            RecyclerView.ViewHolder nextViewHolder = parent.findViewHolderForAdapterPosition(viewHolder.getAdapterPosition() + 1);
            if (nextViewHolder != null && isExcludedViewHolder(nextViewHolder, excludedViewTypes)) {
                return false;
            }
        }
        return true;
    }

    public final void drawDividers(Canvas c, RecyclerView parent) {
        // The horizontal extent is the parent's content area between its left and right padding,
        // shared by every child in this pass.
        int left = parent.getPaddingLeft() + 0;
        int right = parent.getWidth() - parent.getPaddingRight() - 0;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // 根据过滤ViewType绘制Divider
            if (!shouldDrawDivider(child, parent)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Rounded translations are added to every bound below, so the strips move with their
            // child while item animations slide it.
            final int transitionX = Math.round(ViewCompat.getTranslationX(child));
            final int transitionY = Math.round(ViewCompat.getTranslationY(child));
            if (leftSize > 0) {
                // The left strip spans the child plus both vertical margins: top 100, topMargin 4,
                // height 50, bottomMargin 6 and no translation give 96 to 156, and insets of 10 at
                // each end shrink the drawable to 106 to 146.
                int startY = child.getTop() - params.topMargin + transitionY;
                int endY = startY + params.topMargin + child.getHeight() + params.bottomMargin;
                // With the Builder's default startColor of 0 this creates a ColorDrawable of color
                // on the first draw and keeps it in the field, so every following side and child
                // reuses it.
                if (divider == null && startColor >= 0) {
                    divider = new ColorDrawable(color);
                }
                // Negative startColor path: the first layer paints startColor over the whole strip
                // and the second paints color inset from the strip's ends, so the inset regions
                // show startColor instead of staying empty.
                if (divider == null) {
                    GradientDrawable top = new GradientDrawable();
                    top.setColor(startColor);
                    GradientDrawable bottom = new GradientDrawable();
                    bottom.setColor(color);
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{top, bottom});
                    layerDrawable.setLayerInset(1, 0, leftInsetTop, 0, leftInsetBottom);
                    layerDrawable.setBounds(left + transitionX, startY, left + transitionX + leftSize, endY);
                    layerDrawable.draw(c);
                } else {
                    // A supplied or cached drawable is shrunk by the insets directly instead, so
                    // the inset ends of the strip stay unpainted.
                    divider.setBounds(left + transitionX, startY + leftInsetTop, left + transitionX + leftSize, endY - leftInsetBottom);
                    divider.draw(c);
                }
            }
            if (topSize > 0) {
                // The top strip fills the topSize band directly above the child's top margin, the
                // space getItemOffsets reserved; its insets trim it from the left and right.
                int startY = child.getTop() - params.topMargin - topSize + transitionY;
                // Repeated on every side because whichever side is enabled first must create the
                // drawable; once the field is set these checks do nothing.
                if (divider == null && startColor >= 0) {
                    divider = new ColorDrawable(color);
                }
                if (divider == null) {
                    GradientDrawable top = new GradientDrawable();
                    top.setColor(startColor);
                    GradientDrawable bottom = new GradientDrawable();
                    bottom.setColor(color);
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{top, bottom});
                    layerDrawable.setLayerInset(1, topInsetLeft, 0, topInsetRight, 0);
                    layerDrawable.setBounds(left + transitionX, startY, right + transitionX, startY + topSize);
                    layerDrawable.draw(c);
                } else {
                    divider.setBounds(left + transitionX + topInsetLeft, startY, right + transitionX - topInsetRight, startY + topSize);
                    divider.draw(c);
                }
            }
            if (rightSize > 0) {
                int startY = child.getTop() - params.topMargin + transitionY;
                int endY = startY + params.topMargin + child.getHeight() + params.bottomMargin;
                if (divider == null && startColor >= 0) {
                    divider = new ColorDrawable(color);
                }
                if (divider == null) {
                    GradientDrawable top = new GradientDrawable();
                    top.setColor(startColor);
                    GradientDrawable bottom = new GradientDrawable();
                    bottom.setColor(color);
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{top, bottom});
                    layerDrawable.setLayerInset(1, 0, rightInsetTop, 0, rightInsetBottom);
                    // The right strip is anchored to the content area's right edge and extends
                    // rightSize pixels to the left of it.
                    layerDrawable.setBounds(right + transitionX - rightSize, startY, right + transitionX, endY);
                    layerDrawable.draw(c);
                } else {
                    divider.setBounds(right + transitionX - rightSize, startY + rightInsetTop, right + transitionX, endY - rightInsetBottom);
                    divider.draw(c);
                }
            }
            if (bottomSize > 0) {
                // The bottom strip starts right below the child's bottom margin and is bottomSize
                // tall, again trimmed horizontally by its insets.
                int startY = child.getBottom() + params.bottomMargin + transitionY;
                if (divider == null && startColor >= 0) {
                    divider = new ColorDrawable(color);
                }
                if (divider == null) {
                    GradientDrawable top = new GradientDrawable();
                    top.setColor(startColor);
                    GradientDrawable bottom = new GradientDrawable();
                    bottom.setColor(color);
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{top, bottom});
                    layerDrawable.setLayerInset(1, bottomInsetLeft, 0, bottomInsetRight, 0);
                    layerDrawable.setBounds(left + transitionX, startY, right + transitionX, startY + bottomSize);
                    layerDrawable.draw(c);
                } else {
                    divider.setBounds(left + transitionX + bottomInsetLeft, startY, right + transitionX - bottomInsetRight, startY + bottomSize);
                    divider.draw(c);
                }
            }
        }
    }

    /**
     * Mutable defaults: no strips since every size is 0, color 0xffD7D7D7, startColor 0 so a solid
     * ColorDrawable is used, the last divider hidden, and a fixed set of negative view types
     * excluded.
     */
    public static final class Builder {
        public int startColor = 0x00000000;
        public int color = 0xffD7D7D7;
        public Drawable drawable;
        public int leftSize = 0;
        public int leftInsetTop = 0;
        public int leftInsetBottom = 0;
        public int topSize = 0;
        public int topInsetLeft = 0;
        public int topInsetRight = 0;
        public int rightSize = 0;
        public int rightInsetTop = 0;
        public int rightInsetBottom = 0;
        public int bottomSize = 0;
        public int bottomInsetLeft = 0;
        public int bottomInsetRight = 0;
        public boolean hideLastDivider = true;
        // 默认不绘制分割线的type
        public int[] excludedViewTypes = new int[]{
                -10000,
                -10001,
                -10003,
                -10002,
                -10004
        };

        public Builder setLeftSize(int leftSize) {
            this.leftSize = leftSize;
            return this;
        }

        public Builder setLeftInsetBottom(int leftInsetBottom) {
            this.leftInsetBottom = leftInsetBottom;
            return this;
        }

        public Builder setLeftInsetTop(int leftInsetTop) {
            this.leftInsetTop = leftInsetTop;
            return this;
        }

        public Builder setRightSize(int rightSize) {
            this.rightSize = rightSize;
            return this;
        }

        public Builder setRightInsetBottom(int rightInsetBottom) {
            this.rightInsetBottom = rightInsetBottom;
            return this;
        }

        public Builder setRightInsetTop(int rightInsetTop) {
            this.rightInsetTop = rightInsetTop;
            return this;
        }

        public Builder setTopSize(int topSize) {
            this.topSize = topSize;
            return this;
        }

        public Builder setTopInsetLeft(int topInsetLeft) {
            this.topInsetLeft = topInsetLeft;
            return this;
        }

        public Builder setTopInsetRight(int topInsetRight) {
            this.topInsetRight = topInsetRight;
            return this;
        }

        public Builder setBottomSize(int bottomSize) {
            this.bottomSize = bottomSize;
            return this;
        }

        public Builder setBottomInsetLeft(int bottomInsetLeft) {
            this.bottomInsetLeft = bottomInsetLeft;
            return this;
        }

        public Builder setBottomInsetRight(int bottomInsetRight) {
            this.bottomInsetRight = bottomInsetRight;
            return this;
        }

        /**
         * Each call creates a new decoration from the values current at that moment.
         */
        public DividerItemDecoration build() {
            return new DividerItemDecoration(this);
        }

        /**
         * Only the sign of this value decides the mode: zero or positive selects the solid color
         * drawable, negative selects the layered drawable with startColor showing in the insets.
         */
        public Builder setStartColor(@ColorInt int startColor) {
            this.startColor = startColor;
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * A drawable set here takes precedence over both colors and gets its bounds reset for each
         * side of each child at draw time.
         */
        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        /**
         * Replaces the default list entirely rather than adding to it; calling with no arguments
         * stores an empty array, which excludes nothing.
         */
        public Builder setExcludedViewTypes(int... types) {
            excludedViewTypes = types;
            return this;
        }

        public Builder setHideLastDivider(boolean hide) {
            hideLastDivider = hide;
            return this;
        }

        /**
         * Static accessors the outer constructor uses to read each Builder field.
         */
        public static int getLeftSize(Builder builder) {
            return builder.leftSize;
        }

        public static int getLeftInsetBottom(Builder builder) {
            return builder.leftInsetBottom;
        }

        public static int getLeftInsetTop(Builder builder) {
            return builder.leftInsetTop;
        }

        public static int getRightSize(Builder builder) {
            return builder.rightSize;
        }

        public static int getRightInsetBottom(Builder builder) {
            return builder.rightInsetBottom;
        }

        public static int getRightInsetTop(Builder builder) {
            return builder.rightInsetTop;
        }

        public static int getTopSize(Builder builder) {
            return builder.topSize;
        }

        public static int getTopInsetLeft(Builder builder) {
            return builder.topInsetLeft;
        }

        public static int getTopInsetRight(Builder builder) {
            return builder.topInsetRight;
        }

        public static int getBottomSize(Builder builder) {
            return builder.bottomSize;
        }

        public static int getBottomInsetLeft(Builder builder) {
            return builder.bottomInsetLeft;
        }

        public static int getBottomInsetRight(Builder builder) {
            return builder.bottomInsetRight;
        }

        public static int getStartColor(Builder builder) {
            return builder.startColor;
        }

        public static int getColor(Builder builder) {
            return builder.color;
        }

        public static Drawable getDrawable(Builder builder) {
            return builder.drawable;
        }

        public static int[] getExcludedViewTypes(Builder builder) {
            return builder.excludedViewTypes;
        }

        public static boolean isHideLastDivider(Builder builder) {
            return builder.hideLastDivider;
        }
    }
}
