/*
 * Binds one reward amount per row in item_weike_reward: the Double is passed through
 * FormatUtils.formatKeepTwo, and 元 is appended after the result in the content view.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class WeikeRewardStrategy extends Strategy<Double> {

    @Override
    public void onBindViewHolder(FasterHolder holder, Double data) {
        holder.setText(R.id.content, FormatUtils.formatKeepTwo(data) + "元");
    }

    @Override
    public int layoutId() {
        return R.layout.item_weike_reward;
    }
}
