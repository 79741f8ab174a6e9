/*
 * Shows a pull-to-refresh, paged list of DynamicItemBean entries and routes taps on them to other
 * screens. The swipe layout's refresh and load-more gestures call the presenter's pullToRefresh
 * and pullToLoad. The presenter answers through the four success and failure callbacks, which pass
 * the data to RecyclerUtils together with the strategy and adapter. Taps on an item's delete,
 * label or warm control reach this fragment through the strategy. A warm tap is sent to the
 * presenter and then changes the item in place, and an event tagged "dynamic_qa" reloads the list.
 */
package com.quanevan.qingshuo.module.dynamic2.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.event.Event
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicContact
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic.strategy.QADynamicStrategy
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

class QADynamicFragment2 : MVPFragment<DynamicPresenterImpl>(), DynamicContact.View,
    OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, MineDynamicOnClickListener {
    // Built in onViewCreated and dereferenced with !! everywhere else, so presenter callbacks
    // arriving before the view exists would throw.
    private var adapter: FasterAdapter<DynamicItemBean>? = null
    private var strategy: QADynamicStrategy? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        strategy = QADynamicStrategy()
        // The strategy forwards each item's delete, label and warm taps to this fragment's
        // MineDynamicOnClickListener methods.
        strategy!!.setMineDynamicOnClickListener(this)
        // The empty view starts disabled so it does not show while the first refresh is still
        // running; the refresh callbacks enable it once a result arrives.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .emptyEnabled(false)
            .emptyView(ImageTextLayout(context)
                .setContentRes(R.string.dynamic_null)
                .setImageRes(R.drawable.icon_follow_null))
            .errorView(
                if (context != null)
                    ImageTextLayout.createNetErrorLayout(context!!)
                else
                    null)
            .itemClickListener(this)
            .build()
        recycler_content.adapter = (adapter)
        adapter!!.setOnItemClickListener(this)
        // Set before loadPageData, because its autoRefresh leads through onRefresh to the
        // presenter's first request.
        mPresenter.setLabel(4, false)
        loadPageData()
    }

    private fun loadPageData() {
        // Plays the header animation and fires onRefresh, which starts the request.
        swipe_layout.autoRefresh()
        // Load-more is offered only once the list is taller than the screen.
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    override fun onRefreshFailure(throwable: Throwable?) {
        // The error layout shown here is null if the context was missing when the adapter was
        // built.
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter!!.setDisplayError(true)
    }

    override fun onRefreshSuccess(data: List<DynamicItemBean>?) {
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        RecyclerUtils.processRefresh(data, strategy, adapter!!)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter!!.loadMoreFailure()
    }

    override fun onLoadSuccess(data: List<DynamicItemBean>?) {
        RecyclerUtils.processLoad(data, strategy, adapter!!)
        // A null or empty page marks the list as having no more data, so the footer stops asking
        // for further pages.
        if (data != null && !data.isEmpty()) {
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
        // Looks the item up through the adapter by list position rather than relying on the view.
        DynamicDetailActivity.launchWithBean(activity!!, adapter!!.getListItem(listPosition)!!,1)
    }

    override fun layoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }

    // Refreshing is driven by the swipe layout here, so this presenter hook does nothing.
    override fun startRefresh() {}
    override fun onDelClick(data: DynamicItemBean, position: Int) {}
    // Uses the position reported by the strategy to fetch the item from the adapter, ignoring the
    // data argument.
    override fun onLabelClick(data: DynamicItemBean, position: Int) {
        TopicListActivity.startWithDynamic(
            activity, (adapter!!.getListItem(position))!!
        )
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {
        val presenter = mPresenter as DynamicPresenterImpl
        // Sends the item's current warm state; the callback's Boolean is the new state.
        presenter.switchWarm(data.id, data.isHasWarm, object : Callback<Boolean> {
            override fun call(b: Boolean?) {
                // The clicked item itself is updated, since the list may have been refreshed
                // while the request was running.
                val item: DynamicItemBean = data
                // A null result throws here; for example, true with warmNum 3 makes it 4 and puts
                // the user's entry first.
                if (b!!) {
                    item.warmNum = (item.warmNum + 1)
                    if (item.warms == null) item.warms = (ArrayList<DynamicWarmItemBean>())
                    // the current user's warm goes to the front of the list
                    item.warms.add(
                        0,
                        DynamicWarmItemBean(App.user.avatar, App.user.nickname)
                    )
                } else {
                    // For example, false with warmNum 4 makes it 3.
                    item.warmNum = (item.warmNum - 1)
                    // Drops the current user's own entry, if warms holds one.
                    item.warms?.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                        ?.let { item.warms.remove(it) }
                }
                item.isHasWarm = (b)
                // The item's row position is not tracked, so the whole list is redrawn.
                adapter!!.notifyDataSetChanged()
            }
        })
    }


    // Only the "dynamic_qa" tag reloads, by rerunning autoRefresh; other tags are ignored.
    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "dynamic_qa" -> loadPageData()
            else -> {
            }
        }
    }

}
