/*
 * Drives a play-history list whose rows slide right by up to 50dp to reveal a select button while
 * an edit toggle is open. Every holder it creates is added to one ToggleHelper, which the bulk
 * methods query through getToggleHelper. The bulk methods do nothing unless the toggle is open.
 * They read and write the adapter's object array, keyed by entry id, where true marks a selected
 * row. Tapping a row's select button flips its state and then notifies an optional listener.
 */
package com.quanevan.qingshuo.module.media.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.db.entry.MediaPlayHistoryEntry;
import com.quanevan.qingshuo.utils.CollectionUtils;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.Entry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;
import com.quanevan.qingshuo.widget.recycler.toggle.ToggleHelper;
import com.quanevan.qingshuo.widget.recycler.toggle.ToggleHolder;

import java.util.LinkedList;
import java.util.List;

public abstract class AbsPlayHistoryStrategy extends Strategy<MediaPlayHistoryEntry> {
    private OnSelectChangeListener onSelectChangeListener;

    /**
     * One helper for the whole strategy; each holder joins it once, when the holder is created.
     */
    private final ToggleHelper toggleHelper = ToggleHelper.create();

    /**
     * The slide distance in pixels for a fully open row: 50dp converted by DensityUtil.
     */
    private final int scrollX = DensityUtil.dp2px(50);

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new ToggleHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View itemView) {
                super.onCreate(itemView);
                toggleHelper.add(this);
            }

            @Override
            public void openImmediately() {
                // A negative scroll x shifts the row's content right, uncovering the area at its
                // left edge.
                itemView.scrollTo(-scrollX, 0);
            }

            @Override
            public void closeImmediately() {
                itemView.scrollTo(0, 0);
            }

            @Override
            public void onToggle(float progress) {
                // The offset scales linearly with progress; 0.5 scrolls by half of scrollX,
                // leaving the row half open.
                itemView.scrollTo((int) (-scrollX * progress), 0);
            }
        };
    }

    @Override
    public void onBindViewHolder(final FasterHolder holder, final MediaPlayHistoryEntry entry) {
        // The holder is passed to the helper on every bind, not only when it is created.
        toggleHelper.bind(holder);
        holder.setImage(R.id.image, entry.getImageUrl())
                .setSelected(R.id.btn_select, isSelect(holder, entry.getId()))
                .setText(R.id.title, entry.getParentTitle())
                .setText(R.id.sub_title, entry.getChildTitle())
                .setText(R.id.author, entry.getAuthor())
                .setText(R.id.last_position, "上次播放到" + FormatUtils.formatTime(entry.getLastPlayPosition()));

        holder.setOnClickListener(R.id.btn_select_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current selected state decides the direction; the view and the
                // selection record are then updated together.
                if (holder.findViewById(R.id.btn_select).isSelected()) {
                    holder.setSelected(R.id.btn_select, false);
                    unSelect(holder, entry.getId());
                } else {
                    holder.setSelected(R.id.btn_select, true);
                    select(holder, entry.getId());
                }
                // The listener fires after either branch, so it hears both selects and deselects.
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChange();
                }
            }
        });
    }

    /**
     * 全选
     */
    public void selectAll(FasterAdapter<MediaPlayHistoryEntry> mMediaPlayHistoryAdapter) {
        // While the toggle is closed there is nothing to select, so the call is a no-op.
        if (!getToggleHelper().isOpen()) {
            return;
        }
        // Missing ids default to false. Only rows that change to true are marked and notified, at
        // headerSpace + i because adapter positions count headers, and the new Object() payload
        // requests a partial rebind.
        for (int i = 0; i < mMediaPlayHistoryAdapter.getEntryList().size(); i++) {
            long selectId = mMediaPlayHistoryAdapter.getListItem(i).getId();
            Object data = mMediaPlayHistoryAdapter.getObjectArray().get(selectId, false);
            if (data.equals(false)) {
                mMediaPlayHistoryAdapter.getObjectArray().put(selectId, true);
                mMediaPlayHistoryAdapter.notifyItemChanged(mMediaPlayHistoryAdapter.getHeaderSpace() + i, new Object());
            }
        }
    }

    /**
     * 是否全选
     */
    public boolean isSelectAll(FasterAdapter<MediaPlayHistoryEntry> mMediaPlayHistoryAdapter) {
        // Compares the object array's size with the list size, so the result holds only if the
        // array has entries just for selected ids; with 3 rows and 3 stored ids it returns true.
        if (mMediaPlayHistoryAdapter.getListSize() == mMediaPlayHistoryAdapter.getObjectArray().size()) {
            return true;
        }
        return false;
    }

    /**
     * 取消全选
     */
    public void unSelectAll(FasterAdapter<MediaPlayHistoryEntry> mMediaPlayHistoryAdapter) {
        if (!getToggleHelper().isOpen()) {
            return;
        }
        for (int i = 0; i < mMediaPlayHistoryAdapter.getEntryList().size(); i++) {
            long selectId = mMediaPlayHistoryAdapter.getListItem(i).getId();
            Object data = mMediaPlayHistoryAdapter.getObjectArray().get(selectId, false);
            if (data.equals(true)) {
                // Deselecting deletes the key rather than storing false, which keeps the size
                // comparison in isSelectAll meaningful.
                mMediaPlayHistoryAdapter.getObjectArray().delete(selectId);
                mMediaPlayHistoryAdapter.notifyItemChanged(mMediaPlayHistoryAdapter.getHeaderSpace() + i, new Object());
            }
        }
    }

    /**
     * 获取所有选中item id
     */
    public List<Long> getSelectedIds(FasterAdapter<MediaPlayHistoryEntry> mAlbumPlayHistoryAdapter) {
        // Returns an empty list, never null, when the toggle is closed; otherwise the ids follow
        // the adapter's row order.
        List<Long> selectedIds = new LinkedList<>();
        if (!getToggleHelper().isOpen()) {
            return selectedIds;
        }
        for (Entry<MediaPlayHistoryEntry> entry : mAlbumPlayHistoryAdapter.getEntryList()) {
            long selectId = entry.getData().getId();
            Object data = mAlbumPlayHistoryAdapter.getObjectArray().get(selectId, false);
            if (data.equals(true)) {
                selectedIds.add(selectId);
            }
        }
        return selectedIds;
    }

    public void removeSelected(final FasterAdapter<MediaPlayHistoryEntry> mAlbumPlayHistoryAdapter, final List<Long> selectedIds) {
        if (!getToggleHelper().isOpen()) {
            return;
        }
        // removeIf tests each entry against the predicate. A matched id is removed from the
        // caller's selectedIds list and from the selection array, so the caller's list is modified
        // as rows are dropped.
        mAlbumPlayHistoryAdapter.removeIf(new CollectionUtils.Predicate<MediaPlayHistoryEntry>() {
            @Override
            public boolean process(MediaPlayHistoryEntry it) {
                boolean contains = selectedIds.contains(it.getId());
                if (contains) {
                    selectedIds.remove(it.getId());
                    mAlbumPlayHistoryAdapter.getObjectArray().remove(it.getId());
                }
                return contains;
            }
        });
    }

    public ToggleHelper getToggleHelper() {
        return toggleHelper;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }


    /**
     * Callback fired after each single-row select or deselect, so the host can refresh things such
     * as a select-all state.
     */
    public interface OnSelectChangeListener {

        void onSelectChange();
    }
}
