/*
 * Shows each update log line, given as a plain string, in the item view of the update dialog log
 * row, with no click handling.
 */
package com.quanevan.qingshuo.ui.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class UpdateLogStrategy extends Strategy<String> {

    @Override
    public int layoutId() {
        return R.layout.item_update_dialog_log;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, String data) {
        holder.setText(R.id.item, data);
    }

}
