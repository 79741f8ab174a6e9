/*
 * Binds a plain string label into the item text view of the mentor detail label row layout, with
 * no click handling or other state.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorDetailLabelStrategy extends Strategy<String> {
    @Override
    public void onBindViewHolder(FasterHolder holder, String data) {
        holder.setText(R.id.item, data);
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_label_detail;
    }
}
