/*
 * Shows the detail screen for one dynamic: its author header, text, audio, images, topic and
 * warmth count, plus a paged list of comments that can be liked, replied to and added. Data flows
 * from the launch intent into initView, which can bind a preliminary list item right away, then
 * sets the presenter's dynamicId and asks it to load. The presenter answers through
 * onDetailLoaded, which binds the full detail and the first comment page, and through
 * onLoadMoreComments or onLoadFailed for later pages. Actions that need an account first check
 * App.isLoggedIn and open the login screen otherwise. Commenting also passes the presenter's
 * checkForbidden callback before the input dialog opens.
 */
package com.quanevan.qingshuo.module.dynamic.activity

import com.bumptech.glide.request.target.SimpleTarget
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.transition.Transition
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemCommentBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic.dialog.DynamicCommentInputDialog
import com.quanevan.qingshuo.module.dynamic.dialog.DynamicShareDialog
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.ui.activity.ReportActivity
import com.quanevan.qingshuo.view.ThreeGridLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import app.analytics.EventPoster
import app.analytics.TaggedEvent
import app.ui.ResultCallback
import com.quanevan.qingshuo.module.dynamic.contract.DynamicDetailContract
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.dynamic2.DynamicCommentAdapter
import image.glide.GlideHelper
import kotlinx.android.synthetic.main.activity_dynamic_detaills.*
import app.message.EmojiManager
import app.message.MessageUtils
import app.dynamic.presenter.DynamicDetailPresenter
import preview.PhotoPreviewData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.BitmapUtils
import app.util.DensityUtil
import app.util.EmptyUtils
import app.util.ShareUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Serves as the view half of the detail contract and as the listener for comment rows, the comment
 * input dialog and the refresh layout, so every user action and presenter result arrives in this
 * one class.
 */
class DynamicDetailActivity : MVPActivity<DynamicDetailPresenter>(), DynamicDetailContract.View, DynamicCommentAdapter.CommentActionListener, DynamicCommentInputDialog.OnCommentSendListener, OnRefreshLoadMoreListener {
    private lateinit var commentAdapter: RecyclerAdapter<DynamicDetailCommentBean>
    private lateinit var commentStrategy: DynamicCommentAdapter
    /**
     * Built from the first comment of the passed item when the screen opens from a comment, then
     * pinned to the top of the list in showComments.
     */
    private var replyComment: DynamicDetailCommentBean? = null
    private var dynamicItem: DynamicItemBean? = null
    private var commentDialog: DynamicCommentInputDialog? = null
    /**
     * Stays -1 until the intent extra or the passed item supplies an id; the item's id wins when
     * both exist.
     */
    private var dynamicId = -1L
    private var dynamicDetail: DynamicDetailBean? = null
    /**
     * Created on the first share tap that finds presenter data and reused after that, so its share
     * title and image stay as they were computed then.
     */
    private var shareDialog: DynamicShareDialog? = null
    private var fromComment = false
    override fun getLayoutId(): Int = R.layout.activity_dynamic_detaills

    /**
     * Passing false ends the load-more animation as failed instead of as finished.
     */
    override fun onLoadFailed() {
        refresh_layout.finishLoadMore(false)
    }

    /**
     * Creates the dialog once and registers this activity, so sent text comes back through
     * onCommentSent. A null item starts a comment on the dynamic itself, while a comment item
     * makes the dialog a reply to it.
     */
    fun showCommentDialog(item: DynamicDetailCommentBean?) {
        if (commentDialog == null) {
            commentDialog = DynamicCommentInputDialog(this)
            commentDialog!!.setListener(this)
        }
        commentDialog!!.setComment(item)
        commentDialog!!.show()
    }

    /**
     * The next page comes back through onLoadMoreComments, or through onLoadFailed on failure.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.loadComments()
    }

    override fun initView(state: Bundle?) {
        refresh_layout.setOnRefreshLoadMoreListener(this)
        img_dynamic_btn.setImageResource(R.drawable.icon_dynamic_chat)
        // Lifts any line limit from the layout so the full post text shows.
        tv_content.maxLines = Int.MAX_VALUE
        dynamicItem = intent.getParcelableExtra(EXTRA_BASE_DATA)
        // Only onCommentSuccess reads this, to choose an analytics tag; the default -1 matches no
        // branch.
        dynamicType = intent.getIntExtra(EXTRA_BASE_TYPE, -1)
        dynamicId = intent.getLongExtra(EXTRA_DYNAMIC_ID, -1)
        fromComment = intent.getBooleanExtra(EXTRA_BASE_FROM, false)
        // A caller that passes fromComment as true must also pass an item with at least one
        // comment, because index 0 is read here and an empty list throws.
        if (fromComment && dynamicItem != null) {
            val comment: DynamicItemCommentBean = dynamicItem!!.commentList[0]
            // Copies the list-comment fields into a detail-comment bean so it can be matched by id
            // and inserted into the detail comment list.
            replyComment = DynamicDetailCommentBean()
            replyComment!!.audioLength = comment.audioLength
            replyComment!!.content = comment.content
            replyComment!!.isMentorAnchor = comment.isMentorAnchor
            replyComment!!.anonymous = 1
            replyComment!!.isTeacher = comment.isTeacher
            replyComment!!.photoUrl = comment.photoUrl
            replyComment!!.userId = comment.userId
            replyComment!!.createdAt = comment.createdAt
            replyComment!!.likeCount = comment.likeCount
            replyComment!!.isHasLike = comment.isHasLike
            replyComment!!.id = comment.id
            replyComment!!.dynamicId = comment.dynamicId
            replyComment!!.createdAtStr = comment.createdAtStr
            replyComment!!.nickname = comment.nickname
        }
        rv_comment.setHasFixedSize(true)
        rv_comment.layoutManager = LinearLayoutManager(context!!)
        // Draws a 0.5dp line under each row, starting 71dp from the left edge.
        rv_comment.addItemDecoration(DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(71f))
                .setStartColor(Color.WHITE)
                .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .build())
        // The comment renderer that RecyclerUtils pairs with commentAdapter; this activity gets
        // its avatar, chat, reply and like callbacks.
        commentStrategy = DynamicCommentAdapter()
        commentStrategy.setListener(this)
        // Paging is done by refresh_layout, so the adapter's own load-more stays off.
        commentAdapter = RecyclerAdapter.Builder<DynamicDetailCommentBean>()
                .setLoadMoreEnabled(false)
                .build()
        rv_comment.adapter = commentAdapter
        showLoading("")
        // When an item was passed, its id replaces the intent's EXTRA_DYNAMIC_ID and its fields
        // show before the network result arrives.
        if (dynamicItem != null) {
            dynamicId = dynamicItem!!.id
            bindItemData()
        }
        // The presenter must hold the id before loading, because loadDetailAndComments takes no
        // argument.
        mPresenter.dynamicId = dynamicId
        mPresenter.loadDetailAndComments()
        // Load-more does not fire while the list is shorter than the screen, and dragging the
        // header pulls the content down with it.
        refresh_layout.setEnableLoadMoreWhenContentNotFull(false)
        refresh_layout.setEnableHeaderTranslationContent(true)
    }

    /**
     * The empty tip depends on the records, but the two counters depend on count. For example,
     * count 3 gives "3评论" and the answered-by line, while 0 gives "评论" and a blank line.
     */
    override fun showComments(data: DynamicDetailCommentPackageBean, count: Int) {
        tv_comment_tip.visibility = if (data.records.isEmpty()) View.VISIBLE else View.GONE
        tv_comment_header.text = if (count != 0) count.toString() + "评论" else "评论"
        tv_title_comment_tip.text = if (count == 0) "" else "已有" + count + "位咨询师回答"
        RecyclerUtils.refreshData(data.records, commentStrategy, commentAdapter)
        // With fromComment set, the list is drawn a second time with replyComment first. If ids
        // [5,7,9] arrive and replyComment.id is 7, the result is [7,5,9]. If its id is 12, the
        // result is [12,5,7,9].
        if (fromComment) {
            val records = mutableListOf<DynamicDetailCommentBean>()
            val list = mutableListOf<DynamicDetailCommentBean>()
            val reordered = mutableListOf<DynamicDetailCommentBean>()
            for (i in data.records.indices) {
                if (data.records[i].id == replyComment!!.id) {
                    records.add(data.records[i])
                } else {
                    list.add(data.records[i])
                }
            }
            if (records.isNotEmpty()) {
                reordered.addAll(records)
                reordered.addAll(list)
                RecyclerUtils.refreshData(reordered, commentStrategy, commentAdapter)
            } else {
                // Inserts into the package's own records list, so data.records itself now holds
                // the reply comment.
                data.records.add(0, replyComment)
                RecyclerUtils.refreshData(data.records, commentStrategy, commentAdapter)
            }
        }
    }

    /**
     * A pull-down reloads both the detail and the first comment page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.loadDetailAndComments()
    }

    private var dynamicType = -1
    /**
     * Reloads everything so the new comment shows, then posts a tag picked by the source list's
     * type: 1 to 6 map to qa, new, hot, follow, mine and topic. Any other value posts nothing.
     */
    override fun onCommentSuccess() {
        showToast("评论成功！")
        mPresenter.loadDetailAndComments()
        when (dynamicType) {
            1 -> {
                EventPoster.postTag("dynamic_qa")
            }
            2 -> {
                EventPoster.postTag("dynamic_new")
            }
            3 -> {
                EventPoster.postTag("dynamic_hot")
            }
            4 -> {
                EventPoster.postTag("dynamic_follow")
            }
            5 -> {
                EventPoster.postTag("dynamic_mine")
            }
            6 -> {
                EventPoster.postTag("dynamic_topic")
            }
        }
    }

    /**
     * ButterKnife routes taps on these eight views here; each branch below matches one or two of
     * them.
     */
    @OnClick(R.id.btn_tab_share, R.id.btn_face, R.id.tv_comment, R.id.tv_warning, R.id.btn_content, R.id.img_header, R.id.img_share, R.id.ll_topic_container)
    fun onClick(view: View) {
        when (view.id) {
            // Opens the topic list only after the detail has loaded, and only for its first topic.
            R.id.ll_topic_container -> {
                if (dynamicDetail != null) {
                    val topicBeans: List<TopicBean> = dynamicDetail!!.topics
                    if (topicBeans.isNotEmpty()) {
                        TopicListActivity.startWithTopic(this, dynamicDetail!!.topics[0])
                    }
                }
            }
            // The face button, the content button and the comment text all share one flow: login
            // check, then checkForbidden. A true result opens a top-level comment dialog, and a
            // false one shows the muted toast.
            R.id.btn_face -> {
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                mPresenter.checkForbidden {
                    if (it) showCommentDialog(null) else showToast("您处于禁言模式，暂时不能回复动态")
                }
            }
            R.id.btn_content -> {
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                mPresenter.checkForbidden {
                    if (it) showCommentDialog(null) else showToast("您处于禁言模式，暂时不能回复动态")
                }
            }
            R.id.tv_comment -> {
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                mPresenter.checkForbidden {
                    if (it) showCommentDialog(null) else showToast("您处于禁言模式，暂时不能回复动态")
                }
            }
            // Opens the author's detail only for isMentorAnchor 0 or 1, the same values that show
            // the badge in bindDetail.
            R.id.img_header -> {
                if (dynamicDetail != null) {
                    if (dynamicDetail!!.isMentorAnchor == 0 || dynamicDetail!!.isMentorAnchor == 1) {
                        MentorDetailActivity.launch(this, null, dynamicDetail!!.userId.toString())
                    }
                }
            }
            R.id.btn_tab_share, R.id.img_share -> {
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                // The title is the first 100 characters of non-empty content, so 250 characters
                // give 100 and 40 give all 40. With empty content the post title is used.
                if (mPresenter.dataBean != null && shareDialog == null) {
                    val content: String = mPresenter.getDynamicDetail().content
                    var shareTitle = mPresenter.getDynamicDetail().title
                    if ("" != content) {
                        shareTitle = content.substring(0, content.length.coerceAtMost(100))
                    }
                    var shareWebPageImageUrl = mPresenter.getDynamicDetail().sharePhoto
                    // The first post picture takes the place of the server's sharePhoto as the
                    // share image.
                    if (dynamicDetail!!.pictureList != null && dynamicDetail!!.pictureList.isNotEmpty()) {
                        shareWebPageImageUrl = dynamicDetail!!.pictureList[0]
                    }
                    shareDialog = DynamicShareDialog(this)
                    shareDialog!!.setListener(object : DynamicShareDialog.ShareListener {
                        // The dialog supplies the chosen platform, and the link comes from the
                        // presenter's shareUrl.
                        override fun onShare(platform: Int) {
                            ShareUtils.shareWebPage(this@DynamicDetailActivity,
                                    mPresenter.getDynamicDetail().shareUrl,
                                    shareTitle,
                                    shareWebPageImageUrl,
                                    "快来和我一起温暖TA~",
                                    platform,
                                    ShareUtils.ShareType.DYNAMIC,
                                    null)
                        }

                        // Reports this dynamic with the author's userId and the screen's
                        // dynamicId, passing 0 as the last argument.
                        override fun onReport() {
                            ReportActivity.launchDynamic(this@DynamicDetailActivity,
                                    mPresenter.getDynamicDetail().userId.toString(),
                                    dynamicId.toString(), 0)
                        }
                    })
                }
                // If presenter data was still null on the first tap, no dialog exists and nothing
                // shows.
                shareDialog?.show()
            }
            // Sends the current isHasWarm to the presenter. A true callback adds one to warmNum
            // and marks it warmed; a false one takes one away and clears the mark. The selected
            // state follows the same result.
            R.id.tv_warning -> {
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                if (dynamicDetail != null) {
                    mPresenter.setDynamicLike(dynamicDetail!!.isHasWarm) { success: Boolean ->
                        if (success) {
                            dynamicDetail!!.warmNum = dynamicDetail!!.warmNum + 1
                            dynamicDetail!!.isHasWarm = true
                            tv_warning.text = dynamicDetail!!.warmNum.toString()
                        } else {
                            dynamicDetail!!.warmNum = dynamicDetail!!.warmNum - 1
                            dynamicDetail!!.isHasWarm = false
                            tv_warning.text = dynamicDetail!!.warmNum.toString()
                        }
                        tv_warning.isSelected = success
                    }
                }
            }
        }
    }

    /**
     * Checks login again, since the session can end while the dialog is open; the id is the one
     * the dialog passes, not the field.
     */
    override fun onCommentSent(content: String, dynamicId: Long) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
            return
        }
        mPresenter.sendComment(content, dynamicId)
    }

    override fun onAvatarTap(adminId: Long) {
        MentorDetailActivity.launch(this, null, adminId.toString())
    }

    /**
     * The mentor id is passed through MessageUtils.encodeId before the chat opens.
     */
    override fun onChatUser(adminId: Long) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
            return
        }
        FaceMentorChatActivity.startChat(context, MessageUtils.encodeId(adminId))
    }

    /**
     * Uses the same gating as a top-level comment but hands the tapped comment to the dialog, so
     * the text is sent as a reply.
     */
    override fun onQuoteReply(item: DynamicDetailCommentBean) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
            return
        }
        mPresenter.checkForbidden {
            if (it) showCommentDialog(item) else showToast("您处于禁言模式，暂时不能回复动态")
        }
    }

    /**
     * Chooses cancel or like from the item's current flag. The callback then reads the row at
     * position from the adapter, moves likeCount by one, sets isHasLike to the callback result and
     * redraws that row. For example, 4 likes with no like becomes 5 after likeComment.
     */
    override fun onLikeChanged(item: DynamicDetailCommentBean, position: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
            return
        }
        if (item.isHasLike) {
            mPresenter.cancelCommentLike(item.id) { success: Boolean ->
                val comment = commentAdapter.getItem(position)
                comment.likeCount = comment.likeCount - 1
                comment.isHasLike = success
                commentAdapter.notifyItemChanged(position)
            }
        } else {
            mPresenter.likeComment(item.id) { success: Boolean ->
                val comment = commentAdapter.getItem(position)
                comment.likeCount = comment.likeCount + 1
                comment.isHasLike = success
                commentAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Ends the refresh animation, binds the detail, then shows comments, using the detail's
     * commentsNum as the count.
     */
    override fun onDetailLoaded(item: DynamicDetailBean, comment: DynamicDetailCommentPackageBean, id: Long) {
        refresh_layout.finishRefresh()
        bindDetail(item)
        showComments(comment, item.commentsNum)
    }

    /**
     * A null or empty page shows the no-more-data footer; otherwise loading ends and the list is
     * laid out again.
     */
    override fun onLoadMoreComments(records: List<DynamicDetailCommentBean>?) {
        RecyclerUtils.setData(records, commentStrategy, commentAdapter)
        if (EmptyUtils.isEmpty(records)) {
            refresh_layout.finishLoadMoreWithNoMoreData()
        } else {
            refresh_layout.finishLoadMore()
            rv_comment.requestLayout()
        }
    }

    /**
     * After a login, the same load runs again, since the like and warmth flags and the chat button
     * depend on the current user.
     */
    override fun onEventReceived(event: TaggedEvent<*>) {
        if (event.tag == "login_in") {
            mPresenter.dynamicId = dynamicId
            mPresenter.loadDetailAndComments()
            refresh_layout.setEnableLoadMoreWhenContentNotFull(false)
            refresh_layout.setEnableHeaderTranslationContent(true)
        }
    }

    /**
     * Binds the header from the list item passed in the intent, so the screen has content before
     * the detail request returns. Its anonymous value 0 shows the placeholder avatar and "匿名".
     */
    fun bindItemData() {
        if (dynamicItem!!.anonymous == 0) {
            GlideHelper.with(this)
                    .load(R.drawable.icon_dynamic_anonymous_header)
                    .into(img_header)
            tv_nickname.text = "匿名"
        } else {
            // Appends a resize query with w/100 and h/100 to the avatar URL.
            GlideHelper.with(this)
                    .load(dynamicItem!!.photoUrl + "?imageView2/1/w/100/h/100")
                    .into(img_header)
            tv_nickname.text = dynamicItem!!.nickname
        }
        tv_time.visibility = View.VISIBLE
        tv_time.text = dynamicItem!!.timeStr
        if (dynamicItem!!.title != null) {
            if (dynamicItem!!.title != "") {
                tv_title.text = EmojiManager.getInstance().replaceEmoji(this, dynamicItem!!.title)
                tv_title.visibility = View.VISIBLE
            } else {
                tv_title.visibility = View.GONE
            }
        } else {
            tv_title.visibility = View.GONE
        }
        if (dynamicItem!!.content != null) {
            if (dynamicItem!!.content != "") {
                tv_content.text = EmojiManager.getInstance().replaceEmoji(context, dynamicItem!!.content)
            } else {
                tv_content.text = ""
            }
        } else {
            tv_content.text = ""
        }
        view_dynamic_audio.bindAudio(dynamicItem!!.content, dynamicItem!!.audioLength)
        if (dynamicItem!!.pictureList != null && dynamicItem!!.pictureList.isNotEmpty()) {
            // Shows at most 9 images; a tap opens the album preview at the tapped index.
            view_three_grid.showImages(dynamicItem!!.pictureList, 9)
            view_three_grid.setThreeGridOnClickListener(object : ThreeGridLayout.ThreeGridClickListener {
                override fun onItemClick(list: List<String>, index: Int) {
                    previewPhotoAlbum(list, index)
                }
            })
        } else {
            view_three_grid.visibility = View.GONE
        }
        tv_warning.text = dynamicItem!!.warmNum.toString()
        tv_dynamic_reply.text = dynamicItem!!.commentsNum.toString()
        // The hashtag line stays hidden until bindDetail fills it, while the topic card shows the
        // first topic's name and description.
        tv_topic_info_dynamic_detail.visibility = View.GONE
        if (dynamicItem!!.topics != null && dynamicItem!!.topics.isNotEmpty()) {
            val topicBean = dynamicItem!!.topics[0]
            ll_topic_container.visibility = View.VISIBLE
            tv_topic_info.text = topicBean.topic
            tv_topic_info_des.text = topicBean.des
        }
    }

    /**
     * Keeps the bean in dynamicDetail for the click handlers. The chat button shows only when a
     * user is logged in, the author is someone else and isMentorAnchor is 0 or 1. An anonymous
     * post hides both the badge and the chat button.
     */
    fun bindDetail(data: DynamicDetailBean) {
        dynamicDetail = data
        img_user_v.visibility = if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (App.user != null) {
            if (data.userId.toLong() != App.user.userId) {
                img_dynamic_btn.visibility = if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                img_dynamic_btn.visibility = View.GONE
            }
        } else {
            img_dynamic_btn.visibility = View.GONE
        }
        if (data.anonymous == 0) {
            GlideHelper.with(this)
                    .load(R.drawable.icon_dynamic_anonymous_header)
                    .into(img_header)
            tv_nickname.text = "匿名"
            img_user_v.visibility = View.GONE
            img_dynamic_btn.visibility = View.GONE
        } else {
            GlideHelper.with(this)
                    .load(data.photoUrl + "?imageView2/1/w/100/h/100")
                    .placeholder(R.drawable.avatar_rect_placeholder)
                    .error(R.drawable.avatar_rect_placeholder)
                    .into(img_header)
            tv_nickname.text = data.nickname
        }
        if (data.title != null && data.title != "") {
            tv_title.text = EmojiManager.getInstance().replaceEmoji(this, data.title)
            tv_title.visibility = View.VISIBLE
        } else {
            tv_title.visibility = View.GONE
        }
        // A post counts as audio-free when audioLength is 0 and audioUrl is empty. The content
        // check below then sets tv_content again, so an audio post with non-blank text still shows
        // its text.
        if (data.audioLength == 0 && data.audioUrl == "") {
            tv_content.visibility = View.VISIBLE
            view_dynamic_audio.visibility = View.GONE
        } else {
            tv_content.visibility = View.GONE
            view_dynamic_audio.visibility = View.VISIBLE
        }
        val content = data.content
        if (data.content != null && data.content.trim() != "") {
            tv_content.visibility = View.VISIBLE
            tv_content.text = EmojiManager.getInstance().replaceEmoji(context, content.trim())
        } else {
            tv_content.visibility = View.GONE
            tv_content.text = ""
        }
        // Images are bound here only when no list item was passed, because bindItemData has
        // already bound them otherwise.
        if (dynamicItem == null) {
            if (dynamicDetail!!.pictureList != null && dynamicDetail!!.pictureList.isNotEmpty()) {
                view_three_grid.showImages(dynamicDetail!!.pictureList, 9)
                view_three_grid.setThreeGridOnClickListener(object : ThreeGridLayout.ThreeGridClickListener {
                    override fun onItemClick(list: List<String>, index: Int) {
                        previewPhotoAlbum(list, index)
                    }
                })
            } else {
                view_three_grid.visibility = View.GONE
            }
        }
        view_dynamic_audio.bindAudio(data.audioUrl, data.audioLength)
        // A tap toggles playback and reports it with type 1 and this dynamic's id.
        view_dynamic_audio.setOnClickListener { view_dynamic_audio.togglePlayAndReport(1, dynamicId.toString()) }
        // Shows the first topic wrapped as "#topic#".
        if (data.topics != null && data.topics.isNotEmpty()) {
            tv_topic_info_dynamic_detail.text = "#" + data.topics[0].topic + "#"
        } else {
            tv_topic_info_dynamic_detail.visibility = View.GONE
        }
        // Avatars of users who sent warmth are loaded as bitmaps for the overlapping view
        multi.setLoadListener { url: String, handler: ResultCallback<Bitmap> ->
            GlideHelper.with(context)
                    .load(url)
                    .into(object : SimpleTarget<Drawable>() {
                        // Converts each loaded drawable to a bitmap and passes it to the
                        // overlapping-avatar view.
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            handler.onResult(BitmapUtils.drawableToBitmap(resource))
                        }
                    })
        }
        // When warms is null or empty the avatar row is left as it was; otherwise it is cleared
        // and refilled, keyed by each user's id.
        if (data.warms != null && data.warms.isNotEmpty()) {
            multi.clearImages()
            for (warm in data.warms) {
                multi.addImage(warm.userId.toString(), warm.photoUrl)
            }
        }
        // The server's counts replace those bound from the list item.
        tv_warning.text = data.warmNum.toString()
        tv_warning.isSelected = data.isHasWarm
        tv_dynamic_reply.text = data.commentsNum.toString()
    }

    /**
     * Wraps each URL in a preview item and starts at the tapped position, passing false to the
     * preview screen.
     */
    private fun previewPhotoAlbum(photos: List<String>, position: Int) {
        val album = PhotoPreviewData()
        val items = ArrayList<PhotoPreviewData.PhotoPreviewItem>(photos.size)
        album.list = items
        album.position = position
        for (url in photos) {
            val item = PhotoPreviewData.PhotoPreviewItem()
            item.setUrl(url)
            items.add(item)
        }
        PhotoAlbumPreviewActivity.start(this, album, false)
    }

    /**
     * Each launcher slides the new screen in from the right; they differ only in which extras they
     * add.
     */
    companion object LAUNCHER {
        const val EXTRA_BASE_DATA = "extra_base_data"
        const val EXTRA_DYNAMIC_ID = "extra_dynamic_id"
        const val EXTRA_BASE_TYPE = "extra_base_type"
        const val EXTRA_BASE_FROM = "extra_base_from"

        /**
         * Passes only the id, so nothing binds until the network returns, and dynamicType stays
         * -1, so no analytics tag is posted.
         */
        @JvmStatic
        fun launch(activity: Activity, dynamicId: Long) {
            val intent = Intent(activity, DynamicDetailActivity().javaClass)
            intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        /**
         * The item shows at once, and type picks the analytics tag after a successful comment.
         */
        @JvmStatic
        fun launchWithBean(activity: Activity, bean: DynamicItemBean, type: Int) {
            val intent = Intent(activity, DynamicDetailActivity().javaClass)
            intent.putExtra(EXTRA_BASE_DATA, bean)
            intent.putExtra(EXTRA_BASE_TYPE, type)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        /**
         * When fromComment is true, the item's first comment is pinned to the top of the list.
         * That comment must exist, or initView throws.
         */
        @JvmStatic
        fun launchWithBeanFrom(activity: Activity, bean: DynamicItemBean, type: Int, fromComment: Boolean) {
            val intent = Intent(activity, DynamicDetailActivity().javaClass)
            intent.putExtra(EXTRA_BASE_DATA, bean)
            intent.putExtra(EXTRA_BASE_TYPE, type)
            intent.putExtra(EXTRA_BASE_FROM, fromComment)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
