/*
 * Binds a journal item into the index layout with title, prefixed author, read count and cover. It
 * has no divider handling.
 */
package com.quanevan.qingshuo.module.index.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class JournalStrategy extends Strategy<GrowthJournalV2Bean> {
    @Override
    public int layoutId() {
        return R.layout.item_index_journal;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, GrowthJournalV2Bean data) {
        holder.setText(R.id.title, data.getTitle())
                .setText(R.id.author, "作者：" + data.getAuthor())
                .setText(R.id.read_count, data.getBrowseNumber() + "阅读")
                .setImage(R.id.image, data.getCoverUrl());
    }
}
