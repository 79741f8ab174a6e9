/*
 * Drives a home screen that shows a banner carousel, a two-column grid of live items and a list of
 * pour items, and routes taps on them to detail, list, room and web screens. The presenter fetches
 * data and calls back into the view methods here, which fill the two RecyclerAdapters and switch
 * section headers and the content and empty layouts. An open-status check runs at start and then
 * every 3000 ms through a self-reposting Handler task that onDestroy cancels. That check toggles
 * the closed and content layouts and syncs the reminder switch. Every view lookup goes through
 * findCachedView, which memoizes results in viewCache.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.heart.bean.HeartIndexBanner
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.index.view.IndexCouponAnimView
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.activity.WebActivity
import com.quanevan.qingshuo.ui.dialog.CommonDialog
import com.quanevan.qingshuo.view.DisableRecyclerView
import com.quanevan.qingshuo.widget.view.jbanner.JBanner
import com.quanevan.qingshuo.view.tui.PFTUITextView
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import androidx.core.content.ContextCompat
import app.heart.contract.HeartContract
import decoration.RecyclerUtils
import app.analytics.TaggedEvent
import app.heart.HeartRoomLauncher
import app.heart.NetworkCheck
import image.glide.GlideHelper
import app.heart.presenter.HeartHomePresenter
import heart.list.HeartLiveAdapter
import heart.list.HeartPourAdapter
import app.util.ActivityNavigator
import app.util.NetworkUtils

/**
 * Acts as the presenter's view, as the row-click listener shared by both adapters (told apart by
 * reference in onItemClick), and as the banner's image binder and click listener.
 */
class HeartMainActivity() : MVPActivity<HeartHomePresenter>(), HeartContract.HeartView,
    RecyclerAdapter.OnItemClickListener, JBanner.BannerListener {

    lateinit var pourAdapter: RecyclerAdapter<HeartPourBean>
    lateinit var pourStrategy: HeartPourAdapter

    lateinit var liveAdapter: RecyclerAdapter<HeartLiveBean>
    lateinit var liveStrategy: HeartLiveAdapter
    var couponList: List<CouponItem>? = null

    var bannerList: ArrayList<HeartIndexBanner> = ArrayList()

    /**
     * Runs refreshTask on the main thread; the same instance must be used to post and to remove
     * it.
     */
    val handler: Handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_heart_index
    }

    override fun initViews(b: Bundle?) {
        (findCachedView(R.id.pour_list) as DisableRecyclerView).setHasFixedSize(true)
        (findCachedView(R.id.pour_list) as DisableRecyclerView).layoutManager =
            LinearLayoutManager(context)

        (findCachedView(R.id.live_list) as DisableRecyclerView).setHasFixedSize(true)
        (findCachedView(R.id.live_list) as DisableRecyclerView).layoutManager =
            GridLayoutManager(this, 2)

        pourStrategy = HeartPourAdapter()
        // This listener serves a click inside a pour row and opens the mentor by mentorUserId,
        // while a tap on the row itself reaches onItemClick and opens the pour info screen
        // instead.
        pourStrategy.setListenerIfAbsent(object : HeartPourAdapter.PourClickListener {
            override fun onClick(bean: HeartPourBean) {
                MentorDetailActivity.launch(
                    this@HeartMainActivity,
                    null,
                    bean.mentorUserId.toString()
                )
            }

        })
        pourAdapter =
            RecyclerAdapter.Builder<HeartPourBean>().setOnItemClickListener(this@HeartMainActivity).build()
        (findCachedView(R.id.pour_list) as DisableRecyclerView).adapter = pourAdapter

        liveStrategy = HeartLiveAdapter()
        liveAdapter =
            RecyclerAdapter.Builder<HeartLiveBean>().setOnItemClickListener(this@HeartMainActivity).build()
        (findCachedView(R.id.live_list) as DisableRecyclerView).adapter = liveAdapter

        // Must run after both adapters are attached, because presenter callbacks can call
        // RecyclerUtils.refreshData on them.
        showFullLoading()
        setupBanner()
        // Gives the first open-status result at once, while refreshTask only repeats it after 3000
        // ms.
        loadOpenStatus()

        presenter.loadHomeData()
        handler.postDelayed(refreshTask, 3000)
        // 检查并申请悬浮窗权限
        if (!Settings.canDrawOverlays(context)) {
            // Runs on every initViews while the permission is missing, so the dialog comes back
            // each time the screen is created until access is granted.
            showOverlayPermissionDialog()
        }
        (findCachedView(R.id.tv_title) as PFTUITextView).isSelected = true
    }

    override fun showMessage(message: String, status: Boolean) {
        (findCachedView(R.id.countdown_text) as PFTUITextView).text = message
        // A true status triggers a new open-status check, so the closed and content layouts can
        // switch without waiting for the next 3000 ms tick.
        if (status) {
            loadOpenStatus()
        }
    }

    override fun bindImage(imageView: ImageView, position: Int) {
        // Reads the item from the banner's own list rather than bannerList, so binding stays
        // correct even when the two are out of step.
        val heartIndexBanner: HeartIndexBanner =
            (findCachedView(R.id.banner_view) as JBanner).getBannerList<HeartIndexBanner>()[position]
        GlideHelper.with(this)
            .load(heartIndexBanner.imgSource)
            .placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.dark_eaeaea)))
            .into(imageView)
    }

    /**
     * Holds view lookups keyed by id until clearViewCache is called, so a view replaced after
     * caching would still be served from here.
     */
    val viewCache: MutableMap<Int, View?> = HashMap()
    
    fun clearViewCache() {
        viewCache.clear()
    }

    @OnClick(
        R.id.tv_title,
        R.id.tv_pour,
        R.id.tv_live,
        R.id.tv_open_switch,
        R.id.img_search_all,
        R.id.img_get_coupon
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_title -> {
                // Toggles the description and keeps the title's selected state matching it, with
                // selected meaning expanded.
                if ((findCachedView(R.id.desc_text) as TextView).visibility == View.VISIBLE) {
                    (findCachedView(R.id.desc_text) as TextView).visibility = View.GONE
                    (findCachedView(R.id.tv_title) as PFTUITextView).isSelected = false
                } else {
                    (findCachedView(R.id.desc_text) as TextView).visibility = View.VISIBLE
                    (findCachedView(R.id.tv_title) as PFTUITextView).isSelected = true
                }
            }

            R.id.img_search_all, R.id.tv_live -> ActivityNavigator.openActivityFromRight(
                this@HeartMainActivity, HeartLiveListActivity::class.java, true
            )

            R.id.tv_pour -> ActivityNavigator.openActivityFromRight(
                this@HeartMainActivity, HeartPourListActivity::class.java, true
            )

            R.id.tv_open_switch -> {
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                // Sends the switch's current selected state, and the callback writes back whatever
                // boolean the presenter returns, so the switch shows the presenter's result
                // instead of flipping locally.
                presenter.setOpenStatus((findCachedView(R.id.tv_open_switch) as TUITextView).isSelected) { aBoolean: Boolean ->
                    (findCachedView(
                        R.id.tv_open_switch
                    ) as TUITextView).isSelected = aBoolean
                }
            }
        }
    }

    /**
     * The "more" links show only when the total exceeds what the section holds. For example,
     * liveCount 5 shows tv_live and the search icon while 4 hides them, and pourCount 4 shows
     * tv_pour while 3 hides it.
     */
    override fun showLiveAndPour(
        resultLive: List<HeartLiveBean>,
        liveCount: Int,
        resultPour: List<HeartPourBean>,
        pourCount: Int
    ) {
        (findCachedView(R.id.live_header) as RelativeLayout).visibility =
            if (resultLive.isEmpty()) View.GONE else View.VISIBLE
        (findCachedView(R.id.tv_live) as TextView).visibility =
            if (liveCount > 4) View.VISIBLE else View.GONE
        (findCachedView(R.id.img_search_all) as ImageView).visibility =
            if (liveCount > 4) View.VISIBLE else View.GONE
        RecyclerUtils.refreshData(resultLive, liveStrategy, liveAdapter)

        (findCachedView(R.id.pour_header) as RelativeLayout).visibility =
            if (resultPour.isEmpty()) View.GONE else View.VISIBLE
        (findCachedView(R.id.tv_pour) as TextView).visibility =
            if (pourCount > 3) View.VISIBLE else View.GONE
        RecyclerUtils.refreshData(resultPour, pourStrategy, pourAdapter)

        (findCachedView(R.id.content_layout) as LinearLayout).visibility =
            (if (resultLive.isEmpty() && resultPour.isEmpty()) View.GONE else View.VISIBLE)
        (findCachedView(R.id.empty_layout) as LinearLayout).visibility =
            (if (resultLive.isEmpty() && resultPour.isEmpty()) View.VISIBLE else View.GONE)
    }

    /**
     * Updates only the pour section and leaves the content and empty layouts as they were.
     */
    override fun showPourList(resultPour: List<HeartPourBean>, pourCount: Int) {
        (findCachedView(R.id.pour_header) as RelativeLayout).visibility =
            if (resultPour.isEmpty()) View.GONE else View.VISIBLE
        (findCachedView(R.id.tv_pour) as TextView).visibility =
            if (pourCount > 3) View.VISIBLE else View.GONE
        RecyclerUtils.refreshData(resultPour, pourStrategy, pourAdapter)
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        if (adapter == pourAdapter) {
            val pourBean: HeartPourBean =
                pourAdapter.getListItem(position) as HeartPourBean
            HeartPourInfoActivity.start(this@HeartMainActivity, pourBean)
        } else if (adapter == liveAdapter) {
            // Checks connectivity before reading the item, so an offline tap only shows the
            // dialog.
            if (!NetworkUtils.isNetworkConnected()) {
                NetworkCheck.showNoNetworkDialog(context)
                return
            }
            val heartLiveBean: HeartLiveBean =
                liveAdapter.getListItem(position) as HeartLiveBean
            HeartRoomLauncher.checkAndEnterRoom(
                this@HeartMainActivity,
                heartLiveBean.formatPourBean()
            )
        }
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        // Closes this screen when an event with this tag arrives.
        if (event.tag == "coupon_web_finish_page") {
            finish()
        }
    }

    override fun showCoupons(coupons: List<CouponItem>?) {
        this.couponList = coupons
        (findCachedView(R.id.coupon_view) as IndexCouponAnimView).visibility =
            if (coupons != null && !coupons.isEmpty()) View.VISIBLE else View.GONE
        // The animation plays for any non-null list, and the view's visibility above decides
        // whether it can be seen.
        if (coupons != null) {
            playCouponAnimation()
        }
        (findCachedView(R.id.coupon_view) as IndexCouponAnimView).setPageData(coupons)
    }

    fun findCachedView(id: Int): View? {
        // Kotlin's getOrPut treats a stored null as missing, so an id that findViewById could not
        // resolve is looked up again on the next call instead of staying null.
        return viewCache.getOrPut(id) {
            findViewById(id)
        }
    }

    private class OverlayPermissionListener(private val dialog: CommonDialog, private val activity: HeartMainActivity) : CommonDialog.ButtonListener {
        override fun onCancel() {
            dialog.dismiss()
        }

        /**
         * Opens the system overlay-permission page scoped to this package through a package: URI.
         * The dialog is not dismissed here.
         */
        override fun onConfirm() {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${activity.packageName}")
            )
            activity.startActivity(intent)
        }
    }

    @SuppressLint("CheckResult")
    fun showOverlayPermissionDialog() {
        val dialog = CommonDialog.builder(context)
            .setIconRes(R.drawable.icon_dialog_image_hook)
            .setTitle("权限申请")
            .setSubTitle("在设置-应用-暖言-权限中开启悬浮窗权限，以更好的使用暖言心窝功能")
            .setCancelText("取消")
            .setConfirmText("开启")
            .build()
        dialog.setButtonListener(OverlayPermissionListener(dialog, this))

        dialog.show()
    }

    override fun showBanners(data: List<HeartIndexBanner>) {
        // The cast requires the presenter to pass an ArrayList. Any other List type throws
        // ClassCastException.
        this.bannerList = data as ArrayList<HeartIndexBanner>
        (findCachedView(R.id.banner_view) as JBanner).setBannerList(data)
        // Autoplay is turned on in setupBanner, so with zero or one banner it is stopped here to
        // avoid cycling a single image.
        if (bannerList.size <= 1) {
            (findCachedView(R.id.banner_view) as JBanner).stopAutoPlay()
        }
    }

    fun loadOpenStatus() {
        presenter.checkOpenStatus { heartOpenStatus: HeartOpenStatus ->
            (findCachedView(R.id.tv_open_switch) as TUITextView).isSelected = heartOpenStatus.remind
            // A status of 1 takes the open path: it stops the presenter's countdown and shows the
            // content layout only if the empty layout is hidden, so an empty result set set by
            // showLiveAndPour is not overridden.
            if (heartOpenStatus.status == 1) {
                presenter.stopCountdown()
                (findCachedView(R.id.closed_layout) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.content_layout) as LinearLayout).visibility =
                    if ((findCachedView(R.id.empty_layout) as LinearLayout).visibility == View.VISIBLE) View.GONE else View.VISIBLE
            } else {
                (findCachedView(R.id.closed_layout) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(R.id.content_layout) as LinearLayout).visibility = View.GONE
                // Any other status hides the content and passes remainTime to the presenter.
                presenter.removeLive(heartOpenStatus.remainTime)
            }
        }
    }


    override fun onDestroy() {
        // Removing the callbacks ends the 3000 ms loop. Without it, refreshTask would keep
        // reposting itself and calling the presenter after destruction.
        handler.removeCallbacks(refreshTask)
        super.onDestroy()
    }

    fun setupBanner() {
        (findCachedView(R.id.banner_view) as JBanner).setOnJBannerListener(this@HeartMainActivity)
        (findCachedView(R.id.banner_view) as JBanner).setAutoPlay(true)
    }

    var refreshTask: Runnable = object : Runnable {
        override fun run() {
            loadOpenStatus()
            // Reposts itself after each check, so it runs every 3000 ms until onDestroy removes
            // it.
            handler.postDelayed(this, 3000)
        }
    }


    fun playCouponAnimation() {
        // Nine keyframes are spaced evenly over the 1500 ms, giving eight segments of 187.5 ms
        // each of linear fraction, and the sequence ends at 0 so the view rests upright.
        val rotation: PropertyValuesHolder =
            PropertyValuesHolder.ofFloat(
                "Rotation",
                10f,
                -10f,
                10f,
                -10f,
                -10f,
                10f,
                10f,
                -10f,
                0f
            )
        val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            findCachedView(R.id.coupon_view) as IndexCouponAnimView,
            rotation
        )
        animator.duration = 1500L
        // Applies to the overall fraction, so the early swings take longer and the later ones come
        // faster.
        animator.interpolator = AccelerateInterpolator()
        animator.start()
    }

    override fun onItemClick(position: Int) {
        val heartIndexBanner: HeartIndexBanner = bannerList.get(position)
        // A banner with an empty jumpUrl opens a built-in description from the heart_desc string
        // resource. Otherwise the banner's remark is used as the title and jumpUrl as the page.
        if (heartIndexBanner.jumpUrl == "") {
            WebActivity.start(
                this, "心窝介绍", getString(R.string.heart_desc)
            )
            return
        }
        WebActivity.start(
            this, heartIndexBanner.remark, heartIndexBanner.jumpUrl
        )
    }
}
