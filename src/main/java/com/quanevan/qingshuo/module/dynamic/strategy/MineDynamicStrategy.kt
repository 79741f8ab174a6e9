/*
 * Binds one DynamicItemBean into a row of the user's own posts. The adapter takes the row layout
 * from layoutId and calls onBindViewHolder for each item. Each call sets or hides every section
 * again, so a recycled row is overwritten: text or voice player, picture grid, first topic,
 * stacked avatars of warming users and the counters. Taps on delete, warm and topic go to the one
 * stored MineDynamicOnClickListener with the row's position. Picture taps open the album preview
 * through showImageAlbum.
 */
package com.quanevan.qingshuo.module.dynamic.strategy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import app.ui.ResultCallback
import com.quanevan.qingshuo.event.body.PhotoAlbumPreview
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.veiw.OverlappingMultiImageView
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.utils.ImageUtils
import com.quanevan.qingshuo.utils.ViewUtils
import com.quanevan.qingshuo.view.ThreeGridLayout
import com.quanevan.qingshuo.widget.image.GlideApp
import com.quanevan.qingshuo.widget.image.GlideUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class MineDynamicStrategy : Strategy<DynamicItemBean>() {
    /**
     * Set once through setMineDynamicOnClickListener. While it is null, the delete, warm and topic
     * taps do nothing.
     */
    private var mineDynamicOnClickListener: MineDynamicOnClickListener? = null

    override fun layoutId(): Int {
        return R.layout.item_mine_dyanmic
    }

    override fun onBindViewHolder(holder: FasterHolder, data: DynamicItemBean) {
        // The delete icon is always shown here, because every item in this list is the current
        // user's own.
        holder.setVisibility(R.id.img_line_delete, View.VISIBLE)
        //加载头像
        holder.setImage(R.id.img_head, data.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        holder.setVisibility(R.id.userTendencyIcon, View.GONE)
        //加载昵称
        holder.setText(R.id.tv_name, data.nickname)
        // Text is shown only when the length is 0 and the URL equals the empty string. Any nonzero
        // length, any other URL, or a null URL switches the row to the voice player.
        if (data.audioLength == 0 && data.audioUrl == "") {
            holder.setVisibility(R.id.tv_dynamic_txt, View.VISIBLE)
            holder.setVisibility(R.id.soundDynamicPlayView, View.GONE)
        } else {
            holder.setVisibility(R.id.tv_dynamic_txt, View.GONE)
            holder.setVisibility(R.id.soundDynamicPlayView, View.VISIBLE)
        }

        val soundDynamicPlayView = holder.findViewById<SoundDynamicPlayView>(R.id.soundDynamicPlayView)
        // Audio is bound on every bind, even when the player is hidden, so the view always holds
        // this item's values.
        soundDynamicPlayView.bindAudio(data.audioUrl, data.audioLength)
        soundDynamicPlayView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                soundDynamicPlayView.togglePlay()
            }
        })
        //加载内容
        if (data.content != null && data.content != "") {
            // Emoji replacement runs only on non-empty content. Otherwise the raw value, possibly
            // null, is set as it is.
            holder.setText(R.id.tv_dynamic_txt, EmojiHelper.getInstance().replaceToEmoji(holder.context, data.content))
        } else {
            holder.setText(R.id.tv_dynamic_txt, data.content)
        }
        //处理图片
        if (data.pictureList != null) {
            if (data.pictureList!!.isNotEmpty()) {
                holder.setVisibility(R.id.threeGridLayout, View.VISIBLE)
                val threeGridLayout = holder.findViewById<ThreeGridLayout>(R.id.threeGridLayout)
                threeGridLayout.showImages(data.pictureList,9)
                threeGridLayout.setThreeGridOnClickListener(object : ThreeGridLayout.ThreeGridClickListener {
                    override fun onItemClick(photoList: List<String>, index: Int) {
                        // The view's Activity is looked up at tap time. If none is found, the tap
                        // does nothing.
                        ViewUtils.getActivity(threeGridLayout as View)?.let{
                            showImageAlbum(it,index,photoList)
                        }
                    }

                })
            } else {
                holder.setVisibility(R.id.threeGridLayout, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.threeGridLayout, View.GONE)
        }
        //处理话题
        if (data.topics != null) {
            if (data.topics!!.isNotEmpty()) {
                // Only the first topic is shown, however many the item has.
                val topicItemBean = data.topics!![0]
                holder.setText(R.id.tv_dynamic_label,topicItemBean.topic)
                holder.setVisibility(R.id.tv_dynamic_label, View.VISIBLE)
            } else {
                holder.setVisibility(R.id.tv_dynamic_label, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.tv_dynamic_label, View.GONE)
        }
        //处理温暖用户列表头像
        val overlappingMultiImageView = holder.findViewById<OverlappingMultiImageView>(R.id.overlappingMultiImageView)
        // The loader is replaced on every bind, so it always captures this holder's context.
        overlappingMultiImageView.setLoadListener(object : OverlappingMultiImageView.ImageLoader<String> {
            override fun loadImage(url: String, callback: ResultCallback<Bitmap>) {
                // Requests a square crop whose side is twice the view's radius. For example,
                // radius 20 asks for a 40 by 40 image.
                GlideApp.with(holder.context)
                        .load(GlideUtils.getCropUrl(url, overlappingMultiImageView.radius * 2, overlappingMultiImageView.radius * 2))
                        .placeholder(R.drawable.avatar_rect_placeholder)
                        .error(R.drawable.avatar_rect_placeholder)
                        .into(object : SimpleTarget<Drawable?>() {
                            // Only onResourceReady is overridden. The callback therefore receives
                            // only successfully loaded images, never the placeholder or error
                            // drawables.
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                                callback.onResult(ImageUtils.drawable2Bitmap(resource))
                            }
                        })
            }
        })
        if (data.warms != null) {
            if (data.warms!!.isNotEmpty()) {
                // Cleared first so that avatars from an earlier item bound to this recycled view
                // don't pile up.
                overlappingMultiImageView.clearImages()
                for (warmItemBean in data.warms!!) {
                    // Each avatar is keyed by the user id as a string.
                    overlappingMultiImageView.addImage(warmItemBean.userId.toString(), warmItemBean.photoUrl)
                }
                overlappingMultiImageView.visibility = View.VISIBLE
            } else {
                overlappingMultiImageView.visibility = View.GONE
            }
        } else {
            overlappingMultiImageView.visibility = View.GONE
        }
        //点赞数量
        holder.setText(R.id.tv_dynamic_love, data.warmNum.toString())
        // Selected state marks whether the item is already warmed, per isHasWarm.
        holder.setSelected(R.id.tv_dynamic_love, data.isHasWarm)
        //评论数量
        holder.setText(R.id.tv_dynamic_comment, data.commentsNum.toString())
        //删除动态
        holder.setOnClickListener(R.id.img_line_delete, View.OnClickListener {
            if (mineDynamicOnClickListener != null) {
                // The position is read from the holder when the tap happens, not when the row is
                // bound.
                mineDynamicOnClickListener!!.onDelClick(data, holder.listPosition)
            }
        })
        //点赞动态
        holder.setOnClickListener(R.id.tv_dynamic_love, View.OnClickListener {
            if (mineDynamicOnClickListener != null) {
                mineDynamicOnClickListener!!.onWarningClick(data, holder.listPosition)
            }
        })

        //#标签被点击
        holder.setOnClickListener(R.id.tv_dynamic_label, View.OnClickListener {
            if (mineDynamicOnClickListener != null) {
                mineDynamicOnClickListener!!.onLabelClick(data, holder.listPosition)
            }
        })
    }

    /**
     * Only the first listener is kept. Later calls are ignored while one is already set.
     */
    fun setMineDynamicOnClickListener(onClick: MineDynamicOnClickListener) {
        if (this.mineDynamicOnClickListener == null) {
            this.mineDynamicOnClickListener = onClick
        }
    }

    /**
     * Builds the preview model from the tapped grid. Tapping the second of three images gives
     * index 1 and three albums.
     */
    private fun showImageAlbum(activity: Activity, initialPosition: Int, imageUrl: List<String>) {
        val previewImage = PhotoAlbumPreview();
        val photoList = mutableListOf<PhotoAlbumPreview.Album>()
        // The list is attached before it is filled. Because it is the same mutable list, the
        // albums added below are part of the preview.
        previewImage.albumList = photoList
        previewImage.index = initialPosition
        for (imgUrl in imageUrl){
            val temp = PhotoAlbumPreview.Album()
            temp.url = imgUrl
            photoList.add(temp)
        }
        PhotoAlbumPreviewActivity.start(activity,previewImage,false)
    }

}
