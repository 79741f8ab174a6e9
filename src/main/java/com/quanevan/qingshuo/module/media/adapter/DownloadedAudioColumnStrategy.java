/*
 * Binds a downloaded audio column row that has a swipe-revealed remove button, and forwards row
 * taps and remove taps to a listener set from outside. A bind with payloads refreshes only the
 * episode count and size text, while a bind without payloads does the full setup of image, texts
 * and click handlers. The listener is read when a click happens, so it can be set or replaced
 * after rows are already bound.
 */
package com.quanevan.qingshuo.module.media.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.entry.AudioColumnDownloadedEntry;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FileUtils;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.List;

public class DownloadedAudioColumnStrategy extends Strategy<AudioColumnDownloadedEntry> {

    /**
     * Null until set; while it is null, clicks on the row and on the remove button do nothing.
     */
    private OnMediaClickFunctionListener<AudioColumnDownloadedEntry> onItemFunctionListener;


    @Override
    public void onBindViewHolder(FasterHolder holder, AudioColumnDownloadedEntry data, List<Object> payloads) {
        // An empty payload list means a full rebind, so control passes to the two-argument bind
        // and stops here.
        if (EmptyUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, data);
            return;
        }
        // This is a partial rebind. Only the count and size change, and the click listeners from
        // the last full bind stay in place, still holding the entry captured at that time.
        holder
                .setText(R.id.count, data.getCount() + "期")
                .setText(R.id.size, FileUtils.formatSize(data.getSize()));
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, AudioColumnDownloadedEntry data) {
        SwipeLayout swipeLayout = holder.findViewById(R.id.swipe_layout);
        // Holders are recycled, so a swipe left open for an earlier item is shut here without
        // animation before the new item is shown.
        swipeLayout.close(false);

        holder
                .setImage(R.id.image, data.getImageUrl())
                .setText(R.id.title, data.getTitle())
                .setText(R.id.count, data.getCount() + "期")
                .setText(R.id.size, FileUtils.formatSize(data.getSize()))
                .setText(R.id.author, data.getAuthor())
                .setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemFunctionListener != null) {
                            onItemFunctionListener.onItemClick(data);
                        }
                    }
                })
                .setOnClickListener(R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemFunctionListener != null) {
                            onItemFunctionListener.onDeleteClick(data);
                        }
                    }
                });
    }

    /**
     * Can be called at any time, because each click reads the field when it fires.
     */
    public void setOnItemFunctionListener(OnMediaClickFunctionListener<AudioColumnDownloadedEntry> onItemFunctionListener) {
        this.onItemFunctionListener = onItemFunctionListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_downloaded_audio_column;
    }
}
