/*
 * Shows a paged feed of dynamic items in a pull-to-refresh list and leaves all loading to the
 * presenter. onViewCreated wires the refresh layout, list and adapter, sets the presenter filter,
 * then starts an automatic refresh. Refresh and load-more gestures call the presenter, which
 * answers through the success and failure callbacks here; those callbacks fill the adapter, settle
 * the refresh layout's state and hide the skeleton. Per-item warm, topic and user taps come back
 * from the item strategy through the DynamicActionListener methods. adapter, strategy and
 * skeletonScreen are lateinit and set only in onViewCreated, so any callback that arrives before
 * then throws.
 */
package com.quanevan.qingshuo.module.dynamic.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TaggedEvent
import app.dynamic.DynamicActionListener
import app.dynamic.QaContract
import app.dynamic.presenter.DynamicFeedPresenter2
import app.dynamic2.DynamicAdapter
import app.message.MessageUtils
import app.util.DensityUtil
import app.util.EndlessScrollListener
import app.util.ShimmerRecyclerHelper
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * The fragment registers itself as the presenter view, as both refresh-layout listeners, as the
 * row click listener and as the item action listener.
 */
class DynamicListFragment : MVPFragment<DynamicFeedPresenter2>(), QaContract.DynamicFeedView,
    OnRefreshListener, OnLoadMoreListener, RecyclerAdapter.OnItemClickListener, DynamicActionListener {
    /**
     * 骨架屏
     */
    lateinit var skeletonScreen : SkeletonScreen

    /**
     * The layout must contain the refresh_layout and recycler_content ids that are looked up
     * below.
     */
    override fun getLayoutId2(): Int = R.layout.common_swipe_recyclerview_refresh_content

    lateinit var adapter: RecyclerAdapter<DynamicItemBean>

    /**
     * The strategy is passed with the adapter into RecyclerUtils, and it reports item actions back
     * to this fragment.
     */
    lateinit var strategy: DynamicAdapter

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // context!! throws if the fragment is not attached at this point.
        view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)

        val container = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        container.setOnLoadMoreListener(this)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_content)
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context!!)
        recyclerView.setLayoutManager(layoutManager)
        val decoration =
            DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
            .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
            .setStartColor(-1)
            .build()
        recyclerView.addItemDecoration(decoration)
        strategy = DynamicAdapter()
        // Registering here routes the warm, topic and user taps from items to the override methods
        // below.
        strategy.registerListener(this)
        adapter = RecyclerAdapter.Builder<DynamicItemBean>()
            .setEmptyEnabled(false)
            .setEmptyView(
                ImageTextLayout(context)
                    .setContentRes(R.string.dynamic_mine_null)
                .setImageRes(R.drawable.icon_dynamic_null)
            )
            .setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .setOnItemClickListener(this)
            .build()
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        // The filter has to be set before resetRefreshState, because autoRefresh triggers
        // onRefresh and therefore refreshFeed.
        presenter.setFilter(0, false)
        resetRefreshState()
        // Scrolling near the end and the refresh layout's onLoadMore callback both call loadNextPage.
        recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                presenter.loadNextPage()
            }
        })

        // The skeleton is built only after the adapter is attached, and it stays up until a
        // refresh result hides it.
        skeletonScreen = ShimmerRecyclerHelper.initSkeleton(
            recyclerView, adapter,
            R.layout.view_skeleton_dynamic_new
        )

    }

    /**
     * Called on first creation and again on a "dynamic_new" event, so each call reloads the feed
     * from the start.
     */
    fun resetRefreshState() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // Load-more stays off while the list does not yet fill the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableHeaderTranslationContent(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshFeed()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadNextPage()
    }

    override fun onItemClick(
        adapter: RecyclerAdapter<*>?, view: View?, position: Int
    ) {
        // The item is read from this fragment's adapter field and not from the adapter parameter.
        DynamicDetailActivity.launchWithBean(activity!!,
            this.adapter.getListItem(position),
            2)
    }

    /**
     * Enabling the empty view here means an empty first page now shows the placeholder.
     */
    override fun onRefreshSuccess(list: MutableList<DynamicItemBean>?) {
        adapter.enableEmptyView(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        // A refresh goes through refreshData, while a later page goes through setData in
        // onLoadSuccess.
        RecyclerUtils.refreshData(list, strategy, this.adapter)
        skeletonScreen.hide()
    }

    override fun onRefreshFailed(e: Throwable?) {
        adapter.enableEmptyView(true)
        // finishRefresh(false) ends the header in its failed state, and the adapter then shows the
        // network error view.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
        adapter.setErrorShown(true)

        skeletonScreen.hide()
    }

    override fun onLoadSuccess(list: MutableList<DynamicItemBean>?) {
        RecyclerUtils.setData(list, strategy, this.adapter)
        // A null or zero-size page marks the end of the feed, which stops further load-more. A
        // page with items only closes the footer.
        if (list == null || list.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun onLoadMoreFailed(e: Throwable?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    override fun onEmptyResult() {

    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        // Only the "dynamic_new" tag reloads the list. Every other event goes only to the
        // superclass.
        if (event.tag == "dynamic_new") {
            resetRefreshState()
        }
    }

    override fun onWarmClick(data: DynamicItemBean, position: Int) {
        // A guest is sent to login, and nothing is sent to the presenter.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(activity)
        } else {
            val dynamicId = data.id
            // The current isHasWarm goes to the presenter, and the callback receives the new
            // state. For example, if warmNum is 3 and ifWarm is true, warmNum becomes 4 and the
            // user's avatar is put first in warms. If ifWarm is false, warmNum becomes 2 and the
            // first warm entry is removed.
            presenter.setDynamicLike(dynamicId, data.isHasWarm) { ifWarm ->
                    val bean = adapter.getListItem(position)
                    if (ifWarm) {
                        bean.warmNum = bean.warmNum + 1
                        bean.warms.add(0, DynamicWarmItemBean(App.currentUserId(), App.currentUserAvatar()))
                    } else {
                        bean.warmNum = bean.warmNum - 1
                        bean.warms.removeAt(0)
                    }
                    bean.isHasWarm = ifWarm
                    // Only this row is redrawn, so the scroll position and other rows are kept.
                    adapter.notifyItemChanged(position)
                }
        }
    }

    override fun onTopicClick(data: DynamicItemBean, position: Int) {

        TopicListActivity.startWithDynamic(activity, adapter.getListItem(position))
    }

    override fun onUserClick(data: DynamicItemBean, position: Int) {
        // The raw userId is encoded through MessageUtils before it is handed to the chat screen.
        FaceMentorChatActivity.startChat(context,
            MessageUtils.encodeId(data.userId))
    }

}
