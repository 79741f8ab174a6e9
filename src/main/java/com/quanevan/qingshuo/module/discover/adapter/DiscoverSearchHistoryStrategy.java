/*
 * Shows the keywords of a saved search-history row and reports that row's id to an optional delete
 * listener when its delete button is tapped.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class DiscoverSearchHistoryStrategy extends Strategy<DiscoverSearchHistory> {

    @Override
    public int layoutId() {
        return R.layout.item_common_search_history;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, final DiscoverSearchHistory data) {

        holder.setText(R.id.keywords, data.getKeywords());

        holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens until setOnDeleteListener supplies a listener. The value passed
                // is the history entry's own id, not its list position.
                if (onDeleteListener != null) {
                    onDeleteListener.onItemClick(data.getId());
                }

            }
        });

    }

    private OnItemEntryClickListener<Long> onDeleteListener;

    public void setOnDeleteListener(OnItemEntryClickListener<Long> onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
