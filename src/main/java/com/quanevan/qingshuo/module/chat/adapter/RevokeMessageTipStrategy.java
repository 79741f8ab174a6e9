/*
 * Shows the notice that a message was withdrawn. The text is fixed in code, so no field of the
 * entry is read, and the row reuses the item_chat_message_browse_tip layout.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.entry.RevokeMessageTipEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RevokeMessageTipStrategy extends Strategy<RevokeMessageTipEntry> {
    @Override
    public int layoutId() {
        return R.layout.item_chat_message_browse_tip;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, RevokeMessageTipEntry data) {
        holder.setText(R.id.tip, "撤回了一条消息");
    }
}
