/*
 * Shows every topic in a pull-to-refresh list and opens a topic's own list when a row is tapped.
 * initViews builds the adapter and starts an automatic refresh. The refresh layout's callbacks ask
 * TopicListPresenter for data, and the presenter answers through the TopicListView callbacks.
 * Those callbacks close the refresh or load-more animation and hand the topics to RecyclerUtils
 * together with the TopicAdapter strategy. The adapter and strategy are assigned only in
 * initViews, so the view callbacks depend on initViews having run first.
 */
package com.quanevan.qingshuo.module.dynamic.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import androidx.core.content.ContextCompat
import app.dynamic.TopicContract.BaseTopicPresenter
import decoration.RecyclerUtils
import app.dynamic2.TopicAdapter
import kotlinx.android.synthetic.main.activity_all_topic.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.dynamic.presenter.TopicListPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.StatusBarUtils

class AllTopicActivity : MVPActivity<TopicListPresenter>(),
        BaseTopicPresenter.TopicListView,
        OnRefreshLoadMoreListener,
        RecyclerAdapter.OnItemClickListener {

    private lateinit var strategy: TopicAdapter
    private lateinit var adapter: RecyclerAdapter<TopicBean>

    override fun getLayoutId() = R.layout.activity_all_topic

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        smartRefreshLayout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_v2_fff7f7fa))

        smartRefreshLayout.setOnRefreshLoadMoreListener(this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        strategy = TopicAdapter()
        // Load more is turned off on the adapter, so paging comes from smartRefreshLayout's
        // onLoadMore; the adapter only receives the empty and network-error layouts to show.
        adapter = RecyclerAdapter.Builder<TopicBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(ImageTextLayout(context).setContent("暂无话题哦～").setImageRes(R.drawable.icon_dynamic_null))
            .setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .setOnItemClickListener(this)
            .build()
        recyclerView.adapter = adapter
        resetRefresh()
    }

    /**
     * autoRefresh starts the header animation and fires onRefresh, so calling this loads the first
     * page; load more stays off while the content does not fill the screen.
     */
    fun resetRefresh() {
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        smartRefreshLayout.setEnableHeaderTranslationContent(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshTopics()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadNextPage()
    }

    override fun onItemClick(parent: RecyclerAdapter<*>?, view: View?, position: Int) {
        // The cast expects a TopicBean at this position, and that bean is handed to
        // TopicListActivity.
        val bean = adapter.getListItem(position) as TopicBean
        TopicListActivity.startWithTopic(this, bean)
    }

    override fun onEmptyResult() {

    }

    override fun onRefreshSuccess(topics: List<TopicBean>?) {
        adapter.setRefreshEnabled(true)
        smartRefreshLayout.finishRefresh()
        RecyclerUtils.refreshData(topics, strategy, adapter)
    }

    override fun onRefreshFailed(error: Throwable?) {
        adapter.setRefreshEnabled(true)
        // finishRefresh(false) ends the header as failed, and the list keeps whatever it already
        // showed.
        smartRefreshLayout.finishRefresh(false)
        adapter.setLoadEnabled(true)
    }

    override fun onLoadSuccess(topics: List<TopicBean>?) {
        RecyclerUtils.setData(topics, strategy, adapter)
        // Only a null or empty page ends paging with finishLoadMoreWithNoMoreData; any non-empty
        // page, even a short one, leaves load more open.
        if (topics == null || topics.isEmpty()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            smartRefreshLayout.finishLoadMore()
        }
    }

    override fun onLoadMoreFailed(error: Throwable?) {
        smartRefreshLayout.finishLoadMore(false)
        adapter.showLoadMoreError()
    }

}
