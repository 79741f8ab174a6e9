/*
 * Binds a cancellation rule row by putting the bean's title and description into the
 * item_cancel_pour_rule layout.
 */
package com.quanevan.qingshuo.module.pour.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.CancelPourReasonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class CancelPourRuleStrategy extends Strategy<CancelPourReasonBean> {
    @Override
    public void onBindViewHolder(FasterHolder holder, CancelPourReasonBean cancelPourReasonBean) {
        holder.setText(R.id.title, cancelPourReasonBean.getTitle());
        holder.setText(R.id.content, cancelPourReasonBean.getDesc());
    }

    @Override
    public int layoutId() {
        return R.layout.item_cancel_pour_rule;
    }
}
