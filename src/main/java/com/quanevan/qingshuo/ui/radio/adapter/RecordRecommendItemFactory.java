/*
 * Fills one recommended-album row with a cover loaded from the photo URL, the title and the
 * anchor's nickname, chained on the holder; layoutId names the layout that holds these three
 * views.
 */
package com.quanevan.qingshuo.ui.radio.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * An album recommended under a playing record: cover, title, anchor.
 */
public class RecordRecommendItemFactory extends ItemProvider<RadioAlbumBean> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RadioAlbumBean item) {
        holder.setImageUrl(R.id.image, item.getPhotoUrl())
                .setText2(R.id.title, item.getTitle())
                .setText2(R.id.author, item.getNickname());
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_play_recommend;
    }
}
