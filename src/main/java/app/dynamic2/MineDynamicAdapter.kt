/*
 * Binds one post of the user's own feed into the item_mine_dyanmic row, acting as an ItemProvider
 * for a RecyclerAdapter list. Unlike the general feed, it has no topic-strip mode and no login or
 * mentor checks: the more icon is always shown and the mentor flag always hidden. Each bind fills
 * the header, title, text or voice clip, picture grid, first topic tag, warmth avatars and
 * counters, and replaces the click handlers. More, warmth and tag clicks go to the single
 * DynamicActionListener set by registerListener.
 */
package app.dynamic2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import app.dynamic.DynamicActionListener
import app.message.EmojiManager
import app.ui.ResultCallback
import app.util.BitmapUtils
import app.util.ViewUtils.findActivityFromView
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.veiw.OverlappingMultiImageView
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.view.ThreeGridLayout
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import image.glide.GlideHelper
import image.glide.ImageLoader
import preview.PhotoPreviewData
import preview.PhotoPreviewData.PhotoPreviewItem
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Holds no per-row state; each bind rewrites every view from the bean.
 */
class MineDynamicAdapter : ItemProvider<DynamicItemBean>() {
    private var listener: DynamicActionListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder, data: DynamicItemBean) {
        // The header URL is set first and then replaced by the anonymous drawable when anonymous
        // is 0, so the order of these two calls matters.
        holder.setViewVisibility(R.id.img_more, View.VISIBLE)
                .setThumbnailImageUrl(R.id.img_header, data.photoUrl + "?imageView2/1/w/25/h/38",
                        data.photoUrl + "?imageView2/1/w/100/h/100", R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        if (data.anonymous == 0) {
            holder.setImageRes(R.id.img_header, R.drawable.icon_dynamic_anonymity)
        }
        // The name follows the same rule: an anonymous value of 0 shows the fixed anonymous name,
        // and any other value shows nickname.
        holder.setViewVisibility(R.id.img_mentor_flag, View.GONE)
                .setText2(R.id.tv_name, if (data.anonymous == 0) "匿名" else data.nickname)

        // The text view shows only when audioLength is 0 and audioUrl equals the empty string; any
        // clip length or URL shows the play view instead.
        if (data.audioLength == 0 && data.audioUrl == "") {
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE)
                    .setViewVisibility(R.id.play_view, View.GONE)
        } else {
            holder.setViewVisibility(R.id.tv_content, View.GONE)
                    .setViewVisibility(R.id.play_view, View.VISIBLE)
        }
        val playView = holder.getView(R.id.play_view) as SoundDynamicPlayView
        playView.bindAudio(data.audioUrl, data.audioLength)
        // Tapping the clip only toggles playback, with no report call, unlike the general feed.
        playView.setOnClickListener { view ->
            onPlayClick(playView, view)
        }
        // replaceEmoji runs only on a non-null, non-empty title; otherwise the title view is
        // hidden.
        if (data.title != null && data.title != "") {
            holder.setText2(R.id.tv_title, EmojiManager.getInstance().replaceEmoji(holder.getContext(), data.title)).setViewVisibility(R.id.tv_title, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.tv_title, View.GONE)
        }

        if (data.content != null && data.content != "") {
            holder.setText2(R.id.tv_content, EmojiManager.getInstance().replaceEmoji(holder.getContext(), data.content))
        } else {
            holder.setText2(R.id.tv_content, data.content)
        }
        if (data.pictureList == null || data.pictureList!!.isEmpty()) {
            holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
        } else {
            holder.setViewVisibility(R.id.three_grid_layout, View.VISIBLE)
            val layout = holder.getView(R.id.three_grid_layout) as ThreeGridLayout
            layout.showImages(data.pictureList, 9)
            layout.setThreeGridOnClickListener { imgs, position ->
                onPictureClick(layout, this, imgs, position)
            }
        }
        // Only the first topic is shown as the tag; null or empty topics hide it.
        if (data.topics == null || data.topics!!.isEmpty()) {
            holder.setViewVisibility(R.id.tv_flag, View.GONE)
        } else {
            holder.setText2(R.id.tv_flag, data.topics!![0].topic).setViewVisibility(R.id.tv_flag, View.VISIBLE)
        }

        // 暖心
        val multiImageView = holder.getView(R.id.head_more) as OverlappingMultiImageView
        // Each avatar load also receives the strip view, so loadAvatar can size the request from
        // its radius.
        multiImageView.setLoadListener { url, callback -> loadAvatar(holder, multiImageView, url, callback) }
        // The strip is cleared before adding, so recycled rows show only this post's warm users;
        // when warms is null or empty, the strip is hidden without clearing.
        if (data.warms != null && !data.warms!!.isEmpty()) {
            multiImageView.clearImages()
            for (warm in data.warms!!) {
                multiImageView.addImage(warm.userId.toString(), warm.photoUrl)
            }
            multiImageView.visibility = View.VISIBLE
        } else {
            multiImageView.visibility = View.GONE
        }
        // Counter text uses toString, the selected state follows isHasWarm, and the lambdas
        // capture this bind's bean and holder.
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
        return R.layout.item_mine_dyanmic
    }

    /**
     * Keeps the first listener only; later calls are ignored while one is set.
     */
    fun registerListener(onClick: DynamicActionListener) {
        if (listener == null) {
            listener = onClick
        }
    }

    private fun onPlayClick(playView: SoundDynamicPlayView, view: View?) {
        playView.togglePlay()
    }

    /**
     * Skips the preview when findActivityFromView returns null.
     */
    private fun onPictureClick(threeGridLayout: View, itemProvider: MineDynamicAdapter, imgs: List<String>, position: Int) {
        val activity = findActivityFromView(threeGridLayout)
        if (activity != null) {
            itemProvider.previewPictures(activity, position, imgs)
        }
    }

    /**
     * Creates one preview item per URL in the given order; the tapped position is stored as is.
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
     * Only a successful load calls back, with the drawable converted by
     * BitmapUtils.drawableToBitmap; loading and errors show the avatar placeholder.
     */
    private fun loadAvatar(holder: BaseViewHolder, multiImageView: OverlappingMultiImageView, url: String, loadCallback: ResultCallback<Bitmap>) {
        // Requests a square image twice the strip's radius on each side, so a radius of 20 gives a
        // 40 by 40 request.
        val loader = ImageLoader.sizedUrl(url, multiImageView.radius * 2, multiImageView.radius * 2)
        GlideHelper.with2(holder.getContext())
                .load(loader)
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, callback: Transition<in Drawable>?) {
                        loadCallback.onResult(BitmapUtils.drawableToBitmap(resource))
                    }
                })
    }

    /**
     * Each of the three handlers reads the listener at click time, does nothing when none is
     * registered, and passes the bean with holder.getDataCount().
     */
    private fun onMoreClick(itemProvider: MineDynamicAdapter, data: DynamicItemBean, holder: BaseViewHolder, view: View?) {
        val listener = itemProvider.listener
        if (listener != null) {
            listener.onUserClick(data, holder.getDataCount())
        }
    }

    private fun onWarnClick(itemProvider: MineDynamicAdapter, data: DynamicItemBean, holder: BaseViewHolder, view: View?) {
        val listener = itemProvider.listener
        if (listener != null) {
            listener.onWarmClick(data, holder.getDataCount())
        }
    }

    private fun onFlagClick(itemProvider: MineDynamicAdapter, data: DynamicItemBean, holder: BaseViewHolder, view: View?) {
        val listener = itemProvider.listener
        if (listener != null) {
            listener.onTopicClick(data, holder.getDataCount())
        }
    }
}
