/*
 * Binds a saved radio search keyword row and sends taps on its delete button to a listener,
 * passing the history record's id.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.db.entry.RadioSearchHistory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RadioSearchHistoryStrategy extends Strategy<RadioSearchHistory> {

    private OnItemEntryClickListener<Long> onDeleteListener;

    @Override
    public void onBindViewHolder(FasterHolder holder, RadioSearchHistory data) {
        holder.setText(R.id.keywords, data.getKeywords());
        // The delete listener is only attached if one is set at bind time. So setOnDeleteListener
        // must be called before rows are bound, or their delete taps do nothing.
        if (onDeleteListener != null) {
            holder.setOnClickListener(R.id.btn_delete, v -> onDeleteListener.onItemClick(data.getId()));
        }
    }

    public void setOnDeleteListener(OnItemEntryClickListener<Long> onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_common_search_history;
    }
}
