/*
 * Binds a browse tip into the shared chat tip row: the nickname, a fixed notice line and the
 * relative date. A click on the whole row is passed to the listener.
 */
package com.quanevan.qingshuo.ui.chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.FormatUtils;

/**
 * A user who browsed the current one; a click reports the entry.
 */
public class ChatBrowseModel extends ItemProvider<ChatBrowseTipEntry> {
    /**
     * Read when a click happens, not when binding, so a listener set or replaced after rows are
     * bound still receives clicks. A null listener makes clicks do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_tip;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final ChatBrowseTipEntry data) {
        holder.setText2(R.id.B, data.getNickName())
                .setText2(R.id.content, "TA浏览了你的主页")
                .setText2(R.id.date, FormatUtils.formatRelativeDate(data.getDate()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * Receives the bound ChatBrowseTipEntry typed as Object, so implementations must cast it
         * back.
         */
        void onItemClick(Object item);
    }
}
