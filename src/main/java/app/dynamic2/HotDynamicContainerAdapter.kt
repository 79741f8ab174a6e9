/*
 * Binds a hot-topic header row from a TopicBean and also offers public helpers for binding a
 * single dynamic from a DynamicItemBean. onBindViewHolder only fills the topic header, showing
 * container_topic and hiding container_hot. It never calls bindDynamic or getItemType. Taps bound
 * in bindDynamic reach a DynamicActionListener through null-safe calls.
 */
package app.dynamic2

import android.view.View
import android.widget.ImageView
import app.dynamic.DynamicActionListener
import app.message.EmojiManager
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import image.glide.GlideHelper
import image.glide.ImageLoader

class HotDynamicContainerAdapter : ItemProvider<TopicBean>() {

    companion object {
        const val TYPE_SIMPLE = 1
        const val TYPE_CONTAINER = 2
    }

    override fun layoutId(): Int = R.layout.item_dynamic_hot_container

    /**
     * A -1 in either type or useCount selects the simple layout. For example, type 3 with useCount
     * -1 gives TYPE_SIMPLE, while type 3 with useCount 10 gives TYPE_CONTAINER.
     */
    fun getItemType(data: DynamicItemBean): Int {
        if (data.type == -1 || data.useCount == -1) {
            return TYPE_SIMPLE
        }
        return TYPE_CONTAINER
    }

    @JvmField
    var listener: DynamicActionListener? = null

    fun bindDynamic(holder: BaseViewHolder, bean: DynamicItemBean) {

        // anonymous 0 replaces the author's avatar and nickname with a fixed anonymous icon and
        // label.
        if (bean.anonymous == 0) {
            holder.setImageRes(R.id.img_header, R.drawable.icon_dynamic_anonymous_header)
            holder.setText2(R.id.tv_name, "匿名")
        } else {
            holder.setImageUrlWithPlaceholder(R.id.img_header, bean.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
            holder.setText2(R.id.tv_name, bean.nickname)
        }

        //处理图片
        if (bean.pictureList != null && bean.pictureList.isNotEmpty()) {
            // Only the first picture is loaded into img_hot, with the same placeholder for loading
            // and for errors. A null or empty list hides the view instead.
            GlideHelper.with(holder.getContext())
                .load(ImageLoader.build(bean.pictureList[0], holder.getView(R.id.img_hot) as ImageView))
                .placeholder(R.drawable.image_rect_placeholder)
                .error(R.drawable.image_rect_placeholder)
                .into(holder.getView(R.id.img_hot) as ImageView)
            holder.setViewVisibility(R.id.img_hot, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.img_hot, View.GONE)
        }

        //处理topics
        if (bean.topics != null && bean.topics.isNotEmpty()) {
            // Only the first topic is shown, wrapped in # marks; e.g. topic Sleep gives #Sleep#.
            holder.setText2(R.id.tv_flag, "#" + bean.topics[0].topic + "#")
            holder.setViewVisibility(R.id.tv_flag, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.tv_flag, View.GONE)
        }

        //处理content
        if (bean.content == null || bean.content == "") {
            // Null or empty content still sets an empty string, so a recycled row does not keep
            // its earlier text.
            holder.setText2(R.id.tv_content, "")
        } else {
            val content = bean.content.trim()
            holder.setText2(R.id.tv_content, EmojiManager.getInstance().replaceEmoji(holder.context, content.toString()))
        }

        //处理数量
        holder.setText2(R.id.tv_warning, bean.warmNum.toString())
        holder.setViewSelected(R.id.tv_warning, bean.isHasWarm)

        holder.setText2(R.id.tv_comment, bean.commentsNum.toString())

        //处理点击事件
        holder.setOnClickListener2(R.id.tv_warning) { listener?.onWarmClick(bean, holder.dataCount) }
        holder.setOnClickListener2(R.id.tv_flag) { listener?.onTopicClick(bean, holder.dataCount) }
    }


    fun bindTopicHeader(holder: BaseViewHolder, bean: TopicBean) {
        GlideHelper.with(holder.getContext())
            .load(ImageLoader.build(bean.backgroundImgUrl, holder.getView(R.id.img_bg) as ImageView))
            .placeholder(R.drawable.icon_image_null_square)
            .error(R.drawable.icon_image_null_square)
            .into(holder.getView(R.id.img_bg) as ImageView)

        holder.setText2(R.id.tv_flag1, bean.topic)
        // viewCount is concatenated directly with the suffix, so it appears exactly as received.
        holder.setText2(R.id.tv_flag2, bean.viewCount + "条相关讨论")
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: TopicBean) {
        bindTopicHeader(holder, data)
        holder.setViewVisibility(R.id.container_topic, View.VISIBLE)
            .setViewVisibility(R.id.container_hot, View.GONE)
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    fun setListener(onClick: DynamicActionListener) {
        if (listener == null) {
            listener = onClick
        }
    }
}
