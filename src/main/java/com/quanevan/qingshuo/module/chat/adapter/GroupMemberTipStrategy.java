/*
 * Binds a plain string, unchanged, into the only text view of the item_common_group_member_tip
 * row; it keeps no state and adds no click handling.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class GroupMemberTipStrategy extends Strategy<String> {
    @Override
    public int layoutId() {
        return R.layout.item_common_group_member_tip;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, String data) {
        holder.setText(R.id.item, data);
    }
}
