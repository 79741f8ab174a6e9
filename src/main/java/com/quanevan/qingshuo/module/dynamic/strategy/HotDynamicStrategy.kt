/*
 * Binds a TopicBean into a layout that holds two containers. onBindViewHolder fills the topic
 * container with a Glide-loaded background, the topic name and a discussion count, shows
 * container_topic and hides container_hot. loadDynamic fills views such as img_hot, tv_tag,
 * tv_warn and tv_comment from a DynamicItemBean. Its click callbacks go to a listener that
 * setMineDynamicOnClickListener sets only once. getItemViewType chooses between two view-type
 * constants using a DynamicItemBean's type and useCount.
 */
package com.quanevan.qingshuo.module.dynamic.strategy

import android.view.View
import android.widget.ImageView

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.widget.image.GlideApp
import com.quanevan.qingshuo.widget.image.GlideUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class HotDynamicStrategy : Strategy<TopicBean>() {

    companion object {
        private const val TYPE_TOPIC = 2
        private const val TYPE_DYNAMIC = 1
    }

    private var mineDynamicOnClickListener: MineDynamicOnClickListener? = null

    /**
     * Returns TYPE_DYNAMIC (1) when either type or useCount is -1, and TYPE_TOPIC (2) otherwise.
     * For example, type 3 with useCount -1 gives 1, and type 3 with useCount 5 gives 2.
     */
    fun getItemViewType(data: DynamicItemBean): Int {
        return if (data.type == -1 || data.useCount == -1) {
            TYPE_DYNAMIC
        } else {
            TYPE_TOPIC
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_dynamic_hot_container
    }

    override fun onBindViewHolder(holder: FasterHolder, data: TopicBean) {
        loadTopic(holder, data)
        // Both containers sit in one layout, so the unused one has to be hidden here. Visibility
        // is set on every bind, which overrides whatever a recycled holder showed last.
        holder.setVisibility(R.id.container_topic, View.VISIBLE)
            .setVisibility(R.id.container_hot, View.GONE)
    }

    private fun loadTopic(holder: FasterHolder, data: TopicBean) {
        // getCropUrl is given the target ImageView as well as the URL. The same square drawable is
        // shown while loading and when the load fails.
        GlideApp.with(holder.context)
            .load(GlideUtils.getCropUrl(data.backgroundImgUrl, holder.findViewById<ImageView>(R.id.img_bg)))
            .error(R.drawable.icon_image_null_square)
            .placeholder(R.drawable.icon_image_null_square)
            .into(holder.findViewById<ImageView>(R.id.img_bg))
        // The discussion text is built from viewCount: a count of 12 gives "12条相关讨论".
        holder.setText(R.id.tv_flag1, data.topic)
            .setText(R.id.tv_flag2, "${data.viewCount}条相关讨论")
    }

    private fun loadDynamic(holder: FasterHolder, data: DynamicItemBean) {
        // An anonymous value of 0 shows a fixed avatar and the name "匿名". Any other value shows
        // photoUrl and nickname, with a rectangle placeholder.
        if (data.anonymous == 0) {//匿名
            holder.setImage(R.id.img_header, R.drawable.icon_dynamic_anonymous_header)
                .setText(R.id.tv_name, "匿名")
        } else {
            holder.setImage(R.id.img_header, data.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
                .setText(R.id.tv_name, data.nickname)
        }
        when {
            //图片
            data.pictureList != null && data.pictureList.isNotEmpty() -> {
                // Only the first picture is loaded. When the list is null or empty, img_hot is
                // hidden so a recycled row doesn't show an old image.
                GlideApp.with(holder.context)
                    .load(GlideUtils.getCropUrl(data.pictureList?.get(0), holder.findViewById<ImageView>(R.id.img_hot)))
                    .error(R.drawable.image_rect_placeholder)
                    .placeholder(R.drawable.image_rect_placeholder)
                    .into(holder.findViewById<ImageView>(R.id.img_hot))
                holder.setVisibility(R.id.img_hot, View.VISIBLE)
            }
            else -> holder.setVisibility(R.id.img_hot, View.GONE)
        }
        when {
            //标签
            data.topics != null && data.topics.isNotEmpty() -> {
                // Only the first topic is used, wrapped as "#topic#". The !! throws if that first
                // element is null.
                val topic = data.topics?.get(0)
                holder.setText(R.id.tv_tag, "#${topic!!.topic}#")
                holder.setVisibility(R.id.tv_tag, View.VISIBLE)
            }
            else -> {
                holder.setVisibility(R.id.tv_tag, View.GONE)
            }
        }
        //文字
        if (data.content != null && data.content != "") {
            // Content is trimmed before emoji replacement. Null or empty content sets empty text
            // so old text doesn't remain.
            holder.setText(R.id.tv_content, EmojiHelper.getInstance().replaceToEmoji(holder.context, data.content!!.trim()))
        } else {
            holder.setText(R.id.tv_content, "")
        }

        holder.setText(R.id.tv_warn, data.warmNum.toString())
        holder.setSelected(R.id.tv_warn,  data.isHasWarm)
        holder.setText(R.id.tv_comment, "${data.commentsNum}")
        // The listeners are set again on each bind and read getListPosition() when clicked, so
        // they report the holder's position at click time. If no listener has been set, clicks do
        // nothing.
        holder.setOnClickListener(R.id.tv_warn, object : View.OnClickListener {
            override fun onClick(view: View) {
                mineDynamicOnClickListener?.onWarningClick(data, holder.getListPosition())
            }
        })
        holder.setOnClickListener(R.id.tv_tag, object : View.OnClickListener {
            override fun onClick(view: View) {
                mineDynamicOnClickListener?.onLabelClick(data, holder.getListPosition())
            }
        })
    }

    /**
     * Only the first listener passed in is kept. Later calls are ignored once one is set.
     */
    fun setMineDynamicOnClickListener(onClick: MineDynamicOnClickListener) {
        if (mineDynamicOnClickListener == null) {
            this.mineDynamicOnClickListener = onClick
        }
    }
}
