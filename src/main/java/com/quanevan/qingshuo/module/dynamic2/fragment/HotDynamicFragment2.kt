/*
 * Shows a two-column staggered feed of dynamic items in a pull-to-refresh layout, with paging done
 * by the presenter. onViewCreated wires the refresh layout, the recycler view, the adapter and the
 * strategy, sets the presenter's label, and then starts an automatic refresh. That refresh reaches
 * onRefresh, which asks the presenter to pull. The presenter answers through the four success and
 * failure callbacks, which settle the refresh layout and the adapter's empty, error and load-more
 * states. Clicks open a topic list or a detail screen, warning clicks toggle the warm state, and a
 * "dynamic_hot" event restarts the refresh.
 */
package com.quanevan.qingshuo.module.dynamic2.fragment

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.event.Event
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicContact
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic.strategy.HotDynamicStrategy
import com.quanevan.qingshuo.utils.DensityUtil
import decoration.GridItemDecoration
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

class HotDynamicFragment2 : MVPFragment<DynamicPresenterImpl>(),
        DynamicContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, MineDynamicOnClickListener {

    override fun startRefresh() {}

    private lateinit var adapter: FasterAdapter<DynamicItemBean>

    private lateinit var strategy: HotDynamicStrategy

    override fun layoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps the layout manager from moving items between the two columns to
        // close gaps, so an item stays in the column it was first laid out in.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        // With no item animator, the notifyDataSetChanged after a warm toggle redraws the cards
        // without a change animation.
        recycler_content.itemAnimator = null
        recycler_content.layoutManager = layoutManager
        // These padding values are raw pixels, not dp, so the gap they give shrinks on denser
        // screens.
        recycler_content.setPadding(10, 10, 10, 10)
        recycler_content.addItemDecoration(GridItemDecoration.Builder()
                .setIncludeBottomEdge(true)
                .build())
        recycler_content.addItemDecoration(LinearDecoration.Builder().bottomDivider(DensityUtil.DP_THIN)
                .dividerColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .build())
        // This fragment is registered as the strategy's MineDynamicOnClickListener, so the
        // strategy's label, warning and delete callbacks arrive in the methods below.
        strategy = HotDynamicStrategy()
        strategy.setMineDynamicOnClickListener(this)
        val builder = FasterAdapter.Builder<DynamicItemBean>()
                .emptyEnabled(false)
                .emptyView(ImageTextLayout(context).setContentRes(R.string.dynamic_mine_null).setImageRes(R.drawable.icon_dynamic_null))
                .errorView(context?.run { ImageTextLayout.createNetErrorLayout(this) })
                .itemClickListener(this)
        adapter = builder.build()
        recycler_content.adapter = adapter
        adapter.setOnItemClickListener(this)

        // The label is set before loadPageData, so the presenter is configured before the first
        // pullToRefresh runs.
        mPresenter.setLabel(1, false)
        loadPageData()
    }


    private fun loadPageData() {
        // autoRefresh calls onRefresh through the listener set in onViewCreated, so that listener
        // must be registered before this call.
        swipe_layout.autoRefresh()
        // Load-more stays disabled while the list is shorter than the screen, so a short first
        // page does not trigger a second request on its own.
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }


    override fun onRefreshFailure(throwable: Throwable?) {
        adapter.setEmptyEnabled(true)
        // finishRefresh(false) ends the header animation as a failed refresh, and the adapter then
        // shows its network-error layout.
        swipe_layout.finishRefresh(false)
        adapter.setDisplayError(true)


    }

    // The returned list is not used here; this method only ends the refresh and allows the empty
    // view.
    override fun onRefreshSuccess(data: MutableList<DynamicItemBean>?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh()

    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.loadMoreFailure()
    }

    override fun onLoadSuccess(data: MutableList<DynamicItemBean>?) {
        // A null or zero-length page, for example an empty list after page three, ends paging with
        // finishLoadMoreWithNoMoreData. Any non-empty page only closes the footer.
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

    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // listPosition indexes the adapter's item list, and the item is cast to DynamicItemBean.
        val data = adapter!!.getListItem(listPosition) as DynamicItemBean
        // Items carrying both a type and a use count are topics
        if (data.type != -1 && data.useCount != -1) {
            // The five topic fields are copied into a new TopicBean, so the topic screen gets its
            // data without another lookup.
            TopicListActivity.startWithTopic(activity, TopicBean().also {
                it.id = data.id
                it.topic = data.topic
                it.backgroundImgUrl = data.backgroundImgUrl
                it.des = data.des
                it.useCount = data.useCount
            })
        } else {
            DynamicDetailActivity.launchWithBean(activity!! as Activity, data, 3)
        }
    }

    override fun onLabelClick(data: DynamicItemBean, position: Int) {
        TopicListActivity.startWithDynamic(activity, data)
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {
        (mPresenter as DynamicPresenterImpl).switchWarm(data.id, data.isHasWarm, object : Callback<Boolean> {
            override fun call(b: Boolean) {
                // The clicked item itself is changed, since the list may have been refreshed
                // while the request was running.
                // b is the new warm state: true adds one to warmNum and false removes one, so the
                // count follows the toggle.
                if (b) {
                    data.warmNum += 1
                } else {
                    data.warmNum -= 1
                }
                data.isHasWarm = b
                adapter.notifyDataSetChanged()
            }

        })
    }

    override fun onDelClick(data: DynamicItemBean, position: Int) {

    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // Only the "dynamic_hot" tag is handled here. It reruns loadPageData, which starts a fresh
        // auto refresh, and every other tag is left to the superclass.
        when (event.tag) {
            "dynamic_hot" -> loadPageData()
        }
    }


}
