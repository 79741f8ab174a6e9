/*
 * Binds one feed post bean into the item_dyanmic_v2 row. It sets the header, anonymity, title,
 * text or voice player, picture grid, one topic, the warm count with avatars, and the first
 * comment, and it sets visibility on every branch because holders are reused. Taps on the more
 * icon, the warm count and the topic go to one DynamicActionListener; until setClickListener is
 * called, those taps do nothing. The showMore flag applies to every row this provider binds, so
 * set it before binding. Picture taps go through previewPhotos to PhotoAlbumPreviewActivity.
 */
package app.dynamic2

import android.app.Activity
import android.view.View
import app.dynamic.DynamicActionListener
import app.message.EmojiManager
import preview.PhotoPreviewData
import app.util.EditTextUtils
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.veiw.HorizonHeaderView
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayV2View
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.view.ThreeGridLayout
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class DynamicItemAdapter : ItemProvider<DynamicItemBean>() {

    /**
     * Only the first listener given to setClickListener is kept. Click handlers read it when
     * tapped, so while it is null, taps are ignored.
     */
    private var listener: DynamicActionListener? = null
    /**
     * When true, every row shows the more icon with the icon_dynamic_more image, overriding the
     * hiding done earlier in bindItem.
     */
    private var showMore = false

    override fun layoutId(): Int {
        return R.layout.item_dyanmic_v2
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: DynamicItemBean) {
        bindItem(holder, data)
    }

    fun bindItem(holder: BaseViewHolder, dynamicItemBean: DynamicItemBean) {

        // The icon is reset first so a recycled holder does not keep the icon_dynamic_more image
        // from a bind made while showMore was on.
        holder.setImageRes(R.id.img_more, R.drawable.icon_psy_chat)
        // The more icon shows only for a logged-in viewer on someone else's post whose
        // isMentorAnchor is 0 or 1; own posts and guests hide it.
        if (App.user != null) {
            //用户
            if (dynamicItemBean.userId == App.user?.userId) {
                //自己
                holder.setViewVisibility(R.id.img_more, View.GONE)
            } else {
                //别人
                if (dynamicItemBean.isMentorAnchor == 0 || dynamicItemBean.isMentorAnchor == 1)
                    holder.setViewVisibility(R.id.img_more, View.VISIBLE)
                else
                    holder.setViewVisibility(R.id.img_more, View.GONE)
            }
        } else {
            //游客
            holder.setViewVisibility(R.id.img_more, View.GONE)
        }

        //显示标题
        if (dynamicItemBean.title != null && dynamicItemBean.title != "") {
            holder.setText2(
                R.id.tv_title,
                EmojiManager.getInstance().replaceEmoji(holder.context, dynamicItemBean.title)
            ).setViewVisibility(R.id.tv_title, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.tv_title, View.GONE)
        }

        //处理匿名展示
        if (dynamicItemBean.anonymous == 0) {
            //匿名,只显示名字
            holder.setImageRes(R.id.img_header, R.drawable.icon_dynamic_anonymous_header)
            holder.setText2(R.id.tv_name, "匿名")
            // Anonymous posts (anonymous == 0) hide the more icon even for other users, unless
            // showMore shows it again below.
            holder.setViewVisibility(R.id.img_more, View.GONE)
        } else {
            holder.setText2(R.id.tv_name, dynamicItemBean.nickname)
            holder.setThumbnailImageUrl(
                R.id.img_header,
                dynamicItemBean.photoUrl + "?imageView2/1/w/25/h/38",
                dynamicItemBean.photoUrl + "?imageView2/1/w/100/h/100",
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder
            )
        }


        // This runs after the ownership and anonymity checks, so with showMore on, every item
        // shows the more icon, including the viewer's own posts and anonymous posts.
        if (showMore) {
            holder.setImageRes(R.id.img_more, R.drawable.icon_dynamic_more)
            holder.setViewVisibility(R.id.img_more, View.VISIBLE)
        }

        //处理是否显示v标
        if (dynamicItemBean.isMentorAnchor == 0 || dynamicItemBean.isMentorAnchor == 1) {
            holder.setViewVisibility(R.id.img_mentor_flag, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.img_mentor_flag, View.GONE)
        }

        //显示时间
        holder.setText2(R.id.tv_time, dynamicItemBean.timeStr)

        //语音播放控件的显示
        if (dynamicItemBean.audioLength == 0 && dynamicItemBean.audioUrl == "") {
            // Text replaces the player only when the length is 0 and the URL is exactly empty; any
            // other combination, including a null URL, shows the player.
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE)
            holder.setViewVisibility(R.id.play_view, View.GONE)
        } else {
            holder.setViewVisibility(R.id.tv_content, View.GONE)
            holder.setViewVisibility(R.id.play_view, View.VISIBLE)
        }
        //显示文本
        if (dynamicItemBean.content != null && dynamicItemBean.content != "") {
            holder.setText2(
                R.id.tv_content,
                EmojiManager.getInstance().replaceEmoji(holder.context, dynamicItemBean.content)
            )
        } else {
            // The text is cleared explicitly so a recycled row does not keep the previous post's
            // content.
            holder.setText2(R.id.tv_content, "")
        }

        //设置语音信息
        val playView = holder.getView(R.id.play_view) as SoundDynamicPlayView
        playView.bindAudio(dynamicItemBean.audioUrl, dynamicItemBean.audioLength)
        // The listener is replaced on each bind, so it always reports the id of the post currently
        // bound.
        playView.setOnClickListener {
            playView.togglePlayAndReport(1, "${dynamicItemBean.id}")
        }

        //设置图片九宫格
        val pictures = dynamicItemBean.pictureList
        // A null or empty list hides the grid; otherwise showImages receives the list and 9.
        if (pictures != null && pictures.isNotEmpty()) {
            holder.setViewVisibility(R.id.three_grid_layout, View.VISIBLE)
            val view = holder.getView(R.id.three_grid_layout) as ThreeGridLayout
            //九宫格
            view.showImages(pictures, 9)
            //九宫格点击
            view.setThreeGridOnClickListener { list, index ->
                val activity = EditTextUtils.findActivityFromView(view)
                // The preview opens only when findActivityFromView returns an Activity; otherwise
                // the tap is dropped.
                if (activity != null) {
                    previewPhotos(activity, index, list)
                }
            }
        } else {
            holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
        }

        //显示话题
        val topics = dynamicItemBean.topics
        //取一个话题
        if (topics != null && topics.isNotEmpty()) {
            // Only the first topic is shown. With no topics the tag becomes INVISIBLE rather than
            // GONE, so it keeps its space in the layout.
            holder.setText2(R.id.tv_flag, "# ${topics[0].topic}")
                .setViewVisibility(R.id.tv_flag, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.tv_flag, View.INVISIBLE)
        }

        //赞的数量
        holder.setText2(R.id.tv_warning, dynamicItemBean.warmNum.toString())
        //是否点赞
        holder.setViewSelected(R.id.tv_warning, dynamicItemBean.isHasWarm)

        //评论的数量
        holder.setText2(R.id.tv_comment, dynamicItemBean.commentsNum.toString())
            .setViewVisibility(R.id.view_line, View.VISIBLE)

        //加载点赞列表
        val headerView = holder.getView(R.id.head_more) as HorizonHeaderView
        // Avatar URLs come from warm entries, and entries with a null photoUrl are skipped.
        // setHeaderImages still receives warmNum, not the size of this list.
        val headerUrl = mutableListOf<String>()
        val warmList = dynamicItemBean.warms
        // view_line was made visible alongside the comment count. This else branch and the
        // empty-comment branch below hide it, so it stays only when both warms and comments have
        // entries.
        if (warmList != null && warmList.isNotEmpty()) {
            warmList.forEach { warmBean ->
                if (warmBean.photoUrl != null) {
                    headerUrl.add(warmBean.photoUrl)
                }
            }
            holder.setViewVisibility(R.id.ll_warm_container, View.VISIBLE)
        } else {
            //点赞数量为0
            holder.setViewVisibility(R.id.ll_warm_container, View.GONE)
                .setViewVisibility(R.id.view_line, View.GONE)
        }
        // This is called even when the list is empty, so the header view is re-fed on every bind.
        headerView.setHeaderImages(headerUrl, dynamicItemBean.warmNum)

        //显示评论
        val commentList = dynamicItemBean.commentList
        if (commentList != null && commentList.isNotEmpty()) {
            holder.setViewVisibility(R.id.ll_comment_container, View.VISIBLE)

            // Only the first comment is previewed. Its tag shows only for isMentorAnchor == 1,
            // whereas the post's flag also accepts 0.
            val commentBean = commentList[0]
            holder.setCircleImageUrl(
                R.id.img_comment_head,
                commentBean.photoUrl + "?imageView2/1/w/100/h/100",
                32,
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder
            )
            holder.setText2(R.id.tv_comment_name, commentBean.nickname)
            holder.setViewVisibility(
                R.id.img_comment_tag,
                if (commentBean.isMentorAnchor == 1) View.VISIBLE else View.GONE
            )
            holder.setText2(R.id.tv_comment_content, commentBean.content)

            val playViewTwo = holder.getView(R.id.play_view_comment) as SoundDynamicPlayV2View
            playViewTwo.bindAudio(commentBean.content, commentBean.audioLength)
            playViewTwo.setOnClickListener {
                playViewTwo.togglePlayAndReport(1, "${dynamicItemBean.id}")
            }
            // A nonzero audioLength marks a voice comment, and the player takes the place of the
            // text.
            if (commentBean.audioLength != 0) {
                holder.setViewVisibility(R.id.tv_comment_content, View.GONE)
                playViewTwo.visibility = View.VISIBLE
            } else {
                holder.setViewVisibility(R.id.tv_comment_content, View.VISIBLE)
                playViewTwo.visibility = View.GONE
            }

        } else {
            holder.setViewVisibility(R.id.ll_comment_container, View.GONE)
                .setViewVisibility(R.id.view_line, View.GONE)
        }

        //全部为空,不显示头部点赞和评论
        if (dynamicItemBean.commentList?.isEmpty() == true && dynamicItemBean.warms?.isEmpty() == true) {
            holder.setViewVisibility(R.id.ll_warm_comment, View.GONE)
        } else {
            holder.setViewVisibility(R.id.ll_warm_comment, View.VISIBLE)
        }

        //显示全部评论
        holder.setText2(R.id.tv_comment_number, "查看全部${dynamicItemBean.commentsNum}条评论")
        // The "view all" line depends only on commentsNum being 0, not on whether commentList has
        // entries.
        if (dynamicItemBean.commentsNum == 0) {
            holder.setViewVisibility(R.id.tv_comment_number, View.GONE)
        } else {
            holder.setViewVisibility(R.id.tv_comment_number, View.VISIBLE)
        }

        // Handlers are registered again on each bind so they capture the current bean;
        // holder.dataCount is passed along with it.
        holder.setOnClickListener2(R.id.img_more, View.OnClickListener {
            listener?.onUserClick(dynamicItemBean, holder.dataCount)
        })

        holder.setOnClickListener2(R.id.tv_warning, View.OnClickListener {
            listener?.onWarmClick(dynamicItemBean, holder.dataCount)
        })

        holder.setOnClickListener2(R.id.tv_flag, View.OnClickListener {
            listener?.onTopicClick(dynamicItemBean, holder.dataCount)
        })
    }

    fun setClickListener(onClick: DynamicActionListener) {
        // Once a listener is set, later calls are ignored and it cannot be replaced or cleared.
        if (listener == null) {
            listener = onClick
        }
    }

    fun setShowMore(show: Boolean) {
        // This affects only rows bound after the call; rows already on screen keep their icon
        // until they are rebound.
        this.showMore = show
    }

    /**
     * Each URL is wrapped in a PhotoPreviewItem in the same order, so position points at the
     * tapped picture; for example, index 2 of three URLs opens the third one.
     */
    fun previewPhotos(activity: Activity, position: Int, list: List<String>) {
        val previewData = PhotoPreviewData()
        val photoList = ArrayList<PhotoPreviewData.PhotoPreviewItem>(list.size)
        previewData.list = photoList
        previewData.position = position
        for (picture in list) {
            val photo = PhotoPreviewData.PhotoPreviewItem()
            photo.url = picture
            photoList.add(photo)
        }
        PhotoAlbumPreviewActivity.start(activity, previewData, false)
    }

}
