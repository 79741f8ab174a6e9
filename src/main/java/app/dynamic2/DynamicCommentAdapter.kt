/*
 * Binds one comment row of a dynamic's detail list from a DynamicDetailCommentBean. It fills the
 * avatar, name, time and like count, shows the body as either emoji-replaced text or an audio
 * player, and adds an optional quoted comment shown the same way. Taps reach the
 * CommentActionListener through null-safe calls, so a row still binds when no listener is set.
 * Each branch sets visibility for both views of a pair, so a recycled holder drops the state of
 * its earlier item.
 */
package app.dynamic2

import android.view.View
import app.message.EmojiManager
import app.util.SpanBuilder
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class DynamicCommentAdapter : ItemProvider<DynamicDetailCommentBean>() {

    interface CommentActionListener {
        fun onAvatarTap(userId: Long)
        fun onLikeChanged(comment: DynamicDetailCommentBean, position: Int)

        /**
         * 引用回复
         */
        fun onQuoteReply(comment: DynamicDetailCommentBean)

        /**
         * 倾诉
         */
        fun onChatUser(userId: Long)
    }

    @JvmField
    var listener: CommentActionListener? = null

    fun setListener(onclick: CommentActionListener) {
        if (listener == null) {
            listener = onclick
        }
    }

    override fun layoutId(): Int = R.layout.item_dynamic_comment

    override fun onBindViewHolder(holder: BaseViewHolder, data: DynamicDetailCommentBean) {

        // The same photo URL is passed with two differently sized image-processing suffixes, using
        // one placeholder for both loading and error.
        holder.setThumbnailImageUrl(
            R.id.img_header,
            data.photoUrl + "?imageView2/1/w/25/h/38",
            data.photoUrl + "?imageView2/1/w/100/h/100",
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )
        // isMentorAnchor 0 or 1 shows the mentor flag and any other value, e.g. 2, hides it. The
        // same test decides the avatar click and the chat button below.
        holder.setViewVisibility(
            R.id.img_mentor_flag,
            if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1)
                View.VISIBLE
            else
                View.GONE
        )
        if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) {
            holder.setOnClickListener2(R.id.img_header) {
                listener?.onAvatarTap(data.userId)
            }
        } else {
            // Clears the avatar click listener so that a recycled holder does not keep the handler
            // bound for an earlier mentor row.
            holder.getView<View>(R.id.img_header).setOnClickListener(null)
        }
        holder.setText2(R.id.tv_name, data.nickname)
        holder.setText2(R.id.tv_time, data.createdAtStr)
        // The chat button shows only when isMentorAnchor is 0 or 1 and anonymous is not 0; e.g.
        // isMentorAnchor 1 with anonymous 0 hides it.
        if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) {
            holder.setViewVisibility(R.id.img_chat, View.VISIBLE)
            if (data.anonymous == 0) {
                holder.setViewVisibility(R.id.img_chat, View.GONE)
            }
        } else {
            holder.setViewVisibility(R.id.img_chat, View.GONE)
        }

        // type 1 marks an audio comment: content is handed to the player as its audio source along
        // with audioLength, and the text view is hidden. Any other type renders content as
        // emoji-replaced text.
        if (data.type == 1) {
            val view = holder.setViewVisibility(R.id.tv_receiver_content, View.GONE)
                .setViewVisibility(R.id.play_view, View.VISIBLE)
                .getView(R.id.play_view) as SoundDynamicPlayView
            view.bindAudio(data.content, data.audioLength)
            view.setOnClickListener {
                view.togglePlayAndReport(2, data.id.toString())
            }
        } else {
            holder.setText2(
                R.id.tv_receiver_content,
                EmojiManager.getInstance().replaceEmoji(holder.context, data.content)
            )
                .setViewVisibility(R.id.tv_receiver_content, View.VISIBLE)
                .setViewVisibility(R.id.play_view, View.GONE)
        }


        if (data.comment != null) {
            holder.setViewVisibility(R.id.reply_container, View.VISIBLE)
            // The quoted body is trimmed before use. An all-whitespace body leaves tv_content
            // unset, and the same trimmed value goes to the quote player.
            val content = data.comment.content.trim()
            if (content != "") {
                holder.setText2(
                    R.id.tv_content, SpanBuilder
                        .of(data.comment?.nickname + "：")
                        .foregroundColor(R.color.color_v2_29a3ff)
                        .append(EmojiManager.getInstance().replaceEmoji(holder.context, content))
                        .foregroundColor(R.color.color_v2_425569)
                        .build()
                )
            }

            holder.setText2(R.id.author, data.comment?.nickname + "：")
            val view = holder.getView(R.id.quote_sound_play_view) as SoundDynamicPlayView
            // The quote player is bound on every pass, whatever the quoted type. Only the
            // visibility switch below decides whether tv_content or ll_sound_play is shown.
            view.bindAudio(content, data.comment?.audioLength ?: 0)
            if (data.comment?.type == 1) {
                holder.setViewVisibility(R.id.tv_content, View.GONE)
                    .setViewVisibility(R.id.ll_sound_play, View.VISIBLE)
            } else {
                holder.setViewVisibility(R.id.tv_content, View.VISIBLE)
                    .setViewVisibility(R.id.ll_sound_play, View.GONE)
            }

            // Quote playback is reported with the outer comment's id, data.id, and the same first
            // argument as the main player.
            view.setOnClickListener {
                view.togglePlayAndReport(2, data.id.toString())
            }
        } else {
            holder.setViewVisibility(R.id.reply_container, View.GONE)
        }

        // tv_warning carries the like count as its text and the liked state as its selected flag.
        holder.setText2(R.id.tv_warning, data.likeCount.toString())
        holder.setViewSelected(R.id.tv_warning, data.isHasLike)

        holder.setOnClickListener2(R.id.tv_warning) {
            listener?.onLikeChanged(data, holder.dataCount)
        }

        holder.setOnClickListener2(R.id.img_chat) {
            listener?.onChatUser(data.userId)
        }
        holder.setOnClickListener2(R.id.btn_quote) {
            listener?.onQuoteReply(data)
        }
        holder.setOnClickListener2(R.id.btn_quote) {
            listener?.onQuoteReply(data)
        }
    }
}
