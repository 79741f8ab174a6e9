/*
 * Binds one mentor question-and-answer item into its row. It shows the question text with emoji
 * replacement, or a fixed message when the question has no text. The first entry of commentList is
 * treated as the mentor's reply and shown either as text or, when its type is 1, as a voice
 * player.
 */
package com.quanevan.qingshuo.module.dynamic2.strategy

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.dynamic.view.SoundDynamicPlayV2View
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class MentorDetailsQADynamicStrategy : Strategy<DynamicItemBean>() {

    override fun layoutId(): Int {
        return R.layout.item_mentor_details_qa_dyanmic
    }

    override fun onBindViewHolder(holder: FasterHolder, data: DynamicItemBean) {
        //***************问答内容***************
        val content = data.content
        if (content != null && content != "") {
            holder.setText(R.id.tv_content, EmojiHelper.getInstance().replaceToEmoji(holder.context, content))
        } else {
            // Shown when the content is null or empty, telling the user that the question is shown
            // as an image.
            holder.setText(R.id.tv_content, "[该问答以图片的形式展示，点击查看问答详情]")
        }

        //***************导师回复***************
        val commentList = data.commentList
        if (commentList != null && !commentList.isEmpty()) {
            // Only the first comment is read; a null or empty reply text hides the reply view and
            // clears it.
            if (commentList[0].content != null && commentList[0].content != "") {
                holder.setVisibility(R.id.tv_master_reply, View.VISIBLE)
                holder.setText(R.id.tv_master_reply, EmojiHelper.getInstance().replaceToEmoji(holder.context, commentList[0].content))
            } else {
                holder.setVisibility(R.id.tv_master_reply, View.GONE)
                holder.setText(R.id.tv_master_reply, "")
            }

            // This check runs after the text branch, so a voice reply hides the text view even if
            // text was set above; content is passed to the player together with audioLength.
            if (commentList[0].type == 1) {
                //语音
                holder.setVisibility(R.id.tv_master_reply, View.GONE)
                holder.setVisibility(R.id.lay_voice_master, View.VISIBLE)
                val voiceMasterView: SoundDynamicPlayV2View = holder.findViewById(R.id.lay_voice_master)
                voiceMasterView.bindData(commentList[0].content, commentList[0].audioLength)
                // The row's own listener starts the player's click handling.
                voiceMasterView.setOnClickListener(View.OnClickListener { voiceMasterView.clickProcess() })
            } else {
                holder.setVisibility(R.id.lay_voice_master, View.GONE)
            }
        } else {
            // With no comments, both reply views are hidden and the text is cleared so a reused
            // row shows no earlier reply.
            holder.setVisibility(R.id.tv_master_reply, View.GONE)
            holder.setText(R.id.tv_master_reply, "")
            holder.setVisibility(R.id.lay_voice_master, View.GONE)
        }
    }

}
