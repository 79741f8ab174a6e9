/*
 * Static helpers that push lists into a RecyclerAdapter while ending its loading state, scroll a
 * RecyclerView so its last item is fully shown, and size a RecyclerView to a fixed number of rows
 * after its first layout.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

/**
 * 处理RecyclerAdapter和RecyclerView相关的方法
 */
public final class RecyclerUtils {

    /**
     * Every call throws, so no instance can be created and all helpers are used statically.
     */
    public RecyclerUtils() {
        throw new IllegalStateException();
    }

    /**
     * 给RecyclerAdapter设置数据，并结束加载状态；数据为空时显示空状态
     */
    public static <T> void setData(@Nullable List<T> data, @Nullable ItemProvider<T> itemProvider, @NonNull RecyclerAdapter<T> adapter) {
        // A null or empty list goes straight to showEmpty; a non-empty one ends loading first and
        // is then appended with addData using the given provider.
        if (data == null || data.isEmpty()) {
            adapter.showEmpty();
        } else {
            adapter.finishLoading();
            adapter.addData(data, itemProvider);
        }
    }

    /**
     * 给RecyclerAdapter刷新数据，并结束加载状态
     */
    public static <T> void refreshData(@Nullable List<T> data, @Nullable ItemProvider<T> itemProvider, @NonNull RecyclerAdapter<T> adapter) {
        // Load-more is turned off before the data changes; a null list clears the adapter while an
        // empty list still goes through replaceData, and finishLoading runs in both cases.
        adapter.setLoadMoreEnabled(false);
        if(data == null) {
            adapter.clearData();
        } else {
            adapter.replaceData(data, itemProvider);
        }
        adapter.finishLoading();
    }

    /**
     * 将RecyclerView滚动到最后一个Item的位置
     * @param recyclerView 列表
     */
    public static void scrollToLast(RecyclerView recyclerView) {
        // Requires a LinearLayoutManager for the cast in the posted task. scrollToPosition brings
        // the last item into view, and the task, run later through post so the scroll has been
        // laid out, scrolls on by whatever part of the last visible item still extends past the
        // list's bottom.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount()-1);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                final int lastItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if(lastItemPosition >= 0) {
                    int[] loc = new int[2];
                    int[] recy = new int[2];
                    recyclerView.getLocationInWindow(recy);
                    final View itemView = recyclerView.getLayoutManager().findViewByPosition(lastItemPosition);
                    if (itemView != null) {
                        itemView.getLocationInWindow(loc);
                        // Both locations are window coordinates: list top 200 and height 800, item
                        // top 950 and height 120 give 950 + 120 - 200 - 800 = 70, so the list
                        // scrolls 70 more pixels; zero or less means the item already fits.
                        int height = loc[1] + itemView.getMeasuredHeight()-recy[1]-recyclerView.getMeasuredHeight();
                        if(height > 0) recyclerView.scrollBy(0, height);
                    }
                }
            }
        });
    }

    /**
     * 根据 RecyclerView 的第一个 item 的高度，算 RecyclerView 的高度
     * @param recyclerView RecyclerView
     * @param itemCount 需要显示的 item 数目
     */
    public static void setHeightByItemCount(@NonNull final RecyclerView recyclerView, final int itemCount) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the sizing runs only once and not again on the layout that
                // setLayoutParams triggers; if item 0 has no holder at that moment nothing is
                // sized at all.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder == null)
                    return;

                // Caps the requested row count at the adapter's item count.
                int minHeight = Math.min(itemCount, recyclerView.getAdapter().getItemCount());
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                Rect rect = new Rect();
                //计算带有分割线的item高度
                recyclerView.getDecoratedBoundsWithMargins(viewHolder.itemView, rect);
                // Every item is taken to be as tall as the first one's rect.height(). With
                // rect.height() 120, 5 items wanted but only 3 in the adapter, and padding 8 and 8,
                // this gives 376.
                layoutParams.height = rect.height() * minHeight + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
                recyclerView.setLayoutParams(layoutParams);
            }
        });
    }

}
