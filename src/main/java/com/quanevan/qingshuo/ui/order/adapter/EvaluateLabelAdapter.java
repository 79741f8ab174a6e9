/*
 * An item provider that delegates to an evaluate-label helper.
 */
package com.quanevan.qingshuo.ui.order.adapter;

import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import order.ui.OrderEvaluateLabelAdapter;

/**
 * One label of a finished evaluation, shown by its text.
 */
public class EvaluateLabelAdapter extends ItemProvider<EvaluateLabelBean> {

    private final OrderEvaluateLabelAdapter helper = new OrderEvaluateLabelAdapter();

    @Override
    public int layoutId() {
        return helper.layoutId();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, EvaluateLabelBean data) {
        // Only the label's content text is passed to the helper.
        helper.onBindViewHolder(holder, data.getContent());
    }
}
