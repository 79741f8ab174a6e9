/*
 * Binds a plain string label into the item text view using the v2 label layout; apart from the
 * layout it matches MentorLabelStrategy.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorLabelV2Strategy extends Strategy<String> {

    @Override
    public int layoutId() {
        return R.layout.item_discover_mentor_label_v2;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, String data) {
        holder.setText(R.id.item, data);
    }
}
