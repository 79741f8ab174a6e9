/*
 * Supplies the item_weike_chat_room_tip layout for tip messages. Binding sets nothing, so each row
 * shows only what the layout itself defines.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.WeikeChatRoomTipMessage;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class WeikeChatRoomTipStrategy extends Strategy<WeikeChatRoomTipMessage> {

    @Override
    public void onBindViewHolder(FasterHolder holder, WeikeChatRoomTipMessage data) {

    }

    @Override
    public int layoutId() {
        return R.layout.item_weike_chat_room_tip;
    }
}
