/*
 * Fills one comment row from its bean in a single chain on the holder: the avatar is loaded from
 * the photo URL, and then come the nickname, the creation text as the server formatted it, and the
 * content. layoutId supplies the row layout that holds those views.
 */
package com.quanevan.qingshuo.ui.radio.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One comment of a radio record: avatar, nickname, time as returned, content.
 */
public class RecordCommentItemFactory extends ItemProvider<AlbumRecordCommentBean> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AlbumRecordCommentBean item) {
        holder.setImageUrl(R.id.avatar, item.getPhotoUrl())
                .setText2(R.id.nickname_hide, item.getNickname())
                .setText2(R.id.date, item.getCreatedStr())
                .setText2(R.id.content, item.getContent());
    }

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_record_comment;
    }
}
