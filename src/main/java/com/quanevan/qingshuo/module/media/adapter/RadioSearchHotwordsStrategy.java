/*
 * Shows a hot search keyword and marks its view selected only when getAutoFront returns 1. Any
 * other value leaves it unselected, so the layout can style the two cases apart.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RadioSearchHotwordsStrategy extends Strategy<RadioSearchHotwordsBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, RadioSearchHotwordsBean data) {
        holder.setText(R.id.keywords, data.getKeywords())
                .setSelected(R.id.keywords, data.getAutoFront() == 1);
    }

    @Override
    public int layoutId() {
        return R.layout.item_common_search_hotwords;
    }
}
