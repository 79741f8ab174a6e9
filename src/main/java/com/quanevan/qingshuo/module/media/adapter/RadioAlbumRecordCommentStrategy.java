/*
 * Fills a comment row from a BaseCommentEntry with avatar, title, creation time and content, with
 * no click handling.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.entry.BaseCommentEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RadioAlbumRecordCommentStrategy extends Strategy<BaseCommentEntry> {

    @Override
    public void onBindViewHolder(FasterHolder holder, BaseCommentEntry comment) {
        // The entry's title is shown in the view with id nickname_hide, and the creation time is
        // shown as returned, with no formatting.
        holder.setImage(R.id.avatar, comment.getAvatar())
                .setText(R.id.nickname_hide, comment.getTitle())
                .setText(R.id.date, comment.getCreateTime())
                .setText(R.id.content, comment.getContent());
    }

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_record_comment;
    }
}
