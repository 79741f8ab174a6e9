/*
 * Binds a list of Long time values, each shown in the row's single text view as the date string
 * from FormatUtils.formatDate.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class PayForMentorServiceAppointStrategy extends Strategy<Long> {

    @Override
    public void onBindViewHolder(FasterHolder holder, Long item) {
        holder.setText(R.id.item, FormatUtils.formatDate(item.longValue()));
    }

    @Override
    public int layoutId() {
        return R.layout.item_pay_for_mentor_service_appoint;
    }
}
