/*
 * Binds a plain string label into the item text view of the radio album detail label layout, with
 * no click handling.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RadioAlbumDetailLabelStrategy extends Strategy<String> {

    @Override
    public void onBindViewHolder(FasterHolder holder, String label) {
        holder.setText(R.id.item, label);
    }

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_detail_label;
    }

}
