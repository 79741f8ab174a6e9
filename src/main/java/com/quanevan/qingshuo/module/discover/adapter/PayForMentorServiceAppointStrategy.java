/*
 * Binds one list row for a Strategy<Long>: the Long item is formatted as a date and shown in the
 * view R.id.item of the item_pay_for_mentor_service_appoint layout.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class PayForMentorServiceAppointStrategy extends Strategy<Long> {
    @Override
    public void onBindViewHolder(FasterHolder holder, Long item) {
        // longValue() unboxes the item, so a null item throws NullPointerException before
        // FormatUtils is reached.
        holder.setText(R.id.item, FormatUtils.formatDate(item.longValue()));
    }

    @Override
    public int layoutId() {
        return R.layout.item_pay_for_mentor_service_appoint;
    }
}
