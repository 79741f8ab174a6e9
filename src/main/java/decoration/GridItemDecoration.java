/*
 * Computes per-item offsets that space grid and staggered-grid cells evenly, with optional top,
 * bottom and outer edge spacing, an optional header item left without spacing, and view types
 * excluded from spacing. getItemOffsets maps each view to a position that ignores the header,
 * derives its column from getSpanCount, splits spacing between left and right, picks the bottom
 * gap through isLastRow and a look-ahead for excluded items, and finally widens the outer columns
 * with applyEdgeSpacing. The decoration keeps the Builder by reference, so changing the Builder
 * later takes effect on the next layout.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Px;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.EmptyUtils;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public Builder builder;

    public GridItemDecoration(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // super leaves outRect at zero, which is what header, excluded and unbound items keep
        // through the early returns below.
        super.getItemOffsets(outRect, view, parent, state);

        //is headerView
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        // !builder.hasHeader是兼容不设置builder.hasHeader的意思,与builder.headerViewType配合使用
        if (!((builder.hasHeader && (builder.headerViewType == holder.getItemViewType())))) {
            if (isExcludedViewType(holder.getItemViewType())) {
                return;
            }

            // Layout position is used rather than adapter position; with a header it is shifted
            // down by one so the first grid cell becomes realPosition 0.
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            int realPosition = builder.hasHeader ? (position - 1) : position;
            if (realPosition < 0) return;

            // 列数
            int spanCount = getSpanCount(parent);
            int top = 0;
            int left = 0;
            int right = 0;
            int bottom = 0;

            // 是否包括顶部间距，只作用于第一行
            if (builder.includeTopEdge && (realPosition < spanCount)) {
                top = builder.spacing;
            }

            // item总数
            int mItemCount = builder.hasHeader ? (parent.getAdapter().getItemCount() - 1) : parent.getAdapter().getItemCount();
            // 是第几列
            int column = realPosition % spanCount;
            // 计算左 右边距,在上下与行间距保持一致的情况下，根据列数与列数的比例 * 间距
            left = column * builder.spacing / spanCount;
            // Example with spacing 30 and spanCount 3: columns 0, 1 and 2 get left 0, 10 and 20
            // and right 20, 10 and 0, so every cell gives up 20 in total and each gap between
            // neighbours sums to 30.
            right = builder.spacing - (column + 1) * builder.spacing / spanCount;

            //判断是否是最后一行
            if (!isLastRow(parent, realPosition, spanCount, mItemCount)) {
                //后面的item中有不需要间距的type时，底部按尾部间距处理
                for (int i = 1; i <= spanCount - column; i++) {
                    // The look-ahead covers the rest of the current row plus the first cell of the
                    // next row, and the header adds one back to turn realPosition into an adapter
                    // position. If any of those items has an excluded type, this cell takes the
                    // bottom-edge value instead of row spacing.
                    int nextPosition = builder.hasHeader ? (realPosition + 1 + i) : (realPosition + i);
                    if (nextPosition >= parent.getAdapter().getItemCount()) {
                        break;
                    }
                    if (isExcludedViewType(parent.getAdapter().getItemViewType(nextPosition))) {
                        bottom = builder.includeBottomEdge ? builder.spacing : 0;
                        outRect.set(left, top, right, bottom);
                        applyEdgeSpacing(outRect, spanCount, realPosition);
                        return;
                    }
                }
                bottom = builder.spacing;
            } else if (builder.includeBottomEdge) {
                bottom = builder.spacing;
            }

            outRect.set(left, top, right, bottom);
            applyEdgeSpacing(outRect, spanCount, realPosition);
        }
    }

    /**
     * Gives -1 for any layout manager that is neither a GridLayoutManager nor a
     * StaggeredGridLayoutManager.
     */
    public final int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public final boolean isExcludedViewType(int itemViewType) {
        //不包括列表这些类型View,一般用于添加不需要间隔的头部布局
        if (!EmptyUtils.isNull(builder.excludedViewTypes)) {
            for (int viewType : builder.excludedViewTypes) {
                if (viewType == itemViewType) return true;
            }
        }
        return false;
    }

    /**
     * childCount is the item count without the header. In a vertical grid of 3 columns, 10 items
     * leave a remainder of 1 so only position 9 is in the last row, while 9 items make positions 6
     * to 8 the last row. For a horizontal staggered grid, positions where pos + 1 is a multiple of
     * spanCount count as last; other layout managers always give false.
     */
    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 该布局是GridLayoutManager时
            int remainder = childCount % spanCount;
            if (remainder == 0) {
                if (pos >= childCount - spanCount) //当是最后一行
                    return true;
            } else if (pos >= childCount - remainder) //当是最后一行
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                int remainder = childCount % spanCount;
                if (remainder == 0) {
                    if (pos >= childCount - spanCount) //当是最后一行
                        return true;
                } else if (pos >= childCount - remainder) //当是最后一行
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) //当是最后一行
                    return true;
            }
        }
        return false;
    }

    /**
     * Spreads edgeStart + edgeEnd across the columns so each cell gives up the same share. With
     * both edges 12 and 3 columns the share is 8: column 0 gains 12 left and -4 right, column 1
     * gains 4 and 4, column 2 gains -4 and 12. The share uses integer division, so totals not
     * divisible by spanCount are truncated.
     */
    public final void applyEdgeSpacing(Rect rect, int spanCount, int position) {
        if ((builder.edgeEnd != 0 || builder.edgeStart != 0)) {
            int spacing = (builder.edgeStart + builder.edgeEnd) / spanCount;
            rect.left += builder.edgeStart - (position % spanCount) * spacing;//左边距的增加 = 左边距 - 之前的左右边距之和 * 列数
            rect.right += (position % spanCount + 1) * spacing - builder.edgeStart;// 右边距的增加 = ((列数 + 1) * 之前的左右边距之和) - 左边距
        }
    }

    public static class Builder {
        public int spacing; // 间距
        public int[] excludedViewTypes = new int[]{}; // 不需要包括间距的viewtype
        public int headerViewType = -1;
        /**
         * headerViewType is only consulted when hasHeader is true, and setHeaderViewType turns
         * both on together.
         */
        public boolean hasHeader = false;
        public int edgeStart; //第一列左侧间距
        public int edgeEnd; //最后一列右侧间距
        public boolean includeTopEdge = false; // 是否包括顶部间距
        public boolean includeBottomEdge = false; // 是否包括尾部间距

        public Builder setSpacing(@Px int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setHeaderViewType(int headerViewType) {
            this.headerViewType = headerViewType;
            this.hasHeader = true;
            return this;
        }

        public Builder setExcludedViewTypes(int... excludedViewTypes) {
            this.excludedViewTypes = excludedViewTypes;
            return this;
        }

        /**
         * 第一列距离左边的间距，最后一列距右的间距
         */
        public Builder setEdgeSpacing(@Px int edgeStart, @Px int edgeEnd) {
            this.edgeStart = edgeStart;
            this.edgeEnd = edgeEnd;
            return this;
        }

        /**
         * 是否包括第一行距离顶部的间距
         */
        public Builder setIncludeTopEdge(boolean includeTopEdge) {
            this.includeTopEdge = includeTopEdge;
            return this;
        }

        public Builder setIncludeBottomEdge(boolean includeBottomEdge) {
            this.includeBottomEdge = includeBottomEdge;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }

}
