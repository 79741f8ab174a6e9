/*
 * Binds one DynamicDetailCommentBean into an item_dynamic_comment row: the avatar, mentor badge,
 * nickname and time, text or voice content, an optional quoted comment and the like count. Clicks
 * on the avatar, like, chat and quote controls are forwarded to one DynamicCommentClickListener
 * held in onCommendClick, which setDynamicCommentClickListener sets once. Each visibility choice
 * sets both the shown and the hidden case, so a row bound again for another comment keeps no
 * leftover views. Listeners are created on each bind and capture the current data, so a click
 * reports the item last bound to that row.
 */
package com.quanevan.qingshuo.module.dynamic.strategy

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView
import com.quanevan.qingshuo.utils.SpannableFactory
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

/**
 * The listener is stored on the strategy itself, so every row it binds shares the same callbacks.
 */
class DynamicCommentStrategy :
    Strategy<DynamicDetailCommentBean>() {

    override fun layoutId(): Int {
        return R.layout.item_dynamic_comment
    }

    override fun onBindViewHolder(holder: FasterHolder, data: DynamicDetailCommentBean) { // 头像
        holder.setImage(R.id.iv_icon, data.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder) // 名师、名播图标
        holder.setVisibility(
            R.id.vip_icon, when (data.isMentorAnchor) {
                // An isMentorAnchor of 0 or 1 shows the badge; any other value, such as 2, hides
                // it.
                0, 1 -> View.VISIBLE
                else -> View.GONE
            }
        )
        // 名师点击进入详情
        if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) {
            // The avatar opens mentor details only for the same 0 and 1 values that show the
            // badge.
            holder.setOnClickListener(R.id.iv_icon, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (null != onCommendClick) onCommendClick?.onMentorDetailsClick(data.userId)
                }
            })
        } else {
            // Clearing the listener stops a row that earlier showed a mentor from still opening
            // that user's details.
            holder.findViewById<View>(R.id.iv_icon).setOnClickListener(null)
        }
        // 昵称
        holder.setText(R.id.tv_nick_name, data.nickname).setText(R.id.tv_time, data.createdAtStr)
        // 聊天
        when (data.isMentorAnchor) {
            0, 1 -> holder.setVisibility(R.id.img_chat, View.VISIBLE)
            else -> holder.setVisibility(R.id.img_chat, View.GONE)
        }
        // This runs after the mentor check and overrides it, so isMentorAnchor 1 with anonymous 0
        // still hides the chat icon.
        if (data.anonymous == 0) {
            holder.setVisibility(R.id.img_chat, View.GONE)
        }
        // 评论内容类型
        if (data.type == 1) { // 语音
            // For type 1, content is used as the audio source together with audioLength, and the
            // text view is hidden.
            val soundDynamicPlayView = holder.setVisibility(R.id.tv_content, View.GONE).setVisibility(R.id.affair_sound_play, View.VISIBLE).findViewById<SoundDynamicPlayView>(R.id.affair_sound_play)
            soundDynamicPlayView.bindAudio(data.content, data.audioLength)
            soundDynamicPlayView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each click toggles playback, passing 2 and the comment id to
                    // togglePlayAndReport.
                    soundDynamicPlayView.togglePlayAndReport(2, data.id.toString())
                }
            })
        } else {
            // Any type other than 1 is shown as text, with emoji codes replaced.
            holder.setText(R.id.tv_content, EmojiHelper.getInstance().replaceToEmoji(holder.context, data.content)).setVisibility(R.id.tv_content, View.VISIBLE).setVisibility(R.id.affair_sound_play, View.GONE)
        }
        // 引用内容
        if (data.comment != null) {
            holder.setVisibility(R.id.ll_quote, View.VISIBLE)
            val commentBean = data.comment
            // The quoted content is trimmed before the blank check, so content made only of
            // whitespace counts as blank.
            val quoteText = data.comment.content.trim().toString()
            // A blank quote builds no "nickname：" span, so quote_content text is cleared here.
            if (quoteText != "") {
                // The nickname and full-width colon get one colour and the quoted text another, in
                // a single spannable.
                val text = SpannableFactory.create(commentBean.nickname + "：")
                    .foregroundResColor(R.color.color_v2_29a3ff)
                    .append(
                        EmojiHelper.getInstance().replaceToEmoji(holder.context, quoteText)
                    ).foregroundResColor(R.color.color_v2_425569).build()
                holder.setText(R.id.quote_content, text)
            } else {
                holder.setText(R.id.quote_content, "")
            }
            // The author field gets the nickname and colon even when the quote is blank.
            holder.setText(R.id.author, commentBean.nickname + "：")
            // 引用语音数据
            val quoteSoundPlayView = holder.findViewById<SoundDynamicPlayView>(R.id.quote_sound_play_view)
            // The trimmed quoted content is bound as the audio source whatever the quoted type is;
            // the player is shown only when that type is 1.
            quoteSoundPlayView.bindAudio(quoteText, commentBean.audioLength)
            if (commentBean.type == 1) {
                holder.setVisibility(R.id.quote_content, View.GONE).setVisibility(R.id.ll_sound_play, View.VISIBLE)
            } else {
                holder.setVisibility(R.id.quote_content, View.VISIBLE).setVisibility(R.id.ll_sound_play, View.GONE)
            }
            quoteSoundPlayView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    quoteSoundPlayView.togglePlayAndReport(2, data.id.toString())
                }
            })
        } else {
            holder.setVisibility(R.id.ll_quote, View.GONE)
        }
        // 点赞
        holder.setText(R.id.tv_praise, data.likeCount.toString())
        holder.setSelected(R.id.tv_praise, data.isHasLike)
        holder.setOnClickListener(R.id.tv_praise, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // holder.listPosition is read when the click happens, not when the row is bound.
                if (null != onCommendClick){
                    this@DynamicCommentStrategy.onCommendClick?.onLikeClick(data,holder.listPosition)
                }
            }
        })
        holder.setOnClickListener(R.id.img_chat, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != onCommendClick){
                    this@DynamicCommentStrategy.onCommendClick?.onChatClick(data.userId)
                }
            }
        })

        // 引用
        holder.setOnClickListener(R.id.btn_quote, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != onCommendClick) {
                    this@DynamicCommentStrategy.onCommendClick?.onCommentClick(data)
                }
            }
        })
        // 引用
        holder.setOnClickListener(R.id.btn_quote, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != onCommendClick) {
                    this@DynamicCommentStrategy.onCommendClick?.onCommentClick(data)
                }
            }
        })
    }

    private var onCommendClick: DynamicCommentClickListener? = null

    fun setDynamicCommentClickListener(onclick: DynamicCommentClickListener) {
        // Only the first listener is kept, and later calls are ignored, so this strategy cannot be
        // switched to another listener.
        if (null == onCommendClick) {
            onCommendClick = onclick
        }
    }

    /**
     * The id passed to onMentorDetailsClick and onChatClick is the comment author's userId.
     */
    interface DynamicCommentClickListener {
        fun onLikeClick(data: DynamicDetailCommentBean, position: Int)
        fun onMentorDetailsClick(id: Long)
        fun onChatClick(id: Long)
        fun onCommentClick(data: DynamicDetailCommentBean)
    }

}
