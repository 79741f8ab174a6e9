/*
 * Shows a paged Q&A feed for one mentor, where pull-to-refresh and load-more drive the presenter.
 * initView configures the presenter with a filter and the mentor id from the launching intent, and
 * resetRefresh then starts the first refresh. Results come back through the success and failure
 * callbacks. These hand lists to RecyclerUtils together with the strategy and adapter, and close
 * the refresh or load-more spinner. Row callbacks open the detail or topic screens, and a like
 * toggle edits its row in place once the server replies.
 */
package com.quanevan.qingshuo.module.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.TaggedEvent
import app.dynamic.DynamicActionListener
import app.dynamic.QaContract
import app.dynamic.presenter.DynamicFeedPresenter2
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.RecyclerUtils
import app.dynamic2.DynamicFeedAdapter2
import kotlinx.android.synthetic.main.activity_qa_dynamic.*
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as DataView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as LiveEventListener

/**
 * DataView and LiveEventListener are import aliases for the refresh layout's load-more and refresh
 * listener interfaces, which is why onLoadMore and onRefresh are implemented here.
 */
class QADynamicActivity : MVPActivity<DynamicFeedPresenter2>(), QaContract.DynamicFeedView, DataView, LiveEventListener, RecyclerAdapter.OnItemClickListener, DynamicActionListener {

    lateinit var adapter: RecyclerAdapter<DynamicItemBean>
    lateinit var strategy: DynamicFeedAdapter2
    override fun initView(savedInstanceState: Bundle?) {
        tlToolBar.setTitle("问答")
        srlRefresh.setOnRefreshListener(this)
        srlRefresh.setOnLoadMoreListener(this)
        rvDynamic.setHasFixedSize(true)
        rvDynamic.layoutManager = LinearLayoutManager(context!!)
        strategy = DynamicFeedAdapter2()
        strategy.setListener(this)
        // Load-more starts disabled on the adapter and is switched on only after a refresh reply,
        // whether it succeeds or fails.
        adapter = RecyclerAdapter.Builder<DynamicItemBean>().setLoadMoreEnabled(false)
                .setEmptyView(ImageTextLayout(context).setContentRes(R.string.dynamic_null).setImageRes(R.drawable.icon_follow_null))
                .setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .setOnItemClickListener(this)
                .build()
        rvDynamic.adapter = adapter
        strategy.setListener(this)
        presenter.setFilter(7, false)
        // If the launching intent lacks the extra, getStringExtra gives null and toString turns it
        // into the text "null", which the presenter then receives.
        presenter.setMentorUserId(intent.getStringExtra(EXTRA_MENTOR_USER_ID_DATA).toString())
        resetRefresh()
    }

    override fun getLayoutId(): Int = R.layout.activity_qa_list

    override fun onLoadSuccess(list: List<DynamicItemBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        // A null or empty page tells the refresh layout there is no more data, which stops further
        // load-more requests. Any other page just closes the load-more footer.
        if (list.isNullOrEmpty()) {
            srlRefresh.finishLoadMoreWithNoMoreData()
        } else {
            srlRefresh.finishLoadMore()
        }
    }

    override fun onRefreshSuccess(list: List<DynamicItemBean>?) {
        adapter.setLoadMoreEnabled(true)
        srlRefresh.finishRefresh()
        RecyclerUtils.refreshData(list, strategy, adapter)
    }

    override fun onWarmClick(data: DynamicItemBean, position: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
        } else {
            // The callback flag is the new like state. True adds one to warmNum and puts the
            // current user's avatar at the head of warms. False subtracts one and drops the
            // user's own entry. For example, a warmNum of 3 becomes 4 after a like. The item is
            // read by position when the reply arrives, so the row at that position then is the
            // one changed.
            presenter.setDynamicLike(data.id, data.isHasWarm) {
                val bean = adapter.getListItem(position)
                if (it) {
                    bean.warmNum = bean.warmNum + 1
                    bean.warms.add(0, DynamicWarmItemBean(App.user.userId, App.user.avatar))
                } else {
                    bean.warmNum = bean.warmNum - 1
                    bean.warms.firstOrNull { it.userId == App.user.userId }
                        ?.let { bean.warms.remove(it) }
                }
                bean.isHasWarm = it
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun onLoadFailed(e: Throwable?) {
        // Passing false marks the load-more as failed, and the adapter is switched to its error
        // view.
        srlRefresh.finishLoadMore(false)
        adapter.showErrorView()
    }

    override fun onRefreshFailed(e: Throwable?) {
        adapter.setLoadMoreEnabled(true)
        // A failed refresh still closes the header and reopens load-more, and it flags the
        // adapter's load-more as failed.
        srlRefresh.finishRefresh(false)
        adapter.setLoadMoreFailed(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshFeed()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadNextPage()
    }

    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, listPosition: Int) {
        val dynamicItemBean = adapter.getListItem(listPosition)
        // The bean is read from the adapter by list position rather than taken from the clicked
        // view.
        DynamicDetailActivity.LAUNCHER.launchWithBean(this, dynamicItemBean, 1)

    }

    override fun onTopicClick(data: DynamicItemBean, position: Int) {
        // The topic screen gets the adapter's item at the given position, not the data argument
        // passed in.
        val dynamicItemBean = adapter.getListItem(position)
        TopicListActivity.startWithDynamic(this, dynamicItemBean)
    }

    override fun onUserClick(data: DynamicItemBean, position: Int) {
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        // Only events tagged "dynamic_qa" reload the feed, and this runs after the base class has
        // handled the event.
        if (event.tag == "dynamic_qa") {
            resetRefresh()
        }
    }

    fun resetRefresh() {
        // autoRefresh animates the header and fires onRefresh, which asks the presenter for the
        // first page. The two settings after it keep load-more from firing on a short list and let
        // the header push the content down.
        srlRefresh.autoRefresh()
        srlRefresh.setEnableLoadMoreWhenContentNotFull(false)
        srlRefresh.setEnableHeaderTranslationContent(true)
    }

    companion object {
        const val EXTRA_MENTOR_USER_ID_DATA = "extra_mentor_user_id_data"

        @JvmStatic
        fun start(activity: Activity, mentorId: String) {
            val intent = Intent(activity, QADynamicActivity()::class.java)
            intent.putExtra(EXTRA_MENTOR_USER_ID_DATA, mentorId)
            activity.startActivity(intent)
            // This must follow startActivity so that the slide animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
