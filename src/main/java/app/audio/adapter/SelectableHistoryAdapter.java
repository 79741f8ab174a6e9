/*
 * Base for play-history lists whose rows can be selected in an edit mode and swiped to reveal a
 * delete area; subclasses give only the layout. Selection lives in the RecyclerAdapter's selection
 * array, keyed by each item's record id. The bulk operations do nothing, or return an empty list,
 * unless the EditModeController is enabled. Each created holder registers with that controller and
 * each bind passes through selector.bind, and tapping a row's select button flips the view, calls
 * select or unSelect and notifies the SelectListener.
 */
package app.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.LinkedList;
import java.util.List;

import app.config.MediaItem;
import app.select.EditModeController;
import app.select.SwipeViewHolder;
import app.util.CollectionUtils;
import app.util.DensityUtil;
import app.util.FormatUtils;

public abstract class SelectableHistoryAdapter extends ItemProvider<MediaItem> {

    /**
     * Width of the swipe-revealed delete area, 50 dp converted to pixels; the swipe methods scroll
     * a row by up to this much.
     */
    public final int deleteWidth = DensityUtil.dpToPx(50f);
    public SelectListener selectListener;

    public interface SelectListener {
        /**
         * 选择改变
         */
        void onSelectChanged();
    }

    public void setSelectListener(SelectListener listener) {

        this.selectListener = listener;
    }

    public List<Long> getSelectedIds(RecyclerAdapter<MediaItem> adapter) {
        List<Long> selectedIds = new LinkedList<>();
        // Outside edit mode the stored selection is ignored and an empty list is returned.
        if (!getSelector().isEnabled()) {
            return selectedIds;
        }
        // Walks data items in list order, so ids come out in that order.
        for (DataItem<MediaItem> item : adapter.getDataList()) {
            long id = item.getData().getRecordId();
            // Ids missing from the selection array read as false.
            if (adapter.getSelectionArray().get(id, false).equals(true)) {
                selectedIds.add(id);
            }
        }
        return selectedIds;
    }

    public void selectAll(RecyclerAdapter<MediaItem> adapter) {
        if (!getSelector().isEnabled()) {
            return;
        }
        // i counts data items only; adding getHeaderCount gives the adapter row to refresh. Rows
        // already selected are skipped and not rebound.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            MediaItem item = adapter.getItem(i);
            long id = item.getRecordId();
            // Example: one header and items A, B, C with B already selected; A and C are put in
            // the array and adapter rows 1 and 3 are notified.
            if (adapter.getSelectionArray().get(id, false).equals(false)) {
                adapter.getSelectionArray().put(id, true);
                adapter.notifyItemChanged(adapter.getHeaderCount() + i, new Object());
            }
        }
    }

    public void unselectAll(RecyclerAdapter<MediaItem> adapter) {
        if (!getSelector().isEnabled()) {
            return;
        }
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            MediaItem item = adapter.getItem(i);
            long id = item.getRecordId();
            if (adapter.getSelectionArray().get(id, false).equals(true)) {
                // The key is deleted rather than set to false; isAllSelected compares the array's
                // size with the data size, so entries left behind would distort that count.
                adapter.getSelectionArray().delete(id);
                adapter.notifyItemChanged(adapter.getHeaderCount() + i, new Object());
            }
        }
    }

    /**
     * selectedIds is consumed: each matched id is taken out of the caller's list and the selection
     * array, leaving only ids that matched no row. Example: ids 3 and 7 with only 3 present
     * removes that row and leaves 7.
     */
    public void removeSelected(RecyclerAdapter<MediaItem> adapter, List<Long> selectedIds) {
        if (!getSelector().isEnabled()) {
            return;
        }
        adapter.removeMatching(new CollectionUtils.Matcher2<MediaItem>() {
            @Override
            public boolean match(MediaItem item) {
                boolean contains = selectedIds.contains(item.getRecordId());
                if (contains) {
                    // Once an id matches it is gone from the list, so if two rows share a record
                    // id only one of them is removed.
                    selectedIds.remove(item.getRecordId());
                    adapter.getSelectionArray().remove(item.getRecordId());
                }
                return contains;
            }
        });
    }

    public boolean isAllSelected(RecyclerAdapter<MediaItem> adapter) {
        // Counts entries, not their values, and does not check edit mode; an empty list with an
        // empty array reads as all selected.
        return adapter.getDataList().size() == adapter.getSelectionArray().size();
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        // Swiping is drawn by scrolling the whole item view; a negative x shifts the content
        // right, uncovering the strip at its left edge.
        return new SwipeViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            public void showDeleteArea() {
                itemView.scrollTo(-deleteWidth, 0);
            }

            @Override
            public void onViewBound(View view) {
                super.onViewBound(view);
                // Each holder registers with the edit-mode controller once, at creation; per-bind
                // updates go through selector.bind.
                selector.register(this);
            }

            @Override
            public void resetScroll() {
                itemView.scrollTo(0, 0);
            }

            @Override
            public void scrollByFraction(float frac) {
                // frac scales the offset: 0.5 with a 50 dp width scrolls 25 dp, and 1 matches
                // showDeleteArea.
                itemView.scrollTo((int) (-deleteWidth * frac), 0);
            }
        };
    }

    /**
     * One controller per adapter instance, shared by all its holders; getSelector exposes it for
     * the enabled checks.
     */
    public final EditModeController selector = EditModeController.create();

    public EditModeController getSelector() {
        return selector;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MediaItem item) {
        // Lets the controller update this holder on every bind, including recycled ones.
        selector.bind(holder);
        long id = item.getRecordId();
        // The select button state is recomputed from isSelect on every bind, so a recycled holder
        // shows the right state for its new record id.
        holder.setImageUrl(R.id.image, item.getImageUrl())
                .setViewSelected(R.id.btn_select, isSelect(holder, id))
                .setText2(R.id.B, item.getParentTitle())
                .setText2(R.id.sub_title, item.getTitle())
                .setText2(R.id.author, item.getAuthor())
                .setText2(R.id.last_position, "上次播放到" + FormatUtils.formatDuration(item.getTotalLength()));
        holder.setOnClickListener2(R.id.btn_select_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's current selected state, set at bind, decides whether this tap selects
                // or unselects.
                if (holder.getView(R.id.btn_select).isSelected()) {
                    holder.setViewSelected(R.id.btn_select, false);
                    unSelect(holder, id);
                } else {
                    holder.setViewSelected(R.id.btn_select, true);
                    select(holder, id);
                }
                // Notified after each toggle, once both the view and the stored selection have
                // changed.
                if (selectListener != null) {
                    selectListener.onSelectChanged();
                }
            }
        });
    }

}
