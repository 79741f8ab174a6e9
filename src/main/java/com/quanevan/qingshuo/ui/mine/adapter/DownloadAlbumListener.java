/*
 * Binds one downloaded album into its row: cover image, title, record count and formatted total
 * size, plus two tap targets. Taps go to listeners set from outside. Either listener may be left
 * unset, and then its tap does nothing.
 */
package com.quanevan.qingshuo.ui.mine.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.entry.DownloadAlbumEntry;
import com.quanevan.qingshuo.utils.FileUtils;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * Row of a downloaded album: a tap opens it, the remove button asks the callback to delete it.
 */
public class DownloadAlbumListener extends ItemProvider<DownloadAlbumEntry> {

    /**
     * Receives the entry whose remove button was tapped; the implementation decides what deleting
     * means.
     */
    public interface Callback {
        void onAlbumDelete(DownloadAlbumEntry item);
    }

    /**
     * Receives the bound entry, typed as Object.
     */
    public interface ItemClickListener {
        void onItemClick(Object item);
    }

    private Callback callback;
    private ItemClickListener itemClickListener;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_downloaded_radio_album;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final DownloadAlbumEntry data) {
        ((SwipeLayout) holder.getView(R.id.swipe_layout)).close(false);
        // The count is the size of the entry's record list followed by a suffix, and the size text
        // comes from FileUtils.formatSize.
        holder.setImageUrl(R.id.image, data.getImageUrl())
                .setText(R.id.title, data.getTitle())
                .setText(R.id.count, data.getRecordList().size() + "期")
                .setText(R.id.size, FileUtils.formatSize(data.getSize()))
                .setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read when the tap happens, so a listener set after
                        // binding still receives it.
                        if (itemClickListener != null) itemClickListener.onItemClick(data);
                    }
                })
                .setOnClickListener(R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) callback.onAlbumDelete(data);
                    }
                });
    }
}
