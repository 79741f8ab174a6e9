/*
 * Binds play-history rows that have a check mark, shown or hidden by a static selection switch.
 * open and close flip the switch and refresh the last adapter seen during a bind. A tap on the
 * check toggles the entry's id through the selection helpers, then sets the view's selected state
 * from the result.
 */
package com.quanevan.qingshuo.ui.mine.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

/**
 * Row of the play history. While selection is open each row shows a check that toggles its id in
 * the adapter's selection.
 */
public class PlayHistorySelector extends ItemProvider<AlbumPlayHistoryEntry> {

    public static class SelectorConfig {
        /**
         * Static, so one switch is shared by every instance of this provider and every list that
         * uses it.
         */
        public static boolean enabled;
    }

    /**
     * Captured while binding; until the first row is bound, open and close only change the flag.
     */
    private RecyclerAdapter<?> adapter;

    public void open() {
        setEnabled(true);
    }

    public void close() {
        setEnabled(false);
    }

    private void setEnabled(boolean enabled) {
        SelectorConfig.enabled = enabled;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_pack_download;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final AlbumPlayHistoryEntry data) {
        adapter = holder.getAdapter();
        holder.setText(R.id.title, data.getTitle())
                .setViewVisibility(R.id.flag, SelectorConfig.enabled ? View.VISIBLE : View.GONE)
                .setViewSelected(R.id.flag, isSelect(holder, data.getId()))
                .setOnClickListener(R.id.flag, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSelect(holder, data.getId())) unSelect(holder, data.getId());
                        else select(holder, data.getId());
                        // Read back after the toggle rather than flipped locally, so the view
                        // matches whatever the selection now holds.
                        v.setSelected(isSelect(holder, data.getId()));
                    }
                });
    }
}
