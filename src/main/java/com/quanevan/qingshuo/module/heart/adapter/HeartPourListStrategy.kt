/*
 * Binds a pour list row with theme, mentor name, title and photo. Taps on the mentor block are
 * handed, with the row's bean, to a MentorDetailOnClick supplied from outside.
 */
package com.quanevan.qingshuo.module.heart.adapter

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class HeartPourListStrategy : Strategy<HeartPourBean>() {
    var onClick: MentorDetailOnClick? = null

    override fun layoutId(): Int = R.layout.item_heart_pour_list

    override fun onBindViewHolder(holder: FasterHolder, data: HeartPourBean) {
        holder.setText(R.id.tv_pour_title, data.theme)
            .setText(R.id.tv_name, data.mentorName)
            .setText(R.id.tv_mentor_info, data.title)
            .setImage(R.id.img_head, data.photoUrl)
        holder.setOnClickListener(R.id.rl_mentor_info, View.OnClickListener {
            // Requires that setOnMentorDetailOnClick was called before the mentor block is tapped.
            onClick!!.onMentorDetail(data)
        })
    }

    /**
     * Only the first listener is kept; later calls are ignored while onClick is non-null.
     */
    fun setOnMentorDetailOnClick(click: MentorDetailOnClick){
        if (onClick == null) {
            onClick = click
        }
    }

    interface MentorDetailOnClick{
        fun onMentorDetail(data : HeartPourBean)
    }
}
