/*
 * Binds a VIPBaseBean into an item_view_base row by passing its id to setImage for img_icon, with
 * no text, clicks or state.
 */
package com.quanevan.qingshuo.module.mine.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.mine.bean.VIPBaseBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

internal class VIPStrategy() : Strategy<VIPBaseBean>() {
    override fun onBindViewHolder(holder: FasterHolder, data: VIPBaseBean) {
        holder.setImage(R.id.img_icon,data.id)
    }

    override fun layoutId(): Int {
        return R.layout.item_view_base
    }
}
