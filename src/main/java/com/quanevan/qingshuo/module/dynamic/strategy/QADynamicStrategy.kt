/*
 * Binds one DynamicItemBean into a question-and-answer row. It shows the question text, a picture
 * grid, the first topic, a preview of the first answer (text or voice), counters with fixed suffix
 * words, and the first warming user. The adapter takes the layout from layoutId and calls
 * onBindViewHolder per item. Warm and topic taps go to the one stored MineDynamicOnClickListener.
 * Picture taps open the album preview through showImageAlbum.
 */
package com.quanevan.qingshuo.module.dynamic.strategy

import android.app.Activity
import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.event.body.PhotoAlbumPreview
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayV2View
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.utils.SpannableFactory
import com.quanevan.qingshuo.utils.ViewUtils
import com.quanevan.qingshuo.view.ThreeGridLayout2
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class QADynamicStrategy : Strategy<DynamicItemBean>() {
    /**
     * Set once through setMineDynamicOnClickListener. While it is null, taps are ignored through
     * the safe calls below.
     */
    private var onClick: MineDynamicOnClickListener? = null


    override fun layoutId(): Int {
        return R.layout.item_qa_dyanmic
    }

    override fun onBindViewHolder(holder: FasterHolder, data: DynamicItemBean) {
        holder.setText(R.id.tv_name, if (data.anonymous == 1) data.nickname else "匿名")

        // Null or empty content is written as an empty string, so the view never shows stale text
        // from a recycled row.
        if (data.content != null && data.content != "") {
            holder.setText(R.id.tv_qa_content, EmojiHelper.getInstance().replaceToEmoji(holder.context, data.content))
        } else {
            holder.setText(R.id.tv_qa_content, "")
        }
        //处理图片
        if (data.pictureList != null) {
            if (data.pictureList!!.isNotEmpty()) {
                holder.setVisibility(R.id.threeGridLayout, View.VISIBLE)
                val threeGridLayout = holder.findViewById<ThreeGridLayout2>(R.id.threeGridLayout)
                threeGridLayout.showImages(data.pictureList,3)
                threeGridLayout.setThreeGridOnClickListener(object : ThreeGridLayout2.ThreeGridLayout2ClickListener {
                    override fun onItemClick(photoList: List<String>, index: Int) {
                        // If no Activity can be resolved from the grid view, the tap does nothing.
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
                // Only the first topic is displayed.
                val topicItemBean = data.topics!![0]
                holder.setText(R.id.tv_dynamic_label, topicItemBean.topic)
                holder.setVisibility(R.id.tv_dynamic_label,View.VISIBLE)
            } else {
                holder.setVisibility(R.id.tv_dynamic_label, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.tv_dynamic_label, View.GONE)
        }
        if (data.commentList != null && data.commentList!!.isNotEmpty()) {
            holder.setVisibility(R.id.ll_comment_container, View.VISIBLE)
            // Only the first answer is previewed, even when the list holds more.
            val commentBean = data.commentList!![0]

            holder.setImage(R.id.img_receiver_head, commentBean.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
            holder.setText(R.id.tv_receiver_name, commentBean.nickname)
            // Type 0 shows text and any other type shows the player. The type 1 check below then
            // refines this. For example, type 2 first shows the player, and then the player is
            // hidden again, so neither view is visible.
            if (commentBean.type == 0) {
                holder.setVisibility(R.id.tv_receiver_content, View.VISIBLE).setVisibility(R.id.soundDynamicPlayViewV2, View.GONE)
            } else {
                holder.setVisibility(R.id.tv_receiver_content, View.GONE).setVisibility(R.id.soundDynamicPlayViewV2, View.VISIBLE)
            }
            if (commentBean.content != null && commentBean.content != "") {
                holder.setText(R.id.tv_receiver_content, EmojiHelper.getInstance().replaceToEmoji(holder.context, commentBean.content))
            } else {
                holder.setText(R.id.tv_receiver_content, "")
            }
            if (commentBean.type == 1) {
                holder.setVisibility(R.id.soundDynamicPlayViewV2, View.VISIBLE)
                val soundDynamicPlayViewV2 = holder.findViewById<SoundDynamicPlayV2View>(R.id.soundDynamicPlayViewV2)
                // For voice answers, the comment's content field is bound as the audio source,
                // together with its length.
                soundDynamicPlayViewV2.bindAudio(commentBean.content,commentBean.audioLength)

                soundDynamicPlayViewV2.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Passes 2 and the post id, as a string, along with the toggle.
                        soundDynamicPlayViewV2.togglePlayAndReport(2,data.id.toString())
                    }

                })
            } else {
                holder.setVisibility(R.id.soundDynamicPlayViewV2, View.GONE)
            }
        } else {
            holder.setVisibility(R.id.ll_comment_container, View.GONE)
        }
        //点赞数量
        holder.setText(R.id.tv_qu_love, SpannableFactory.create(data.warmNum.toString() + "").append("温暖").build())
        holder.setSelected(R.id.tv_qu_love, data.isHasWarm)
        //回答数量
        holder.setText(R.id.tv_qa_comment, SpannableFactory.create(data.commentsNum.toString() + "").append("回答").build())
        // Only the first warming user is shown, with the " 温暖了" suffix. The container is hidden
        // when the list is null or empty.
        if (data.warms != null && data.warms!!.isNotEmpty()) {
            val warm = data.warms!![0]
            holder.setImage(R.id.img_warning_head, warm.photoUrl)
            holder.setText(R.id.tv_warning_name, SpannableFactory.create(warm.nickname)
                    .append(" 温暖了")
                    .foregroundResColor(R.color.color_v2_A8ACBE).build())
            holder.setVisibility(R.id.ll_warm_container, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.ll_warm_container, View.GONE)
        }

        holder.setOnClickListener(R.id.tv_qu_love, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The position is read when the tap happens. No delete handler is wired in this
                // row type.
                onClick?.onWarningClick(data, holder.listPosition)
            }
        })

        holder.setOnClickListener(R.id.tv_dynamic_label, object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClick?.onLabelClick(data, holder.listPosition)
            }
        })

    }

    /**
     * Keeps only the first listener given. Later calls have no effect.
     */
    fun setMineDynamicOnClickListener(mineDynamicOnClickListener: MineDynamicOnClickListener) {
        if (this.onClick == null) {
            this.onClick = mineDynamicOnClickListener
        }
    }

    private fun showImageAlbum(activity: Activity, initialPosition: Int, imageUrl: List<String>) {
        val previewImage = PhotoAlbumPreview();
        val photoList = mutableListOf<PhotoAlbumPreview.Album>()
        // Attached before filling. Because the list is shared, every album added in the loop
        // reaches the preview, and index points into it.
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
