/*
 * Binds a filter option row: it shows the option name, and the row's selected state follows the
 * bean's check flag so the layout can style picked options.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorListScreenBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorListScreenStrategy extends Strategy<MentorListScreenBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorListScreenBean data) {
        holder.setText(R.id.filter_item, data.getName());
        // Both branches are needed because holders are recycled; a reused row must be reset to
        // unselected.
        if (data.isCheck()) {
            holder.setSelected(R.id.filter_item, true);
        } else {
            holder.setSelected(R.id.filter_item, false);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_list_screen;
    }
}
