/*
 * Binds a sort option row from the same bean type as the filter rows. It shows the name and
 * mirrors isCheck into the selected state on every bind, so recycled rows never keep a stale
 * selection.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorListScreenBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorListSortStrategy extends Strategy<MentorListScreenBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorListScreenBean data) {
        holder.setText(R.id.filter_item, data.getName());
        holder.setSelected(R.id.filter_item, data.isCheck());
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_list_sort;
    }
}
