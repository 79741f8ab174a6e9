/*
 * Binds one study-note comment row: the author's avatar and name, a reformatted creation time, the
 * note text with emoji substituted, an optional nested child reply, and a like counter. Clicks on
 * the like counter and the quote button are forwarded to a single JournalCommentClickListener,
 * which the host registers once through setJournalCommentClickListener. Every bind reassigns all
 * views and listeners, so a recycled row never keeps state from the item it showed before.
 */
package com.quanevan.qingshuo.module.course.adapter

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.utils.SpannableFactory
import com.quanevan.qingshuo.utils.TimeUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

import java.text.SimpleDateFormat
import java.util.Locale

class CourseCommentStrategy : Strategy<StudyNoteItem>() {
    /**
     * Read when a click happens, not at bind time, so a listener set after rows are bound still
     * receives clicks from those rows.
     */
    private var onCommendClick: JournalCommentClickListener? = null

    override fun layoutId(): Int {
        return R.layout.item_course_comment
    }

    override fun onBindViewHolder(holder: FasterHolder, data: StudyNoteItem) {
        holder.setImage(R.id.img, data.userPhotoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        holder.setText(R.id.tv_name, data.userNickname)
        //发布时间显示格式转换
        val inFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
        val outFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val outData = outFormat.format(inFormat.parse(data.createdAt))
        holder.setText(R.id.tv_time, FormatUtils.formatTime2(TimeUtils.formatMs(outData)))
        holder.setText(R.id.replay_content, EmojiHelper.getInstance().replaceToEmoji(holder.context, data.note)).setVisibility(R.id.replay_content, View.VISIBLE)
        // The GONE branch is required because holders are recycled; without it a row with no child
        // reply would still show the previous item's reply.
        if (data.childNote != null) {
            holder.setVisibility(R.id.ll_child_content, View.VISIBLE)
            val note = data.childNote!!.note
            // The child line is the child author's nickname plus a full-width colon, styled
            // through foregroundResColor, followed by the child note with emoji substituted.
            holder.setText(R.id.child_content, SpannableFactory.create(data.childNote!!.userNickname + "：")
                    .foregroundResColor(R.color.color_v2_29a3ff)
                    .append(EmojiHelper.getInstance().replaceToEmoji(holder.context, note)).build())
        } else holder.setVisibility(R.id.ll_child_content, View.GONE)
        holder.setText(R.id.tv_point_count, data.count.toString())
        // The counter is marked selected when hasAdmire equals 0 and unselected for any other
        // value.
        holder.setSelected(R.id.tv_point_count, data.hasAdmire == 0)
        // holder.listPosition is read inside the click callback, so the position passed on is the
        // row's position when it is tapped.
        holder.setOnClickListener(R.id.tv_point_count, View.OnClickListener {
            if (onCommendClick != null) {
                onCommendClick!!.onLikeClick(data, holder.listPosition)
            }
        })
        holder.setOnClickListener(R.id.btn_quote, View.OnClickListener {
            if (onCommendClick != null) {
                onCommendClick!!.onCommentClick(data)
            }
        })
    }


    interface JournalCommentClickListener {
        /**
         * 点赞回调

         * @param position
         */
        fun onLikeClick(data: StudyNoteItem, position: Int)

        /**
         * 回复点击
         */
        fun onCommentClick(data: StudyNoteItem)
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is already set.
     */
    fun setJournalCommentClickListener(onclick: JournalCommentClickListener) {
        if (onCommendClick == null)
            onCommendClick = onclick
    }
}
