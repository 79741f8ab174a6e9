/*
 * Binds one cancellation reason per row, setting its title and marking the ring view selected from
 * the bean's check flag, so a change of choice must update the bean and then rebind the row.
 */
package com.quanevan.qingshuo.module.pour.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.CancelPourReasonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class CancelPourReasonStrategy extends Strategy<CancelPourReasonBean> {
    @Override
    public void onBindViewHolder(FasterHolder fasterHolder, CancelPourReasonBean cancelPourReasonBean) {
        fasterHolder.setText(R.id.reason, cancelPourReasonBean.getTitle());
        fasterHolder.setSelected(R.id.ring, cancelPourReasonBean.isCheck());
    }

    @Override
    public int layoutId() {
        return R.layout.item_cancel_pour_reason;
    }
}
