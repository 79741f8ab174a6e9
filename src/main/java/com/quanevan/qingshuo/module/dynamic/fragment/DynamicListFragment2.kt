/*
 * Shows a paged feed of dynamic items in a RecyclerView inside a SmartRefreshLayout, covered by a
 * shimmer skeleton until the first refresh finishes. Pull-to-refresh, the layout's load-more and
 * an endless scroll listener all call the presenter, which answers through the DynamicFeedView
 * callbacks that hand each page to RecyclerUtils. Warm taps go through the presenter, and the
 * result is written back into the local bean. The lateinit fields are set in onViewCreated, so any
 * callback that arrives earlier throws.
 */
package com.quanevan.qingshuo.module.dynamic.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import decoration.RecyclerUtils
import app.analytics.TaggedEvent
import com.ethanhua.skeleton.SkeletonScreen
import app.dynamic.DynamicActionListener
import app.dynamic.QaContract
import app.dynamic.presenter.DynamicFeedPresenter2
import app.util.EndlessScrollListener
import app.util.ShimmerRecyclerHelper
import app.dynamic2.DynamicFeedAdapter2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DynamicListFragment2 : MVPFragment<DynamicFeedPresenter2>(), QaContract.DynamicFeedView, OnRefreshListener, OnLoadMoreListener, RecyclerAdapter.OnItemClickListener, DynamicActionListener {

    /**
     * Holds the feed rows, and is passed to RecyclerUtils together with strategy for every page.
     */
    private lateinit var adapter: RecyclerAdapter<DynamicItemBean>
    private lateinit var strategy: DynamicFeedAdapter2
    /**
     * Hidden by both onRefreshSuccess and onRefreshFailed, so the skeleton never outlives the
     * first refresh attempt.
     */
    private lateinit var skeletonScreen: SkeletonScreen



    // 在 Fragment 根视图中查找控件
    private fun <T : View> rootView(id: Int): T = view!!.findViewById(id)

    // 根据点赞结果更新本地数据并刷新该条目
    private fun applyWarmResult(position: Int, warmed: Boolean) {
        // Warming increments warmNum and puts the current user at the front of warms, for example
        // warmNum 3 with two avatars becomes 4 with the user's avatar first.
        val bean = adapter.getListItem(position)
        if (warmed) {
            bean.warmNum += 1
            if (bean.warms == null) bean.warms = ArrayList()
            bean.warms.add(0, DynamicWarmItemBean(App.user.userId, App.user.avatar))
        } else {
            // Un-warming removes index 0, which matches the front insert made when warming.
            bean.warmNum -= 1
            bean.warms.removeAt(0)
        }
        bean.isHasWarm = warmed
        adapter.notifyItemChanged(position)
    }

    // ===== DynamicFeedView 实现 =====
    override fun onRefreshSuccess(list: List<DynamicItemBean>?) {
        adapter.setUseEmpty(true)
        rootView<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        RecyclerUtils.refreshData(list, strategy, adapter)
        skeletonScreen.hide()
    }

    override fun onLoadSuccess(list: List<DynamicItemBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        // A null or empty page means the end of the feed, so the layout stops offering load-more.
        if (list.isNullOrEmpty()) {
            rootView<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
        } else {
            rootView<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun onRefreshFailed(e: Throwable?) {
        adapter.setUseEmpty(true)
        rootView<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
        // Re-enables the adapter's load-more after a failed refresh, so paging can be retried.
        adapter.setEnableLoadMore(true)
        skeletonScreen.hide()
    }

    override fun onLoadMoreFailed(e: Throwable?) {
        rootView<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
        adapter.loadMoreFail()
    }

    override fun onEmptyResult() {
    }

    // ===== Fragment 生命周期 =====

    override fun getLayoutId(): Int {
        return R.layout.common_swipe_recyclerview_refresh_content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        rootView<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(this)

        rootView<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        val manager = LinearLayoutManager(context!!)
        rootView<RecyclerView>(R.id.recycler_content).layoutManager = manager

        strategy = DynamicFeedAdapter2()
        strategy.setListener(this@DynamicListFragment2)

        // The adapter's own load-more starts off, and paging is driven by the refresh layout and
        // the scroll listener.
        adapter = RecyclerAdapter.Builder<DynamicItemBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setContentRes(R.string.dynamic_null)
                    .setImageRes(R.drawable.icon_follow_null)
            )
            .setNetErrorLayout(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .setOnItemClickListener(this)
            .build()
        rootView<RecyclerView>(R.id.recycler_content).adapter=(adapter)
        adapter.setOnItemClickListener(this)

        // The presenter filter must be set before any refresh or page request is made.
        presenter.setFilter(4, false)

        // This disables the layout's load-more, and nothing in this class turns it back on, so
        // reaching the bottom relies on the scroll listener.
        resetRefreshLayout()

        // Shares the same manager so it can see the last visible row, and the page argument is
        // ignored because the presenter decides the next page.
        rootView<RecyclerView>(R.id.recycler_content).addOnScrollListener(object : EndlessScrollListener(manager) {
            override fun onLoadMore(page: Int) {
                presenter.loadNextPage()
            }
        })

        // Wraps the RecyclerView and adapter in a shimmer built from the skeleton layout until a
        // refresh callback hides it.
        skeletonScreen = ShimmerRecyclerHelper.applyShimmer(
            rootView(R.id.recycler_content),
            adapter,
            R.layout.view_skeleton_dynamic_qa
        )
    }

    // ===== SmartRefreshLayout 回调 =====
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshFeed()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadNextPage()
    }

    // ===== RecyclerAdapter 回调 =====
    override fun onItemClick(parent: RecyclerAdapter<*>?, view: View?, listPosition: Int) {
        DynamicDetailActivity.LAUNCHER.launchWithBean(activity!!, adapter.getListItem(listPosition), 1)
    }

    // ===== 事件回调 =====
    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        // Only events tagged "dynamic_qa" reset the refresh layout, while other events go just to
        // the base class.
        if (event.tag == "dynamic_qa") {
            resetRefreshLayout()
        }
    }

    // ===== DynamicActionListener 实现 =====
    override fun onUserClick(data: DynamicItemBean, position: Int) {
    }

    override fun onWarmClick(data: DynamicItemBean, position: Int) {
        // Signed-out users are sent to login and no request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(activity)
            return
        }
        // The current isHasWarm is sent so the presenter can decide the toggle, and the callback
        // receives the resulting warm state.
        presenter.setDynamicLike(data.id, data.isHasWarm) { warmed ->
            // Applied only if the row at this position still holds the same item.
            if (runCatching { adapter.getListItem(position) }.getOrNull() === data) {
                applyWarmResult(position, warmed)
            }
        }
    }

    override fun onTopicClick(data: DynamicItemBean, position: Int) {
        // Reads the item at position from the adapter instead of the data argument.
        TopicListActivity.startWithDynamic(activity, adapter.getListItem(position))
    }

    // 重置刷新控件：清除无更多数据状态，关闭上拉加载，开启下拉刷新
    fun resetRefreshLayout() {
        // Clears the no-more-data flag so paging can resume once load-more is turned back on.
        rootView<SmartRefreshLayout>(R.id.refresh_layout).resetNoMoreData()
        rootView<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        rootView<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
    }
}
