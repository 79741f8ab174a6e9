/*
 * Binds rows in item_weike_chat_room_comment. The avatar, nickname and content views are all set
 * to empty values whatever bean is passed in.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.WeikeChatRoomCommentBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class WeikeChatRoomCommentStrategy extends Strategy<WeikeChatRoomCommentBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, WeikeChatRoomCommentBean data) {
        holder
                .setImage(R.id.avatar, "")
                .setText(R.id.nickname, "")
                .setText(R.id.content, "");
    }

    @Override
    public int layoutId() {
        return R.layout.item_weike_chat_room_comment;
    }
}
