/*
 * Binds one live-session row with its theme, cover, tag, listener count, mentor name and photo. It
 * then tints the tag background according to the tag value and makes the mentor block open
 * MentorDetailActivity for that row's mentor.
 */
package com.quanevan.qingshuo.module.heart.adapter

import android.content.Intent
import androidx.core.content.ContextCompat
import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class HeartLiveListStrategy : Strategy<HeartLiveBean>() {
    override fun onBindViewHolder(holder: FasterHolder, data: HeartLiveBean) {
        holder.setText(R.id.tv_pour_title, data.theme)
            .setImage(R.id.img_content, data.cover)
            .setText(R.id.tv_tag, data.tag)
            .setText(R.id.tv_listen_number, data.listenerCount.toString() + "人旁听")
            .setText(R.id.tv_name, data.mentorName)
            .setImage(R.id.img_head, data.photoUrl)

        // The cast assumes that tv_tag in item_heart_live_list is a TUITextView, whose uiHelper
        // draws the solid background.
        val tag = holder.findViewById(R.id.tv_tag) as TUITextView
        val color = ArrayList<Int>()

        color.add(ContextCompat.getColor(holder.context, R.color.color_v2_ff5634))
        color.add(ContextCompat.getColor(holder.context, R.color.color_v2_ff3b84))
        color.add(ContextCompat.getColor(holder.context, R.color.color_v2_29a3ff))
        color.add(ContextCompat.getColor(holder.context, R.color.color_v2_48b55f))
        tag.uiHelper.bgSolidDefault(color[0]).updateBackground()
        // Index 0 covers the four listed tags, 1 and 2 cover one tag each, and 3 covers any other
        // value. Every branch sets a color, so a recycled row never keeps the previous row's tint.
        when(data.tag){
            "亲子","婚姻","家庭","恋爱" -> tag.uiHelper.bgSolidDefault(color[0]).updateBackground()
            "情绪" -> tag.uiHelper.bgSolidDefault(color[1]).updateBackground()
            "职场" -> tag.uiHelper.bgSolidDefault(color[2]).updateBackground()
            else ->  tag.uiHelper.bgSolidDefault(color[3]).updateBackground()
        }


        holder.setOnClickListener(R.id.rl_mentor_info, View.OnClickListener {
            val intent = Intent(holder.context, MentorDetailActivity::class.java)
            intent.putExtra("extra_mentor_id", data.mentorUserId)
            holder.context.startActivity(intent)
        })
    }

    override fun layoutId(): Int = R.layout.item_heart_live_list
}
