/*
 * Binds one feed row from a DynamicItemBean into R.layout.item_dyanmic. Each bind starts in
 * onBindViewHolder, which picks one of two containers: a horizontal topic strip when topicList has
 * entries, or the post view otherwise. The post view shows the author, text or audio, a picture
 * grid, the first topic label, warmer avatars and counters. Taps on the delete icon, warm counter
 * and topic label go to a MineDynamicOnClickListener. Call setTopicStatus and
 * setMineDynamicOnClickListener before rows bind, since both are read during binding or at click
 * time.
 */
package com.quanevan.qingshuo.module.dynamic2.strategy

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
import com.quanevan.qingshuo.event.body.PhotoAlbumPreview
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.dynamic.view.OverlappingMultiImageView
import com.quanevan.qingshuo.module.dynamic.view.SoundDynamicPlayView
import com.quanevan.qingshuo.module.dynamic2.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic2.contract.MineDynamicOnClickListener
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
import java.util.ArrayList

class DynamicStrategy : Strategy<DynamicItemBean>() {

    override fun layoutId(): Int = R.layout.item_dyanmic

    /**
     * When true, the topic label under a post is always hidden.
     */
    private var isTopic = false
    /**
     * Read at click time, not bind time, so rows bound before it is set still forward their taps
     * once it exists.
     */
    private var mineDynamicOnClickListener: MineDynamicOnClickListener? = null

    fun setTopicStatus(status: Boolean) {
        isTopic = status
    }

    /**
     * The two containers share one layout, so each bind sets both visibilities. A recycled row
     * therefore never shows the container left over from a previous item.
     */
    override fun onBindViewHolder(holder: FasterHolder, data: DynamicItemBean) {
        if (data.topicList != null && data.topicList!!.isNotEmpty()) {
            holder.setVisibility(R.id.ll_container1_list, View.VISIBLE)
            holder.setVisibility(R.id.ll_container, View.GONE)
            loadTopicInfo(holder, data)
        } else {
            holder.setVisibility(R.id.ll_container1_list, View.GONE)
            holder.setVisibility(R.id.ll_container, View.VISIBLE)
            loadDynamicInfo(holder, data)
        }

    }

    /**
     * Each bind makes a new LinearLayoutManager and FasterAdapter. HotDynamicStrategy2 renders the
     * TopicBean cells, and RecyclerUtils.processRefresh fills the adapter from data.topicList.
     */
    private fun loadTopicInfo(holder: FasterHolder, data: DynamicItemBean) {
        val recyclerView = holder.findViewById<RecyclerView>(R.id.recycler_topic)
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(holder.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        val strategy = HotDynamicStrategy2()
        val adapter = FasterAdapter.Builder<TopicBean>()
            .build()
        recyclerView.adapter = adapter
        RecyclerUtils.processRefresh(data.topicList, strategy, adapter)

        // Looks up the tapped TopicBean in the adapter's snapList by position. It copies id,
        // topic, background image, des and useCount into a new bean, then passes that bean to
        // TopicListActivity under "extra_topic_data".
        adapter.setOnItemClickListener { _, _, listPosition ->

            val item = adapter.snapList[listPosition] as TopicBean

            val topicBean = TopicBean()
            topicBean.id = item.id
            topicBean.topic = item.topic
            topicBean.backgroundImgUrl = item.backgroundImgUrl
            topicBean.des = item.des
            topicBean.useCount = item.useCount

            val intent = Intent(holder.context, TopicListActivity::class.java)
            intent.putExtra("extra_topic_data", topicBean)
            holder.context.startActivity(intent)
        }
    }


    /**
     * Binds the post view. Order matters here, because later steps override visibilities set by
     * earlier ones.
     */
    private fun loadDynamicInfo(holder: FasterHolder, data: DynamicItemBean) {
        holder.setImage(R.id.iv_merits, R.drawable.icon_dynamic_chat)

        // The merits icon shows only if a user is logged in, the post's userId differs from the
        // user's id (or that id is null), and isMentorAnchor is 0 or 1. For example, a logged-in
        // user viewing their own post never sees it.
        val user = App.user
        if (user != null) {
            val userId = data.userId
            val id = user.id
            if (id == null || userId != id) {
                if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) {
                    holder.setVisibility(R.id.iv_merits, View.VISIBLE)
                } else {
                    holder.setVisibility(R.id.iv_merits, View.GONE)
                }
            } else {
                holder.setVisibility(R.id.iv_merits, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.iv_merits, View.GONE)
        }


        // When anonymous is 0, the row shows the anonymous avatar and nickname. It also hides the
        // merits icon, overriding the choice made just above.
        if (data.anonymous == 0) {
            holder.setImage(R.id.img_header, R.drawable.icon_dynamic_anonymous_header)
            holder.setText(R.id.tv_nick, "匿名")
            holder.setVisibility(R.id.iv_merits, View.GONE)
        } else {
            GlideApp.with(holder.context)
                .load(
                    GlideUtils.getCropUrl(
                        data.photoUrl,
                        holder.findViewById<ImageView>(R.id.img_header)
                    )
                )
                .error(R.drawable.avatar_rect_placeholder)
                .placeholder(R.drawable.avatar_rect_placeholder)
                .into(holder.findViewById<ImageView>(R.id.img_header))

            holder.setText(R.id.tv_nick, data.nickname)
        }

        // The iv_v badge uses the same isMentorAnchor test as the merits icon, but it ignores the
        // viewer and the anonymous flag.
        if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) {
            holder.setVisibility(R.id.iv_v, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.iv_v, View.GONE)
        }

        // The text view shows only when audioLength is 0 and audioUrl equals the empty string. Any
        // other combination shows the audio player instead.
        if (data.audioLength == 0 && data.audioUrl == "") {
            holder.setVisibility(R.id.soud_player, View.VISIBLE)
            holder.setVisibility(R.id.soud_dynamic_player, View.GONE)
        } else {
            holder.setVisibility(R.id.soud_player, View.GONE)
            holder.setVisibility(R.id.soud_dynamic_player, View.VISIBLE)
        }

        // The text is bound even when the text view is hidden. Blank content is set to the empty
        // string so a recycled row does not keep the previous item's text.
        if (data.content != null && data.content != "") {
            holder.setText(
                R.id.soud_player,
                EmojiHelper.getInstance().replaceToEmoji(holder.context, data.content!!)
            )
        } else {
            holder.setText(R.id.soud_player, "")
        }

        val soundDynamicPlayView = holder.findViewById<SoundDynamicPlayView>(R.id.soud_dynamic_player)
        soundDynamicPlayView.bindData(data.audioUrl, data.audioLength)
        // A tap on the player calls clickProcessComment with 1 and the post id as a string.
        soundDynamicPlayView.setOnClickListener {
            soundDynamicPlayView.clickProcessComment(1, data.id.toString())
        }

        if (data.pictureList != null && data.pictureList!!.isNotEmpty()) {
            holder.setVisibility(R.id.three_grid_layout, View.VISIBLE)
            val threeGridLayout =
                holder.findViewById<ThreeGridLayout>(R.id.three_grid_layout)
            threeGridLayout.showImages(data.pictureList, 9)
            // The tap handler resolves the grid's hosting Activity. If none is found, the tap does
            // nothing; otherwise it opens the full-screen album at the tapped index.
            threeGridLayout.setThreeGridOnClickListener(object :
                ThreeGridLayout.ThreeGridClickListener {
                override fun onItemClick(imgUrlList: List<String>, itemPosition: Int) {
                    ViewUtils.getActivity(threeGridLayout)?.let {
                        showImageAlbum(it, itemPosition, imgUrlList)
                    }
                }
            })
        } else {
            holder.setVisibility(R.id.three_grid_layout, View.GONE)
        }

        // Only the first topic of data.topics is shown.
        if (!isTopic) {
            if (data.topics != null && data.topics!!.isNotEmpty()) {
                val topicBean = data.topics!![0]
                holder.setVisibility(R.id.tv_topic, View.VISIBLE)
                holder.setText(R.id.tv_topic, topicBean.topic)
            } else {
                holder.setVisibility(R.id.tv_topic, View.GONE)

            }
        } else {
            holder.setVisibility(R.id.tv_topic, View.GONE)
        }


        val multiImageView = holder.findViewById<OverlappingMultiImageView>(R.id.viewWarmer)
        // A new load listener is installed on every bind. For each avatar URL, Glide loads a
        // Drawable, which is converted to a Bitmap and handed to the view's callback.
        multiImageView.setLoadListener(object : OverlappingMultiImageView.OnImageLoadListener<String> {
                override fun onLoadImage(data: String, callback: Callback<Bitmap>) {
                    GlideApp.with(holder.context)
                        .load(data)
                        .placeholder(R.drawable.avatar_rect_placeholder)
                        .error(R.drawable.avatar_rect_placeholder)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                callback.call(ImageUtils.drawable2Bitmap(resource))
                            }
                        })
                }
            })

        val warmerImgs = data.warms
        // Old avatars are cleared before adding, so a recycled row does not accumulate them. Each
        // avatar is keyed by the warmer's userId as a string. An empty or null list only hides the
        // view and leaves earlier images in place.
        if (warmerImgs != null && warmerImgs.isNotEmpty()) {
            multiImageView.clearAllImages()
            for (bean in warmerImgs) {
                multiImageView.addImage(bean.userId.toString(), bean.photoUrl)
            }
            holder.setVisibility(R.id.viewWarmer, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.viewWarmer, View.GONE)
        }

        holder.setText(R.id.tv_warm, data.warmNum.toString())
        // The selected state reflects whether the current user has already warmed this post.
        holder.setSelected(R.id.tv_warm, data.isHasWarm)

        holder.setText(R.id.tv_follow, data.commentsNum.toString())




        // Each tap passes the bound item and holder.listPosition, which is read when the tap
        // happens.
        holder.setOnClickListener(R.id.iv_merits, View.OnClickListener {
            if (mineDynamicOnClickListener != null) {
                mineDynamicOnClickListener!!.onDelClick(data, holder.listPosition)
            }
        })



        holder.setOnClickListener(R.id.tv_warm, View.OnClickListener {
            if (mineDynamicOnClickListener != null) {
                mineDynamicOnClickListener!!.onWarningClick(data, holder.listPosition)
            }
        })

        holder.setOnClickListener(R.id.tv_topic, View.OnClickListener {
            if (mineDynamicOnClickListener != null) {
                mineDynamicOnClickListener!!.onLabelClick(data, holder.listPosition)
            }
        })
    }

    /**
     * Only the first listener is kept. Later calls, including ones with a different listener, are
     * ignored.
     */
    fun setMineDynamicOnClickListener(mineDynamicOnClickListener: MineDynamicOnClickListener) {
        if (this.mineDynamicOnClickListener == null) this.mineDynamicOnClickListener =
            mineDynamicOnClickListener
    }

    /**
     * Builds a PhotoAlbumPreview whose albumList is the same ArrayList filled afterwards, so the
     * album sees every URL in order. Index is the tapped position, and false is passed as the
     * third argument to PhotoAlbumPreviewActivity.start.
     */
    private fun showImageAlbum(context: Activity, current: Int, arrayList: List<String>) {
        val album = PhotoAlbumPreview()
        val albumList = ArrayList<PhotoAlbumPreview.Album>(arrayList.size).also {
            album.albumList = it
        }
        album.index = current
        for (path in arrayList) {
            albumList.add(PhotoAlbumPreview.Album().apply { url = path })
        }
        PhotoAlbumPreviewActivity.start(context, album, false)
    }

}
