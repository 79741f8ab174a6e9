/*
 * Binds one question-style feed entry into the item_qa_dyanmic layout. It shows the author header,
 * the title and content with emoji replacement, a picture grid, the first topic tag, a preview of
 * the first comment (text or voice), a row of commenter avatars and the counters. onBindViewHolder
 * sets each optional view to visible or gone on every call, so a recycled row does not keep the
 * previous item's state. Warm and topic clicks go to the listener stored by setListener, and
 * picture taps open a full-screen preview through previewPictures.
 */
package app.dynamic2

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import app.dynamic.DynamicActionListener
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition as LoadCallback
import image.glide.GlideHelper
import app.message.EmojiManager
import preview.PhotoPreviewData
import preview.PhotoPreviewData.PhotoPreviewItem
import app.util.BitmapUtils
import app.util.EditTextUtils
import app.util.TimeUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.veiw.OverlappingMultiImageView
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayV2View
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.view.ThreeGridLayout2
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class DynamicFeedAdapter2 : ItemProvider<DynamicItemBean>() {
    override fun layoutId(): Int {
        return R.layout.item_qa_dyanmic
    }

    override fun onBindViewHolder(holder: BaseViewHolder, dynamicItemBean: DynamicItemBean) {

        // An anonymous value of 0 shows the fixed anonymous avatar; any other value loads
        // photoUrl, with avatar_rect_placeholder passed as both default images.
        if (dynamicItemBean.anonymous == 0) {
            holder.setImageRes(R.id.img_head, R.drawable.icon_dynamic_anonymous_header)
        } else {
            holder.setImageUrlWithDefault(R.id.img_head, dynamicItemBean.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        }
        // Only anonymous == 1 shows the nickname; every other value shows the fixed anonymous
        // label.
        val name: String? = if (dynamicItemBean.anonymous == 1) dynamicItemBean.nickname else "匿名"
        holder.setText2(R.id.tv_name, name)
        //判断是否有标题
        if (dynamicItemBean.title == null || dynamicItemBean.title == "") {
            holder.setViewVisibility(R.id.tv_title, View.GONE)
        } else {
            holder.setText2(R.id.tv_title, EmojiManager.getInstance().replaceEmoji(holder.context, dynamicItemBean.title)).setViewVisibility(R.id.tv_title, View.VISIBLE)
        }
        // Null or empty content still sets an empty string, so a reused row clears the text left
        // by its previous item.
        if (dynamicItemBean.content == null || dynamicItemBean.content == "") {
            holder.setText2(R.id.tv_content, "")
        } else {
            holder.setText2(R.id.tv_content, EmojiManager.getInstance().replaceEmoji(holder.context, dynamicItemBean.content))
        }
        // 三联图
        if (dynamicItemBean.pictureList != null && !dynamicItemBean.pictureList.isEmpty()) {
            holder.setViewVisibility(R.id.three_grid_layout, View.VISIBLE)
            val threeGridLayout = holder.getView(R.id.three_grid_layout) as ThreeGridLayout2

            threeGridLayout.showImages(dynamicItemBean.pictureList, 3)
            // The grid hands back the URL list and the tapped index; if no Activity can be found
            // from the view, the tap does nothing.
            threeGridLayout.setThreeGridOnClickListener { streets: List<String>, index: Int ->
                val activity = EditTextUtils.findActivityFromView(threeGridLayout)
                if (activity != null) {
                    previewPictures(activity, index, streets)
                }
            }
        } else {
            holder.setViewVisibility(R.id.three_grid_layout, View.GONE)

        }
        //话题
        if (dynamicItemBean.topics != null && !dynamicItemBean.topics.isEmpty()) {
            // Only the first topic is shown, wrapped in # marks, so a topic "sleep" becomes
            // "#sleep#".
            holder.setText2(R.id.tv_flag, "#" + dynamicItemBean.topics[0].topic + "#")
            holder.setViewVisibility(R.id.tv_flag, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.tv_flag, View.GONE)
        }
        if (dynamicItemBean.commentList != null && !dynamicItemBean.commentList.isEmpty()) {
            holder.setViewVisibility(R.id.ll_comment_container, View.VISIBLE)
            holder.setText2(R.id.tv_receiver_name, dynamicItemBean.commentList[0].nickname)
            if (dynamicItemBean.commentList[0].isTeacher == 1) {
                if (dynamicItemBean.commentList[0].jobTime != null) {
                    // Years certified: the first four characters of jobTime are read as a year and
                    // subtracted from TimeUtils.currentYear().
                    val year = TimeUtils.currentYear() - dynamicItemBean.commentList[0].jobTime.substring(0, 4).toInt()
                    holder.setText2(R.id.img_mentor_time, "持证" + year + "年")
                } else {
                    holder.setText2(R.id.img_mentor_time, "")
                }
                holder.setViewVisibility(R.id.img_mentor_tag, View.VISIBLE).setViewVisibility(R.id.img_mentor_time, View.VISIBLE)
            } else {
                holder.setViewVisibility(R.id.img_mentor_tag, View.GONE).setViewVisibility(R.id.img_mentor_time, View.GONE)
            }
            // Type 0 shows the text reply, and any other type hides it and shows the play view.
            // The type == 1 check below then sets the final play view state: type 1 keeps it
            // visible with audio bound, and any type other than 0 or 1 ends with both views
            // hidden.
            if (dynamicItemBean.commentList[0].type == 0) {
                holder.setViewVisibility(R.id.tv_receiver_content, View.VISIBLE).setViewVisibility(R.id.play_view, View.GONE)
            } else {
                holder.setViewVisibility(R.id.tv_receiver_content, View.GONE).setViewVisibility(R.id.play_view, View.VISIBLE)
            }
            if (dynamicItemBean.commentList[0].content == null || dynamicItemBean.commentList[0].content == "") {
                holder.setText2(R.id.tv_receiver_content, "")
            } else {
                holder.setText2(R.id.tv_receiver_content, EmojiManager.getInstance().replaceEmoji(holder.context, dynamicItemBean.commentList[0].content))
            }
            if (dynamicItemBean.commentList[0].type == 1) {
                holder.setViewVisibility(R.id.play_view, View.VISIBLE)
                //播放语音
                val play_view = holder.getView(R.id.play_view) as SoundDynamicPlayV2View
                // For a voice comment, content is passed to bindAudio together with audioLength.
                play_view.bindAudio(dynamicItemBean.commentList[0].content, dynamicItemBean.commentList[0].audioLength)
                play_view.setOnClickListener { v: View? ->
                    play_view.togglePlayAndReport(2, dynamicItemBean.id.toString())
                }
            } else {
                holder.setViewVisibility(R.id.play_view, View.GONE)

            }
        } else {
            holder.setViewVisibility(R.id.ll_comment_container, View.GONE)
        }

        //头像流
        val imageLayout = holder.getView(R.id.head_more) as OverlappingMultiImageView
        // The load listener is set again on each bind so it uses this holder's context. Each
        // requested image is fetched with Glide and handed back to the view as a Bitmap.
        imageLayout.setLoadListener { id, callback ->
                GlideHelper.with2(holder.context).load(id)
                .into(object : ImageTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: LoadCallback<in Drawable>?) {
                        callback.onResult(BitmapUtils.drawableToBitmap(resource))
                    }
                })
        }
        // Clearing first stops avatars from the previously bound item from piling up. One avatar
        // is then added per comment, keyed by userId as a string.
        imageLayout.clearImages()
        if (dynamicItemBean.commentList != null && !dynamicItemBean.commentList.isEmpty()) {
            for (bean in dynamicItemBean.commentList) {
                imageLayout.addImage(bean.userId.toString() + "", bean.photoUrl)
            }
        }
        //文本数字
        holder.setText2(R.id.tv_warning_name, "已有" + dynamicItemBean.commentsNum + "位咨询师回答")
        holder.setText2(R.id.tv_warning, dynamicItemBean.warmNum.toString())
        holder.setViewSelected(R.id.tv_warning, dynamicItemBean.isHasWarm)
        holder.setText2(R.id.tv_comment, dynamicItemBean.commentsNum.toString())
        //点击事件
        holder.setOnClickListener2(R.id.tv_warning) { v: View? -> listener?.onWarmClick(dynamicItemBean, holder.dataCount) }
        holder.setOnClickListener2(R.id.tv_flag) { v: View? ->
            listener?.onTopicClick(dynamicItemBean, holder.dataCount)
        }
    }

    @JvmField
    var listener: DynamicActionListener? = null
    /**
     * Only the first listener is kept; later calls are ignored while one is already set.
     */
    fun setListener(mineDynamicOnClickListener: DynamicActionListener) {
        if (listener == null) {
            listener = mineDynamicOnClickListener
        }
    }

    /**
     * Builds one preview item per URL in list order, so index points at the tapped picture, then
     * starts the album preview activity.
     */
    fun previewPictures(activity: Activity, index: Int, pics: List<String>) {
        val data = PhotoPreviewData()
        val items: MutableList<PhotoPreviewItem> = ArrayList<PhotoPreviewItem>(pics.size)
        data.setItems(items)
        data.setPosition(index)
        for (pic in pics) {
            val item = PhotoPreviewItem()
            item.setUrl(pic)
            items.add(item)
        }
        PhotoAlbumPreviewActivity.start(activity, data, false)
    }
}
