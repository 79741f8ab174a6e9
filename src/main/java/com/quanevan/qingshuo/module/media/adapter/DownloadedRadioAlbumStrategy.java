/*
 * Binds a downloaded radio album row with a swipe-revealed remove button, and passes row taps and
 * remove taps to an outside listener. Binds that carry payloads update only the count and size
 * text. Binds without payloads reset the swipe state and set the image, texts and both click
 * handlers.
 */
package com.quanevan.qingshuo.module.media.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.entry.RadioAlbumDownloadedEntry;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FileUtils;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.List;

public class DownloadedRadioAlbumStrategy extends Strategy<RadioAlbumDownloadedEntry> {

    /**
     * Stays null until the setter runs; the click handlers check it, so taps before then are
     * ignored.
     */
    private OnMediaClickFunctionListener<RadioAlbumDownloadedEntry> onItemFunctionListener;


    @Override
    public void onBindViewHolder(FasterHolder holder, RadioAlbumDownloadedEntry data, List<Object> payloads) {
        // No payloads means a full bind, so the two-argument overload does all the work.
        if (EmptyUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, data);
            return;
        }
        // Payload rebinds keep the click handlers from the last full bind, which still refer to
        // the entry passed then.
        holder
                .setText(R.id.count, data.getCount() + "期")
                .setText(R.id.size, FileUtils.formatSize(data.getSize()));
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, RadioAlbumDownloadedEntry data) {
        SwipeLayout swipeLayout = holder.findViewById(R.id.swipe_layout);
        // Closes any swipe a recycled holder kept open for an earlier album, without animating.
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

    public void setOnItemFunctionListener(OnMediaClickFunctionListener<RadioAlbumDownloadedEntry> onItemFunctionListener) {
        this.onItemFunctionListener = onItemFunctionListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_downloaded_radio_album;
    }
}
