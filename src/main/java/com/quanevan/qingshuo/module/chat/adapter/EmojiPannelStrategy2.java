/*
 * Shows each emoji drawable in a cell from a second emoji layout. Holder creation is not
 * overridden, so no container-based height is applied.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import android.graphics.drawable.Drawable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class EmojiPannelStrategy2 extends Strategy<Drawable> {

    @Override
    public int layoutId() {
        return R.layout.item_panel_emoji2;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, Drawable item) {
        holder.setImage(R.id.item, item);
    }
}
