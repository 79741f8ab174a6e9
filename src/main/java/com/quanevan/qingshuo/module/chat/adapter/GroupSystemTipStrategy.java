/*
 * Renders a group system tip message by setting its content into the desc view of a dedicated
 * layout. No click handling or state is attached, so each bind depends only on the message passed
 * in.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class GroupSystemTipStrategy extends Strategy<GroupSystemTipMessage> {

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_group_system_tip;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, GroupSystemTipMessage data) {
        holder.setText(R.id.desc, data.getContent());
    }
}
