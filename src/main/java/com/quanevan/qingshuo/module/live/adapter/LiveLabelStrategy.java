/*
 * Binds a label as a text item that is marked selected when its id equals selectedId. selectedId
 * is 0 until setSelectedId is called.
 */
package com.quanevan.qingshuo.module.live.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveLabelBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class LiveLabelStrategy extends Strategy<LiveLabelBean> {

    /**
     * Setting the id does not rebind rows, so shown items update only after the adapter refreshes
     * them.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    private int selectedId;

    @Override
    public int layoutId() {
        return R.layout.item_live_label;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LiveLabelBean data) {
        holder.setText(R.id.item, data.getName())
                .setSelected(R.id.item, data.getId() == selectedId);
    }
}
