/*
 * Binds the rows of a play list and marks the row at the current playing position with an animated
 * icon; every other row hides the icon. position is a list index without headers. setPosition
 * stores a new index and notifies both the old row and the new row so their icons are rebound.
 */
package com.quanevan.qingshuo.ui.radio.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.contract.ContextProvider;
import com.quanevan.qingshuo.module.bean.AlbumRecordBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

/**
 * Play-list row of an album record; only the row at the current position shows the playing icon.
 */
public class PlayRecordAdapter extends ItemProvider<AlbumRecordBean> {

    /**
     * It starts at 0, so the first row is marked before any position has been set.
     */
    private int position = 0;
    private RecordClickListener recordClickListener;

    public PlayRecordAdapter(ContextProvider provider) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AlbumRecordBean item) {
        holder.setText2(R.id.title, item.getTitle());
        if (holder.getAdapterPosition() - holder.getAdapter().getHeaderCount() == position) {
            // The play_status drawable is cast to AnimationDrawable and started on every bind of
            // the current row, so that image must be an animation list.
            holder.setVisibility2(R.id.play_status, View.VISIBLE);
            ((AnimationDrawable) ((ImageView) holder.getView(R.id.play_status)).getDrawable()).start();
        } else {
            holder.setVisibility2(R.id.play_status, View.GONE);
        }
    }

    /**
     * Refreshes the old and the new row when the position changes.
     */
    public void setPosition(int position, RecyclerAdapter<?> adapter) {
        // An equal position does nothing, which avoids rebinding two rows for no change.
        if (this.position != position) {
            int old = this.position;
            this.position = position;
            // The new Object() payload makes these partial updates. Adapter positions add the
            // header count; for example, moving from 1 to 2 with one header notifies items 2 and
            // 3.
            adapter.notifyItemChanged(old + adapter.getHeaderCount(), new Object());
            adapter.notifyItemChanged(position + adapter.getHeaderCount(), new Object());
        }
    }

    public void setRecordClickListener(RecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_item_play;
    }

    public interface RecordClickListener {

        void onPlayRecordSelected(int position);

        void downloadRecord(int position);
    }
}
