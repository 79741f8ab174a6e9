/*
 * Shows the dynamic posts that belong to one topic in a pull-to-refresh list backed by
 * TopicDynamicListPresenter. The topic comes from one of two intent extras: a DynamicItemBean,
 * whose first topic is used, or a TopicBean. showTopic fills the header and sets the presenter
 * filter, and only then does refreshList start autoRefresh, which calls onRefresh and
 * presenter.refresh. The presenter answers through the DynamicListView callbacks, which close the
 * refresh or load-more state and pass each list to RecyclerUtils along with the DynamicAdapter
 * strategy. Warm clicks change the tapped item in place once the presenter reports the new state.
 */
package com.quanevan.qingshuo.module.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.analytics.TaggedEvent
import app.dynamic.DynamicActionListener
import app.dynamic.DynamicListView
import app.dynamic.presenter.TopicDynamicListPresenter
import app.message.MessageUtils
import app.util.DensityUtil
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.dynamic2.DynamicAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 话题动态列表
 */
class TopicListActivity : MVPActivity<TopicDynamicListPresenter>(), DynamicListView, OnRefreshListener, OnLoadMoreListener,
    RecyclerAdapter.OnItemClickListener, DynamicActionListener {
    private lateinit var adapter: RecyclerAdapter<DynamicItemBean>
    /**
     * RecyclerUtils gets this strategy with every list; it sends row actions (warm, user, topic)
     * back to this activity through registerListener, and topic labels are switched off for its
     * rows.
     */
    private lateinit var strategy: DynamicAdapter
    /**
     * Set only from EXTRA_BASE_DATA, which startWithDynamic supplies; it stays null when the
     * activity is launched through startWithTopic.
     */
    private var baseData: DynamicItemBean? = null
    private var topicData: TopicBean? = null

    override fun getLayoutId() = R.layout.activity_topic_list

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setBackgroundColor(ContextCompat.getColor(getContext()!!, R.color.dark_f8f8f8))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(this)

        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(getContext()!!)
        val divider = DividerItemDecoration.Builder().setBottomSize(DensityUtil.DP_0_5).setStartColor(Color.WHITE).setColor(ContextCompat.getColor(getContext()!!, R.color.color_eeeeee)).build()
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(divider)

        strategy = DynamicAdapter()
        strategy.registerListener(this)
        strategy.setHideTopics(true)
        adapter = RecyclerAdapter.Builder<DynamicItemBean>()
            .setHeaderEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(getContext())
                    .setContentRes(R.string.dynamic_mine_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .setErrorLayout(
                getContext()?.let { ImageTextLayout.createNetErrorLayout(it) })
            .setOnItemClickListener(this)
            .build()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener(this)

        // A post passed here must carry at least one topic, because topics[0] is read without a
        // size check.
        baseData = intent.getParcelableExtra(EXTRA_BASE_DATA)
        if (baseData != null) {
            showTopic(baseData!!.topics[0])
        }
        // When both extras are present, the topic extra wins, because its showTopic runs second
        // and overwrites both the header and the presenter filter.
        topicData = intent.getParcelableExtra(EXTRA_TOPIC_DATA)
        if (topicData != null) {
            showTopic(topicData!!)
        }
        // Runs after showTopic so the presenter already holds the topic filter when autoRefresh
        // leads to the first presenter.refresh.
        refreshList()
    }

    @OnClick(R.id.edit_topic, R.id.img_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.edit_topic -> {//编辑话题
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(this)
                    return
                }
                showLoading("")
                // The release screen opens only when the presenter reports canRelease; otherwise a
                // mute notice is shown and nothing is launched.
                presenter.checkForbidden(fun(canRelease: Boolean) {
                    if (canRelease) {
                        if (baseData != null) {
                            ReleaseTopicActivity.start(this, baseData!!.topics[0])
                        }
                        if (topicData != null) {
                            ReleaseTopicActivity.start(this, topicData!!)
                        }
                    } else {
                        showToast("您处于禁言模式，暂时不能发布话题")
                    }
                })
            }
            R.id.img_back -> finish()
        }
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        // Any event tagged "dynamic_topic" reloads the list from the first page.
        if (event.tag == "dynamic_topic") {
            //刷新话题列表
            refreshList()
        }
    }

    private fun showTopic(data: TopicBean) {
        findViewById<PFMTextView>(R.id.tv_topic_title).text = data.topic
        findViewById<TextView>(R.id.tv_topic_desc).text = data.des
        // Narrows later presenter queries to this topic's id.
        presenter.setFilter(5, false, data.id)
    }

    override fun onRefreshSuccess(list: List<DynamicItemBean>?) {
        // Set on both refresh success and failure, so the adapter treats the first load as
        // finished either way.
        adapter.isDataLoaded = true
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        // A refresh replaces the list through refreshData, while onLoadSuccess passes pages
        // through setData.
        RecyclerUtils.refreshData(list, strategy, adapter)
    }

    private fun refreshList() {
        // autoRefresh plays the header animation and fires onRefresh, which asks the presenter for
        // the first page.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // With this off, load-more does not fire while the loaded items are too few to fill the
        // screen.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMoreWhenContentNotFull(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableHeaderTranslationContent(true)
    }

    override fun onRefreshFailed(t: Throwable?) {
        adapter.isDataLoaded = true
        // 获取数据失败
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
        // Switches the list to the net-error layout given to the builder in initViews.
        adapter.setErrorShown(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadMore()
    }

    override fun onLoadSuccess(list: List<DynamicItemBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)
        // A null or empty page ends paging with the no-more-data footer, so further pulls stop
        // asking the presenter.
        if (list.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun onLoadMoreFailed(t: Throwable?) {
        // 加载失败
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
        adapter.showLoadMoreError()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refresh()
    }

    override fun onEmptyResult() {
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        // The row is read from the field adapter, not the callback parameter; the value 6 is
        // passed through unchanged.
        DynamicDetailActivity.launchWithBean(this, this.adapter.getListItem(position), 6)
    }

    override fun onWarmClick(data: DynamicItemBean, position: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
            return
        }
        // The current isHasWarm goes to the presenter, and the callback reports the new state.
        // Example: warmNum 3 with isLike true becomes 4 and puts the user's avatar at the front of
        // warms; with isLike false it becomes 2 and the user's first entry is removed. The item is
        // fetched again by the stored position when the callback runs.
        presenter.likeDynamic(data.id, data.isHasWarm
        ) { isLike: Boolean ->
            val item = adapter.getListItem(position)
            if (isLike) {
                item.warmNum += 1
                item.warms.add(0, DynamicWarmItemBean(App.user.userId,
                    App.user.avatar))
            } else {
                item.warmNum -= 1
                // Drops the current user's own entry, if warms holds one.
                item.warms.firstOrNull { it.userId == App.user.userId }
                    ?.let { item.warms.remove(it) }
            }
            item.isHasWarm = isLike
            // Only the changed row is redrawn.
            adapter.notifyItemChanged(position)
        }
    }

    override fun onTopicClick(data: DynamicItemBean, position: Int) {

    }

    override fun onUserClick(data: DynamicItemBean, position: Int) {
        // Opens a chat with the post's author, whose id is first encoded by MessageUtils.
        FaceMentorChatActivity.startChat(getContext(), MessageUtils.encodeId( data.userId))
    }

    companion object {
        const val EXTRA_BASE_DATA = "extra_base_data"
        const val EXTRA_TOPIC_DATA = "extra_topic_data"

        @JvmStatic
        fun startWithDynamic(activity: Activity?, bean: DynamicItemBean) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, TopicListActivity::class.java)
            intent.putExtra(EXTRA_BASE_DATA, bean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        /**
         * Same as startWithDynamic, but it passes a bare TopicBean in EXTRA_TOPIC_DATA.
         */
        fun startWithTopic(activity: Activity?, bean: TopicBean) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, TopicListActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_DATA, bean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
