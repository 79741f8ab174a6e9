/*
 * Draws dividers between consecutive data rows and pins a copy of the current group's header at
 * the top of a vertical list, telling header rows from data rows only by view type. getItemOffsets
 * reserves divider space below a data row only when the next row is also data, and onDraw paints
 * the divider colour below data rows. onDrawOver finds the nearest header at or above the first
 * visible row and renders a newly created and bound holder for it into a bitmap. It then draws
 * that bitmap at the top, shifted up while the next header pushes in. The bitmap is reused until
 * the pinned position changes or the observed adapter reports any change. The layout manager must
 * be a LinearLayoutManager.
 */
package com.quanevan.qingshuo.widget.recycler;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private int indexItemViewType;
    private int dataItemViewType;
    /**
     * Divider height in pixels; zero or less turns off drawing in onDraw.
     */
    private int divider;
    private Drawable dividerDrawable;
    /**
     * The rendered header is cached by adapter position and redrawn when the pinned position
     * changes or the adapter's data changes.
     */
    private Bitmap cacheBitmap = null;
    /**
     * -1 means no header has been rendered yet, the same value findLastItemViewTypePosition
     * returns for "none".
     */
    private int cacheIndex = -1;
    /**
     * Kept so the observer can be unregistered from the old adapter when the RecyclerView's
     * adapter is swapped.
     */
    private RecyclerView.Adapter<?> cacheAdapter;
    /**
     * Every kind of change drops the bitmap, because inserts, removals or moves can change which
     * header sits at cacheIndex.
     */
    private final RecyclerView.AdapterDataObserver cacheObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            cacheBitmap = null;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            cacheBitmap = null;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            cacheBitmap = null;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            cacheBitmap = null;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            cacheBitmap = null;
        }
    };
    /**
     * Height of one header, measured once from an unbound holder. It stays 0 until the adapter has
     * items, and all headers are assumed to share it.
     */
    private int indexViewHeight;
    /**
     * Vertical draw offset of the pinned bitmap, always 0 or negative, set by isOverDraw.
     */
    private int indexOverdrawY;

    /**
     * 简单的通用分组
     * 框架使用{@link com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter}
     *
     * @param indexItemViewType 分组样式
     * @param dataItemViewType  信息样式
     * @param divider           分割高度
     * @param dividerColor      分割背景
     */
    public StickyDecoration(int indexItemViewType, int dataItemViewType, int divider, int dividerColor) {
        this.indexItemViewType = indexItemViewType;
        this.dataItemViewType = dataItemViewType;
        this.divider = divider;
        this.dividerDrawable = new ColorDrawable(dividerColor);
    }

    /**
     * Measures a detached view at the parent's exact width minus padding, with unbounded height.
     * It then lays the view out at the origin so it has bounds that match its measured size before
     * being drawn into a bitmap.
     */
    private void measure(RecyclerView parent, View view) {
        // getChildMeasureSpec reads the view's width and height params, so a WRAP_CONTENT default
        // is supplied when none is set.
        if (view.getLayoutParams() == null) view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private void initIndexViewHeight(RecyclerView parent) {
        // This runs on every frame but measures only once. It keeps returning early until the
        // adapter has at least one item.
        if (indexViewHeight > 0 || parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 0) return;
        final RecyclerView.ViewHolder vh = parent.getAdapter().onCreateViewHolder(parent, indexItemViewType);
        measure(parent, vh.itemView);
        indexViewHeight = vh.itemView.getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int index = parent.getChildAdapterPosition(view);
        // Example with types D, D, H, D: row 0 gets a divider because the next row is data, row 1
        // gets none because the next row is a header, and row 3 gets none because it is the last
        // row.
        if (index < parent.getAdapter().getItemCount() - 1 && parent.getAdapter().getItemViewType(index) == dataItemViewType
                && parent.getAdapter().getItemViewType(index + 1) == dataItemViewType) {
            outRect.set(0, 0, 0, divider);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider <= 0) return;
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int child = parent.getChildCount();
        for (int i = 0; i < child; i++) {
            final View view = parent.getChildAt(i);
            final int position = parent.getChildViewHolder(view).getAdapterPosition();
            if (parent.getAdapter().getItemViewType(position) == dataItemViewType) {
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Adding translationY keeps the divider under its row while the row is being
                // animated.
                final int top = view.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(view));
                final int bottom = top + divider;
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        initIndexViewHeight(parent);
        // Nothing is pinned when no row is fully visible, or when the first fully visible header
        // already sits at the very top.
        if (!isOverDraw(parent)) return;
        final int index = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // Walks back from the first visible row to the header that owns it. The result is -1 when
        // data rows come before any header.
        final int fixPosition = findLastItemViewTypePosition(parent, index, indexItemViewType);
        if (fixPosition == -1) return;
        // When the adapter is swapped, the observer moves to the new adapter, and the bitmap
        // rendered from the old one is discarded.
        if (cacheAdapter != parent.getAdapter()) {
            if (cacheAdapter != null) cacheAdapter.unregisterAdapterDataObserver(cacheObserver);
            cacheAdapter = parent.getAdapter();
            cacheAdapter.registerAdapterDataObserver(cacheObserver);
            cacheBitmap = null;
        }
        if (cacheIndex != fixPosition || cacheBitmap == null) {
            final RecyclerView.ViewHolder vh = parent.getAdapter().onCreateViewHolder(parent, indexItemViewType);
            parent.getAdapter().onBindViewHolder(vh, fixPosition, null);
            measure(parent, vh.itemView);
            cacheBitmap = byView(vh.itemView);
            cacheIndex = fixPosition;
        }
        // The bitmap is drawn at the left edge, at y = indexOverdrawY.
        c.drawBitmap(cacheBitmap, 0, indexOverdrawY, null);
    }

    /**
     * Renders the view at its measured size. Bitmap.createBitmap throws if that width or height is
     * zero, so the view must be measured first.
     */
    public static Bitmap byView(@NonNull View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private boolean isOverDraw(RecyclerView parent) {
        int index = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (index == RecyclerView.NO_POSITION) return false;
        // A data row at the top means its header is already above the screen, so the header is
        // pinned flush at y 0.
        if (parent.getAdapter().getItemViewType(index) == dataItemViewType) {
            indexOverdrawY = 0;
            return true;
        }
        int[] positionIndex = new int[2];
        int[] positionRecycler = new int[2];
        final RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(index);
        holder.itemView.getLocationInWindow(positionIndex);
        parent.getLocationInWindow(positionRecycler);
        // area is the distance from the list's top to the first fully visible header. Example:
        // indexViewHeight 100 and area 60 give min(60-100, 0) = -40, so the pinned header is drawn
        // 40px up and meets the incoming one. An area of 150 gives 0. An area of 0 pins nothing,
        // because the real header is already at the top.
        int area = positionIndex[1] - positionRecycler[1];
        if (area > 0) {
            indexOverdrawY = Math.min(positionIndex[1] - positionRecycler[1] - indexViewHeight, 0);
            return true;
        }
        return false;
    }

    private int findLastItemViewTypePosition(RecyclerView parent, int last, int viewType) {
        // A start of NO_POSITION (-1), or one past the item count, skips the loop and returns -1.
        for (int i = last; i >= 0 && i < parent.getAdapter().getItemCount(); i--) {
            if (parent.getAdapter().getItemViewType(i) == viewType) return i;
        }
        return -1;
    }

}
