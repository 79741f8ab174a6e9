/*
 * Binds one HeartLiveBean into a list row showing cover, theme, mentor photo and name, listener
 * count and tag, and starts the frame animation in img_anim on every bind.
 */
package com.quanevan.qingshuo.module.index.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

internal class IndexHeartPourOnLineStrategy : Strategy<HeartLiveBean>() {

    override fun onBindViewHolder(holder: FasterHolder, data: HeartLiveBean) {
        holder.setImage(R.id.img_cover, data.cover).setText(R.id.tv_title, data.theme)
            .setImage(R.id.img_mentor_head, data.photoUrl).setText(R.id.tv_mentor_name, data.mentorName)
            .setText(R.id.tv_fire_num, data.listenerCount).setText(R.id.tv_gag, data.tag)
        val imgAnim = holder.findViewById<ImageView>(R.id.img_anim)
        // The item_index_heart_pour_on_line layout must give img_anim an AnimationDrawable,
        // because any other drawable makes this cast throw.
        val animationDrawable = imgAnim.drawable as AnimationDrawable
        animationDrawable.start()
    }

    override fun layoutId(): Int {
        return R.layout.item_index_heart_pour_on_line
    }


}
