/*
 * Shows a pull-to-refresh list of DynamicItemBean items backed by DynamicFeedPresenter2. The
 * refresh layout's refresh and load-more callbacks call presenter.refreshFeed and loadNextPage.
 * The presenter answers through the onRefresh and onLoad view methods, which end the layout's
 * animation and hand the list to RecyclerUtils along with the DynamicAdapter strategy and the
 * RecyclerAdapter. Both are created in onViewCreated, which also sets the presenter filter and
 * starts the first refresh; a dynamic_hot event refreshes again.
 */
package com.quanevan.qingshuo.module.dynamic.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import androidx.core.content.ContextCompat
import app.dynamic.DynamicActionListener
import app.dynamic.QaContract
import decoration.GridItemDecoration
import decoration.RecyclerUtils
import app.dynamic2.DynamicAdapter
import app.analytics.TaggedEvent
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as DataView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as LiveEventListener
import app.dynamic.presenter.DynamicFeedPresenter2
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * LiveEventListener and DataView are import aliases for the refresh layout's refresh and load-more
 * listener interfaces, which is why onRefresh and onLoadMore live here.
 */
class HotDynamicFragment : MVPFragment<DynamicFeedPresenter2>(), QaContract.DynamicFeedView, LiveEventListener,
    DataView,
    RecyclerAdapter.OnItemClickListener,
    DynamicActionListener {

    override fun getLayoutId2(): Int {
        return R.layout.common_swipe_recyclerview_refresh_view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Load-more starts disabled in the adapter builder; a finished refresh, successful or not,
     * turns it on.
     */
    override fun onRefreshSuccess(list: MutableList<DynamicItemBean>?) {
        adapter.setLoadMoreEnabled(true)
        refresh_layout.finishRefresh()
        RecyclerUtils.refreshData(list, strategy, adapter)
    }

    /**
     * finishLoadMore(false) ends the footer animation as failed, and the adapter shows its
     * load-more error row.
     */
    override fun onLoadMoreFailed(throwable: Throwable?) {
        refresh_layout.finishLoadMore(false)
        adapter.showLoadMoreError()
    }

    /**
     * autoRefresh plays the header animation and fires onRefresh, which calls
     * presenter.refreshFeed. Load-more is also kept from triggering while the list is shorter than
     * the screen.
     */
    fun startRefresh() {
        refresh_layout.autoRefresh()
        refresh_layout.setEnableLoadMoreWhenContentNotFull(false)
        refresh_layout.setEnableHeaderTranslationContent(true)
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        if (event.tag == "dynamic_hot") {
            startRefresh()
        }
    }

    fun onRetry2() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshFeed()
    }

    override fun onRefreshFailed(throwable: Throwable?) {
        adapter.setLoadMoreEnabled(true)
        refresh_layout.finishRefresh(false)
        adapter.setErrorVisible(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadNextPage()
    }

    /**
     * The page goes to RecyclerUtils.setData even when it is null or empty, and such a page ends
     * paging. For example, an empty list switches the footer to no-more-data, so the layout stops
     * asking for more.
     */
    override fun onLoadSuccess(list: MutableList<DynamicItemBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        if (list.isNullOrEmpty()) {
            refresh_layout.finishLoadMoreWithNoMoreData()
        } else {
            refresh_layout.finishLoadMore()
        }
    }

    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        // Assumes a non-null adapter, an attached activity and a DynamicItemBean at that position;
        // if any of these fails, the call throws.
        val entity = recyclerAdapter!!.getItem(position) as DynamicItemBean
        DynamicDetailActivity.launchWithBean(getActivity()!!, entity, 3)
    }

    override fun onUserClick(data: DynamicItemBean, position: Int) {
    }

    override fun onTopicClick(data: DynamicItemBean, position: Int) {
        TopicListActivity.startWithDynamic(getActivity(), data)
    }

    override fun onWarmClick(data: DynamicItemBean, position: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(getActivity())
        } else {
            // The presenter receives the current isHasWarm state, and its callback boolean is the
            // new state. Example: with warmNum 5, a callback of true gives 6 with isHasWarm true,
            // and false gives 4. The row is read again by position when the callback runs, then
            // redrawn.
            presenter.setDynamicLike(data.id, data.isHasWarm) {
                val dataItem = adapter.getItem(position)
                if (it) {
                    dataItem.warmNum = dataItem.warmNum + 1
                } else {
                    dataItem.warmNum = dataItem.warmNum - 1
                }
                dataItem.isHasWarm = it
                adapter.notifyItemChanged(position)
            }
        }

    }

    /**
     * Both are assigned in onViewCreated; presenter callbacks or clicks that reach them earlier
     * throw UninitializedPropertyAccessException.
     */
    lateinit var strategy: DynamicAdapter

    lateinit var adapter: RecyclerAdapter<DynamicItemBean>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        refresh_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        recycler_view.setHasFixedSize(true)

        val layoutManager =
            LinearLayoutManager(context!!)
        recycler_view.layoutManager = layoutManager
        recycler_view.addItemDecoration(
            GridItemDecoration.Builder()
                .setIncludeBottomEdge(true)
                .build()
        )
        // Passes this fragment to the strategy as its DynamicActionListener, which is the source
        // of onTopicClick and onWarmClick.
        strategy = DynamicAdapter().also { it.registerListener(this) }
        adapter = RecyclerAdapter.Builder<DynamicItemBean>()
            .setEnableLoadMore(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setContentRes(R.string.dynamic_mine_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .setNetErrorLayout(
                context?.let { ImageTextLayout.createNetErrorLayout(it) }
            )
            .setOnItemClickListener(this)
            .build()
        recycler_view.adapter = adapter
        // The filter is set before any load starts. startRefresh runs last, after the adapter and
        // listeners are in place.
        // Paging comes only from the refresh layout's own load-more.
        presenter.setFilter(1, false)
        startRefresh()
    }
}
