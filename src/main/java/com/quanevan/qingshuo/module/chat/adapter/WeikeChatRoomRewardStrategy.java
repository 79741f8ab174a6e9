/*
 * Binds rows in item_weike_chat_room_reward with fixed values: an empty avatar, an empty nickname,
 * and a money view that shows only the ¥ sign, whatever bean is passed.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.WeikeChatRoomRewardBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class WeikeChatRoomRewardStrategy extends Strategy<WeikeChatRoomRewardBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, WeikeChatRoomRewardBean data) {
        holder
                .setImage(R.id.avatar, "")
                .setText(R.id.nickname, "")
                .setText(R.id.money, "¥");
    }

    @Override
    public int layoutId() {
        return R.layout.item_weike_chat_room_reward;
    }
}
