/*
 * Binds a saved search history entry to a row that shows its keywords. When the row's delete
 * button is tapped, the entry's id goes to an optional delete listener.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class DiscoverSearchHistoryStrategy extends Strategy<DiscoverSearchHistory> {

    /**
     * Optional, and it may be set or replaced after rows are bound.
     */
    private Strategy.OnItemEntryClickListener<Long> onDeleteListener;

    @Override
    public void onBindViewHolder(FasterHolder holder, DiscoverSearchHistory data) {
        holder.setText(R.id.keywords, data.getKeywords());

        holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // the tap; with none set, the tap does nothing.
                if (onDeleteListener != null) {
                    onDeleteListener.onItemClick(data.getId());
                }
            }
        });
    }

    public void setOnDeleteListener(Strategy.OnItemEntryClickListener<Long> onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_common_search_history;
    }
}
