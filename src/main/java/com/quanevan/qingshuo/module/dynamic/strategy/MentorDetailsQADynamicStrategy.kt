/*
 * Binds a DynamicItemBean as a question-and-answer row. The question text is shown after
 * EmojiHelper conversion, or a fixed prompt when it is empty. The first entry of commentList
 * becomes the reply. If its type is 1, its content and audioLength go to SoundDynamicPlayV2View,
 * which toggles playback on click, and the text reply is hidden. Every path sets the visibility of
 * both reply views, so recycled rows carry over no state.
 */
package com.quanevan.qingshuo.module.dynamic.strategy

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayV2View
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class MentorDetailsQADynamicStrategy : Strategy<DynamicItemBean>() {

    override fun layoutId(): Int {
        return R.layout.item_mentor_details_qa_dyanmic
    }

    override fun onBindViewHolder(holder: FasterHolder, data: DynamicItemBean) {
        // Null and "" both show the fixed prompt. Whitespace-only content is passed to the emoji
        // converter unchanged.
        if (data.content != null && data.content != "") {
            holder.setText(R.id.tv_content, EmojiHelper.getInstance().replaceToEmoji(holder.context, data.content))
        } else {
            holder.setText(R.id.tv_content,"[该问答以图片的形式展示，点击查看问答详情]")
        }

        //多个评论
        var commentList = data.commentList
        // Only commentList[0] is shown. Any later comments are ignored.
        if (commentList != null && commentList.isNotEmpty()) {
            //评论
            if (commentList[0].content != null && commentList[0].content != "") {
                holder.setVisibility(R.id.tv_reply, View.VISIBLE)
                holder.setText(R.id.tv_reply, EmojiHelper.getInstance().replaceToEmoji(holder.context, commentList[0].content))
            } else {
                holder.setVisibility(R.id.tv_reply, View.GONE)
                holder.setText(R.id.tv_reply, "")
            }
            //语音评论
            if (commentList[0].type == 1) {
                holder.setVisibility(R.id.tv_reply, View.GONE)
                holder.setVisibility(R.id.view_sound, View.VISIBLE)
                holder.findViewById<SoundDynamicPlayV2View>(R.id.view_sound).bindAudio(
                    commentList[0].content,
                    commentList[0].audioLength
                )
                // The click listener is replaced on each bind and looks the view up again when
                // tapped.
                holder.findViewById<SoundDynamicPlayV2View>(R.id.view_sound).setOnClickListener {
                    holder.findViewById<SoundDynamicPlayV2View>(R.id.view_sound).togglePlay()
                }
            } else {
                holder.setVisibility(R.id.view_sound, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.view_sound, View.GONE)
            holder.setVisibility(R.id.tv_reply, View.GONE)

        }
    }
}
