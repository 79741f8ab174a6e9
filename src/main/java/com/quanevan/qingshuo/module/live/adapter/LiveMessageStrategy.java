/*
 * Binds a live message row as one text line produced by the message's own summary method, given
 * the holder's context.
 */
package com.quanevan.qingshuo.module.live.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.message.AbsLiveMessage;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class LiveMessageStrategy extends Strategy<AbsLiveMessage> {

    @Override
    public int layoutId() {
        return R.layout.item_live_message;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, AbsLiveMessage data) {
        holder.setText(R.id.item, data.summary(holder.getContext()));
    }
}
