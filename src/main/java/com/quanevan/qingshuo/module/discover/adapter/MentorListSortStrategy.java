/*
 * Shows one sort option per row, with its name, and marks the name view selected when the option's
 * check flag is set.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorListScreenBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorListSortStrategy extends Strategy<MentorListScreenBean> {

    @Override
    public int layoutId() {
        return R.layout.item_mentor_list_sort;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorListScreenBean data) {
        holder.setText(R.id.name, data.getName());

        // Both branches are needed because rows are reused: a recycled row must have its selected
        // state cleared.
        if (data.isCheck()) {
            holder.setSelected(R.id.name, true);
        } else {
            holder.setSelected(R.id.name, false);
        }
    }
}
