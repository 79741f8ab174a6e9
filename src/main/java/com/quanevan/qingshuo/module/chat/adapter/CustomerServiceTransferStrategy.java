/*
 * Renders a one-line tip naming the service agent the chat was handed to, inserting the target
 * account name into a fixed sentence. A null name is printed as the text null by string
 * concatenation.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.CustomerServiceTransferEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class CustomerServiceTransferStrategy extends Strategy<CustomerServiceTransferEntry> {
    @Override
    public int layoutId() {
        return R.layout.item_chat_message_browse_tip;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, CustomerServiceTransferEntry item) {
        holder.setText(R.id.tip, "客服 " + item.getToAccountName() + " 为您服务。");
    }
}
