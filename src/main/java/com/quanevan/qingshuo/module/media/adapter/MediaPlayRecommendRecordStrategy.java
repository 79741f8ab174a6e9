/*
 * Binds a recommended record row, taking the image and title from the entry's record fields and
 * the author line from its author.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.entry.MediaPlayRecommendRecordEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MediaPlayRecommendRecordStrategy extends Strategy<MediaPlayRecommendRecordEntry> {

    @Override
    public void onBindViewHolder(FasterHolder holder, MediaPlayRecommendRecordEntry data) {
        // Every view is set on each bind, so nothing from a recycled row's earlier item stays
        // visible.
        holder
                .setImage(R.id.image, data.getRecordImage())
                .setText(R.id.title, data.getRecordTitle())
                .setText(R.id.author, data.getAuthor());
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_play_recommend;
    }
}
