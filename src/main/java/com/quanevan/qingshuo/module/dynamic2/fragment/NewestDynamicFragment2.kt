/*
 * Shows a paged list of dynamic items inside a pull-to-refresh layout, with loading driven by a
 * presenter. onViewCreated wires the refresh layout's listeners, the recycler view, the strategy
 * and the adapter, sets the presenter label, and then starts an automatic refresh. Refresh and
 * load-more gestures call the presenter, which answers through the View callbacks. Those callbacks
 * end the layout's animation and pass the data to RecyclerUtils together with the shared strategy
 * and adapter. Row clicks open other screens or toggle the warm state in place, and a
 * "dynamic_new" event starts the refresh again.
 */
package com.quanevan.qingshuo.module.dynamic2.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.event.Event
import app.message.MessageUtils
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicContact
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic.strategy.DynamicStrategy
import com.quanevan.qingshuo.utils.DensityUtil
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 最新动态列表
 */
class NewestDynamicFragment2 :MVPFragment<DynamicPresenterImpl>(), DynamicContact.View
        , OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, MineDynamicOnClickListener{

    // Null until onViewCreated runs. Every callback that uses it with !! assumes the view already
    // exists.
    private var adapter: FasterAdapter<DynamicItemBean>? = null
    // Built in onViewCreated with this fragment as its click listener, then handed to
    // RecyclerUtils on every refresh and load.
    private var strategy:DynamicStrategy?= null

    // The layout must contain swipe_layout and recycler_content, because both are looked up by id
    // throughout the fragment.
    override fun layoutId() = R.layout.common_swipe_recyclerview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnLoadMoreListener(this)

        requireView().findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_content)
            .addItemDecoration(LinearDecoration.Builder().bottomDivider(DensityUtil.DP_THIN).dividerColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.color_eeeeee
                )
            ).dividerBgColor(Color.WHITE).build())

        // The strategy gets its listener before loadPageData runs, so the listener is in place
        // before any data reaches RecyclerUtils.
        strategy = DynamicStrategy()
        strategy!!.setMineDynamicOnClickListener(this)
        // 初始化Adapter
        adapter = FasterAdapter.Builder<DynamicItemBean>().emptyEnabled(false)
            .emptyView(ImageTextLayout(context).setContentRes(R.string.dynamic_mine_null).setImageRes(R.drawable.icon_dynamic_null))
            .errorView(if (context != null) ImageTextLayout.createNetErrorLayout(context!!) else null)
            .itemClickListener(this).build()

        requireView().findViewById<RecyclerView>(R.id.recycler_content).adapter = this.adapter
        this.adapter!!.setOnItemClickListener(this)

        // The label is set before autoRefresh fires onRefresh, so the first pullToRefresh already
        // sees it.
        mPresenter.setLabel(0,false)
        loadPageData()
    }

    // Left empty. Refreshing starts from loadPageData through autoRefresh instead.
    override fun startRefresh() {}

    // autoRefresh plays the header animation and fires onRefresh, which calls pullToRefresh. The
    // next two settings turn off load-more while the list does not fill the screen and let the
    // header push the content down.
    fun loadPageData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableHeaderTranslationContent(true)
    }

    // The adapter was built with empty views disabled. Enabling them here and in onRefreshSuccess
    // means the empty or error state appears only after the first answer. finishRefresh(false)
    // marks the refresh as failed.
    override fun onRefreshFailure(e: Throwable?) {
        adapter!!.setEmptyEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh(false)
        adapter!!.setDisplayError(true)
    }

    // Both the new data and the strategy go to RecyclerUtils.processRefresh, which fills the
    // adapter for the first page.
    override fun onRefreshSuccess(data: List<DynamicItemBean>?) {
        adapter!!.setEmptyEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        RecyclerUtils.processRefresh(data, strategy, adapter!!)
    }

    override fun onLoadFailure(e: Throwable?) {
        // finishLoadMore(false) ends the footer animation as a failure, and the adapter records
        // the failed page.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore(false)
        adapter!!.loadMoreFailure()
    }

    // The page is handed to the adapter first, and then the footer is closed. A null or empty page
    // (0 items) marks the list as having no more data, while a page of, say, 10 items simply ends
    // the load.
    override fun onLoadSuccess(data: List<DynamicItemBean>?) {
        RecyclerUtils.processLoad(data, strategy, adapter!!)

        if (data == null || data.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.pullToLoad()
    }

    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, position: Int) {
        // The clicked position indexes the adapter's own list, and the item found there is passed
        // with the constant 2.
        DynamicDetailActivity.launchWithBean(activity!!, adapter!!.getListItem(position) as DynamicItemBean,2)
    }

    override fun onDelClick(item: DynamicItemBean, position: Int) {
        // Opens a chat with the item's user, passing the user id through MessageUtils.encodeId.
        FaceMentorChatActivity.startChat(context, MessageUtils.encodeId(item.userId))
    }

    override fun onLabelClick(item: DynamicItemBean, position: Int) {
        // Reads the item from the adapter at the given position instead of using the item
        // parameter.
        TopicListActivity.startWithDynamic(activity, adapter!!.getListItem(position) as DynamicItemBean)
    }

    // The callback receives the new warm state. Adding puts the current user's avatar and nickname
    // first and raises the count by one (5 becomes 6), while removing lowers it by one and drops
    // the user's own entry, if any. The clicked item is changed and the list redrawn.
    override fun onWarningClick(item: DynamicItemBean, position: Int) {
        (mPresenter as DynamicPresenterImpl).switchWarm(item.id,item.isHasWarm,Callback<Boolean>{
            if (it){
                item.warmNum = item.warmNum + 1
                item.warms.add(0,DynamicWarmItemBean(App.user.avatar,App.user.nickname))
            }else {
                item.warmNum = item.warmNum  - 1
                item.warms?.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                    ?.let { item.warms.remove(it) }
            }

            // The new state is stored on the item, so the next click passes it to switchWarm as
            // the current state.
            item.isHasWarm = it
            // Redraws every row, even though only the item at position changed.
            adapter!!.notifyDataSetChanged()
        } )
    }

    // The base class handles the event first. The tag is then matched as a plain string, and any
    // other tag is ignored here.
    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            // 收到新动态事件时重新加载
            "dynamic_new" -> loadPageData()
        }
    }
}
