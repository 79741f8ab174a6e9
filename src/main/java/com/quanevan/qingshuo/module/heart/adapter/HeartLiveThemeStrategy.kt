/*
 * Binds a theme row from a HeartPourBean, showing only its theme text and photo in
 * item_heart_list_theme, with no click handling or extra state.
 */
package com.quanevan.qingshuo.module.heart.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class HeartLiveThemeStrategy : Strategy<HeartPourBean>() {
    override fun onBindViewHolder(holder: FasterHolder, data: HeartPourBean) {
        holder.setText(R.id.tv_pour_title, data.theme)
            .setImage(R.id.img_head, data.photoUrl)
    }

    override fun layoutId(): Int = R.layout.item_heart_list_theme
}
