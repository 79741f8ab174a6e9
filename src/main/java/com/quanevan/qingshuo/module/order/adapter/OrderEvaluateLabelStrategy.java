/*
 * Shows each evaluation label string as the text of one row, using the item view of the layout
 * returned by layoutId.
 */
package com.quanevan.qingshuo.module.order.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class OrderEvaluateLabelStrategy extends Strategy<String> {
    @Override
    public void onBindViewHolder(FasterHolder holder, String data) {
        holder.setText(R.id.item, data);
    }

    @Override
    public int layoutId() {
        return R.layout.item_order_evaluate_label;
    }
}
