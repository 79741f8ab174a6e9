/*
 * Binds one DynamicItemBean into a list row that holds two alternative containers: a horizontal
 * strip of topics when the bean carries a non-empty topicList, or a full post card otherwise. The
 * post path fills in the author, either the text or an audio player, a picture grid that opens an
 * album preview, a first-topic label, a stack of overlapping warm avatars loaded through Glide,
 * and the counters. Taps on the chat icon, the warm count and the topic label go to a single
 * MineDynamicOnClickListener, which has to be set before rows are tapped or the taps do nothing.
 * setTopicStatus(true) hides the topic label on every post row bound afterwards.
 */
package com.quanevan.qingshuo.module.dynamic.strategy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import app.ui.ResultCallback
import com.quanevan.qingshuo.event.body.PhotoAlbumPreview
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.veiw.OverlappingMultiImageView
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.utils.ImageUtils
import com.quanevan.qingshuo.utils.ViewUtils
import com.quanevan.qingshuo.view.ThreeGridLayout
import com.quanevan.qingshuo.widget.image.GlideApp
import com.quanevan.qingshuo.widget.image.GlideUtils
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class DynamicStrategy : Strategy<DynamicItemBean>() {
    /**
     * When true, the per-post topic label stays hidden whatever the bean's topics hold.
     */
    private var isTopic: Boolean = false
    fun setTopicStatus(topic: Boolean) {
        isTopic = topic
    }

    /**
     * Each branch sets both containers, because a recycled holder keeps whatever visibility an
     * earlier bean left behind.
     */
    override fun onBindViewHolder(holder: FasterHolder, data: DynamicItemBean) {
        if (data.topicList != null && !data.topicList.isEmpty()) {
            holder.setVisibility(R.id.ll_container1_list, View.VISIBLE)
            holder.setVisibility(R.id.ll_container, View.GONE)
            //话题列表
            loadTopicInfo(holder, data)
        } else {
            holder.setVisibility(R.id.ll_container1_list, View.GONE)
            holder.setVisibility(R.id.ll_container, View.VISIBLE)
            //数据加载
            loadDynamicInfo(holder, data)

        }
    }

    /**
     * A new horizontal adapter is built on every bind, with HotDynamicStrategy rendering each
     * TopicBean, and it is filled from data.topicList through RecyclerUtils.processRefresh.
     */
    private fun loadTopicInfo(holder: FasterHolder, data: DynamicItemBean) {
        val mRecyclerView = holder.findViewById<RecyclerView>(R.id.recycler_topic)
        mRecyclerView.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(holder.context)
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        mRecyclerView.setLayoutManager(mLayoutManager)
        val hotDynamicStrategy = HotDynamicStrategy()

        val adapter = FasterAdapter.Builder<TopicBean>().build()
        mRecyclerView.setAdapter(adapter)
        RecyclerUtils.processRefresh(data.topicList, hotDynamicStrategy, adapter)
        adapter.setOnItemClickListener(object : FasterAdapter.OnItemClickListener {
            override fun onItemClick(parent: FasterAdapter<*>?, view: View?, listPosition: Int) {
                // Five fields of the tapped topic are copied into a new TopicBean, which is passed
                // to TopicListActivity as the "extra_topic_data" extra.
                val topicBean = adapter.snapList[listPosition] as TopicBean
                val topicExtra = TopicBean()
                topicExtra.id = topicBean.id
                topicExtra.topic = topicBean.topic
                topicExtra.backgroundImgUrl = topicBean.backgroundImgUrl
                topicExtra.des = topicBean.des
                topicExtra.useCount = topicBean.useCount
                val intent = Intent(holder.context, TopicListActivity::class.java)
                intent.putExtra("extra_topic_data", topicExtra)
                holder.context.startActivity(intent)
            }

        })

    }

    private fun loadDynamicInfo(holder: FasterHolder, data: DynamicItemBean) {

        holder.setImage(R.id.img_chat, R.drawable.icon_dynamic_chat)
        // The chat icon is hidden when no user is logged in or when the post is the user's own.
        // Otherwise it is shown only for isMentorAnchor 0 or 1, so a value of 2 hides it.
        if (App.user != null) {
            val userId = data.userId
            if (App.user?.id == null || userId != App.user?.id) {
                holder.setVisibility(
                    R.id.img_chat,
                    if (data.isMentorAnchor == 1 || data.isMentorAnchor == 0) View.VISIBLE else View.GONE
                )
            } else {
                holder.setVisibility(R.id.img_chat, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.img_chat, View.GONE)
        }

        // An anonymous value of 0 means the post is anonymous: a fixed avatar and nickname replace
        // the author's, and chat is hidden again, overriding the step above.
        if (data.anonymous == 0) {
            holder.setImage(R.id.img_head, R.drawable.icon_dynamic_anonymous_header)
            holder.setText(R.id.tv_user_nick_name, "匿名")
            holder.setVisibility(R.id.img_chat, View.GONE) //屏蔽聊天按钮
        } else {
            GlideApp.with(holder.context)
                .load(GlideUtils.getCropUrl(data.photoUrl, holder.findViewById<ImageView>(R.id.img_head)))
                .error(R.drawable.avatar_rect_placeholder)
                .placeholder(R.drawable.avatar_rect_placeholder)
                .into(holder.findViewById<ImageView>(R.id.img_head))
            holder.setText(R.id.tv_user_nick_name, data.nickname)
        }
        holder.setVisibility(
            R.id.img_user_level,
            if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) View.VISIBLE else View.GONE
        )

        // The text view is used only when audioLength is 0 and audioUrl equals ""; any other pair
        // switches to the player. That includes length 0 with a null URL, since null is not equal
        // to "".
        if (data.audioLength == 0 && data.audioUrl == "") {
            holder.setVisibility(R.id.tv_context, View.VISIBLE)
            holder.setVisibility(R.id.svp_play_layout, View.GONE)
        } else {
            holder.setVisibility(R.id.tv_context, View.GONE)
            holder.setVisibility(R.id.svp_play_layout, View.VISIBLE)
        }
        // Text is set even when the view is hidden, and it is blanked for null or empty content so
        // a recycled row shows no stale text.
        if (data.content != null && data.content != "") {
            holder.setText(
                R.id.tv_context,
                EmojiHelper.getInstance().replaceToEmoji(holder.context, data.content)
            )
        } else {
            holder.setText(R.id.tv_context, "")
        }

        val soundDynamicPlayView = holder.findViewById(R.id.svp_play_layout) as SoundDynamicPlayView
        soundDynamicPlayView.bindAudio(data.audioUrl, data.audioLength)
        // A tap calls togglePlayAndReport with 1 and the post id converted to a string.
        soundDynamicPlayView.setOnClickListener { soundDynamicPlayView.togglePlayAndReport(1, data.id.toString()) }
        if (data.pictureList != null && !data.pictureList.isEmpty()) {
            holder.setVisibility(R.id.three_layout, View.VISIBLE)
            val threeGrid = holder.findViewById(R.id.three_layout) as ThreeGridLayout
            threeGrid.showImages(data.pictureList, 9)
            // A tapped image sends the grid's URL list and the tapped index to showImageAlbum, but
            // only if an Activity can be resolved from the grid view.
            threeGrid.setThreeGridOnClickListener (object : ThreeGridLayout.ThreeGridClickListener {
                override fun onItemClick(imglist: List<String>, index: Int) {
                    val activity = ViewUtils.getActivity(threeGrid)
                    if (activity != null) {
                        showImageAlbum(activity, index, imglist)
                    }
                }
            })

        } else {
            holder.setVisibility(R.id.three_layout, View.GONE)
        }

        if (!isTopic) {
            if (data.topics != null && !data.topics.isEmpty()) {
                // Only the first topic of the list is shown.
                val topic = data.topics[0]
                holder.setVisibility(R.id.tv_topics, View.VISIBLE)
                holder.setText(R.id.tv_topics, topic.topic)
            } else {
                holder.setVisibility(R.id.tv_topics, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.tv_topics, View.GONE)
        }

        val overlappingMultiImageView =
            holder.findViewById(R.id.image_view) as OverlappingMultiImageView
        // The loader is set again on every bind. The callback gets a Bitmap converted from the
        // Drawable, and only from onResourceReady.
        overlappingMultiImageView.setLoadListener(object : OverlappingMultiImageView.ImageLoader<String> {
            override fun loadImage(data: String, callback: ResultCallback<Bitmap>) {
                GlideApp.with(holder.context)
                    .load(data)
                    .placeholder(R.drawable.avatar_rect_placeholder)
                    .error(R.drawable.avatar_rect_placeholder)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            val bitmap = ImageUtils.drawable2Bitmap(resource)
                            callback.onResult(bitmap)
                        }
                    })
            }
        })

        if (data.warms != null && !data.warms.isEmpty()) {
            // The old images are cleared first so a recycled view does not pile up avatars from
            // earlier beans. Each warm is added keyed by its userId as a string.
            overlappingMultiImageView.clearImages()
            for (warm in data.warms) {
                overlappingMultiImageView.addImage(warm.userId.toString(), warm.photoUrl)
            }
            holder.setVisibility(R.id.image_view, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.image_view, View.GONE)
        }
        holder.setText(R.id.img_num, data.warmNum.toString())
        // The selected state of the count shows whether the current bean has isHasWarm set.
        if (data.isHasWarm) {
            holder.setSelected(R.id.img_num, true)
        } else {
            holder.setSelected(R.id.img_num, false)
        }
        holder.setText(R.id.tv_comment, data.commentsNum.toString())


        // A tap on the chat icon is routed to onDelClick. holder.listPosition is read when the tap
        // happens, not when the row is bound.
        holder.setOnClickListener(R.id.img_chat) {
            if (null != mineDynamicOnClickListener) {
                mineDynamicOnClickListener!!.onDelClick(data, holder.listPosition)
            }
        }

        holder.setOnClickListener(R.id.img_num) {
            //点赞
            if (null != mineDynamicOnClickListener)
                mineDynamicOnClickListener!!.onWarningClick(data, holder.listPosition)
        }
        //话题
        holder.setOnClickListener(R.id.tv_topics) {
            if (null != mineDynamicOnClickListener)
                mineDynamicOnClickListener!!.onLabelClick(data, holder.listPosition)
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_dyanmic
    }

    private var mineDynamicOnClickListener: MineDynamicOnClickListener? = null


    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    fun setMineDynamicOnClickListener(onClick: MineDynamicOnClickListener) {
        if (null == mineDynamicOnClickListener) {
            this.mineDynamicOnClickListener = onClick
        }
    }


    /**
     * Each URL is wrapped in an Album, keeping the list order, and index selects the starting
     * image. The preview is started with false as its last argument.
     */
    private fun showImageAlbum(activity: Activity, index: Int, list: List<String>) {
        val album = PhotoAlbumPreview()
        val albumList = ArrayList<PhotoAlbumPreview.Album>(list.size)
        album.albumList = albumList
        album.index = index
        for (str in list) {
            val a = PhotoAlbumPreview.Album()
            a.url = str
            albumList.add(a)
        }
        PhotoAlbumPreviewActivity.start(activity, album, false)
    }
}
