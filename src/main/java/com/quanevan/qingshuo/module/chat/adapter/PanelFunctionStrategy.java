/*
 * Binds a panel function entry as an icon from its resId and a label from its item, both read from
 * public fields. It keeps no state and sets no click handling.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.entry.PanelFunctionEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class PanelFunctionStrategy extends Strategy<PanelFunctionEntry> {
    @Override
    public int layoutId() {
        return R.layout.item_panel_function;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, PanelFunctionEntry data) {
        holder.setImage(R.id.image, data.resId)
                .setText(R.id.item, data.item);
    }
}
