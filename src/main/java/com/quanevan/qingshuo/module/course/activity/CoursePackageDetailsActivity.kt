/*
 * Shows one course package: its header, price, HTML description in a WebView, the paid and
 * free-trial lesson lists and the study notes, and handles buy, gift, VIP, share, listen and note
 * actions. The intent can carry a CourseBean, which fills the header at once. refreshData then
 * asks the presenter for details, lessons and notes, and the results come back through
 * showCourseDetails, showCourseList and showStudyNotes. Those callbacks write the shared state
 * (targetId, courseInfo, courseDetails, courseList, playStatus), and the click handlers read it,
 * returning early until the user is logged in or courseInfo has arrived. Bus events, the scroll
 * listener and tab clicks reuse the same reload and tab-selection methods.
 */
package com.quanevan.qingshuo.module.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.google.android.material.appbar.AppBarLayout
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.bean.WeChatPayBean
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.module.course.bean.CoursePlayStatus
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.course.dialog.CourseBuyDialog
import com.quanevan.qingshuo.module.course.dialog.CourseGiveDialog
import com.quanevan.qingshuo.module.course.dialog.JournalCommentInputDialog
import com.quanevan.qingshuo.module.course.view.RoundedImageView056
import com.quanevan.qingshuo.module.mine.activity.CourseGiveActivity
import com.quanevan.qingshuo.module.mine.activity.MineAssetActivity
import com.quanevan.qingshuo.module.mine.activity.VIPWebViewActivity
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.dialog.ShareDialog
import com.quanevan.qingshuo.view.DisableRecyclerView
import com.quanevan.qingshuo.view.MonitorNestedScrollView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.TitleToolBarWhite
import com.quanevan.qingshuo.view.tui.PFTUITextView
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.view.tui.TUIView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import app.contract.CoursePackageContract
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.analytics.TaggedEvent
import image.glide.ImageLoader
import kotlin.math.roundToInt
import app.course.CoursePresenter
import app.course.list.CourseListAdapter
import app.course.list.StudyNoteAdapter
import app.util.ActivityNavigator
import app.util.DensityUtil
import app.util.FormatUtils
import app.util.ScreenUtils2
import app.util.ShareUtils
import app.util.SpanBuilder
import app.util.StatusBarUtils
import app.util.UrlUtils

/**
 * 课程包详情页
 */
@SuppressLint("NonConstantResourceId", "SetTextI18n")
@RequiresApi(21)
class CoursePackageDetailsActivity : MVPActivity<CoursePresenter>(), CoursePackageContract.CoursePackageView, CourseListAdapter.OnCourseClickListener, StudyNoteAdapter.OnNoteActionListener, RecyclerAdapter.OnItemClickListener, JournalCommentInputDialog.CommentSendListener {

    /**
     * 课程详情
     */
    private var courseDetails: CourseDetailsBean? = null

    /**
     * 课程列表
     */
    private var courseList: List<CourseInfoBean>? = null

    /**
     * 会员信息
     */
    private var vipInfo: VIPInfoBean? = null

    /**
     * 分享弹窗
     */
    private var shareDialog: ShareDialog? = null

    /**
     * 笔记
     */
    private lateinit var studyRecordStrategy: StudyNoteAdapter

    /**
     * 课程列表
     */
    private lateinit var courseListStrategy: CourseListAdapter
    /**
     * Free-trial counterpart of courseListStrategy. It is put in play mode in initRecyclerViews
     * and filled from the details response's free listen list, not from showCourseList.
     */
    private lateinit var courseListStrategyFree: CourseListAdapter

    /**
     * 笔记列表adapter
     */
    private lateinit var adapterStudyRecord: RecyclerAdapter<StudyNoteItem>

    /**
     * 课程列表adapter
     */
    private lateinit var adapterCourseList: RecyclerAdapter<CourseInfoBean>
    /**
     * Adapter for the free-trial list, paired with courseListStrategyFree. Its rows are unchecked
     * when the user switches to playing from the paid list.
     */
    private lateinit var adapterCourseListFree: RecyclerAdapter<CourseInfoBean>

    /**
     * 要展示的课程
     */
    private var course: CourseBean? = null

    /**
     * 课程ID
     */
    private var targetId = 0L

    /**
     * 当前播放状态
     */
    private var playStatus: CoursePlayStatus? = null

    /**
     * 课程基础信息
     */
    private var courseInfo: CourseInfoBean? = null

    /**
     * 笔记回复框
     */
    private var commentDialog: JournalCommentInputDialog? = null

    /**
     * Every view used below is fetched with findViewById at each use, so no view reference is kept
     * between calls.
     */
    override fun getLayoutId() = R.layout.activity_course_details

    /**
     * initRecyclerViews must run before refreshData because the presenter callbacks use the
     * lateinit adapters. The details tab starts selected, a CourseBean passed by launchCourse
     * fills the header right away, and setType(1) is applied before refreshData issues its three
     * loads.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        //设置黑色模式
        StatusBarUtils.setLightStatusBar(this, true)
        //webview
        setWebView()
        //列表
        initRecyclerViews()
        //选中详情tab
        selectTab(true, false, false)
        // Null when the screen was started through launch(activity, targetId), which puts only the
        // id extra.
        course = intent.getParcelableExtra(EXTRA_COURSE_INFO)
        if (course != null) {
            showCourse(course!!)
        }
        //固定课程类型
        presenter.setType(1)
        //查询会员
        presenter.loadVipInfo()
        //刷新数据
        refreshData()
        //监听scrollView滑动
        setScrollListener()
    }

    /**
     * Called after a paid order completes. It reloads the whole page so the bottom buttons are
     * recomputed from the new isBuy value in showCourseDetails.
     */
    override fun onBuySuccess() {
        showToast("课程购买成功")
        showLoading("")
        refreshData()
    }

    /**
     * Same reload as onBuySuccess. The reloaded isMember value decides which buttons stay visible.
     */
    override fun onVipBuySuccess() {
        showToast("VIP购买成功")
        showLoading("")
        refreshData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // The CourseBean's targetId takes priority over the id extra. With neither extra, targetId
        // becomes -1 and that value is still sent to all three loads.
        targetId = if (course != null) course!!.targetId else intent.getLongExtra(EXTRA_COURSE_TARGET_ID, -1)
        // The three requests are independent. Each result arrives through its own view callback:
        // showCourseDetails, showCourseList or showStudyNotes.
        presenter.loadCourseDetails(targetId)
        presenter.loadCourseList(targetId)
        presenter.loadStudyNotes(targetId)
    }

    /**
     * One handler covers all header, tab, buy and note clicks. The login check is repeated inside
     * each branch that needs it, because tab switching, the show-all button and the note links
     * work without an account.
     */
    @OnClick(R.id.tv_note, R.id.tv_record_more, R.id.tv_more_note, R.id.img_show_all_course, R.id.tv_details, R.id.tv_course, R.id.img_share, R.id.tv_buy_course, R.id.tv_buy_vip, R.id.tv_course_listen_bg_yellow, R.id.tv_course_listen_bg_white, R.id.tv_free_listen_course, R.id.img_course_gift)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.img_course_gift -> {
                //赠送课程
                //判断是否登录
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                // courseInfo is set only by showCourseDetails, so the gift dialog cannot open
                // before the details load returns.
                if (courseInfo == null) {
                    return
                }
                //弹出赠送课程窗口
                val giveDialog = CourseGiveDialog(this, courseInfo!!)
                giveDialog.setGiveListener(object : CourseGiveDialog.OnGiveConfirmListener {
                    override fun onGiveConfirm(courseInfo: CourseInfoBean, buyCount: String) {
                        //查询趣币余额
                        presenter.loadBalance { balance ->
                            //检查余额够不够
                            if (balance >= courseInfo.discountPrice * buyCount.toInt()) {
                                showLoading("")
                                // On success the user goes to the gift screen with the slide-in
                                // transition. On failure this callback does nothing.
                                presenter.giveCourse(courseInfo.discountPrice.toString(), 4, targetId.toString(), buyCount.toInt()) { success ->
                                    if (success) {
                                        showToast("购买成功")
                                        ActivityNavigator.openActivityFromRight(this@CoursePackageDetailsActivity, CourseGiveActivity::class.java, true)
                                    }
                                }
                            } else {
                                //余额不足，去充值
                                ActivityNavigator.openActivityFromRight(this@CoursePackageDetailsActivity, MineAssetActivity::class.java, true)
                            }
                        }
                        //关闭弹窗
                        giveDialog.dismiss()
                    }
                })
                giveDialog.show()
            }
            R.id.img_share -> {
                //判断是否登录
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                //分享
                if (courseInfo == null) {
                    return
                }
                // The share dialog is built once and reused. Its listener reads courseDetails and
                // courseInfo at share time, so it uses the latest loaded values. courseDetails is
                // non-null whenever courseInfo is, because showCourseDetails sets both in the same
                // call.
                if (shareDialog == null) {
                    shareDialog = ShareDialog(getContext())
                    shareDialog!!.setOnShareSelected { position ->
                        ShareUtils.shareWebPage(this, courseDetails!!.shareUrl, courseInfo!!.name, courseInfo!!.cover, courseInfo!!.des, position, ShareUtils.ShareType.COURSE, null)
                    }
                }
                shareDialog?.show()
            }
            R.id.img_show_all_course -> {
                // Hiding the button and passing the full courseList replaces the five-row preview
                // that showCourseList built.
                findViewById<ImageView>(R.id.img_show_all_course).visibility = View.GONE
                RecyclerUtils.refreshData(courseList, courseListStrategy, adapterCourseList)
            }
            R.id.tv_free_listen_course, R.id.tv_course_listen_bg_yellow, R.id.tv_course_listen_bg_white -> {
                //立即收听
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                // Listening always starts from the first lesson of the paid list, and a toast is
                // shown when that list is missing or empty.
                if (courseList == null || courseList!!.isEmpty()) {
                    showToast("暂无课程可以学习哦~")
                    return
                }
                val courseInfo = courseList!![0]
                // Same player launch as a list tap, with the first lesson and fixed trailing
                // arguments.
                CoursePlayActivity.launch(this, targetId, courseInfo, false, 0, false)
            }
            R.id.tv_buy_vip -> {
                //购买会员
                //判断是否登录
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                ActivityNavigator.openActivityFromRight(this, VIPWebViewActivity::class.java, true)
            }
            R.id.tv_buy_course -> {
                //购买课程
                //判断是否登录
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                //弹出课程购买弹窗
                if (courseInfo == null) {
                    return
                }
                //查询趣币余额
                presenter.loadBalance { balance ->
                    val buyDialog = CourseBuyDialog(this, courseInfo!!, balance)
                    buyDialog.setPayListener(object : CourseBuyDialog.OnPayConfirmListener {
                        override fun onPayConfirm(courseInfo: CourseInfoBean, payType: Int, useQuCoin: Boolean) {
                            // The order is placed with the discounted price as a string and the
                            // page's targetId, plus the payment type and coin choice picked in the
                            // dialog.
                            presenter.payOrder(courseInfo.discountPrice.toString(), payType, targetId.toString(), 1, useQuCoin)
                        }
                    })
                    buyDialog.show()
                }
            }
            R.id.tv_details -> {
                //详情tab
                val actionBarSize = DensityUtil.dpToPx((DensityUtil.pxToDp(ScreenUtils2.getScreenWidth().toFloat()) + 178).toFloat())
                val appbarLayout = findViewById<AppBarLayout>(R.id.appbarlayout)
                val layoutParams = appbarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior
                val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinator)
                // Passing that distance to the AppBarLayout's behavior as a nested pre-scroll
                // collapses the header as far as the distance allows. This happens before the
                // inner scroll view is moved to the section.
                behavior?.onNestedPreScroll(coordinatorLayout, appbarLayout, findViewById<LinearLayout>(R.id.rl_title), 0, actionBarSize.toInt(), intArrayOf(0, 0), 0)
                // Scrolls the content so tv_about_course sits at the top. The scroll listener may
                // then reselect a tab from the new position, after selectTab below has run.
                findViewById<MonitorNestedScrollView>(R.id.scroll_detail).scrollTo(0, findViewById<PFMTextView>(R.id.tv_about_course).top)
                selectTab(true, false, false)
            }
            R.id.tv_course -> {
                //课程tab
                val actionBarSize = DensityUtil.dpToPx((DensityUtil.pxToDp(ScreenUtils2.getScreenWidth().toFloat()) + 178).toFloat())
                val appbarLayout = findViewById<AppBarLayout>(R.id.appbarlayout)
                val layoutParams = appbarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior
                val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinator)
                behavior?.onNestedPreScroll(coordinatorLayout, appbarLayout, findViewById<LinearLayout>(R.id.rl_title), 0, actionBarSize.toInt(), intArrayOf(0, 0), 0)
                findViewById<MonitorNestedScrollView>(R.id.scroll_detail).scrollTo(0, findViewById<PFMTextView>(R.id.tv_section).top)
                selectTab(false, true, false)
            }
            R.id.tv_note -> {
                //笔记tab
                val actionBarSize = DensityUtil.dpToPx((DensityUtil.pxToDp(ScreenUtils2.getScreenWidth().toFloat()) + 178).toFloat())
                val appbarLayout = findViewById<AppBarLayout>(R.id.appbarlayout)
                val layoutParams = appbarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior
                val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinator)
                behavior?.onNestedPreScroll(coordinatorLayout, appbarLayout, findViewById<LinearLayout>(R.id.rl_title), 0, actionBarSize.toInt(), intArrayOf(0, 0), 0)
                findViewById<MonitorNestedScrollView>(R.id.scroll_detail).scrollTo(0, findViewById<LinearLayout>(R.id.ll_note).top)
                selectTab(false, false, true)
            }
            // Both note links open the full note list for this package, passing targetId as a
            // string and the fixed value 2.
            R.id.tv_more_note, R.id.tv_record_more ->                 //笔记列表点击
                StudyNoteListActivity.start(this, targetId.toString(), 2)

            else -> {
            }
        }
    }

    /**
     * Builds three lists, each pairing a strategy with a RecyclerAdapter: paid lessons, free-trial
     * lessons and study notes. RecyclerUtils.refreshData later fills each adapter through its
     * matching strategy, so both halves of a pair must exist before any presenter result arrives.
     */
    fun initRecyclerViews() {
        //课程列表
        courseListStrategy = CourseListAdapter()
        courseListStrategyFree = CourseListAdapter()
        courseListStrategy?.setClickListener(this)
        courseListStrategyFree?.setClickListener(this)
        // playMode is false for the paid list and true for the free list. Both strategies send
        // lesson taps to this activity.
        courseListStrategy?.playMode = false
        courseListStrategyFree?.playMode = true
        // Paid lessons get a 0.5 dp divider inset 20 dp from each side. The free list below is
        // given the same decoration.
        findViewById<DisableRecyclerView>(R.id.rv_course_list).setHasFixedSize(true)
        findViewById<DisableRecyclerView>(R.id.rv_course_list).layoutManager = LinearLayoutManager(this)
        findViewById<DisableRecyclerView>(R.id.rv_course_list).addItemDecoration(DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(20f))
                .setBottomInsetRight(DensityUtil.dpToPx(20f))
                .setStartColor(-0x1)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build())
        adapterCourseList = RecyclerAdapter.Builder<CourseInfoBean>().build()
        findViewById<DisableRecyclerView>(R.id.rv_course_list).adapter = adapterCourseList
        //免费课程
        findViewById<DisableRecyclerView>(R.id.rv_course_list_free).setHasFixedSize(true)
        findViewById<DisableRecyclerView>(R.id.rv_course_list_free).layoutManager = LinearLayoutManager(this)
        findViewById<DisableRecyclerView>(R.id.rv_course_list_free).addItemDecoration(DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(20f))
                .setBottomInsetRight(DensityUtil.dpToPx(20f))
                .setStartColor(-0x1)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build())
        adapterCourseListFree = RecyclerAdapter.Builder<CourseInfoBean>().build()
        findViewById<DisableRecyclerView>(R.id.rv_course_list_free).adapter = adapterCourseListFree

        //学习记录
        studyRecordStrategy = StudyNoteAdapter()
        studyRecordStrategy?.setListener(this)
        findViewById<DisableRecyclerView>(R.id.rv_record_list).setHasFixedSize(true)
        findViewById<DisableRecyclerView>(R.id.rv_record_list).addItemDecoration(DividerItemDecoration.Builder()
                .setBottomInsetLeft(DensityUtil.DP_73)
                .setBottomSize(DensityUtil.DP_0_5)
                .setStartColor(-0x1)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build())
        findViewById<DisableRecyclerView>(R.id.rv_record_list).layoutManager = LinearLayoutManager(this)
        adapterStudyRecord = RecyclerAdapter.Builder<StudyNoteItem>().build()
        findViewById<DisableRecyclerView>(R.id.rv_record_list).adapter = adapterStudyRecord
        adapterStudyRecord?.setOnItemClickListener(this)
    }

    /**
     * event is dereferenced with !!, so a null event throws. Bodies are cast according to the tag,
     * so each tag must carry the body type its branch expects, or a ClassCastException follows.
     */
    override fun onEventReceived(event: TaggedEvent<*>?) {
        when (event!!.tag) {
            "wechat_pay_result", "refresh_mine_asset" -> {
                // Payment and asset-refresh events both carry a WeChatPayBean. Only a successful
                // result reloads VIP info and the page.
                val body = event.body as WeChatPayBean
                if (body.isSuccess) {
                    //更新会员信息
                    presenter.loadVipInfo()
                    //更新整页
                    refreshData()
                }
            }
            "course_comment_refresh" -> {
                //刷新笔记点赞评论数
                presenter.loadStudyNotes(targetId)
            }
            "course_play_status" -> {
                //更新列表上次学习进度
                updatePlayStatus(event.body as CoursePlayStatus)
            }
            "login_in" -> {
                //登录成功，更新token、刷新页面
                presenter.loadSourceText { text ->
                    App.setToken("Bearer $text")
                    presenter.loadVipInfo()
                    refreshData()
                }
            }
            "course_buy_success" -> {
                //购买成功，刷新界面
                showLoading("")
                // Shows a loader and reloads, like onBuySuccess but without a toast.
                refreshData()
            }
            else -> {
            }
        }
    }

    /**
     * Marks the lesson now playing in the list the status belongs to. Every row of that list is
     * unchecked, then the row whose id matches gets check = true only when playStatus is 1. For
     * example, id 42 with isFree false and playStatus 0 leaves every paid row unchecked but sets
     * selectedId to 42. The other list is left alone; onItemClick clears it when the user switches
     * lists.
     */
    fun updatePlayStatus(status: CoursePlayStatus) {
        // Kept so onItemClick can tell whether a tap switches between the free and the paid list.
        playStatus = status
        val isFree = status.isFree
        if (isFree) {
            courseListStrategyFree?.selectedId = status.id
            for (course in adapterCourseListFree.data) {
                course.check = false
                if (course.id == status.id) {
                    course.check = status.playStatus == 1
                }
            }
            adapterCourseListFree.notifyDataSetChanged()
        } else {
            courseListStrategy?.selectedId = status.id
            for (course in adapterCourseList.data) {
                course.check = false
                if (course.id == status.id) {
                    course.check = status.playStatus == 1
                }
            }
            adapterCourseList.notifyDataSetChanged()
        }
    }

    /**
     * Setting a plain WebViewClient keeps link navigation inside this WebView instead of handing
     * it to another app.
     */
    fun setWebView() {
        findViewById<WebView>(R.id.webview).webViewClient = WebViewClient()
    }

    /**
     * Fills the header from the CourseBean passed at launch, before the details request returns.
     * showCourseDetails later overwrites the same views from courseInfo.
     */
    fun showCourse(course: CourseBean) {
        findViewById<TitleToolBarWhite>(R.id.tt_bar).setTitle(course.name)
        ImageLoader.load(getContext(), findViewById<RoundedImageView056>(R.id.img_cover), course.cover)
        findViewById<PFMTextView>(R.id.tv_course_name).text = course.name
        findViewById<TextView>(R.id.tv_course_des).text = course.des
        // For subjectCount 12 and playCount 12345 this builds "12 节课时    1.23w+ 人正在学习", with both
        // numbers bold and colored.
        findViewById<TextView>(R.id.tv_course_stats).text = SpanBuilder.of("${course.subjectCount}")
                .bold()
                .color(R.color.color_v2_282828)
                .append(" 节课时    ")
                .append(formatPlayCount(course.playCount))
                .bold()
                .color(R.color.color_v2_282828)
                .append(" 人正在学习")
                .build()
        // An exact comparison with 0.0 splits free from paid. Free shows the limited-free label
        // and the tag and hides the struck-out original price; paid shows both prices and hides
        // the tag.
        if (course.discountPrice == 0.0) {
            findViewById<PFTUITextView>(R.id.tv_course_price).text = "限时免费"
            findViewById<TextView>(R.id.tv_course_price_orig).visibility = View.GONE
            findViewById<PFTUITextView>(R.id.tv_course_price).isSelected = true
            findViewById<ImageView>(R.id.img_tag).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_course_price_orig).visibility = View.VISIBLE
            // Assigning flags replaces every other paint flag with strike-through alone.
            findViewById<TextView>(R.id.tv_course_price_orig).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            findViewById<TextView>(R.id.tv_course_price_orig).text = "￥" + FormatUtils.formatInteger(course.price)
            findViewById<PFTUITextView>(R.id.tv_course_price).text = "￥" + FormatUtils.formatInteger(course.discountPrice)
            findViewById<PFTUITextView>(R.id.tv_course_price).isSelected = false
            findViewById<ImageView>(R.id.img_tag).visibility = View.GONE
        }
        //根据服务器返回的html内容设置内容
        val settings = findViewById<WebView>(R.id.webview).settings //WebView是在APP上加载页面
        // Wide viewport plus overview mode fit the page to the WebView width. The HTML is wrapped
        // in a zero-margin body after passing through UrlUtils.scaleImagesToWidth.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true) //设置页面内是否允许缩放
        // With a null base URL the page gets about:blank as its base, so relative URLs inside
        // detail do not resolve to a server.
        findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, "<body style = 'margin:0'>" + UrlUtils.scaleImagesToWidth(course.detail) + "</body>", "text/html", "utf-8", null)
    }

    /**
     * 选择顶部tab
     * @param course 选中详情tab
     * @param educate 选中课程tab
     * @param note 选中笔记tab
     */
    fun selectTab(course: Boolean, educate: Boolean, note: Boolean) {
        // Only the first true flag takes effect, and all false leaves the tabs unchanged. The
        // chosen tab gets size 16 and its indicator line, and the others get size 14 with their
        // lines hidden. Only the lessons and notes tabs switch to bold when chosen; details stays
        // at the default typeface.
        if (course) {
            findViewById<TUITextView>(R.id.tv_details).isSelected = true
            findViewById<TUITextView>(R.id.tv_course).isSelected = false
            findViewById<TUITextView>(R.id.tv_note).isSelected = false
            findViewById<TUIView>(R.id.line_top).visibility = View.VISIBLE
            findViewById<TUIView>(R.id.line_center).visibility = View.GONE
            findViewById<TUIView>(R.id.line_bottom).visibility = View.GONE
            findViewById<TUITextView>(R.id.tv_details).textSize = 16f
            findViewById<TUITextView>(R.id.tv_details).typeface = Typeface.DEFAULT
            findViewById<TUITextView>(R.id.tv_course).textSize = 14f
            findViewById<TUITextView>(R.id.tv_course).typeface = Typeface.DEFAULT
            findViewById<TUITextView>(R.id.tv_note).textSize = 14f
            findViewById<TUITextView>(R.id.tv_note).typeface = Typeface.DEFAULT
        } else if (educate) {
            findViewById<TUITextView>(R.id.tv_details).isSelected = false
            findViewById<TUITextView>(R.id.tv_course).isSelected = true
            findViewById<TUITextView>(R.id.tv_note).isSelected = false
            findViewById<TUIView>(R.id.line_top).visibility = View.GONE
            findViewById<TUIView>(R.id.line_center).visibility = View.VISIBLE
            findViewById<TUIView>(R.id.line_bottom).visibility = View.GONE
            findViewById<TUITextView>(R.id.tv_details).textSize = 14f
            findViewById<TUITextView>(R.id.tv_details).typeface = Typeface.DEFAULT
            findViewById<TUITextView>(R.id.tv_course).textSize = 16f
            findViewById<TUITextView>(R.id.tv_course).typeface = Typeface.DEFAULT_BOLD
            findViewById<TUITextView>(R.id.tv_note).textSize = 14f
            findViewById<TUITextView>(R.id.tv_note).typeface = Typeface.DEFAULT
        } else if (note) {
            findViewById<TUITextView>(R.id.tv_details).isSelected = false
            findViewById<TUITextView>(R.id.tv_course).isSelected = false
            findViewById<TUITextView>(R.id.tv_note).isSelected = true
            findViewById<TUIView>(R.id.line_top).visibility = View.GONE
            findViewById<TUIView>(R.id.line_center).visibility = View.GONE
            findViewById<TUIView>(R.id.line_bottom).visibility = View.VISIBLE
            findViewById<TUITextView>(R.id.tv_details).textSize = 14f
            findViewById<TUITextView>(R.id.tv_details).typeface = Typeface.DEFAULT
            findViewById<TUITextView>(R.id.tv_course).textSize = 14f
            findViewById<TUITextView>(R.id.tv_course).typeface = Typeface.DEFAULT
            findViewById<TUITextView>(R.id.tv_note).textSize = 16f
            findViewById<TUITextView>(R.id.tv_note).typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * Works out the tab again on every scroll change. The checks run in order and later ones win.
     * At scrollY 0 details is chosen, but if tv_section is also on screen the lessons tab replaces
     * it. At the very bottom the notes tab wins over both.
     */
    fun setScrollListener() {
        findViewById<MonitorNestedScrollView>(R.id.scroll_detail).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            //tab选中状态
            //详情位置
            if (scrollY == 0) {
                selectTab(true, false, false)
            }
            val sectionRect = Rect()
            // The visibility test below returns true while any part of tv_section lies inside the
            // visible area.
            findViewById<PFMTextView>(R.id.tv_section).getHitRect(sectionRect)
            //课程位置
            if (findViewById<PFMTextView>(R.id.tv_section).getLocalVisibleRect(sectionRect)) {
                selectTab(false, true, false)
            }
            //笔记位置
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                // The bottom is reached when scrollY equals the child's measured height minus the
                // view's. For example, 3000 px of content in a 2000 px view gives 1000.
                selectTab(false, false, true)
            }
        })
    }

    /**
     * 显示会员信息
     */
    override fun showVipInfo(data: VIPInfoBean) {
        // Stored only. The buy and VIP buttons are decided from isMember in showCourseDetails, not
        // from this value.
        vipInfo = data
    }

    /**
     * 显示课程列表
     */
    override fun showCourseList(courseList: List<CourseInfoBean>) {
        // The full list is kept for the show-all button and for the listen buttons, which always
        // start at index 0.
        this.courseList = courseList
        // Fewer than five lessons are shown in full. Five or more show the first five and reveal
        // the show-all button: 8 lessons give rows 0–4 plus the button, and exactly 5 give all
        // five rows and the button as well.
        if (courseList.size < 5) {
            RecyclerUtils.refreshData(courseList, courseListStrategy, adapterCourseList)
        } else {
            findViewById<ImageView>(R.id.img_show_all_course).visibility = View.VISIBLE
            val shownCourses = courseList.subList(0, 5)
            RecyclerUtils.refreshData(shownCourses, courseListStrategy, adapterCourseList)
        }
    }

    override fun showStudyNotes(data: List<StudyNoteItem>, commentCount: Int) {
        // Empty data shows the empty label and hides the more link and the list; any data does the
        // reverse.
        findViewById<TextView>(R.id.tv_record_empty).visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_record_more).visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<DisableRecyclerView>(R.id.rv_record_list).visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        // The list is cut to five only when it holds at least commentCount items. For example, 7
        // items with commentCount 7 shows 5, while 8 items with commentCount 20 shows all 8.
        val subData = if (data.size >= commentCount) data.take(5) else data
        RecyclerUtils.refreshData(subData, studyRecordStrategy, adapterStudyRecord)
    }

    /**
     * Main result handler. It stores the response, rewrites the header and price from courseInfo,
     * fills the free-trial list and sets the bottom buttons from isBuy and isMember. courseInfo is
     * dereferenced with !!, so a response whose data is null throws here.
     */
    override fun showCourseDetails(bean: CourseDetailsBean) {
        courseDetails = bean
        courseInfo = bean.data
        // The description is loaded here only when no CourseBean with a non-empty detail was
        // passed, since showCourse already loaded that one.
        if (course == null || course!!.detail == null || course!!.detail == "") {
            val settings = findViewById<WebView>(R.id.webview).settings
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.setSupportZoom(true)
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, "<body style = 'margin:0'>" +
                    UrlUtils.scaleImagesToWidth(courseInfo!!.detail) + "</body>", "text/html", "utf-8", null)
        }
        //设置标题
        findViewById<TitleToolBarWhite>(R.id.tt_bar).setTitle(courseInfo!!.packageName)
        ImageLoader.load(getContext(), findViewById<RoundedImageView056>(R.id.img_cover), courseInfo!!.cover)
        findViewById<PFMTextView>(R.id.tv_course_name).text = courseInfo!!.packageName
        findViewById<TextView>(R.id.tv_course_des).text = courseInfo!!.des
        findViewById<TextView>(R.id.tv_course_stats).text = SpanBuilder.of("${courseInfo!!.subjectCount}")
                .bold()
                .color(R.color.color_v2_282828)
                .append(" 节课时    ")
                .append(formatPlayCount(courseInfo!!.playCount))
                .bold()
                .color(R.color.color_v2_282828)
                .append(" 人正在学习")
                .build()

        // Same free/paid split as showCourse, plus the button row. The row is hidden for free
        // packages. For paid ones the buy button is labelled with the formatted discounted price
        // followed by 元购买.
        if (courseInfo!!.discountPrice == 0.0) {
            findViewById<PFTUITextView>(R.id.tv_course_price).text = "限时免费"
            findViewById<TextView>(R.id.tv_course_price_orig).visibility = View.GONE
            findViewById<PFTUITextView>(R.id.tv_course_price).isSelected = true
            findViewById<ImageView>(R.id.img_tag).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_btns).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_course_price_orig).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_course_price_orig).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            findViewById<TextView>(R.id.tv_course_price_orig).text = "￥" + FormatUtils.formatInteger(courseInfo!!.price)
            findViewById<PFTUITextView>(R.id.tv_course_price).text = "￥" + FormatUtils.formatInteger(courseInfo!!.discountPrice)
            findViewById<PFTUITextView>(R.id.tv_course_price).isSelected = false
            findViewById<ImageView>(R.id.img_tag).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_btns).visibility = View.VISIBLE
            findViewById<TUITextView>(R.id.tv_buy_course).text = FormatUtils.formatInteger(courseInfo!!.discountPrice) + "元购买"
        }

        //免费课程数据
        val freeList = bean.freeListenList
        // A null or empty free list hides the whole free-trial block; otherwise the list is filled
        // through the free strategy.
        if (freeList != null) {
            if (freeList.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.ll_course_free).visibility = View.VISIBLE
                RecyclerUtils.refreshData(freeList, courseListStrategyFree, adapterCourseListFree)
            } else {
                findViewById<LinearLayout>(R.id.ll_course_free).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_course_free).visibility = View.GONE
        }

        //设置界面一些展示固定逻辑
        if (bean.isBuy && bean.isMember == 1) {
            //已购课程也是vip
            findViewById<RelativeLayout>(R.id.rl_bottom_buy).visibility = View.GONE
            // Across the four isBuy/isMember cases, rl_bottom_buy is always hidden. The listened
            // bar shows unless the package is neither bought nor covered by membership. The VIP
            // button shows only when isMember is 0, and the buy button only when the package is
            // not bought and isMember is 0. An isMember other than 0 or 1 leaves all four views as
            // they were.
            findViewById<RelativeLayout>(R.id.tv_listened).visibility = View.VISIBLE
            findViewById<TUITextView>(R.id.tv_buy_vip).visibility = View.GONE
            findViewById<TUITextView>(R.id.tv_buy_course).visibility = View.GONE
        }
        if (!bean.isBuy && bean.isMember == 1) {
            //未购课程是vip
            findViewById<RelativeLayout>(R.id.rl_bottom_buy).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.tv_listened).visibility = View.VISIBLE
            findViewById<TUITextView>(R.id.tv_buy_vip).visibility = View.GONE
            findViewById<TUITextView>(R.id.tv_buy_course).visibility = View.GONE
        }
        if (bean.isBuy && bean.isMember == 0) {
            //已购课程不是vip
            findViewById<RelativeLayout>(R.id.rl_bottom_buy).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.tv_listened).visibility = View.VISIBLE
            findViewById<TUITextView>(R.id.tv_buy_vip).visibility = View.VISIBLE
            findViewById<TUITextView>(R.id.tv_buy_course).visibility = View.GONE
        }
        if (!bean.isBuy && bean.isMember == 0) {
            //未购课程不是vip
            findViewById<RelativeLayout>(R.id.rl_bottom_buy).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.tv_listened).visibility = View.GONE
            findViewById<TUITextView>(R.id.tv_buy_vip).visibility = View.VISIBLE
            findViewById<TUITextView>(R.id.tv_buy_course).visibility = View.VISIBLE
        }

        // When the screen was started by id, the description is loaded from courseInfo again,
        // whatever the earlier branch did.
        if (intent.getLongExtra(EXTRA_COURSE_TARGET_ID, -1) != -1L) {
            val settings = findViewById<WebView>(R.id.webview).settings
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.setSupportZoom(true)
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, "<body style = 'margin:0'>" +
                    UrlUtils.scaleImagesToWidth(courseInfo!!.detail) + "</body>", "text/html", "utf-8", null)
        }
    }

    /**
     * Counts of 10000 or more are shown in ten-thousands, rounded to two decimals, with a w+
     * suffix: 12345 → 1.2345 → 123.45 → 123 → "1.23w+", and 10000 gives "1.0w+". Smaller counts
     * print as they are, so 9999 gives "9999".
     */
    fun formatPlayCount(count: Int): String {
        return if (count >= 10000) {
            "${(count / 10000f * 100).roundToInt() / 100f}w+"
        } else {
            "$count"
        }
    }

    /**
     * Whole-row taps from the notes list arrive here. Like and reply go through onAdmire and
     * onQuote instead.
     */
    override fun onItemClick(adapter: RecyclerAdapter<*>?, childView: View?, position: Int) {

    }

    /**
     * Lesson tap from either list. A lesson with type 3 that is not bought only shows a toast.
     * Otherwise, if the last play status came from the other list, that list is fully unchecked
     * and its selectedId reset to 0, so only one list shows a selection. Then the tapped row is
     * checked and the player opens with the freePlay flag.
     */
    override fun onItemClick(data: CourseInfoBean, position: Int, freePlay: Boolean) {
        //判断是否登录
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
            return
        }
        //去播放页播放，传进课程id、课程信息
        //判断是否购买，没购买不能收听
        if (data.type == 3 && !data.isBuy) {
            showToast("购买后才可以收听")
        } else {
            //免费播放列表切换成收费列表，取消掉免费播放的选中状态，付费列表同理
            if (playStatus == null || freePlay == playStatus!!.isFree) {
                //相同类型无需处理
            } else {
                //不同类型取消当前选中项
                if (freePlay) {
                    for (courseInfo in adapterCourseList.data) {
                        courseInfo.check = false
                    }
                    courseListStrategy?.selectedId = 0L
                    adapterCourseList.notifyDataSetChanged()
                } else {
                    for (courseInfo in adapterCourseListFree.data) {
                        courseInfo.check = false
                    }
                    courseListStrategyFree?.selectedId = 0L
                    adapterCourseListFree.notifyDataSetChanged()
                }
            }
            // Only the tapped row is set here. Other rows in the same list keep their check until
            // updatePlayStatus rewrites that list.
            if (freePlay) {
                adapterCourseListFree.getItem(position).check = true
                adapterCourseListFree.notifyItemChanged(position)
            } else {
                adapterCourseList.getItem(position).check = true
                adapterCourseList.notifyItemChanged(position)
            }
            CoursePlayActivity.launch(this, targetId, data, false, 0, freePlay)
        }
    }

    override fun onAdmire(data: StudyNoteItem, position: Int) {
        //判断是否登录
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
            return
        }
        // Toggle: a note not yet liked (hasAdmire 0) sends 2, and a liked one sends 1.
        var status = if (data.hasAdmire == 0) 2 else 1
        presenter.updateNoteStatus(data.id, status) { s ->//数字展示维护
            val studyNoteItem = adapterStudyRecord.getItem(position)
            studyNoteItem.hasAdmire = if (data.hasAdmire == 0) 1 else 0
            studyNoteItem.count = s.count
            adapterStudyRecord.notifyItemChanged(position)
        }
    }

    override fun onQuote(data: StudyNoteItem) {
        showCommentDialog(data)
    }

    /**
     * One dialog instance is reused. The listener and the note are set again on every show, so a
     * reply goes to the note opened last.
     */
    fun showCommentDialog(item: StudyNoteItem) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
            return
        }
        if (commentDialog == null) {
            commentDialog = JournalCommentInputDialog(this)
        }
        commentDialog?.setOnCommentSendListener(this)
        commentDialog?.setData(item)
        commentDialog?.show()
    }

    /**
     * Receives the text and note id from the dialog. onReplySuccess then reloads the notes for
     * targetId.
     */
    override fun sendComment(comment: String, noteId: Long) {
        showLoading("")
        presenter.submitNote(comment, noteId)
    }

    override fun onReplySuccess() {
        showToast("回复成功!")
        presenter.loadStudyNotes(targetId)
    }

    /**
     * Two entry points. launch passes only a target id. launchCourse passes a CourseBean, which
     * fills the header immediately and whose targetId refreshData prefers. Both slide the new
     * screen in from the right.
     */
    companion object Launcher {
        const val EXTRA_COURSE_INFO = "extra_course_info"
        const val EXTRA_COURSE_TARGET_ID = "extra_course_target_id"

        @JvmStatic
        fun launch(activity: Activity, targetId: Long) {
            activity.startActivity(Intent(activity, CoursePackageDetailsActivity().javaClass)
                    .putExtra(EXTRA_COURSE_TARGET_ID, targetId))
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        @JvmStatic
        fun launchCourse(activity: Activity, courseInfo: CourseBean) {
            activity.startActivity(Intent(activity, CoursePackageDetailsActivity().javaClass)
                    .putExtra(EXTRA_COURSE_INFO, courseInfo))
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
