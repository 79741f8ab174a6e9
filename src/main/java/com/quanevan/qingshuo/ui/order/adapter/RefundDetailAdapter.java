/*
 * Binds one refund-history row by setting three text fields from an immutable item.
 */
package com.quanevan.qingshuo.ui.order.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One step of the refund timeline: a title, a description and its time.
 */
public class RefundDetailAdapter extends ItemProvider<RefundDetailAdapter.Item> {

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_refund_history;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Item item) {
        holder.setText2(R.id.title, item.title);
        holder.setText2(R.id.content, item.content);
        holder.setText2(R.id.date, item.time);
    }

    /**
     * A value holder that is set only in its constructor.
     */
    public static class Item {
        public final String title;
        public final String content;
        public final String time;

        public Item(String title, String content, String time) {
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }
}
