/*
 * Binds a growth-journal item into its row: title, prefixed author, read count and cover image,
 * with a divider line shown under every row except the last.
 */
package com.quanevan.qingshuo.module.index.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class GrowthJournalV2Strategy extends Strategy<GrowthJournalV2Bean> {
    @Override
    public int layoutId() {
        return R.layout.item_growth_journal_v2;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, GrowthJournalV2Bean data) {
        // Both branches set the visibility because holders are reused. A holder that was once the
        // last row would otherwise keep its hidden line. With a list size of 5, only position 4
        // hides view_line.
        if (holder.getListPosition() == holder.getAdapter().getListSize() - 1) {
            holder.setVisibility(R.id.view_line, View.GONE);
        } else {
            holder.setVisibility(R.id.view_line, View.VISIBLE);
        }
        holder.setText(R.id.title, data.getTitle())
                .setText(R.id.author, "作者：" + data.getAuthor())
                .setText(R.id.read_count, data.getBrowseNumber() + "阅读")
                .setImage(R.id.image, data.getCoverUrl(), R.drawable.image_placeholder, R.drawable.image_placeholder);
    }
}
