package com.quanevan.qingshuo.module.dynamic.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.dialog.CommonDelDialog
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.dynamic.DynamicActionListener
import app.dynamic.QaContract
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.analytics.TaggedEvent
import app.dynamic.presenter.DynamicFeedPresenter2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.dynamic2.MineDynamicAdapter
import app.util.DensityUtil
import app.util.EndlessScrollListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 文件描述: 我的动态
 *
 */

class DynamicMineFragment : MVPFragment<DynamicFeedPresenter2>(), QaContract.DynamicFeedView, RecyclerAdapter.OnItemClickListener,
    DynamicActionListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Backing list for the RecyclerView; each position passed to a click callback is read back
     * from this adapter's data.
     */
    private lateinit var adapter: RecyclerAdapter<DynamicItemBean>
    /**
     * Item strategy that RecyclerUtils uses when it sets or refreshes data; this fragment
     * registers as its action listener, which is how topic, warm and user taps reach the callbacks
     * below.
     */
    private lateinit var strategy:MineDynamicAdapter


    override fun getLayoutId2() = R.layout.common_swipe_recyclerview_cl

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is detached; onViewCreated runs while the fragment is
        // attached.
        view.findViewById<SmartRefreshLayout>(R.id.cl).setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        view.findViewById<SmartRefreshLayout>(R.id.cl).setOnRefreshListener(this)
        view.findViewById<SmartRefreshLayout>(R.id.cl).setOnLoadMoreListener(this)
        view.findViewById<RecyclerView>(R.id.th).setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context!!)
        view.findViewById<RecyclerView>(R.id.th).setLayoutManager(layoutManager)
        view.findViewById<RecyclerView>(R.id.th).addItemDecoration(DividerItemDecoration.Builder().setBottomSize(DensityUtil.DP_0_5).setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee)).build())


        // The strategy must exist before any data arrives, because both RecyclerUtils calls take
        // it.
        strategy = MineDynamicAdapter()
        strategy.registerListener(this)

        // The adapter's own load-more is off, so paging comes only from SmartRefreshLayout and
        // LoadMoreScrollListener. The empty and error layouts appear once the refresh callbacks
        // enable them.
        adapter = RecyclerAdapter.Builder<DynamicItemBean>()
                .setLoadMoreEnabled(false)
                .setEmptyLayout(ImageTextLayout(context)
                        .setContentRes(R.string.dynamic_mine_null)
                        .setImageRes(R.drawable.icon_dynamic_null))
                .setErrorLayout(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .setOnItemClickListener(this)

                .build()
        view.findViewById<RecyclerView>(R.id.th).setAdapter(adapter)
        adapter.setOnItemClickListener(this)

        // The filter is set before resetRefreshState, because autoRefresh fires onRefresh, which
        // calls presenter.refreshFeed.
        presenter.setFilter(3, false)
        view.findViewById<RecyclerView>(R.id.th).addOnScrollListener(LoadMoreScrollListener(layoutManager, this))
        resetRefreshState()
    }

    /**
     * Drives paging from scrolling; the page argument is ignored and the presenter tracks its own
     * next page. Together with onLoadMore, this gives two routes to loadNextPage.
     */
    class LoadMoreScrollListener(manager: LinearLayoutManager, private val fragment: DynamicMineFragment) : EndlessScrollListener(manager) {
        override fun onLoadMore(page: Int) {
            fragment.presenter.loadNextPage()
        }
    }

    /**
     * autoRefresh shows the header and invokes onRefresh. Turning off load-more when the content
     * does not fill the view stops the footer from paging a short list.
     */
    private fun resetRefreshState() {
        requireView().findViewById<SmartRefreshLayout>(R.id.cl).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.cl).setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.cl).setEnableHeaderTranslationContent(true)
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        // Looks up the bean by adapter position, not the clicked view, and passes it with request
        // value 5.
        DynamicDetailActivity.LAUNCHER.launchWithBean(this.getActivity()!!, this.adapter.getListItem(position), 5)
    }

    override fun onTopicClick(entity: DynamicItemBean, position: Int) {
        TopicListActivity.startWithDynamic(this.getActivity(), this.adapter.getListItem(position))
    }



    override fun onWarmClick(entity: DynamicItemBean, position: Int) {
        // Signed-out users are sent to login and no like request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(getActivity())
        } else {
            // Sends the current isHasWarm state; the callback receives the new state and updates
            // the row at the same position.
            presenter.setDynamicLike(entity.id, entity.isHasWarm) {
                updateWarmState(position, it)
            }
        }
    }

    /**
     * Example: warmNum 3 and hasWarm true gives 4, with the current user's uid and avatar inserted
     * at the head of warms. hasWarm false gives 2 and removes the head entry. removeAt(0) throws
     * on an empty list.
     */
    private fun updateWarmState(position: Int, hasWarm: Boolean) {
        val item = adapter.getListItem(position)
        item.apply {
            if (hasWarm) {
                warmNum++
                warms.add(0, DynamicWarmItemBean(App.user.getUid(), App.user.getAvatar()))
            } else {
                warmNum--
                warms.removeAt(0)
            }
            this.isHasWarm = hasWarm
        }
        // Only this row is rebound, so other rows keep their scroll and layout.
        adapter.notifyItemChanged(position)
    }

    /**
     * The row is removed only after the presenter's callback runs, and uses the position captured
     * when the tap happened.
     */
    override fun onUserClick(entity: DynamicItemBean, position: Int) {
        val dialog = CommonDelDialog(context!!)
        dialog.setListener(object : CommonDelDialog.OnDeleteListener {
            override fun onConfirm() {
                presenter.cancelDynamicLike(entity.id) {
                    // The bean is removed from the data, then notifyItemRemoved shifts every later
                    // row up by one.
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    dialog.dismiss()

                }
            }
        })
        dialog.show()
    }

    override fun onEmptyResult() {
    }

    /**
     * A null or empty page counts as the end, so the footer switches to its no-more-data state;
     * any other page just ends the load.
     */
    override fun onLoadSuccess(list: List<DynamicItemBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        if (list.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.cl).finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.cl).finishLoadMore()
        }
    }

    /**
     * Both empty and error states are enabled; finishRefresh(false) ends the header in its failed
     * state.
     */
    override fun onRefreshFailed(e: Throwable?) {
        adapter.setEmptyEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.cl).finishRefresh(false)
        adapter.setErrorEnabled(true)
    }

    /**
     * refreshData replaces the list rather than appending to it, unlike setData in onLoadSuccess.
     */
    override fun onRefreshSuccess(list: List<DynamicItemBean>?) {
        adapter.setEmptyEnabled(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.cl).finishRefresh()
        RecyclerUtils.refreshData(list, strategy, adapter)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadNextPage()
    }

    override fun onLoadMoreFailed(t: Throwable?) {
        // The footer is ended as failed, and the adapter's own load-more failure state is set as
        // well.
        requireView().findViewById<SmartRefreshLayout>(R.id.cl).finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshFeed()
    }


    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        // Only the "dynamic_mine" tag is handled here; other tags go only to the superclass.
        when(event.tag){
            "dynamic_mine" -> {
                resetRefreshState()
            }
        }
    }
}
