/*
 * Binds a plain string label into the item text view of the mentor label layout;
 * DiscoverPageStrategy uses it for each category on a mentor card.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorLabelStrategy extends Strategy<String> {

    @Override
    public int layoutId() {
        return R.layout.item_discover_mentor_label;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, String data) {
        holder.setText(R.id.item, data);
    }
}
