/*
 * Binds one recommended mentor row: avatar, nickname, a line with dynamic and answer counts, and a
 * follow button whose selected state mirrors isFollowed. Taps on the follow button and the avatar
 * are forwarded to an OnFollowClickListener, which is read at tap time.
 */
package com.quanevan.qingshuo.module.dynamic2.strategy

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.RecommendMentorBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class FollowMentorDynamicStrategy2 : Strategy<RecommendMentorBean>() {

    private var onFollowClickListener: OnFollowClickListener? = null

    override fun layoutId(): Int = R.layout.item_follow_mentor_dynamic

    override fun onBindViewHolder(holder: FasterHolder, data: RecommendMentorBean) {
        holder.setImage(R.id.img_header, data.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        holder.setText(R.id.tv_nick, data.nickname)
        // For example, dynamicCount 3 and answerCount 5 render as "动态 3    问答 5" with four spaces
        // between.
        holder.setText(R.id.tv_number, "动态 " + data.dynamicCount + "    " + "问答 " + data.answerCount)
        holder.setSelected(R.id.img_follow, data.isFollowed)
        holder.setOnClickListener(R.id.img_follow, View.OnClickListener {
            if (onFollowClickListener != null) {
                onFollowClickListener!!.followOnClick(data, holder.listPosition)
            }
        })
        holder.setOnClickListener(R.id.img_header, View.OnClickListener {
            if (onFollowClickListener != null) {
                onFollowClickListener!!.mentorDetailsOnClick(data.userId)
            }
        })
    }

    /**
     * Only the first listener passed in is kept; later calls have no effect.
     */
    fun setOnFollowClickListener(onFollowClickListener: OnFollowClickListener) {
        if (this.onFollowClickListener == null) this.onFollowClickListener = onFollowClickListener
    }


    /**
     * followOnClick receives the bound bean and the row position. mentorDetailsOnClick receives
     * only the mentor's userId.
     */
    interface OnFollowClickListener {
        fun followOnClick(data: RecommendMentorBean, position: Int)
        fun mentorDetailsOnClick(mentorId: Long)
    }
}
