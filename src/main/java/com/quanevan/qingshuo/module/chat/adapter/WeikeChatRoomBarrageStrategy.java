/*
 * Binds a barrage comment row: the avatar is loaded from the comment's photo URL, and the content
 * view shows the comment text.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.WeikeChatRoomBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class WeikeChatRoomBarrageStrategy extends Strategy<WeikeChatRoomBean.CommentArrayBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, WeikeChatRoomBean.CommentArrayBean data) {
        // icon_user fills both drawable arguments, so the same icon shows whichever fallback
        // setImage uses.
        holder
                .setImage(R.id.avatar, data.getPhotoUrl(),
                        R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.content, data.getContent());
    }

    @Override
    public int layoutId() {
        return R.layout.item_weike_chat_room_barrage;
    }
}
