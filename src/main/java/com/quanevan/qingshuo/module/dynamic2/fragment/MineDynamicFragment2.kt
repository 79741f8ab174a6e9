/*
 * Shows the current user's own dynamics in a pull-to-refresh list that a presenter fills page by
 * page. onViewCreated sets up the swipe layout and recycler, builds a strategy and adapter,
 * configures the presenter and starts an automatic refresh. Refresh and load-more gestures call
 * the presenter, and its results come back through the success and failure callbacks, which merge
 * data into the adapter through RecyclerUtils with the strategy. The strategy sends warm, label
 * and delete clicks back to this fragment, which updates or removes items in place. The adapter
 * and strategy are set only in onViewCreated, so the callbacks that dereference them with !!
 * depend on the view having been created first.
 */
package com.quanevan.qingshuo.module.dynamic2.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.event.Event
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.dialog.CommonDelDialog
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicContact
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic.strategy.MineDynamicStrategy
import com.quanevan.qingshuo.utils.DensityUtil
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

/**
 * @describe 我的动态
 */
class MineDynamicFragment2 : MVPFragment<DynamicPresenterImpl>(),
    DynamicContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener,
    MineDynamicOnClickListener {

    // Null until onViewCreated builds it; every later use relies on !!.
    private var adapter: FasterAdapter<DynamicItemBean>? = null
    private var strategy: MineDynamicStrategy? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!,R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)

        recycler_content.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MineDynamicFragment2.context!!)
            addItemDecoration(
                LinearDecoration.Builder()
                    .bottomDivider(DensityUtil.DP_THIN)
                    .dividerColor(ContextCompat.getColor(this@MineDynamicFragment2.context!!, R.color.color_eeeeee))
                    .build()
            )
        }
        // The strategy gets this fragment as its listener, so warm, label and delete clicks inside
        // list items arrive at onWarningClick, onLabelClick and onDelClick.
        strategy = MineDynamicStrategy()
        strategy!!.setMineDynamicOnClickListener(this)
        // The empty view starts disabled so it cannot appear before any result arrives;
        // onRefreshSuccess and onRefreshFailure switch it on.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .emptyEnabled(false)
            .emptyView(
                ImageTextLayout(context)
                    .setContentRes(R.string.dynamic_mine_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .errorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .itemClickListener(this)
            .build()
        recycler_content.adapter = adapter
        adapter!!.onItemClickListener = this
        // The presenter is configured before loadPageData, because autoRefresh leads to onRefresh,
        // which calls the presenter.
        mPresenter.setLabel(3, false)
        loadPageData()
    }

    // autoRefresh shows the header and fires onRefresh, so each call reloads from the first page;
    // the "dynamic_mine" event reuses this. Load-more stays off while the items do not fill the
    // screen.
    private fun loadPageData() {
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    // finishRefresh(false) closes the header as failed, and the adapter is switched to its error
    // display with the empty state enabled.
    override fun onRefreshFailure(throwable: Throwable?) {
        adapter!!.isEmptyEnabled = true
        swipe_layout.finishRefresh(false)
        adapter!!.isDisplayError = true
    }

    override fun onRefreshSuccess(data: MutableList<DynamicItemBean>?) {
        adapter!!.isEmptyEnabled = true

        swipe_layout.finishRefresh()
        // The strategy is cast to the generic Strategy type that RecyclerUtils expects, and the
        // refreshed page goes to the adapter together with it.
        RecyclerUtils.processRefresh(data, strategy as Strategy<DynamicItemBean>?, adapter!!);
    }

    override fun startRefresh() {

    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter!!.loadMoreFailure()
    }

    // The page is merged before the footer is closed. A null or empty page, for example zero
    // items, ends with the no-more-data footer, so no further load-more is triggered.
    override fun onLoadSuccess(data: MutableList<DynamicItemBean>?) {
        RecyclerUtils.processLoad(data, strategy as Strategy<DynamicItemBean>?, adapter!!);
        if (data.isNullOrEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    override fun layoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }

    // Only the "dynamic_mine" tag reloads the list; other tags get just the base class handling.
    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "dynamic_mine" -> {
                loadPageData()
            }
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh();
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.pullToLoad();
    }

    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // The item is read from the adapter at the clicked position and passed to the detail
        // screen.
        DynamicDetailActivity.launchWithBean(activity!!, adapter!!.getListItem(listPosition), 5)
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {
        mPresenter.switchWarm(data.id, data.isHasWarm, object : Callback<Boolean> {
            override fun call(warmed: Boolean) {
                // The clicked item itself is changed, since the list may have been refreshed
                // while the request was running.
                // Warming inserts the current user's warm at index 0, and un-warming removes
                // the user's own entry, if warms holds one.
                if (warmed) {
                    data.warmNum++
                    data.warms.add(0, DynamicWarmItemBean(App.user.avatar, App.user.nickname))
                } else {
                    data.warmNum--
                    data.warms.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                        ?.let { data.warms.remove(it) }
                }
                data.isHasWarm = warmed
                // The whole list is redrawn instead of one row, since the captured position may no
                // longer point at this item.
                adapter!!.notifyDataSetChanged()
            }
        })

    }

    override fun onLabelClick(data: DynamicItemBean, position: Int) {
        // The topic list is opened with the adapter's item at the given position, not the data
        // argument.
        TopicListActivity.startWithDynamic(activity, adapter!!.getListItem(position))
    }

    override fun onDelClick(data: DynamicItemBean, position: Int) {
        val dialog = CommonDelDialog(context!!)
        dialog.setListener(object : CommonDelDialog.OnDeleteListener {
            override fun onConfirm() {

                // The dialog stays open until the presenter calls back, and only then is it
                // dismissed.
                mPresenter.delDynamic(data.id, object : Callback<Boolean> {
                    override fun call(aBoolean: Boolean?) {
                        // The row is removed at the position captured when the delete was clicked,
                        // and notifyItemRemoved lets the recycler animate it out.
                        adapter!!.remove(position)
                        adapter!!.notifyItemRemoved(position)
                        dialog.dismiss()
                    }
                })
            }
        })
        dialog.show()
    }
}
