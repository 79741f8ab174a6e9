/*
 * Static helpers that feed paged data into the two adapter kinds and adjust a RecyclerView's
 * height and scroll position. The refresh helpers replace or clear the whole data set and then
 * call the adapter's finishing method. The load helpers append one page, or call loadMoreEnd when
 * the page is null or empty. setMaxHeight and scrollToEnd defer their measuring until after a
 * layout pass, because they read child views that exist only once rows are laid out.
 */
package com.quanevan.qingshuo.widget.recycler;

import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.List;

public final class RecyclerUtils {

    /**
     * Throwing here also blocks creating an instance through reflection.
     */
    private RecyclerUtils() {
        throw new IllegalStateException();
    }

    /**
     * 刷新面板加载流程
     *
     * @param list     数据
     * @param strategy 选择器
     * @param adapter  FasterAdapter
     * @param <T>      数据类
     */
    public static <T> void processRefresh(@Nullable List<T> list, @Nullable Strategy<T> strategy, @NonNull FasterAdapter<T> adapter) {
        // The error flag is reset before either branch runs, so every refresh clears it.
        adapter.setDisplayError(false);
        // Only null clears. An empty non-null list still goes through setSourceData with the
        // strategy.
        if (list == null) adapter.clear();
        else adapter.setSourceData(list, strategy);
        adapter.loadMoreDismiss();
    }

    /**
     * 加载面板加载流程
     *
     * @param list     数据
     * @param strategy 选择器
     * @param adapter  FasterAdapter
     * @param <T>      数据类
     */
    public static <T> void processLoad(@Nullable List<T> list, @Nullable Strategy<T> strategy, @NonNull FasterAdapter<T> adapter) {
        // Null and empty pages are treated alike as the last page: nothing is appended.
        if (list == null || list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            // Dismissing comes before adding, so the footer state is settled before the new rows
            // arrive.
            adapter.loadMoreDismiss();
            adapter.addAllSource(list, strategy);
        }
    }

    /**
     * 设置RecyclerView最大显示高度
     *
     * @param recyclerView RecyclerView
     * @param maxItem      最多显示的条目数
     */
    public static void setMaxHeight(@NonNull RecyclerView recyclerView, int maxItem) {
        // The first row's holder is not available until a layout pass has run, so the measuring
        // waits for the next global layout.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so it runs once. Otherwise the layout requested by
                // setLayoutParams below would call it again.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                // With no laid-out first row, for example an empty adapter, the height is left
                // unchanged and is not retried, since the listener is already gone.
                if (holder == null) return;
                // The limit keeps short lists at their content height: maxItem 5 with only 2 items
                // gives 2 rows.
                final int limit = Math.min(maxItem, recyclerView.getAdapter().getItemCount());
                final ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                Rect bounds = new Rect();
                recyclerView.getDecoratedBoundsWithMargins(holder.itemView, bounds);
                // This assumes every row has the same height. Example: bounds.height() 120, maxItem
                // 3, 10 items gives limit 3, so the height is 360 plus padding.
                params.height = bounds.height() * limit + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
                recyclerView.setLayoutParams(params);
            }
        });
    }

    /**
     * RecyclerView滚动到底部
     *
     * @param recyclerView RecyclerView
     */
    public static void scrollToEnd(RecyclerView recyclerView) {
        // This only brings the last item onto screen; it may still be cut off at the bottom.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        // Posting runs the correction after the scroll's layout, when the last visible view has
        // its final position.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires a LinearLayoutManager or a subclass.
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (last < 0) return;
                int[] start = new int[2];
                int[] end = new int[2];
                recyclerView.getLocationInWindow(end);
                View view = recyclerView.getLayoutManager().findViewByPosition(last);
                if (view != null) {
                    view.getLocationInWindow(start);
                    // Both tops are window coordinates, so the offset is how far the last view's
                    // bottom hangs below the list's bottom. Example: view top 900, height 200,
                    // list top 100, height 950 gives 900+200-100-950 = 50, so the list scrolls 50
                    // more pixels.
                    int offset = start[1] + view.getMeasuredHeight() - end[1] - recyclerView.getMeasuredHeight();
                    if (offset > 0) recyclerView.scrollBy(0, offset);
                }
            }
        });
    }

    /**
     * processRefresh for a RecyclerAdapter: a null list empties it.
     */
    public static <T> void refreshList(@Nullable List<T> list, @Nullable ItemProvider<T> provider, @NonNull RecyclerAdapter<T> adapter) {
        // Same null-means-clear rule as processRefresh, but with no error flag to reset.
        if (list == null) adapter.clearData();
        else adapter.setData(list, provider);
        adapter.finishLoading();
    }

    /**
     * processLoad for a RecyclerAdapter: a null or empty page means no more data.
     */
    public static <T> void appendList(@Nullable List<T> list, @Nullable ItemProvider<T> provider, @NonNull RecyclerAdapter<T> adapter) {
        if (list == null || list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            // finishLoading comes before addData, in the same order processLoad uses.
            adapter.finishLoading();
            adapter.addData(list, provider);
        }
    }

}
