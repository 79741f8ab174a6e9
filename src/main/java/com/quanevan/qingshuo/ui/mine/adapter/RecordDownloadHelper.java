/*
 * Fills a downloaded-record row with its title and its time length formatted by
 * TimeUtils.formatDuration. It uses the same row layout as the play-history rows.
 */
package com.quanevan.qingshuo.ui.mine.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.entry.DownloadRecordStrategyEntry;
import app.util.TimeUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * Row of a downloaded record: its title and play length.
 */
public class RecordDownloadHelper extends ItemProvider<DownloadRecordStrategyEntry> {

    @Override
    public int layoutId() {
        return R.layout.item_media_pack_download;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, DownloadRecordStrategyEntry data) {
        holder.setText(R.id.title, data.getTitle())
                .setText(R.id.length, TimeUtils.formatDuration(data.getTimeLength()));
    }
}
