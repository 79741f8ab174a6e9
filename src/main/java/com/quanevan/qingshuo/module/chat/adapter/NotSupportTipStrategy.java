/*
 * Binds rows for messages the app cannot display, using item_chat_message_not_support_tip. The
 * entry is not read, and the tip view always gets the same bracketed notice.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.NotSupportTipEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class NotSupportTipStrategy extends Strategy<NotSupportTipEntry> {

    @Override
    public void onBindViewHolder(FasterHolder holder, NotSupportTipEntry data) {
        holder.setText(R.id.tip, "[当前版本暂不支持此类消息]");
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_not_support_tip;
    }
}
