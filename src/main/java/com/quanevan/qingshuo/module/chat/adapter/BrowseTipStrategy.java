/*
 * Binds a browse-count tip row in item_chat_message_browse_tip and writes the entry's browse count
 * into the tip text.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.entry.BrowseTipEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.Locale;

public class BrowseTipStrategy extends Strategy<BrowseTipEntry> {

    @Override
    public void onBindViewHolder(FasterHolder holder, BrowseTipEntry data) {
        // %d takes browseCount, so a count of 3 gives 当前有3人在浏览Ta. The digits follow the default
        // locale.
        holder.setText(R.id.tip, String.format(Locale.getDefault(), "当前有%d人在浏览Ta", data.browseCount));
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_browse_tip;
    }
}
