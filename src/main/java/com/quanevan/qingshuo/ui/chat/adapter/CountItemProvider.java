package com.quanevan.qingshuo.ui.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * Section head above the other group members; the data is their number.
 */
public class CountItemProvider extends ItemProvider<Integer> {

    @Override
    public int layoutId() {
        return R.layout.item_common_group_member_tip;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Integer data) {
        holder.setText2(R.id.item, "群成员(" + data + "人)");
    }
}
