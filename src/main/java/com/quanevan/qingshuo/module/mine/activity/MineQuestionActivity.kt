/*
 * Shows the current user's question-and-answer feed in a pull-to-refresh list driven by
 * DynamicFeedPresenter2. initView builds the SmartRefreshLayout and RecyclerView, sets the
 * presenter filter and starts an automatic refresh. The refresh layout calls onRefresh or
 * onLoadMore, which ask the presenter for data. The presenter answers through the success and
 * failure callbacks, which close the header or footer animation and hand pages to RecyclerUtils
 * together with strategy and adapter. Item actions from strategy and adapter lead to warm
 * toggling, a delete dialog, the topic list or the detail screen, and all of them look items up by
 * adapter position.
 */
package com.quanevan.qingshuo.module.mine.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.dialog.CommonDelDialog
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.dynamic.DynamicActionListener
import app.dynamic.QaContract
import app.analytics.TaggedEvent
import app.dynamic.presenter.DynamicFeedPresenter2
import app.dynamic2.MineDynamicAdapter
import app.util.DensityUtil
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 我的问答
 */
class MineQuestionActivity : MVPActivity<DynamicFeedPresenter2>(), QaContract.DynamicFeedView,
        OnRefreshListener, OnLoadMoreListener, RecyclerAdapter.OnItemClickListener, DynamicActionListener {

    /**
     * Holds the shown items; every click handler and updateWarmState reads or changes items here
     * by position.
     */
    private lateinit var adapter: RecyclerAdapter<DynamicItemBean>
    /**
     * Passed with adapter to RecyclerUtils on every refresh and load, and the source of the
     * onWarmClick, onUserClick and onTopicClick calls.
     */
    private lateinit var strategy: MineDynamicAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_question
    }

    override fun initView(bundle: Bundle?) {
        // The !! throws if getContext() returns null, so the view setup needs a live context.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setBackgroundColor(ContextCompat.getColor(getContext()!!, R.color.dark_f8f8f8))
        // This activity is both listener types, so header pulls reach onRefresh and footer pulls
        // reach onLoadMore.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(this)

        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(getContext()!!))
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setColor(ContextCompat.getColor(getContext()!!, R.color.color_eeeeee))
                .build())

        // strategy is assigned and registered before refreshData runs; the lateinit field would
        // throw if a result arrived before this.
        strategy = MineDynamicAdapter()
        strategy.registerListener(this)
        // The empty view starts disabled; onRefreshSuccess and onRefreshFailed turn it on, while
        // onLoadSuccess leaves it as it is.
        adapter = RecyclerAdapter.Builder<DynamicItemBean>()
                .setEmptyViewEnabled(false)
                .setEmptyView(ImageTextLayout(getContext())
                        .setContentRes(R.string.dynamic_mine_null)
                        .setImageRes(R.drawable.icon_dynamic_null))
                .setErrorView(getContext()?.let { ImageTextLayout.createNetErrorLayout(it) })
                .setOnItemClickListener(this)
                .build()
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(adapter)
        adapter.setOnItemClickListener(this)

        // The filter is set before the first refreshData so that the first fetch already uses it.
        mPresenter.setFilter(3, false)
        refreshData()
    }

    /**
     * finishLoadMore(false) ends the footer as failed, while the adapter shows its own load-more
     * failure row.
     */
    override fun onLoadMoreFailed(error: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        adapter.showLoadMoreFailed()
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        // Only events tagged "dynamic_mine" reload the list; all others are handled by super
        // alone.
        if (event.tag == "dynamic_mine") {
            refreshData()
        }
    }

    /**
     * autoRefresh plays the header animation and fires onRefresh, so this path and a manual pull
     * both end in presenter.refreshFeed.
     */
    fun refreshData() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMoreWhenContentNotFull(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableHeaderTranslationContent(true)
    }

    /**
     * Turning the empty view on before passing the data lets an empty first page show the
     * no-content layout.
     */
    override fun onRefreshSuccess(data: MutableList<DynamicItemBean>?) {
        adapter.setEmptyViewEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        RecyclerUtils.refreshData(data, strategy, adapter)
    }

    override fun onLoadSuccess(data: MutableList<DynamicItemBean>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        // A null or empty page and a non-empty page end the load-more with different calls on the
        // refresh layout.
        if (data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }

    /**
     * The empty view and the error view are both enabled, and finishRefresh(false) closes the
     * header as failed.
     */
    override fun onRefreshFailed(error: Throwable?) {
        adapter.setEmptyViewEnabled(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        adapter.setErrorViewEnabled(true)
    }

    /**
     * The current isHasWarm goes to the presenter, and its callback passes the new state to
     * updateWarmState for the same position.
     */
    override fun onWarmClick(data: DynamicItemBean, position: Int) {
        mPresenter.setDynamicLike(data.id, data.isHasWarm) {
            updateWarmState(this@MineQuestionActivity, position, it)
        }
    }

    fun onDoNothing() {}

    /**
     * A tap on the user area opens the same confirmation dialog as onDeleteClick.
     */
    override fun onUserClick(data: DynamicItemBean, position: Int) = onDeleteClick(data, position)

    /**
     * Confirming calls cancelDynamicLike with the item id. The row is removed and the dialog
     * dismissed only inside that callback, so the dialog stays open until the presenter answers.
     */
    fun onDeleteClick(data: DynamicItemBean, position: Int) {
        val delDialog = CommonDelDialog(getContext()!!)
        delDialog.setListener(object : CommonDelDialog.OnDeleteListener {
            override fun onConfirm() {
                mPresenter.cancelDynamicLike(data.id) {
                    // removeItem changes the data first, then notifyItemRemoved animates just that
                    // row out.
                    adapter.removeItem(position)
                    adapter.notifyItemRemoved(position)
                    delDialog.dismiss()
                }
            }
        })
        delDialog.show()
    }

    override fun onTopicClick(data: DynamicItemBean, position: Int) {
        TopicListActivity.startWithDynamic(this, adapter.getListItem(position))
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, itemView: View?, position: Int) {
        // this.adapter is the activity field, not the parameter of the same name, which is not
        // used.
        DynamicDetailActivity.launchWithBean(this, this.adapter.getListItem(position), 5)
    }

    /**
     * The next page comes back through onLoadSuccess or onLoadMoreFailed.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.loadNextPage()
    }

    /**
     * The first page comes back through onRefreshSuccess or onRefreshFailed.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.refreshFeed()
    }

    companion object {
        /**
         * Keeps warmNum, warms and isHasWarm in step. For example, warming an item with warmNum 4
         * makes it 5 and puts the current user at the front of warms. Unwarming removes the current
         * user's own entry, if warms holds one.
         */
        private fun updateWarmState(
                activity: MineQuestionActivity,
                position: Int,
                isWarm: Boolean
        ) {
            // The item is changed in place, so the adapter's own copy is what gets updated.
            val dynamic = activity.adapter.getListItem(position)
            if (isWarm) {
                dynamic.warmNum++
                dynamic.warms.add(0, DynamicWarmItemBean(App.currentUserAvatar(), App.currentUserName()))
            } else {
                // warmNum drops by one even when warms holds no entry that matches the current
                // user.
                dynamic.warmNum--
                dynamic.warms.firstOrNull { it.photoUrl == App.currentUserAvatar() && it.nickname == App.currentUserName() }
                    ?.let { dynamic.warms.remove(it) }
            }
            dynamic.isHasWarm = isWarm
            // Only this row is redrawn, after the count, the list and the flag have all changed.
            activity.adapter.notifyItemChanged(position)
        }
    }
}
