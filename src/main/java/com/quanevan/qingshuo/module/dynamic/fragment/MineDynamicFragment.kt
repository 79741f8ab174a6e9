/*
 * Shows a list of dynamic items in a pull-to-refresh layout and works as the presenter's view.
 * Refresh and load-more gestures call the presenter, whose success and failure callbacks finish
 * the gesture and pass the data, the strategy and the adapter to RecyclerUtils. The strategy sends
 * delete, label and warm clicks on an item back to this fragment, which changes the same item
 * objects the adapter holds. onViewCreated must assign the strategy and adapter before
 * loadPageData starts a refresh, because every callback uses those late-initialised fields. An
 * event tagged "dynamic_mine" starts the load again.
 */
package com.quanevan.qingshuo.module.dynamic.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.quanevan.qingshuo.module.dynamic.dialog.CommonDelDialog
import com.quanevan.qingshuo.module.dynamic.presenter.DynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic.strategy.MineDynamicStrategy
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
 * 个人动态
 */
class MineDynamicFragment : MVPFragment<DynamicPresenterImpl>(), DynamicContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener,
    MineDynamicOnClickListener {

    // Assigned in onViewCreated; any presenter callback that arrives before that would throw on
    // access.
    private lateinit var adapter: FasterAdapter<DynamicItemBean>

    private lateinit var strategy: MineDynamicStrategy

    override fun layoutId() = R.layout.common_swipe_recyclerview

    // Does nothing; the first load is started from onViewCreated through loadPageData.
    override fun startRefresh() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //配置布局
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        // The fragment handles both gestures itself, turning them into pullToRefresh and
        // pullToLoad calls.
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        // Adds a thin bottom divider under each row.
        recycler_content.addItemDecoration(LinearDecoration.Builder().bottomDivider(DensityUtil.DP_THIN).dividerColor(ContextCompat.getColor(context!!, R.color.color_eeeeee)).build())

        //创建Adapter
        strategy = MineDynamicStrategy()
        // Clicks inside an item reach onDelClick, onLabelClick and onWarningClick through this
        // listener.
        strategy.setMineDynamicOnClickListener(this)


        // The empty view starts disabled, and both refresh callbacks switch it on, so it can only
        // appear after the first refresh has returned.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
                .emptyEnabled(false)
                .emptyView(ImageTextLayout(context).setContentRes(R.string.dynamic_mine_null).setImageRes(R.drawable.icon_dynamic_null))
                .errorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .itemClickListener(this)
                .build()
        recycler_content.adapter = adapter
        adapter.setOnItemClickListener(this)

        //设置当前页面的label
        mPresenter.setLabel(3, false)


        // Runs only after the adapter exists, because autoRefresh leads to onRefresh and then to
        // the presenter's reply.
        loadPageData()

    }

    // Used both on first display and when the "dynamic_mine" event arrives, so each call forces a
    // fresh refresh.
    private fun loadPageData() {
        //自动刷新
        swipe_layout.autoRefresh()
        //待内容页不满一屏的时候，不触发自动加载
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        //设置头部是否随着滚动偏移
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    /**
     * @param throwable 刷新失败
     */
    override fun onRefreshFailure(throwable: Throwable?) {
        adapter.emptyEnabled = true
        // finishRefresh(false) ends the header animation as a failure, and the adapter then shows
        // its error view.
        swipe_layout.finishRefresh(false)
        adapter.setDisplayError(true)
    }

    /**
     * @param data 刷新获取到的动态内容
     */
    override fun onRefreshSuccess(data: MutableList<DynamicItemBean>?) {
        adapter.emptyEnabled = true
        swipe_layout.finishRefresh()
        // finishRefresh is called before RecyclerUtils receives the data, which may be null.
        RecyclerUtils.processRefresh(data, strategy, adapter)
    }

    /**
     * @param throwable 加载更多失败
     */
    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        // Marks load-more as failed on the adapter as well as on the layout.
        adapter.loadMoreFailure()
    }

    /**
     * @param data 加载更多获取到的动态内容
     */
    override fun onLoadSuccess(data: MutableList<DynamicItemBean>?) {
        RecyclerUtils.processLoad(data, strategy, adapter)
        // Null and empty pages are treated the same: both end with no more data.
        if (data.isNullOrEmpty()) {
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
        // Opens the detail screen with the item at the clicked position.
        DynamicDetailActivity.launchWithBean(activity!!, adapter.getListItem(listPosition), 5)
    }

    override fun onDelClick(data: DynamicItemBean, position: Int) {
        val dialog = CommonDelDialog(context!!)
        dialog.setListener(object : CommonDelDialog.OnDeleteListener {
            override fun onConfirm() {
                mPresenter.delDynamic(data.id, object : Callback<Boolean> {
                    override fun call(t: Boolean?) {
                        // The dialog stays open until the presenter calls back, and then the row
                        // at the position captured when the dialog opened is removed.
                        adapter.remove(position)
                        adapter.notifyItemRemoved(position)
                        dialog.dismiss()
                    }
                })
            }
        })
        dialog.show()
    }

    override fun onLabelClick(data: DynamicItemBean, position: Int) {
        TopicListActivity.startWithDynamic(activity, adapter.getListItem(position))
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {
        // A user who is not logged in goes to the login screen, and no request is sent.
        if (!App.isLoggedIn()) {
            LoginActivity.startSelf(activity)
            return
        }
        // The callback's flag becomes the new warm state; count, avatar list and isHasWarm change
        // together on the clicked item, then the list is redrawn.
        mPresenter.switchWarm(data.id, data.isHasWarm, object : Callback<Boolean> {
            override fun call(t: Boolean) {
                // The warm branch puts the current user first; the un-warm branch drops the
                // current user's own entry, if warms holds one.
                data.run {
                    // For example, with warmNum 4 and t true, the count becomes 5 and the user's
                    // entry sits at index 0 of warms.
                    if (t) {
                        warmNum += 1
                        warms.add(0, DynamicWarmItemBean(App.user.avatar, App.user.nickname))
                    } else {
                        warmNum -= 1
                        warms.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                            ?.let { warms.remove(it) }
                    }
                    isHasWarm = t
                }
                // The whole list is redrawn, not only the clicked position.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // Only the "dynamic_mine" tag is handled here; other events reach only the superclass.
        when (event.tag) {
            "dynamic_mine" -> {
                loadPageData()
            }
        }
    }
}
