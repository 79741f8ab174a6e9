/*
 * skip and isLast decide, per child, whether a row is left out. getItemOffsets reserves the space,
 * and onDraw paints only the bottom strip of that space, so both use the same exclusions. The top
 * space is reserved but never painted. The Builder writes straight into one instance, and build()
 * returns it.
 */
package com.quanevan.qingshuo.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of a vertical list: space above (topDivider) and below (bottomDivider) each item, the
 * bottom one painted in dividerColor, inset by its left/right padding over dividerBgColor. Rows
 * of the ignored view types get none; the last row gets no bottom divider unless ignoreLast(false).
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {

    private int top;
    private int bottom;
    private int paddingLeft;
    private int paddingRight;
    /**
     * The last row gets no bottom space unless this is turned off.
     */
    private boolean ignoreLast = true;
    /**
     * When this is empty, no view type is skipped.
     */
    private int[] ignored = new int[0];
    private final Paint paint = new Paint();
    private final Paint bgPaint = new Paint();

    /**
     * The holder's view type is compared with each ignored type in turn.
     */
    private boolean skip(RecyclerView parent, View child) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        for (int type : ignored) {
            if (holder.getItemViewType() == type) {
                return true;
            }
        }
        return false;
    }

    private boolean isLast(RecyclerView parent, View child) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // "Last" goes by adapter position, not by the last visible child. Without an adapter, no
        // row is last.
        return adapter != null && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Skipped rows leave outRect as it was passed in, with no space added.
        if (skip(parent, view)) {
            return;
        }
        outRect.top = top;
        // For example, with top 10 and bottom 2, a middle row gets 10 and 2, and the last row gets
        // 10 and 0.
        outRect.bottom = ignoreLast && isLast(parent, view) ? 0 : bottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With no bottom height there is nothing to paint, because the top space is never drawn.
        if (bottom <= 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(parent, child) || (ignoreLast && isLast(parent, child))) {
                continue;
            }
            // The strip starts below the child and its bottom margin, where the reserved bottom
            // space begins.
            int y = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            // The full-width background is drawn whenever its colour is not 0, and the inset
            // divider is drawn on top of it.
            if (bgPaint.getColor() != 0) {
                c.drawRect(left, y, right, y + bottom, bgPaint);
            }
            // For example, in a 400 px list without padding and with paddingLeft 16, the
            // background spans 0 to 400 and the divider spans 16 to 400.
            c.drawRect(left + paddingLeft, y, right - paddingRight, y + bottom, paint);
        }
    }

    public static class Builder {

        private final LinearDecoration decoration = new LinearDecoration();

        public Builder topDivider(int height) {
            decoration.top = height;
            return this;
        }

        public Builder bottomDivider(int height) {
            decoration.bottom = height;
            return this;
        }

        public Builder dividerColor(int color) {
            decoration.paint.setColor(color);
            return this;
        }

        public Builder dividerBgColor(int color) {
            decoration.bgPaint.setColor(color);
            return this;
        }

        public Builder bottomDividerPaddingLeft(int padding) {
            decoration.paddingLeft = padding;
            return this;
        }

        public Builder bottomDividerPaddingRight(int padding) {
            decoration.paddingRight = padding;
            return this;
        }

        public Builder ignoreLast(boolean ignore) {
            decoration.ignoreLast = ignore;
            return this;
        }

        /** Rows of these view types get no divider. */
        public Builder ignore(int... viewTypes) {
            // The array is kept as given, and each call replaces the previous set.
            decoration.ignored = viewTypes;
            return this;
        }

        /**
         * Every call returns the same instance, so later Builder calls still change a decoration
         * that is already built.
         */
        public LinearDecoration build() {
            return decoration;
        }
    }
}
