/*
 * Binds a RecommendMentorBean into a mentor row showing the avatar, the nickname, a "动态 N    问答 M"
 * counts line and a follow toggle. Taps on the follow toggle and on the avatar go to an
 * OnFollowClickListener; only the first listener set is kept.
 */
package com.quanevan.qingshuo.module.dynamic.strategy

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.RecommendMentorBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class FollowMentorDynamicStrategy : Strategy<RecommendMentorBean>() {

    private var onFollowClickListener: OnFollowClickListener? = null
    override fun onBindViewHolder(holder: FasterHolder, data: RecommendMentorBean) {
        holder.setImage(
            R.id.img_head,
            data.photoUrl,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )
        holder.setText(R.id.tv_user_nick_name, data.nickname)
        holder.setText(R.id.tv_dynamic_and_answer_num, "动态 " + data.dynamicCount.toString()
                + "    " + "问答 " + data.answerCount.toString())
        // The selected state of the follow button shows isFollowed.
        holder.setSelected(R.id.img_follow, data.isFollowed)
        //关注点击事件
        holder.setOnClickListener(R.id.img_follow) {
            if (null != onFollowClickListener) {
                onFollowClickListener!!.followOnClick(data, holder.listPosition)
            }
        }
        //头像查看详情
        holder.setOnClickListener(R.id.img_head) {
            if (null != onFollowClickListener) {
                // Only the mentor's userId is passed on, not the whole bean.
                onFollowClickListener!!.mentorDetailsOnClick(data.userId)
            }
        }

    }

    override fun layoutId(): Int {
        return R.layout.item_follow_mentor_dynamic
    }

    /**
     * Later calls are ignored once a listener is set.
     */
    fun setOnFollowClickListener(onclick: OnFollowClickListener) {
        if (null == this.onFollowClickListener) {
            this.onFollowClickListener = onclick
        }
    }

    /**
     * followOnClick receives the bean and the holder position read at tap time;
     * mentorDetailsOnClick receives the userId.
     */
    interface OnFollowClickListener{
        /**
         * 关注点击
         */
        fun followOnClick(data:RecommendMentorBean,position:Int)

        /**
         * 头像图片点击
         */
        fun mentorDetailsOnClick(data:Long)
    }

}
