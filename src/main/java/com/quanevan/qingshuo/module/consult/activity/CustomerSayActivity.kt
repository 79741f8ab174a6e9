/*
 * Lists customer testimonials about mentors, with four filter tabs, pull-to-refresh and paging,
 * and acts as the presenter's view. A tab click marks that tab selected, asks the presenter for
 * the matching category code and triggers a refresh. The refresh and load-more gestures call into
 * the presenter. The presenter's success and failure callbacks close the SmartRefreshLayout states
 * and push data into the adapter through RecyclerUtils and CustomerSayStrategy. A shimmer skeleton
 * covers the list until the callback that finishes the refresh hides it. The strategy reports chat
 * and mentor taps back through its Callback.
 */
package com.quanevan.qingshuo.module.consult.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.growth.contract.CustomerSayContract
import app.mentor.CustomerSayPresenter
import app.util.DensityUtil
import app.util.ShimmerRecyclerHelper
import app.util.StatusBarUtils

import androidx.core.content.ContextCompat

import decoration.DividerItemDecoration
import decoration.RecyclerUtils

import provider.CustomerSayStrategy

import com.ethanhua.skeleton.SkeletonScreen

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as DataView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as LiveEventListener

/**
 * LiveEventListener and DataView are import aliases of SmartRefreshLayout's refresh and load-more
 * listeners, which is why onRefresh and onLoadMore are overridden here.
 */
class CustomerSayActivity : MVPActivity<CustomerSayPresenter>(), CustomerSayContract.CustomerSayView,
    LiveEventListener, DataView, RecyclerAdapter.OnItemClickListener,
    CustomerSayStrategy.Callback {

    private lateinit var adapter: RecyclerAdapter<CustomerSayBean>
    private lateinit var strategy: CustomerSayStrategy
    /**
     * Created at the end of initView and hidden by both onLoadMoreSuccess and onLoadMoreFailed.
     */
    private lateinit var skeletonScreen: SkeletonScreen

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_say
    }

    @OnClick(
        R.id.tv_all,
        R.id.tv_deep,
        R.id.tv_man,
        R.id.tv_women
    )
    /**
     * Tabs map to category codes 0 to 3 in declaration order; each click both asks the presenter
     * for that category and, through updateTabSelection, starts an auto-refresh.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_all -> {
                updateTabSelection(true, false, false, false)
                presenter.loadCustomerSay(0)
            }
            R.id.tv_deep -> {
                updateTabSelection(false, true, false, false)
                presenter.loadCustomerSay(1)
            }
            R.id.tv_man -> {
                updateTabSelection(false, false, true, false)
                presenter.loadCustomerSay(2)
            }
            R.id.tv_women -> {
                updateTabSelection(false, false, false, true)
                presenter.loadCustomerSay(3)
            }
        }
    }

    /**
     * Each tab's selected state is set straight from its flag, so callers pass exactly one true to
     * keep a single tab highlighted.
     */
    fun updateTabSelection(
        isAllSelected: Boolean,
        isDeepSelected: Boolean,
        isManSelected: Boolean,
        isWomenSelected: Boolean
    ) {
        findCachedView<TUITextView>(R.id.tv_all)!!.setSelected(isAllSelected)
        findCachedView<TUITextView>(R.id.tv_deep)!!.setSelected(isDeepSelected)
        findCachedView<TUITextView>(R.id.tv_man)!!.setSelected(isManSelected)
        findCachedView<TUITextView>(R.id.tv_women)!!.setSelected(isWomenSelected)

        // Switching tabs repeats the autoRefresh() call that setupRefreshLayout also makes.
        findCachedView<SmartRefreshLayout>(R.id.refreshCustomerSay)!!.autoRefresh()
    }

    /**
     * The refresh layout's listeners, the list and the adapter are set up before the first load
     * and auto-refresh, so the callbacks find them ready.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this, true)

        findCachedView<SmartRefreshLayout>(R.id.refreshCustomerSay)!!.apply {
            setBackgroundColor(ContextCompat.getColor(this@CustomerSayActivity.context!!, R.color.white))
            setOnRefreshListener(this@CustomerSayActivity)
            setOnLoadMoreListener(this@CustomerSayActivity)
        }

        findCachedView<RecyclerView>(R.id.recyclerCustomerSay)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CustomerSayActivity.context!!)
            // Draws a bottom divider under each row, inset 20dp from both sides.
            addItemDecoration(
                DividerItemDecoration.Builder()
                    .setBottomSize(1)
                    .setBottomInsetLeft(DensityUtil.dpToPx(20f))
                    .setBottomInsetRight(DensityUtil.dpToPx(20f))
                    .setColor(ContextCompat.getColor(this@CustomerSayActivity, R.color.color_eeeeee))
                    .build()
            )
        }

        strategy = CustomerSayStrategy().apply {
            setCallback(this@CustomerSayActivity)
        }

        // Load-more starts disabled and is switched on only by onLoadMoreSuccess or
        // onLoadMoreFailed, after the refresh round has ended.
        adapter = RecyclerAdapter.Builder<CustomerSayBean>()
            .setLoadMoreEnabled(false)
            .setEmptyView(
                ImageTextLayout(context)
                    .setContentRes(R.string.customer_say_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .setErrorView(
                context?.let { ImageTextLayout.createNetErrorLayout(it) }
            )
            .setOnItemClickListener(this@CustomerSayActivity)
            .build()

        findCachedView<RecyclerView>(R.id.recyclerCustomerSay)!!.adapter = adapter
        adapter.setOnItemClickListener(this)

        // The All tab is marked selected to match category 0, which is requested just below.
        findCachedView<TUITextView>(R.id.tv_all)!!.setSelected(true)

        // Category 0 is requested directly, and setupRefreshLayout then auto-refreshes, which
        // reaches the presenter again through onRefresh.
        presenter.loadCustomerSay(0)
        setupRefreshLayout()

        // The skeleton is attached after the real adapter, so hiding it later brings back that
        // adapter's rows.
        skeletonScreen = ShimmerRecyclerHelper.initSkeleton(
            findCachedView<RecyclerView>(R.id.recyclerCustomerSay),
            adapter,
            R.layout.view_skeleton_customer_say
        )
    }

    override fun onLoadComplete() {}

    /**
     * Here onLoadMore calls initData and onRefresh calls releaseData; any change to one pairing
     * has to keep the presenter's callbacks consistent.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.initData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.releaseData()
    }

    /**
     * A null or empty page ends paging with no-more-data so the footer stops offering load-more;
     * any non-empty page just ends the load-more animation.
     */
    override fun onRefreshSuccess(list: List<CustomerSayBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        if (list != null && !list.isEmpty()) {
            findCachedView<SmartRefreshLayout>(R.id.refreshCustomerSay)!!.finishLoadMore()
        } else {
            findCachedView<SmartRefreshLayout>(R.id.refreshCustomerSay)!!.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * This callback ends the pull-to-refresh: it scrolls back to the top, enables the empty view
     * and load-more, replaces the list through refreshData and removes the skeleton.
     */
    override fun onLoadMoreSuccess(list: List<CustomerSayBean>?) {
        findCachedView<RecyclerView>(R.id.recyclerCustomerSay)!!.scrollToPosition(0)
        adapter.setEmptyViewEnabled(true)
        adapter.setLoadMoreEnabled(true)
        findCachedView<SmartRefreshLayout>(R.id.refreshCustomerSay)!!.finishRefresh()
        RecyclerUtils.refreshData(list, strategy, adapter)
        skeletonScreen.hide()
    }

    /**
     * Marks the refresh as failed, enables load-more and the error view, and hides the skeleton so
     * the error view can be seen.
     */
    override fun onLoadMoreFailed(throwable: Throwable?) {
        adapter.setLoadMoreEnabled(true)
        findCachedView<SmartRefreshLayout>(R.id.refreshCustomerSay)!!.finishRefresh(false)
        adapter.setErrorViewEnabled(true)
        skeletonScreen.hide()
    }

    /**
     * Ends the footer's animation as failed and puts the adapter into its load-more-failed state.
     */
    override fun onLoadDataFailed(throwable: Throwable?) {
        findCachedView<SmartRefreshLayout>(R.id.refreshCustomerSay)!!.finishLoadMore(false)
        adapter.loadMoreFail()
    }

    /**
     * autoRefresh fires onRefresh; load-more is turned off while the list is shorter than the
     * screen, and the content moves down with the header during a pull.
     */
    fun setupRefreshLayout() {
        findCachedView<SmartRefreshLayout>(R.id.refreshCustomerSay)!!.apply {
            autoRefresh()
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableHeaderTranslationContent(true)
        }
    }

    /**
     * Opens a chat with the mentor of the tapped testimonial, keyed by that mentor's IM account.
     */
    override fun onChatClick(data: CustomerSayBean) {
        FaceMentorChatActivity.startChat(this, data.mentor.getImAccount())
    }

    /**
     * Only a logged-out user is redirected to login; for a logged-in user a row tap does nothing
     * here.
     */
    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(this)
        }
    }

    override fun onMentorClick(mentorUserId: String) {
        MentorDetailActivity.launch(this,  null, mentorUserId)
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var value: T? = viewCache[id] as? T
        if (value == null) {
            value = findViewById<T>(id)
            if (value != null) {
                viewCache[id] = value
            }
        }
        return value
    }

}
