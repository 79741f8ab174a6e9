package com.quanevan.qingshuo.ui.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * Section head above the group owner and admins; the data is their number.
 */
public class TipItemProvider extends ItemProvider<String> {

    @Override
    public int layoutId() {
        return R.layout.item_common_group_member_tip;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String data) {
        holder.setText2(R.id.item, "群主、管理员(" + data + "人)");
    }
}
