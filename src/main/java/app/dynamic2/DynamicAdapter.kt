/*
 * Binds one feed post (a DynamicItemBean) into the item_dyanmic row, acting as an ItemProvider for
 * a RecyclerAdapter list. Each bind picks one of two layouts: a horizontal strip of topics when
 * the bean has a topicList, or the post body. The post body holds the author header, title, text
 * or voice clip, picture grid, topic tag, avatars of users who sent warmth, and counters. Grid
 * taps open a photo preview, clip taps toggle playback, and a topic in the strip opens
 * TopicListActivity. Taps on the more icon, warmth counter and topic tag go to the single
 * DynamicActionListener set through registerListener.
 */
package app.dynamic2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dynamic.DynamicActionListener
import app.message.EmojiManager
import app.ui.ResultCallback
import app.util.BitmapUtils
import app.util.ViewUtils.findActivityFromView
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic.veiw.OverlappingMultiImageView
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.view.ThreeGridLayout
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.RecyclerUtils
import image.glide.GlideHelper
import preview.PhotoPreviewData
import preview.PhotoPreviewData.PhotoPreviewItem
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Keeps no per-row state: every view is rewritten from the bean on each bind. The click lambdas
 * capture that bind's bean, so a recycled row reports the post it now shows.
 */
class DynamicAdapter : ItemProvider<DynamicItemBean>() {
    /**
     * Receives more, warmth and topic-tag clicks; it stays null until registerListener is called,
     * and while it is null those clicks do nothing.
     */
    private var listener: DynamicActionListener? = null
    /**
     * When true, bindContent hides the topic tag even for posts that have topics; it is read at
     * bind time, so rows already on screen change only when they are rebound.
     */
    private var hideTopics = false

    /**
     * A non-null, non-empty topicList turns this row into a topic strip: the strip container is
     * shown, the content container is hidden and only bindTopics runs; otherwise the reverse
     * happens. Both containers are set on every bind because a recycled row may have shown the
     * other kind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: DynamicItemBean) {
        if (data.topicList != null && !data.topicList!!.isEmpty()) {
            holder.setViewVisibility(R.id.ll_container1_list, View.VISIBLE)
                    .setViewVisibility(R.id.ll_container, View.GONE)
            bindTopics(holder, data)
        } else {
            holder.setViewVisibility(R.id.ll_container1_list, View.GONE)
                    .setViewVisibility(R.id.ll_container, View.VISIBLE)
            bindContent(holder, data)
        }
    }

    /**
     * Rebuilds the horizontal topic list on every bind: a new LinearLayoutManager, provider and
     * RecyclerAdapter are created, attached to the row's RecyclerView and filled from
     * data.topicList.
     */
    fun bindTopics(holder: BaseViewHolder, data: DynamicItemBean) {
        val topicRecycler = holder.getView(R.id.recycler_topic) as RecyclerView
        topicRecycler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(holder.getContext())
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        topicRecycler.setLayoutManager(layoutManager)
        val topicProvider = HotDynamicContainerAdapter()
        val topicAdapter = RecyclerAdapter.Builder<TopicBean>()
                .build()
        topicRecycler.adapter = topicAdapter
        // RecyclerUtils.refreshData receives both the provider and the adapter, since the adapter
        // is built here without a provider of its own.
        RecyclerUtils.refreshData(data.topicList, topicProvider, topicAdapter)
        // The listener holds the adapter rather than the list, so it reads the topic at the
        // clicked position from the adapter's current data.
        topicAdapter.setOnItemClickListener(TopicClickListener(topicAdapter, holder))
    }

    private class TopicClickListener(private val adapter: RecyclerAdapter<TopicBean>, private val holder: BaseViewHolder) :
            RecyclerAdapter.OnItemClickListener {
        override fun onItemClick(parent: RecyclerAdapter<*>?, view: View?, position: Int) {
            val data: TopicBean = adapter.getData().get(position)
            // Only id, topic, backgroundImgUrl, des and useCount are copied into a fresh
            // TopicBean, which goes into the intent under "extra_topic_data"; every other field
            // keeps its default.
            val topicBean = TopicBean()
            topicBean.id = data.id
            topicBean.topic = data.topic
            topicBean.backgroundImgUrl = data.backgroundImgUrl
            topicBean.des = data.des
            topicBean.useCount = data.useCount
            val intent = Intent(holder.getContext(), TopicListActivity::class.java)
            intent.putExtra("extra_topic_data", topicBean)
            holder.getContext().startActivity(intent)
        }

    }

    fun bindContent(holder: BaseViewHolder, data: DynamicItemBean) {
        // The more icon is reset to the chat drawable on every bind; its visibility is decided
        // below.
        holder.setImageRes(R.id.img_more, R.drawable.icon_dynamic_chat)
        // The more icon is hidden when nobody is logged in and on the viewer's own posts. On other
        // users' posts it shows only when isMentorAnchor is 1 or 0. The anonymous check below can
        // still hide it.
        if (App.user != null) {
            val userId = data.userId
            if (userId != App.user?.userId) {
                // 别人的
                holder.setViewVisibility(R.id.img_more, if (data.isMentorAnchor == 1 || data.isMentorAnchor == 0) View.VISIBLE else View.GONE)
            } else {
                // 自己的
                holder.setViewVisibility(R.id.img_more, View.GONE)
            }
        } else {
            holder.setViewVisibility(R.id.img_more, View.GONE)
        }
        // An anonymous value of 0 takes the anonymous branch: a fixed header drawable and name,
        // and a hidden more icon. Because this overrides the visibility chosen above, the block
        // must stay after it.
        if (data.anonymous == 0) {
            holder.setImageRes(R.id.img_header, R.drawable.icon_dynamic_anonymous_header)
                    .setText2(R.id.tv_name, "匿名")
            holder.setViewVisibility(R.id.img_more, View.GONE)
        } else {
            // Two URLs are built from photoUrl, differing only in their appended size query: one
            // 25 by 38 and one 100 by 100. Both use the same placeholder and error drawable.
            holder.setText2(R.id.tv_name, data.nickname)
                    .setThumbnailImageUrl(R.id.img_header, data.photoUrl + "?imageView2/1/w/25/h/38",
                            data.photoUrl + "?imageView2/1/w/100/h/100", R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        }
        holder.setViewVisibility(R.id.img_mentor_flag, if (data.isMentorAnchor == 1 || data.isMentorAnchor == 0) View.VISIBLE else View.GONE)
        // Text and voice clip are exclusive: the text view shows only when audioLength is 0 and
        // audioUrl equals the empty string. For example, audioLength 0 with audioUrl "" shows
        // text, while audioLength 12 shows the play view.
        if (data.audioLength == 0 && data.audioUrl == "") {
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE)
            holder.setViewVisibility(R.id.play_view, View.GONE)
        } else {
            holder.setViewVisibility(R.id.tv_content, View.GONE)
            holder.setViewVisibility(R.id.play_view, View.VISIBLE)
        }

        // A null or empty title hides the title view; otherwise the title passes through
        // EmojiManager.replaceEmoji before it is shown.
        if (!(data.title == null || data.title == "")) {
            holder.setText2(R.id.tv_title, EmojiManager.getInstance().replaceEmoji(holder.getContext(), data.title))
                    .setViewVisibility(R.id.tv_title, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.tv_title, View.GONE)
        }
        // Content is set to an empty string when missing, so a recycled row does not keep the
        // previous post's text.
        if (!(data.content == null || data.content == "")) {
            holder.setText2(R.id.tv_content, EmojiManager.getInstance().replaceEmoji(holder.getContext(), data.content))
        } else {
            holder.setText2(R.id.tv_content, "")
        }
        val playView = holder.getView(R.id.play_view) as SoundDynamicPlayView
        // bindAudio receives the clip on every bind, including text posts whose play view is
        // hidden.
        playView.bindAudio(data.audioUrl, data.audioLength)
        // Tapping the clip toggles playback and reports it with the post id as a string.
        playView.setOnClickListener {
            onPlayClick(playView, data, it)
        }

        // 图片
        if (data.pictureList == null || data.pictureList!!.isEmpty()) {
            holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
        } else {
            holder.setViewVisibility(R.id.three_grid_layout, View.VISIBLE)
            val threeGridLayout = holder.getView(R.id.three_grid_layout) as ThreeGridLayout
            // The grid receives the full pictureList with 9 as its second argument; a grid tap
            // passes the image list and the tapped index to onPictureClick.
            threeGridLayout.showImages(data.pictureList, 9)
            threeGridLayout.setThreeGridOnClickListener { imgs, position ->
                onPictureClick(threeGridLayout, this, imgs, position)
            }
        }

        // 话题
        if (hideTopics) {
            // With hideTopics set, the tag is hidden. Otherwise it shows only the first entry of
            // data.topics, and it is hidden when topics is null or empty.
            holder.setViewVisibility(R.id.tv_flag, View.GONE)
        } else {
            if (data.topics == null || data.topics!!.isEmpty()) {
                holder.setViewVisibility(R.id.tv_flag, View.GONE)
            } else {
                holder.setText2(R.id.tv_flag, data.topics!![0].topic)
                        .setViewVisibility(R.id.tv_flag, View.VISIBLE)
            }
        }

        // 暖心
        val multiImageView = holder.getView(R.id.head_more) as OverlappingMultiImageView
        // The avatar strip asks this adapter to load each image; loadAvatar hands back a Bitmap
        // through the given callback.
        multiImageView.setLoadListener { url, callback ->
            loadAvatar(holder, url, callback)
        }
        // Old avatars are cleared before one is added per warm entry, keyed by user id as a
        // string, so a recycled row shows only this post's users.
        if (data.warms != null && data.warms!!.isNotEmpty()) {
            multiImageView.clearImages()
            for (warmItem in data.warms!!) {
                multiImageView.addImage(warmItem.userId.toString(), warmItem.photoUrl);
            }
            holder.setViewVisibility(R.id.head_more, View.VISIBLE)
        } else {
            // A null or empty warms list only hides the strip; its previous images are not cleared
            // here.
            holder.setViewVisibility(R.id.head_more, View.GONE)
        }
        // Counters are shown via toString, the warmth counter's selected state follows isHasWarm,
        // and all three listeners are replaced on each bind so they carry this bind's bean and
        // holder.
        holder.setText2(R.id.tv_warning, data.warmNum.toString())
                .setViewSelected(R.id.tv_warning, data.isHasWarm)
                .setText2(R.id.tv_comment, data.commentsNum.toString())
                .setOnClickListener2(R.id.img_more) {
                    onMoreClick(this, data, holder, it)
                }
                .setOnClickListener2(R.id.tv_warning) {
                    onWarnClick(this, data, holder, it)
                }
                .setOnClickListener2(R.id.tv_flag) {
                    onFlagClick(this, data, holder, it)
                }
    }

    override fun layoutId(): Int {
        return R.layout.item_dyanmic
    }

    /**
     * Only the first listener sticks; later calls are ignored while one is set, and nothing here
     * clears it.
     */
    fun registerListener(onClick: DynamicActionListener) {
        if (listener == null) {
            listener = onClick
        }
    }

    /**
     * Takes effect on each row's next bind; nothing here asks the list to rebind.
     */
    fun setHideTopics(hide: Boolean) {
        hideTopics = hide
    }

    /**
     * The view argument is unused; the call passes 1 and the post id to togglePlayAndReport.
     */
    private fun onPlayClick(playView: SoundDynamicPlayView, dataBean: DynamicItemBean, view: View?) {
        playView.togglePlayAndReport(1, dataBean.id.toString())
    }

    /**
     * Does nothing when findActivityFromView returns null for the grid view.
     */
    private fun onPictureClick(threeGridLayout: View, itemProvider: DynamicAdapter, imgs: List<String>, position: Int) {
        val activity = findActivityFromView(threeGridLayout)
        if (activity != null) {
            itemProvider.previewPictures(activity, position, imgs)
        }
    }

    /**
     * Builds one preview item per URL, in the given order, and opens PhotoAlbumPreviewActivity
     * with the tapped position and false as its last argument.
     */
    fun previewPictures(activity: Activity, position: Int, imgs: List<String>) {
        val previewData = PhotoPreviewData()
        val previewItems = ArrayList<PhotoPreviewItem>(imgs.size)
        previewData.setPhotos(previewItems)
        previewData.setPosition(position)
        for (img in imgs) {
            val item = PhotoPreviewItem()
            item.setUrl(img)
            previewItems.add(item)
        }
        PhotoAlbumPreviewActivity.start(activity, previewData, false)
    }

    /**
     * Loads through GlideHelper with the avatar placeholder for both loading and error. Only a
     * successful load reaches the callback, which receives the drawable converted by
     * BitmapUtils.drawableToBitmap.
     */
    private fun loadAvatar(holder: BaseViewHolder, url: String, loadCallback: ResultCallback<Bitmap>) {
        GlideHelper.with2(holder.getContext())
                .load(url)
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, callback: Transition<in Drawable>?) {
                        loadCallback.onResult(BitmapUtils.drawableToBitmap(resource))
                    }
                })
    }

    /**
     * The more, warmth and topic handlers share one shape: read the listener at click time, skip
     * when it is null, and pass the bean with holder.getDataCount() as the second argument.
     */
    private fun onMoreClick(itemProvider: DynamicAdapter, data: DynamicItemBean, holder: BaseViewHolder, view: View?) {
        val listener = itemProvider.listener
        if (listener != null) {
            listener.onUserClick(data, holder.getDataCount());
        }
    }

    private fun onWarnClick(itemProvider: DynamicAdapter, data: DynamicItemBean, holder: BaseViewHolder, view: View?) {
        val listener = itemProvider.listener
        if (listener != null) {
            listener.onWarmClick(data, holder.getDataCount());
        }
    }

    private fun onFlagClick(itemProvider: DynamicAdapter, data: DynamicItemBean, holder: BaseViewHolder, view: View?) {
        val listener = itemProvider.listener
        if (listener != null) {
            listener.onTopicClick(data, holder.getDataCount());
        }
    }
}
