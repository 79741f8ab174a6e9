/*
 * Fills a recycled list row with one hot topic. It loads the topic's background image with
 * placeholders, then sets the topic name and discussion count, showing the topic container and
 * hiding the hot-item container. A second, private binder renders a dynamic item into the same
 * kind of holder: avatar and nickname, first picture, first topic label, text content and warning
 * and comment counts. Warning and label taps are forwarded to a click listener that can be set
 * once and is read at tap time.
 */
package com.quanevan.qingshuo.module.dynamic2.strategy

import android.view.View
import android.widget.ImageView

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic2.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.widget.image.GlideApp
import com.quanevan.qingshuo.widget.image.GlideUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class HotDynamicStrategy2 : Strategy<TopicBean>() {
    override fun layoutId() = R.layout.item_dynamic_hot_container
    /**
     * Stays null until setMineDynamicOnClickListener is called; until then, warning and label taps
     * do nothing.
     */
    private var mineDynamicOnClickListener: MineDynamicOnClickListener? = null

    companion object {
        private const val TYPE_DYNAMIC = 1
        private const val TYPE_TOPIC = 2
    }

    //type和useCount都不为-1时为话题，否则为动态
    fun getItemViewType(data: DynamicItemBean): Int {
        // Either field being -1 is enough: type 3 with useCount -1 gives TYPE_DYNAMIC (1), while
        // type 3 with useCount 5 gives TYPE_TOPIC (2).
        return if (data.type == -1 || data.useCount == -1)
            TYPE_DYNAMIC
        else
            TYPE_TOPIC
    }

    override fun onBindViewHolder(holder: FasterHolder, data: TopicBean) {
        loadTopic(holder, data)
        // The layout holds both containers, so each bind sets both visibilities to show only the
        // topic block.
        holder.setVisibility(R.id.container_topic, View.VISIBLE)
                .setVisibility(R.id.container_hot, View.GONE)
    }

    private fun loadTopic(holder: FasterHolder, data: TopicBean) {
        GlideApp.with(holder.context)
                .load(GlideUtils.getCropUrl(data.backgroundImgUrl, holder.findViewById(R.id.img_bg)))
                .error(R.drawable.icon_image_null_square)
                .placeholder(R.drawable.icon_image_null_square)
                .into(holder.findViewById<ImageView>(R.id.img_bg))
        holder.setText(R.id.tv_flag1, data.topic)
        // The count is placed in front of fixed text, so a viewCount of 12 shows as "12条相关讨论".
        holder.setText(R.id.tv_flag2, "${data.viewCount}条相关讨论")

    }

    private fun loadDynamic(holder: FasterHolder, data: DynamicItemBean) {
        //加载头像昵称
        if (data.anonymous == 0) {
            holder.setImage(R.id.img_hot, R.drawable.icon_dynamic_anonymous_header)
            holder.setText(R.id.tv_nickname, "匿名")
        } else {
            holder.setImage(R.id.img_hot, data.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
            holder.setText(R.id.tv_nickname, data.nickname)
        }
        //加载图片
        val pictureList = data.pictureList
        // Only the first picture is shown; a null or empty list hides the image view instead.
        if (pictureList != null) {
            if (!pictureList.isEmpty()) {
                GlideApp.with(holder.context)
                        .load(GlideUtils.getCropUrl(pictureList[0], holder.findViewById(R.id.img_hot)))
                        .error(R.drawable.image_rect_placeholder)
                        .placeholder(R.drawable.image_rect_placeholder)
                        .into(holder.findViewById<ImageView>(R.id.img_hot))
                holder.setVisibility(R.id.img_hot, View.VISIBLE)
            } else {
                holder.setVisibility(R.id.img_hot, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.img_hot, View.GONE)
        }
        //加载标签
        val topics = data.topics
        if (topics != null) {
            if (!topics.isEmpty()) {
                val topicBean = topics[0]
                // Only the first topic is used, wrapped in hashes, so a topic "旅行" shows as
                // "#旅行#".
                holder.setText(R.id.label, "#" + topicBean.topic + "#")
                holder.setVisibility(R.id.label, View.VISIBLE)
            } else {
                holder.setVisibility(R.id.label, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.label, View.GONE)
        }
        //加载内容
        val content = data.content
        // Content is trimmed before emoji replacement; a null or empty value still sets an empty
        // text so a reused row does not keep earlier content.
        if (content != null && content != "") {
            holder.setText(R.id.tv_content, EmojiHelper.getInstance().replaceToEmoji(holder.context, content.trim()))
        } else {
            holder.setText(R.id.tv_content, "")
        }
        //加载预警
        holder.setText(R.id.warning, data.warmNum.toString())
        // The selected state marks whether this item already has a warning, next to its count.
        holder.setSelected(R.id.warning, data.isHasWarm)
        holder.setText(R.id.lay_cozy_count, data.commentsNum.toString())
        //预警监听
        holder.setOnClickListener(R.id.warning, View.OnClickListener {
            if (mineDynamicOnClickListener != null) {
                // listPosition is read when the tap happens, not when the row was bound.
                mineDynamicOnClickListener!!.onWarningClick(data, holder.listPosition)
            }
        })
        //标签监听
        holder.setOnClickListener(R.id.label, View.OnClickListener {
            if (mineDynamicOnClickListener != null) {
                // Same null check as the warning tap: without a listener the tap is ignored.
                mineDynamicOnClickListener!!.onLabelClick(data, holder.listPosition)
            }
        })
    }

    fun setMineDynamicOnClickListener(onClick: MineDynamicOnClickListener) {
        // Only the first listener is kept; later calls leave it unchanged.
        if (mineDynamicOnClickListener == null) {
            mineDynamicOnClickListener = onClick
        }
    }
}
