/*
 * Shows a pull-to-refresh list of the newest dynamic items and reacts to taps on them.
 * onViewCreated builds the swipe layout, the recycler and its adapter, sets the presenter label,
 * and then calls loadPageData. That call starts an automatic refresh, so onRefresh asks the
 * presenter for the first page and onLoadMore asks for the next one. The four result methods close
 * the layout's spinner and pass the rows to RecyclerUtils together with the shared
 * DynamicStrategy. Taps open detail, chat, topic or login screens, and a warm toggle changes its
 * item in place.
 */
package com.quanevan.qingshuo.module.dynamic.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.event.Event
import app.message.MessageUtils
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicContact
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic.strategy.DynamicStrategy
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.utils.DensityUtil
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

/**
 * 最新的动态
 */
class NewestDynamicFragment : MVPFragment<DynamicPresenterImpl>(), DynamicContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, MineDynamicOnClickListener {
    // Assigned only in onViewCreated, so any callback that runs before the view exists throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: FasterAdapter<DynamicItemBean>
    private lateinit var strategy: DynamicStrategy

    override fun layoutId(): Int = R.layout.common_swipe_recyclerview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)

        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        recycler_content.addItemDecoration(LinearDecoration.Builder()
                .bottomDivider(DensityUtil.DP_THIN)
                .dividerColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .dividerBgColor(Color.WHITE)
                .build()
        )

        strategy = DynamicStrategy()
        // The strategy sends its row clicks back here through the MineDynamicOnClickListener
        // methods below.
        strategy.setMineDynamicOnClickListener(this)

        // The empty view stays off until the first result arrives, and both refresh callbacks then
        // turn it on. This keeps the empty image from flashing while the first page loads.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
                .emptyEnabled(false)
                .emptyView(ImageTextLayout(context).setContentRes(R.string.dynamic_mine_null).setImageRes(R.drawable.icon_dynamic_null))
                .errorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .itemClickListener(this)
                .build()

        recycler_content.adapter = adapter
        adapter.setOnItemClickListener(this)

        // The label is set before loadPageData, so the first refresh already uses it.
        mPresenter.setLabel(0, false)
        loadPageData()
    }

    override fun startRefresh() {

    }

    fun loadPageData() {
        // autoRefresh shows the header and calls onRefresh through the listener set above, so this
        // is the only path that starts loading.
        swipe_layout.autoRefresh()
        // Load-more stays off while the rows do not fill the screen.
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    override fun onRefreshFailure(throwable: Throwable?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        // A failed refresh shows the network error layout instead of the empty image.
        adapter.setDisplayError(true)
    }

    override fun onRefreshSuccess(data: MutableList<DynamicItemBean>?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        // The data can be null here. The processRefresh helper decides how a null or empty list is
        // shown.
        RecyclerUtils.processRefresh(data, strategy, adapter)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        // The adapter shows its load-more failure state, and the swipe layout finishes with
        // success set to false.
        adapter.loadMoreFailure()
    }

    override fun onLoadSuccess(data: MutableList<DynamicItemBean>?) {
        RecyclerUtils.processLoad(data, strategy, adapter)

        // A null or empty page means the end of the list, so the footer shows no-more-data instead
        // of finishing normally.
        if (data == null || data.isEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.pullToLoad()
    }

    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // The row is read from this fragment's adapter at the clicked position. The value 2 is
        // passed as it stands.
        DynamicDetailActivity.launchWithBean(activity!!, adapter.getListItem(listPosition) as DynamicItemBean, 2)
    }

    override fun onDelClick(data: DynamicItemBean, position: Int) {
        // Although it is named onDelClick, this opens a chat with the item's userId, encoded by
        // MessageUtils.
        FaceMentorChatActivity.startChat(context, MessageUtils.encodeId(data.userId))
    }

    override fun onLabelClick(data: DynamicItemBean, position: Int) {
        // The item is read again from the adapter at the position, not taken from the data
        // argument.
        TopicListActivity.startWithDynamic(activity as Activity?, adapter.getListItem(position) as DynamicItemBean)
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {

        // A guest is sent to login, and no warm request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.startSelf(activity as Activity?)
            return
        }
        // The clicked item itself is changed when the result arrives, since the list may have been
        // refreshed meanwhile. The count and the warm list are changed locally instead of
        // reloading the page.
        mPresenter.switchWarm(data.id, data.isHasWarm, Callback<Boolean> { ret ->
            if (ret) {
                // For example, warmNum 3 becomes 4, and in the false branch it drops back to 3.
                data.warmNum = data.warmNum + 1
                // The current user goes at the head of the list, and the false branch removes the
                // user's own entry, if the list holds one.
                data.warms.add(0, DynamicWarmItemBean(App.user.avatar, App.user.nickname))
            } else {
                data.warmNum = data.warmNum - 1
                // The first entry whose avatar and nickname both match is removed. If no entry
                // matches, the count still drops by one.
                data.warms?.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                    ?.let { data.warms.remove(it) }
            }
            // Storing ret means the next tap sends the new state to switchWarm.
            data.isHasWarm = ret
            // The whole list is redrawn because the row's position is not tracked after the result
            // comes back.
            adapter.notifyDataSetChanged()
        })
    }


    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // Only the "dynamic_new" tag is handled. It reloads the page through the same automatic
        // refresh.
        when (event.tag) {
            "dynamic_new" -> {
                loadPageData()
            }
        }
    }

}
