/*
 * Shows one mentor's dynamic feed with refresh, paging, likes and links to the detail, topic and
 * chat screens; the mentor comes from the intent extra that launch writes. initViews gives the
 * presenter its filter and the mentor id before the first auto refresh, so the first request
 * already carries them. Refresh-layout callbacks go to DynamicFeedPresenter2, and its results
 * return through the DynamicFeedView callbacks. Those callbacks write the data into the
 * RecyclerAdapter through the DynamicAdapter strategy. Row actions reach this class because it is
 * registered as the strategy's DynamicActionListener. A like goes to the presenter, whose callback
 * edits the stored item in place, and a tagged event named dynamic_new restarts the refresh.
 */
package com.quanevan.qingshuo.module.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import androidx.core.content.ContextCompat
import app.dynamic.DynamicActionListener
import app.dynamic.QaContract
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.dynamic2.DynamicAdapter
import app.analytics.TaggedEvent
import kotlinx.android.synthetic.main.activity_qa_dynamic.*
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as DataView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as LiveEventListener
import app.message.MessageUtils
import app.dynamic.presenter.DynamicFeedPresenter2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.DensityUtil

class DynamicActivity : MVPActivity<DynamicFeedPresenter2>(),
    QaContract.DynamicFeedView,
    DataView,
    LiveEventListener,
    RecyclerAdapter.OnItemClickListener,
    DynamicActionListener {

    /**
     * Both fields start null and are filled in initViews; every later use asserts them with !!, so
     * callbacks depend on initViews having run first.
     */
    private var adapter: RecyclerAdapter<DynamicItemBean>? = null
    private var strategy: DynamicAdapter? = null

    override fun getLayoutId() = R.layout.activity_dynamic

    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle("动态")
        smartRefreshLayout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))

        smartRefreshLayout.setOnRefreshListener(this)
        smartRefreshLayout.setOnLoadMoreListener(this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        recyclerView.addItemDecoration(
            DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DIVIDER_HEIGHT)
                .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .setStartColor(Color.WHITE)
                .build()
        )

        strategy = DynamicAdapter()
        // Registering the activity is what routes row topic, user and warm clicks to onTopicClick,
        // onUserClick and onWarmClick below.
        strategy!!.registerListener(this)
        adapter = RecyclerAdapter.Builder<DynamicItemBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setContentRes(R.string.dynamic_mine_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .setOnItemClickListener(this)
            .build()
        recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener(this)

        // The filter and mentor id must be set before resetRefresh, because the auto refresh it
        // starts calls refreshFeed.
        presenter.setFilter(6, false)
        // If the extra is missing, the string template yields the text "null" rather than a null
        // value.
        presenter.setMentorUserId("${intent.getStringExtra(EXTRA_MENTOR_USER_ID)}")
        resetRefresh()
    }

    /*-----dynamic refresh event-----*/

    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        // Only the dynamic_new tag reloads the feed; every tag still goes to the superclass
        // handler first.
        if (event.tag == "dynamic_new") {
            resetRefresh()
        }
    }

    fun resetRefresh() {
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        smartRefreshLayout.setEnableHeaderTranslationContent(true)
    }

    /*-----refresh & load more callbacks-----*/

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshFeed()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadNextPage()
    }


    override fun onRefreshSuccess(feed: List<DynamicItemBean>?) {
        adapter!!.setRefreshEnabled(true)
        smartRefreshLayout.finishRefresh()
        // refreshData receives the first page here, while onLoadSuccess uses setData for later
        // pages; both go through the same strategy.
        RecyclerUtils.refreshData(feed, strategy, adapter!!)
    }

    override fun onRefreshFailed(error: Throwable?) {
        adapter!!.setRefreshEnabled(true)
        smartRefreshLayout.finishRefresh(false)
        adapter!!.setLoadEnabled(true)
    }

    override fun onLoadSuccess(feed: List<DynamicItemBean>?) {
        RecyclerUtils.setData(feed, strategy, adapter!!)
        // isNullOrEmpty treats a null page and an empty page alike, and both end paging.
        if (feed.isNullOrEmpty()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            smartRefreshLayout.finishLoadMore()
        }
    }

    override fun onLoadMoreFailed(error: Throwable?) {
        smartRefreshLayout.finishLoadMore(false)
        adapter!!.showLoadMoreError()
    }

    override fun onEmptyResult() {
    }

    /*-----item actions-----*/

    override fun onItemClick(parent: RecyclerAdapter<*>?, view: View?, listPosition: Int) {
        val data = adapter!!.getListItem(listPosition)
        DynamicDetailActivity.LAUNCHER.launchWithBean(this, data, 2)
    }

    override fun onTopicClick(data: DynamicItemBean, position: Int) {
        // The bean is looked up again by position rather than taken from data, so position must
        // index the adapter's list.
        val item = adapter!!.getListItem(position)
        TopicListActivity.startWithDynamic(this, item)
    }

    override fun onUserClick(data: DynamicItemBean, position: Int) {
        // The chat screen receives the poster's userId after it passes through
        // MessageUtils.encodeId.
        FaceMentorChatActivity.startChat(context, MessageUtils.encodeId(data.userId))
    }

    override fun onWarmClick(data: DynamicItemBean, position: Int) {
        // A logged-out user is sent to login, and nothing reaches the presenter.
        if (!App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(this)
            return
        }

        // The current isHasWarm goes along with the id, and the callback's Boolean is the new
        // state that updateWarmState applies to the row at position.
        presenter.setDynamicLike(data.id, data.isHasWarm) {
            updateWarmState(this, position, it)
        }
    }

    companion object {

        /**
         * launch writes this key, and initViews reads it back to find the mentor.
         */
        const val EXTRA_MENTOR_USER_ID = "extra_mentor_user_id_data"

        @JvmStatic
        fun launch(activity: Activity, mentorId: String) {
            // An empty mentor id returns at once, and no screen is started.
            if (mentorId == "") return
            DynamicActivity()
            val intent = Intent(activity, DynamicActivity::class.java)
            intent.putExtra(EXTRA_MENTOR_USER_ID, mentorId)
            activity.startActivity(intent)
            // The transition slides the new screen in from the right and the old one out to the
            // left.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        /**
         * This lives in the companion, so it takes the activity explicitly. Liking with warmNum 3
         * gives 4, and the user's avatar goes in at index 0. Unliking takes 4 back to 3 and
         * removes the user's own entry, if the list holds one.
         */
        private fun updateWarmState(activity: DynamicActivity, position: Int, changeTo: Boolean) {
            val data = activity.adapter!!.getListItem(position)
            if (changeTo) {
                data.warmNum = data.warmNum + 1
                data.warms.add(0, DynamicWarmItemBean(App.user.userId, App.user.avatar))
            } else {
                data.warmNum = data.warmNum - 1
                data.warms.firstOrNull { it.userId == App.user.userId }
                    ?.let { data.warms.remove(it) }
            }
            // The flag, count and warms list all change before notifyItemChanged, so the single
            // row redraws with a consistent state.
            data.isHasWarm = changeTo
            activity.adapter!!.notifyItemChanged(position)
        }
    }

}
