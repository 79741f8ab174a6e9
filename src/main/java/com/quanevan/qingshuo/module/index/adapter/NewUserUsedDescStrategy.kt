/*
 * Binds one NewUserUsedDescBean into an item_new_user_used_desc row, loading path as the
 * background image and showing title and desc as text, with no click handling or state.
 */
package com.quanevan.qingshuo.module.index.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.index.bean.NewUserUsedDescBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

internal class NewUserUsedDescStrategy() : Strategy<NewUserUsedDescBean>() {
    override fun onBindViewHolder(holder: FasterHolder, data: NewUserUsedDescBean) {
        holder.setImage(R.id.img_bg, data.path)
            .setText(R.id.tv_title, data.title).setText(R.id.tv_info, data.desc)
    }

    override fun layoutId(): Int {
        return R.layout.item_new_user_used_desc
    }
}
