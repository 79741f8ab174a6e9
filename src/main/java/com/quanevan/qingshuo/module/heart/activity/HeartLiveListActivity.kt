/*
 * Shows a two-column grid of live rooms with pull-to-refresh and load-more, fed by a presenter
 * that answers through the LiveListView callbacks. initViews builds the adapter and
 * HeartLiveAdapter strategy, then setupRefresh starts the first request. Pulling down calls
 * presenter.releaseData and loading more calls presenter.initData. Success callbacks hand each
 * list to RecyclerUtils with the strategy and adapter, while failure callbacks end the refresh
 * layout's animation in a failed state.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.heart.HeartRoomLauncher
import app.heart.NetworkCheck
import app.heart.contract.LiveListContract
import app.heart.presenter.HeartLiveRecordPresenter
import app.util.NetworkUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import decoration.RecyclerUtils
import heart.list.HeartLiveAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 心动直播
 */
class HeartLiveListActivity : MVPActivity<HeartLiveRecordPresenter?>(), LiveListContract.LiveListView,
    OnRefreshLoadMoreListener, RecyclerAdapter.OnItemClickListener {
    /**
     * Both are assigned in initViews, so any callback that reaches them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RecyclerAdapter<HeartLiveBean?>
    private lateinit var strategy: HeartLiveAdapter
    /**
     * Turns adapter load-more back on, marks it failed, and closes the layout's header animation
     * with a failure result.
     */
    override fun onLoadMoreFailed(e: Throwable?) {
        adapter.setLoadMoreEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
        adapter.setLoadMoreFailed(true)
    }

    override fun onLoadMoreSuccess(list: List<HeartLiveBean?>?) {
        adapter.setLoadMoreEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        RecyclerUtils.refreshData(list, strategy, adapter)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter!!.initData()
    }

    override fun onRefreshFailed(e: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
        adapter.showErrorView()
    }

    override fun onLoadComplete() {}
    override fun onRefreshSuccess(list: List<HeartLiveBean?>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        // A null or empty list calls finishLoadMoreWithNoMoreData, so the footer stops offering
        // more; otherwise the footer simply finishes.
        if (list != null && !list.isEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
        }
    }

    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, position: Int) {

        // Without an active network a dialog is shown and no room is entered.
        if (!NetworkUtils.isNetworkActive()) {
            NetworkCheck.showNoNetworkDialog(context)
            return
        }

        HeartRoomLauncher.checkAndEnterRoom(this,adapter!!.getItem(position)!!.formatPourBean())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter!!.releaseData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_heart_live_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(GridLayoutManager(context, 2))
        strategy = HeartLiveAdapter()
        // Adapter load-more starts off and is switched on by onLoadMoreSuccess or
        // onLoadMoreFailed; the error view is null when context is null.
        adapter = RecyclerAdapter.Builder<HeartLiveBean>()
            .setLoadMoreEnabled(false)
            .setEmptyView(
                ImageTextLayout(context)
                    .setContentRes(R.string.heart_live_list_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .setOnItemClickListener(this)
            .build()
        val contactRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        contactRecyclerView.setAdapter(adapter)
        setupRefresh()
    }

    private fun setupRefresh() {
        // This is the same presenter call as pull-to-refresh, so the first page loads as soon as
        // the views exist; presenter!! throws if none is set.
        presenter!!.releaseData()
        // Load-more won't fire while the list is shorter than the screen, and the content slides
        // with the header during a pull.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMoreWhenContentNotFull(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableHeaderTranslationContent(true)
    }
}
