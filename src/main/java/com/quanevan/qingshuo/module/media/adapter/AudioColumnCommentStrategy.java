/*
 * Binds one comment row of the audio column list. It fills the avatar, nickname, time and content
 * views from the entry and supplies the row layout.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.entry.BaseCommentEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class AudioColumnCommentStrategy extends Strategy<BaseCommentEntry> {

    @Override
    public void onBindViewHolder(FasterHolder holder, BaseCommentEntry data) {
        // The nickname view is filled from the entry's title, not from a separate name field.
        holder
                .setImage(R.id.avatar, data.getAvatar())
                .setText(R.id.nickname, data.getTitle())
                .setText(R.id.create_time, data.getCreateTime())
                .setText(R.id.content, data.getContent());
    }

    @Override
    public int layoutId() {
        return R.layout.item_audio_column_comment;
    }
}
