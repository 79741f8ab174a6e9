/*
 * Shows one dynamic post with its comments and lets the user warm it, share or report it, like
 * comments and reply. It is opened through one of the startSelf overloads, with either a full
 * DynamicItemBean, which fills the header at once, or just an id. Either way it asks the presenter
 * to pullToRefresh, and onPullToRefreshSuccess then fills the header from the returned
 * DynamicDetailBean and replaces the comment list. Refresh and load-more gestures go to the
 * presenter, which answers through the View callbacks. Comment rows report taps through
 * DynamicCommentStrategy, and replies go through a reused input dialog back to
 * presenter.addComment.
 */
package com.quanevan.qingshuo.module.dynamic2.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import butterknife.OnClick

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.event.body.PhotoAlbumPreview
import com.quanevan.qingshuo.helper.EmojiHelper
import app.message.MessageUtils
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.discover.activity.MentorDetailsActivity
import com.quanevan.qingshuo.module.dynamic.activity.ReportDynamicActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean
import com.quanevan.qingshuo.module.dynamic.dialog.DynamicCommentInputDialog
import com.quanevan.qingshuo.module.dynamic.dialog.DynamicShareDialog
import com.quanevan.qingshuo.module.dynamic.view.OverlappingMultiImageView
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic2.contract.DynamicDetailsContact
import com.quanevan.qingshuo.module.dynamic2.presenter.DynamicDetailsPresenter
import com.quanevan.qingshuo.module.dynamic.strategy.DynamicCommentStrategy
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.utils.DensityUtil
import app.util.EmptyUtils
import com.quanevan.qingshuo.utils.ImageUtils
import com.quanevan.qingshuo.utils.ShareUtils
import com.quanevan.qingshuo.view.ThreeGridLayout
import com.quanevan.qingshuo.widget.image.GlideApp
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_dynamic_detaills.*

import java.util.ArrayList

class DynamicDetailsActivity2 : MVPActivity<DynamicDetailsPresenter>(),
        DynamicDetailsContact.View,
        DynamicCommentStrategy.DynamicCommentClickListener, DynamicCommentInputDialog.OnCommentSendListener,
        OnRefreshLoadMoreListener {

    /**
     * Id used for every presenter call. It is -1 until read from the intent, and it is overwritten
     * by extraData's id when a bean was passed.
     */
    private var dynamicId: Long = -1
    /**
     * List type given by the caller, which picks the event tag that commentSuccess posts. It stays
     * -1 when the screen is opened by id only.
     */
    private var extraType: Int = -1
    /**
     * Non-null only when the screen was started with a DynamicItemBean. In that case initBaseData
     * fills the header early, and loadDynamicDetails does not rebuild the image grid.
     */
    private var extraData: DynamicItemBean? = null
    /**
     * Created in onContentViewSet. The later !! uses rely on that setup having run before any
     * presenter callback.
     */
    private var adapter: FasterAdapter<DynamicDetailCommentBean>? = null
    /**
     * Created on first use and then reused, so its send listener is set only once.
     */
    private var commentInputDialog: DynamicCommentInputDialog? = null
    private var dynamicShareDialog: DynamicShareDialog? = null
    /**
     * Latest details from the presenter. It is null until the first refresh succeeds, and the
     * header, share, topic and warm handlers do nothing until then.
     */
    private var dynamic: DynamicDetailBean? = null
    /**
     * Renders comment rows and sends their clicks back to this activity. The same instance goes
     * with every list handed to the adapter.
     */
    private lateinit var strategy: DynamicCommentStrategy

    override fun layoutId(): Int {
        return R.layout.activity_dynamic_detaills
    }

    /**
     * Reads the extras before the presenter gets the id, and builds the adapter and strategy
     * before the first load starts. This order means comment callbacks always find them ready.
     */
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        refresh_layout.setOnRefreshLoadMoreListener(this)
        img_more.setImageResource(R.drawable.icon_dynamic_chat)
        tv_content.maxLines = Int.MAX_VALUE
        extraData = intent.getParcelableExtra<DynamicItemBean>(EXTRA_BASE_DATA)
        extraType = intent.getIntExtra(EXTRA_BASE_TYPE, -1)
        dynamicId = intent.getLongExtra(EXTRA_DYNAMIC_ID, -1)
        recycleView.setHasFixedSize(true)
        recycleView.layoutManager = LinearLayoutManager(context!!)
        recycleView.addItemDecoration(LinearDecoration.Builder()
                .bottomDivider(DensityUtil.DP_THIN)
                .bottomDividerPaddingLeft(DensityUtil.dp2px(71f))
                .dividerBgColor(Color.WHITE)
                .dividerColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .build())
        strategy = DynamicCommentStrategy()
        strategy.setDynamicCommentClickListener(this)
        adapter = FasterAdapter.Builder<DynamicDetailCommentBean>()
                .loadMoreEnabled(false)
                .build()
        recycleView.adapter = adapter
        showLoadingDialog("")
        // With a passed bean, its id replaces the id extra, and the header is shown before the
        // network answer arrives.
        extraData?.let {
            dynamicId = it.id
            initBaseData()
        }
        mPresenter.setId(dynamicId)
        mPresenter.pullToRefresh(dynamicId)
        refresh_layout.setEnableLoadMoreWhenContentNotFull(false)
        refresh_layout.setEnableHeaderTranslationContent(true)
    }

    @SuppressLint("SetTextI18n")
    private fun initBaseData() {
        if (extraData!!.anonymous == 0) {
            GlideApp
                    .with(this@DynamicDetailsActivity2)
                    .load(R.drawable.icon_dynamic_anonymous_header)
                    .into(img_header)
            tv_name.text = "匿名"
        } else {
            GlideApp.with(this@DynamicDetailsActivity2).load(extraData!!.photoUrl).into(img_header)
            tv_name.text = extraData!!.nickname
        }
        tv_time.visibility = View.VISIBLE
        tv_time.text = extraData!!.timeStr
        // Null or empty content clears the text instead of passing it to the emoji replacement.
        if (extraData!!.content != null && extraData!!.content != "") {
            tv_content.text = EmojiHelper.getInstance().replaceToEmoji(context, extraData!!.content)
        } else {
            tv_content.text = ""
        }
        play_view.bindData(extraData!!.audioUrl, extraData!!.audioLength)
        // Shows the pictures with 9 passed as the image limit, and opens the album preview at the
        // tapped position. A null or empty list hides the grid.
        if (extraData!!.pictureList!=null && !extraData!!.pictureList.isEmpty()) {
            three_grid_layout.showImages(extraData!!.pictureList, 9)
            three_grid_layout.setThreeGridOnClickListener(object : ThreeGridLayout.ThreeGridClickListener {
                override fun onItemClick(picList: List<String>, listPosition: Int) {
                    this@DynamicDetailsActivity2.showImageAlbum(picList, listPosition)
                }
            })
        } else {
            three_grid_layout.visibility = View.GONE
        }
        tv_warning.text = extraData!!.warmNum.toString()
        tv_comment.text = extraData!!.commentsNum.toString()
        tv_flag.visibility = View.GONE
        // Only the first topic fills the topic box. Without topics the box keeps its layout
        // visibility.
        if (extraData!!.topics!=null && !extraData!!.topics.isEmpty()) {
            val bean = extraData!!.topics[0]
            ll_topic_container.visibility = View.VISIBLE
            tv_flag_title.text = bean.topic
            tv_flag_content.text = bean.des
        }
    }

    /**
     * Click dispatcher bound through ButterKnife to the listed view ids.
     */
    @OnClick(R.id.img_header, R.id.btn_content,
            R.id.btn_tab_share, R.id.btn_face, R.id.tv_warning, R.id.tv_comment, R.id.ll_topic_container)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_header -> {
                // Opens mentor details for the author only when isMentorAnchor is 0 or 1.
                if (dynamic == null) return
                if ((dynamic!!.isMentorAnchor == 0) || (dynamic!!.isMentorAnchor == 1)) {
                    MentorDetailsActivity.startSelf(this@DynamicDetailsActivity2, null, dynamic!!.userId.toString())
                }
            }
            // Three entry points to a new top-level comment. The presenter's userForbid callback
            // decides the outcome: true opens the dialog with no quoted comment, and false shows
            // the muted-user toast.
            R.id.btn_content, R.id.btn_face, R.id.tv_comment -> mPresenter.userForbid(object : Callback<Boolean> {
                override fun call(canReply: Boolean) {
                    if (canReply) {
                        showCommentInputDialog(null)
                    } else {
                        showToast("您处于禁言模式，暂时不能回复动态")
                    }
                }
            })
            R.id.btn_tab_share -> {
                // The share dialog is created once, only after details have loaded. Before that
                // the field stays null, so the safe call to show does nothing.
                if (dynamic != null && dynamicShareDialog == null) {
                    dynamicShareDialog = DynamicShareDialog(this@DynamicDetailsActivity2)
                    dynamicShareDialog?.setListener(object : DynamicShareDialog.ShareListener {
                        override fun onShare(index: Int) { // 分享
                            val content = mPresenter.getDataBean().content
                            // The share text is cut to at most 100 characters. For example, 250
                            // characters of content give characters 0 to 99, while 40 characters
                            // are shared whole.
                            val shareText = content.substring(0, Math.min(content.length, 100))
                            ShareUtils.share(this@DynamicDetailsActivity2, mPresenter.getDataBean().shareUrl,
                                    mPresenter.getDataBean().title, mPresenter.getDataBean().sharePhoto,
                                    shareText, index, ShareUtils.LocalShareEnum.DYNAMIC, null)
                        }

                        override fun onReport() {
                            ReportDynamicActivity.startSelf(this@DynamicDetailsActivity2,
                                    dynamicId.toInt(), mPresenter.getDataBean().userId.toLong())
                        }
                    })
                }
                dynamicShareDialog?.show()
            }

            R.id.ll_topic_container -> {
                if (dynamic == null) return
                // Only the first topic opens the topic list.
                if (dynamic!!.topics.isNotEmpty()) {
                    TopicListActivity.startSelf(this, dynamic!!.topics[0])
                }
            }

            R.id.tv_warning -> if (dynamic != null) {
                // Passes the current isHasWarm to the presenter, and the callback result sets the
                // new state. True adds one to warmNum and false removes one, so a count of 5
                // becomes 6 or 4.
                mPresenter.warning(dynamicId.toString(), dynamic!!.isHasWarm, object : Callback<Boolean> {
                    @SuppressLint("SetTextI18n")
                    override fun call(isWarm: Boolean) {
                        if (isWarm) {
                            dynamic!!.warmNum = dynamic!!.warmNum + 1
                            dynamic!!.isHasWarm = true
                            tv_warning.text = dynamic!!.warmNum.toString()
                        } else {
                            dynamic!!.warmNum = dynamic!!.warmNum - 1
                            dynamic!!.isHasWarm = false
                            tv_warning.text = dynamic!!.warmNum.toString()
                        }

                        tv_warning.isSelected = isWarm
                    }
                })
            }
        }
    }

    /**
     * A null data argument starts a new comment, while a non-null one replies to that comment. The
     * reused dialog gets its comment reset on every call, so an earlier reply target is not
     * carried over.
     */
    private fun showCommentInputDialog(data: DynamicDetailCommentBean?) {
        if (commentInputDialog == null) {
            commentInputDialog = DynamicCommentInputDialog(this)
            commentInputDialog!!.setListener(this)
        }
        commentInputDialog!!.comment = data
        commentInputDialog!!.show()
    }

    @SuppressLint("SetTextI18n")
    private fun loadDynamicDetails(data: DynamicDetailBean) {
        dynamic = data
        img_mentor_flag.visibility = if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) View.VISIBLE else View.GONE
        if (App.user == null || data.userId.toLong() == App.user.id) {
            img_more.visibility = View.GONE
        } else {
            img_more.visibility = if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) View.VISIBLE else View.GONE
        }

        // The anonymous case runs after the visibility checks above, so it hides the mentor flag
        // and the more icon whatever those checks chose.
        if (data.anonymous == 0) { // 匿名
            GlideApp
                    .with(this@DynamicDetailsActivity2)
                    .load(R.drawable.icon_dynamic_anonymous_header)
                    .into(img_header)
            tv_name.text = "匿名"
            img_mentor_flag.visibility = View.GONE
            img_more.visibility = View.GONE
        } else {
            GlideApp.with(this@DynamicDetailsActivity2).load(data.photoUrl).into(img_header)
            tv_name.text = data.nickname
        }

        // Chooses between text and audio first, but the content check below decides tv_content
        // again. Text is therefore shown whenever its trimmed content is non-empty, even alongside
        // audio.
        if (data.audioLength == 0 && data.audioUrl=="") {
            tv_content.visibility = View.VISIBLE
            play_view.visibility = View.GONE
        } else {
            tv_content.visibility = View.GONE
            play_view.visibility = View.VISIBLE
        }

        val content = data.content
        if (data.content != null && data.content.trim().toString() != "") {
            tv_content.visibility = View.VISIBLE
            tv_content.text = EmojiHelper.getInstance().replaceToEmoji(context, content.trim().toString())
        } else {
            tv_content.visibility = View.GONE
            tv_content.text = ""
        }
        // The grid is built here only when no bean was passed, because initBaseData has already
        // built it otherwise.
        if (extraData == null) {
            if (data.pictureList!=null && !data.pictureList.isEmpty()) {
                three_grid_layout.showImages(data.pictureList, 9)
                three_grid_layout.setThreeGridOnClickListener(object : ThreeGridLayout.ThreeGridClickListener {
                    override fun onItemClick(picList: List<String>, listPosition: Int) {
                        this@DynamicDetailsActivity2.showImageAlbum(picList, listPosition)
                    }
                })
            } else {
                three_grid_layout.visibility = View.GONE
            }
        }
        play_view.bindData(data.audioUrl, data.audioLength)
        play_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Passes 1 and the post id to the play view's own click handling.
                play_view.clickProcessComment(1, dynamicId.toString())
            }
        })
        if (data.topics!=null && !data.topics.isEmpty()) {
            tv_flag.text = data.topics[0].topic
        } else {
            tv_flag.visibility = View.GONE
        }

        // Gives head_more a loader that fetches each avatar with Glide and hands it back as a
        // Bitmap.
        head_more.setLoadListener(object : OverlappingMultiImageView.OnImageLoadListener<String> {
            override fun onLoadImage(url: String, callback: Callback<Bitmap>) {
                GlideApp.with(context).load(url).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        callback.call(ImageUtils.drawable2Bitmap(resource))
                    }
                })
            }
        })
        // Replaces the warmer avatars only when the list is non-empty, with each avatar keyed by
        // the user id as a string. A null or empty list leaves the previous avatars in place.
        data.warms?.let {
            if (!it.isEmpty()) {
                head_more.clearAllImages()
                for (bean in data.warms) {
                    head_more.addImage(bean.userId.toString(), bean.photoUrl)
                }
            }
        }
        // The counts and warm state are reset from server data on every refresh, which replaces
        // any local increments.
        tv_warning.text = data.warmNum.toString()
        tv_warning.isSelected = data.isHasWarm
        tv_comment.text = data.commentsNum.toString()
    }

    /**
     * Stops the refresh indicator, then fills the header, then replaces the comments.
     */
    override fun onPullToRefreshSuccess(data: DynamicDetailBean, commentBean: DynamicDetailCommentPackageBean, highCommentId: Long) {
        refresh_layout.finishRefresh()
        loadDynamicDetails(data)
        onLoadCommentData(commentBean)
    }

    /**
     * Replaces the whole comment list and shows the empty hint when there are no records.
     */
    override fun onLoadCommentData(commentBean: DynamicDetailCommentPackageBean) {
        if (commentBean.records.isEmpty()) {
            tv_empty_comment.visibility = View.VISIBLE
        } else {
            tv_empty_comment.visibility = View.GONE
        }
        adapter!!.setSourceData(commentBean.records, strategy)
    }

    /**
     * Appends a page of comments. An empty or null page marks the end of the data, and any other
     * page finishes loading normally.
     */
    override fun onPullToLoadSuccess(data: List<DynamicDetailCommentBean>?) {
        adapter!!.addAllSource(data, strategy)
        if (EmptyUtils.isEmpty(data)) {
            refresh_layout.finishLoadMoreWithNoMoreData()
        } else {
            refresh_layout.finishLoadMore()
            recycleView.requestLayout()
        }
    }

    override fun onPullToLoadFailure() {
        // Passing false marks this load-more attempt as failed.
        refresh_layout.finishLoadMore(false)
    }

    /**
     * Reloads the post and its first comment page, then posts a tag chosen by extraType. Values 1
     * through 6 map to the tags below, and any other value, including -1, posts nothing.
     */
    override fun commentSuccess() {
        showToast("评论成功！")
        mPresenter.pullToRefresh(dynamicId)
        when (extraType) {
            1 -> EventHelper.postByTag("dynamic_qa")
            2 -> EventHelper.postByTag("dynamic_new")
            3 -> EventHelper.postByTag("dynamic_hot")
            4 -> EventHelper.postByTag("dynamic_follow")
            5 -> EventHelper.postByTag("dynamic_mine")
            6 -> EventHelper.postByTag("dynamic_topic")
        }
    }

    /**
     * Calls unlike or like based on the row's current isHasLike. The callback looks up the item at
     * the position again, changes likeCount by one and stores the result as the new isHasLike. For
     * example, a liked row with 3 likes drops to 2.
     */
    override fun onLikeClick(data: DynamicDetailCommentBean, position: Int) {
        if (data.isHasLike) {
            mPresenter.unLickCommend(data.id, object : Callback<Boolean> {
                override fun call(result: Boolean) {
                    val bean = adapter!!.getListItem(position) as DynamicDetailCommentBean
                    bean.likeCount = bean.likeCount - 1
                    bean.isHasLike = result
                    adapter!!.notifyItemChanged(position)
                }
            })
        } else {
            mPresenter.lickCommend(data.id, object : Callback<Boolean> {
                override fun call(result: Boolean) {
                    val bean = adapter!!.getListItem(position) as DynamicDetailCommentBean
                    bean.likeCount = bean.likeCount + 1
                    bean.isHasLike = result
                    adapter!!.notifyItemChanged(position)
                }
            })
        }
    }

    override fun onChatClick(id: Long) {
        // Opens the chat with the user id encoded through MessageUtils.
        FaceMentorChatActivity.startChat(context, MessageUtils.encodeId(id))
    }

    override fun onMentorDetailsClick(id: Long) {
        MentorDetailsActivity.startSelf(this@DynamicDetailsActivity2, null, id.toString())
    }

    /**
     * Runs the same mute check as a new comment, but the dialog carries the tapped comment as the
     * one being quoted.
     */
    override fun onCommentClick(data: DynamicDetailCommentBean) {
        mPresenter.userForbid(object : Callback<Boolean> {
            override fun call(canReply: Boolean) {
                if (canReply) {
                    showCommentInputDialog(data)
                } else {
                    showToast("您处于禁言模式，暂时不能回复动态")
                }
            }
        })
    }

    /**
     * Called by the input dialog, and passes the text and quoted comment id to the presenter.
     */
    override fun onCommentSent(comment: String, quoteCommentId: Long) {
        mPresenter.addComment(comment, quoteCommentId)
    }

    /**
     * Builds one Album per URL in order and opens the preview at the tapped index. For example,
     * tapping the third image gives index 2.
     */
    private fun showImageAlbum(picList: List<String>, listPosition: Int) {
        val preview = PhotoAlbumPreview()
        val list = ArrayList<PhotoAlbumPreview.Album>(picList.size)
        preview.albumList = list
        preview.index = listPosition
        for (url in picList) {
            val album = PhotoAlbumPreview.Album()
            album.url = url
            list.add(album)
        }
        PhotoAlbumPreviewActivity.start(this@DynamicDetailsActivity2, preview, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.pullToLoad(dynamicId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh(dynamicId)
    }

    /**
     * Intent extra keys and the two ways to open this screen, both sliding in from the right.
     */
    companion object {

        private const val EXTRA_BASE_DATA = "extra_base_data"
        private const val EXTRA_BASE_TYPE = "extra_base_type"
        private const val EXTRA_DYNAMIC_ID = "extra_dynamic_id"

        @JvmStatic
        fun startSelf(activity: Activity, bean: DynamicItemBean, type: Int) {
            val intent = Intent(activity, DynamicDetailsActivity2().javaClass)
            intent.putExtra(EXTRA_BASE_DATA, bean)
            intent.putExtra(EXTRA_BASE_TYPE, type)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        @JvmStatic
        fun startSelf(activity: Activity, dynamicId: Long) {
            val intent = Intent(activity, DynamicDetailsActivity2().javaClass)
            intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

}
