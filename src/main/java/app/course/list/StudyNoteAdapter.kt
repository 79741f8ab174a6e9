/*
 * Binds one study note row: avatar, nickname, createdAt passed through
 * FormatUtils.formatRelativeTime, note text with emoji replaced, an optional reply line and the
 * admire count. Admire and quote taps go to the one OnNoteActionListener given to setListener. It
 * is looked up when the tap happens, so it may be set after binding.
 */
package app.course.list

import android.annotation.SuppressLint
import android.view.View
import app.message.EmojiManager
import app.util.SpanBuilder
import app.util.FormatUtils
import app.util.TimeUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import java.text.SimpleDateFormat
import java.util.Locale

class StudyNoteAdapter : ItemProvider<StudyNoteItem>() {

    private var listener: OnNoteActionListener? = null  //事件监听

    /**
     * 绑定事件
     */
    fun setListener(onclick: OnNoteActionListener) {
        // Only the first listener is kept; later calls leave it unchanged.
        if(listener == null) {
            listener = onclick
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_course_comment
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: StudyNoteItem) {
        holder.setImageUrlWithPlaceholder(R.id.img_header, data.userPhotoUrl,
                R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        holder.setText2(R.id.tv_name, data.userNickname)
        // createdAt must match this pattern, with milliseconds and a literal T, or parse throws
        // ParseException. It is then rewritten without the milliseconds into the plain form passed
        // to TimeUtils.parseTime. Both formats use the device's default time zone.
        @SuppressLint("SimpleDateFormat") val sdf =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
        val plainFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val date = sdf.parse(data.createdAt)
        val plainTime = plainFormat.format(date)
        val millis = TimeUtils.parseTime(plainTime)
        val relativeTime = FormatUtils.formatRelativeTime(millis)
        holder.setText2(R.id.tv_time, relativeTime)

        holder.setText2(R.id.tv_receiver_content,
            EmojiManager.getInstance().replaceEmoji(holder.getContext(), data.note)).setViewVisibility(
            R.id.tv_receiver_content, View.VISIBLE
        )

        // The reply shows its nickname and a full-width colon in color_v2_29a3ff, followed by the
        // emoji-replaced reply text. The container is hidden otherwise, so a recycled row does not
        // keep an earlier reply.
        if(data.childNote != null) {
            holder.setViewVisibility(R.id.reply_container, View.VISIBLE)
            var content = data.childNote!!.note
            val replyPrefix = data.childNote!!.userNickname + "："
            val replyText = EmojiManager.getInstance().replaceEmoji(holder.getContext(), content)
            val replySpan = SpanBuilder.from(replyPrefix).setForegroundColor(R.color.color_v2_29a3ff).append(replyText).build()
            holder.setText2(R.id.tv_content, replySpan)
        } else {
            holder.setViewVisibility(R.id.reply_container, View.GONE)
        }

        //点赞数量显示
        holder.setText2(R.id.tv_warning, data.count.toString())
        // Selected only when hasAdmire is 0; any other value clears the selected state.
        holder.setViewSelected(R.id.tv_warning, data.hasAdmire == 0)

        //点赞事件
        holder.setOnClickListener2(R.id.tv_warning) {
            // Passes holder.dataCount as the position; nothing happens while no listener is set.
            listener?.onAdmire(data, holder.dataCount)
        }

        //回复
        holder.setOnClickListener2(R.id.btn_quote) {
            listener?.onQuote(data)
        }
    }

    interface OnNoteActionListener {

        // 注释点赞
        fun onAdmire(item: StudyNoteItem, position: Int)
        // 回复笔记
        fun onQuote(item: StudyNoteItem)
    }
}
