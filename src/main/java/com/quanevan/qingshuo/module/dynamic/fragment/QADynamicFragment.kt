/*
 * Shows a paged, pull-to-refresh feed of DynamicItemBean entries in a SmartRefreshLayout that
 * wraps a RecyclerView, with the presenter doing the loading. onViewCreated wires the layout's
 * listeners, builds the adapter and strategy, sets the presenter label and starts the first
 * refresh. Pull and load gestures call the presenter, whose onRefresh and onLoad callbacks stop
 * the header or footer animation and pass each page to RecyclerUtils along with the strategy and
 * adapter. Item, label and warm clicks open other screens or toggle state through the presenter,
 * and a "dynamic_qa" event reloads the feed.
 */
package com.quanevan.qingshuo.module.dynamic.fragment

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.event.Event
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicContact
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic.strategy.QADynamicStrategy
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

/**
 * 圈子
 * 问答
 * 动态
 */

class QADynamicFragment : MVPFragment<DynamicPresenterImpl>(), DynamicContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener,MineDynamicOnClickListener {

    // Lateinit and only set in onViewCreated, so any presenter callback or click handler that
    // reaches it before then throws UninitializedPropertyAccessException.
    private lateinit var adapter: FasterAdapter<DynamicItemBean>
    private lateinit var strategy: QADynamicStrategy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@QADynamicFragment.context!!)
            // The strategy goes to RecyclerUtils with every page, and registers this fragment as
            // its MineDynamicOnClickListener, so label, warm and delete clicks arrive in the
            // handlers below.
            strategy = QADynamicStrategy().let {
                it.setMineDynamicOnClickListener(this@QADynamicFragment)
                it
            }
            // "adapter" alone would resolve to RecyclerView.adapter inside run
            this@QADynamicFragment.adapter = FasterAdapter.Builder<DynamicItemBean>()
                    .emptyEnabled(false)
                    .emptyView(ImageTextLayout(this@QADynamicFragment.context).setContentRes(R.string.dynamic_null).setImageRes(R.drawable.icon_follow_null))
                    .errorView(this@QADynamicFragment.context?.let { ImageTextLayout.createNetErrorLayout(it) })
                    .itemClickListener(this@QADynamicFragment)
                    .build()
            // The adapter is built with its empty view disabled, so a list that is still loading
            // shows nothing. The first refresh callback turns the empty view on.
            adapter = this@QADynamicFragment.adapter
            this@QADynamicFragment.adapter.setOnItemClickListener(this@QADynamicFragment)
        }
        // Must run before loadPageData, because the refresh that call starts goes straight to the
        // presenter's pullToRefresh.
        mPresenter.setLabel(4, false)
        loadPageData()
    }

    override fun startRefresh() {
    }

    override fun layoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }

    private fun loadPageData() {
        swipe_layout.run {
            // autoRefresh shows the header and fires onRefresh, which asks the presenter for the
            // first page.
            autoRefresh()
            // Keeps the footer from loading more while the first page does not fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableHeaderTranslationContent(true)
        }
    }

    override fun onRefreshFailure(throwable: Throwable?) {
        adapter.setEmptyEnabled(true)
        // Passing false ends the header animation as a failed refresh. The error view is then
        // shown in place of the list.
        swipe_layout.finishRefresh(false)
        adapter.setDisplayError(true)
    }

    override fun onRefreshSuccess(data: MutableList<DynamicItemBean>?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        // The refreshed page replaces the current list contents through the strategy.
        RecyclerUtils.processRefresh(data, strategy, adapter)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.loadMoreFailure()
    }

    override fun onLoadSuccess(data: MutableList<DynamicItemBean>?) {
        RecyclerUtils.processLoad(data, strategy, adapter)
        // A null or empty page ends paging. For example, a request that returns 0 items shows the
        // no-more-data footer, and further load-more gestures stop.
        if (data != null && data.isNotEmpty()) {
            swipe_layout.finishLoadMore()
        } else {
            swipe_layout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.pullToLoad()
    }

    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // The bean comes from the adapter's current list by position, not from the clicked view.
        DynamicDetailActivity.launchWithBean(activity!! as Activity, adapter.getListItem(listPosition) as DynamicItemBean, 1)
    }

    override fun onLabelClick(data: DynamicItemBean, position: Int) {
        TopicListActivity.startWithDynamic(activity as Activity, adapter.getListItem(position) as DynamicItemBean)
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {
        // A logged-out user is sent to login and the method returns before any request is made.
        if (!App.isLoggedIn()) LoginActivity.startSelf(activity as Activity).also { return }
        // The current isHasWarm tells the presenter which way to toggle. The callback's value is
        // the new state: true means warmed.
        mPresenter.switchWarm(data.id, data.isHasWarm, object : Callback<Boolean> {
            override fun call(param: Boolean?) {
                data.let {
                    if (param!!) {
                        // For example, warmNum 3 becomes 4 and the user's avatar and nickname go
                        // to the front of warms, while false takes it to 2.
                        it.warmNum++
                        if (it.warms == null) {
                            it.warms = ArrayList()
                        }
                        // The current user's entry goes in at index 0; the un-warm branch removes
                        // that user's own entry, wherever it stands.
                        it.warms.add(0, DynamicWarmItemBean(App.user.avatar, App.user.nickname))
                    } else {
                        // Only the first entry that matches both the user's avatar and nickname is
                        // removed. If there is none, only the count changes.
                        it.warmNum--
                        it.warms?.firstOrNull { warm -> warm.photoUrl == App.user.avatar && warm.nickname == App.user.nickname }
                            ?.let { warm -> it.warms.remove(warm) }
                    }
                    // Storing the result means the next click sends the opposite state.
                    it.isHasWarm = param
                }
                // The clicked item itself was updated, since the list may have been refreshed
                // while the request was running.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "dynamic_qa" -> {
                // Reloads from the first page. Other tags are left to the base class, which is
                // called first.
                loadPageData()
            }else ->{
            }
        }
    }

    override fun onDelClick(data: DynamicItemBean, position: Int) {
    }
}
