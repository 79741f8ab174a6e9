/*
 * Shows a refreshable, pageable list of dynamics fetched through DynamicListPresenter; when the
 * presenter reports recommended mentors instead, it shows a mentor list with a follow-all button.
 * onViewCreated wires both recyclers and the filter, then auto-refreshes; the refresh layout calls
 * presenter.refresh, and the presenter replies through onDynamicLoaded, onMentorsLoaded or
 * onRefreshError. Paging reaches presenter.loadMore from two sources, the refresh layout's
 * load-more and an EndlessScrollListener. Like and follow actions pass a callback to the
 * presenter, which patches the item at its position and redraws that row. Every callback assumes
 * onViewCreated has already run, because the adapters are assigned there.
 */
package com.quanevan.qingshuo.module.dynamic.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.TaggedEvent
import app.dynamic.DynamicActionListener
import app.dynamic.DynamicListContract
import app.message.MessageUtils
import app.util.DensityUtil
import app.util.EndlessScrollListener
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.bean.RecommendMentorBean
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.dynamic2.DynamicAdapter
import app.dynamic2.RecommendMentorAdapter
import kotlinx.android.synthetic.main.activity_follow_dynamic.*
import app.dynamic.presenter.DynamicListPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.core.content.ContextCompat

/**
 * @des 关注的动态
 */
class FollowDynamicFragment :
    MVPFragment<DynamicListPresenter>(),
    DynamicListContract.View,
    OnRefreshListener,
    OnLoadMoreListener,
    RecyclerAdapter.OnItemClickListener,
    RecommendMentorAdapter.MentorActionListener,
    DynamicActionListener {

    /**
     * Assigned only in onViewCreated, so any presenter callback that arrives earlier throws on
     * access.
     */
    lateinit var adapter: RecyclerAdapter<DynamicItemBean>
    lateinit var strategy: DynamicAdapter

    /**
     * Nullable but dereferenced with !! in the callbacks, which all expect onViewCreated to have
     * built it.
     */
    var mentorAdapter: RecyclerAdapter<RecommendMentorBean>? = null
    var mentorStrategy: RecommendMentorAdapter? = null

    override fun getLayoutId2(): Int = R.layout.activity_follow_dynamic

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_mentors.setHasFixedSize(true)
        rv_mentors.layoutManager = LinearLayoutManager(context!!)
        rv_mentors.addItemDecoration(
            DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(16f))
                .setBottomInsetRight(DensityUtil.dpToPx(16f))
                .setStartColor(-0x1)
                .build()
        )
        rv_mentors.adapter = mentorAdapter
        mentorStrategy = RecommendMentorAdapter()
        mentorStrategy!!.setListener(this@FollowDynamicFragment)
        // Built without mentorStrategy; strategy and adapter are only combined in onMentorsLoaded,
        // through RecyclerUtils.refreshData.
        mentorAdapter = RecyclerAdapter.Builder<RecommendMentorBean>()
            .build()

        rv_mentors.adapter = mentorAdapter

        srl_content.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_v2_f4f6fa))
        srl_content.setOnRefreshListener(this@FollowDynamicFragment)
        srl_content.setOnLoadMoreListener(this@FollowDynamicFragment)

        rv_dynamics.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context!!)
        rv_dynamics.layoutManager = layoutManager
        rv_dynamics.addItemDecoration(
            DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(20f))
                .setBottomInsetRight(DensityUtil.dpToPx(20f))
                .setStartColor(-0x1)
                .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .build()
        )
        strategy = DynamicAdapter().apply { this.registerListener(this@FollowDynamicFragment) }
        // Row taps go to onItemClick, which checks adapter identity before acting.
        adapter = RecyclerAdapter.Builder<DynamicItemBean>()
            .setLoadingEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setContentRes(R.string.mine_follow_empty)
                    .setImageRes(R.drawable.icon_follow_null)
            )
            .setNetErrorLayout(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .setOnItemClickListener(this@FollowDynamicFragment)
            .build()
        rv_dynamics.adapter = adapter
        strategy.registerListener(this@FollowDynamicFragment)
        // Must run before autoRefreshDynamics below, because the first refresh reads this filter
        // through presenter.refresh.
        presenter.setFilter(2, false)
        // A scroll near the end also requests a page, alongside the refresh layout's own
        // onLoadMore, so either path can call presenter.loadMore.
        rv_dynamics.addOnScrollListener(
            object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(page: Int) {
                    presenter.loadMore()
                }
            }
        )
        autoRefreshDynamics()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadMore()
    }

    /**
     * 自动刷新列表
     */
    fun autoRefreshDynamics() {
        // autoRefresh shows the header and fires onRefresh, which starts presenter.refresh;
        // load-more stays off while the content doesn't fill the screen.
        srl_content.autoRefresh()
        srl_content.setEnableLoadMoreWhenContentNotFull(false)
        srl_content.setEnableHeaderTranslationContent(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refresh()
    }

    /**
     * Only the load-more footer is ended as failed; the list keeps the rows it already has.
     */
    override fun onDynamicLoadError(e: Throwable?) {
        srl_content.finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    /**
     * Hides the follow-all controls that onMentorsLoaded shows and re-enables paging. Rows are
     * bound with refreshData here, while onMoreLoaded uses setData.
     */
    override fun onDynamicLoaded(blogs: MutableList<DynamicItemBean>?) {
        fl_refresh.visibility = View.GONE
        tv_refresh.visibility = View.GONE
        adapter.setEnableLoadMore(true)
        srl_content.finishRefresh()
        RecyclerUtils.refreshData(blogs, strategy, adapter)
    }

    override fun onMoreLoaded(blogs: MutableList<DynamicItemBean>?) {
        RecyclerUtils.setData(blogs, strategy, adapter)
        // A null or empty page ends paging with no-more-data, so the footer stops asking; a page
        // of 0 items takes the else branch.
        if (blogs != null && blogs.isNotEmpty()) {
            srl_content.finishLoadMore()
        } else {
            srl_content.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Re-enables paging so the list can recover, ends the header as failed and switches the
     * adapter into its error state.
     */
    override fun onRefreshError(e: Throwable?) {
        adapter.setEnableLoadMore(true)
        srl_content.finishRefresh(false)
        adapter.setErrorShown(true)
    }

    override fun onLoadFinished() {}

    override fun onUserClick(data: DynamicItemBean, pos: Int) {
        FaceMentorChatActivity.startChat(context, MessageUtils.encodeId(data.userId))
    }

    /**
     * Only taps on the dynamics adapter open the detail screen, passing the bean at that list
     * position.
     */
    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, listPosition: Int) {
        if (adapter == recyclerAdapter) {
            DynamicDetailActivity.LAUNCHER.launchWithBean(activity!!, adapter.getListItem(listPosition), 4)
        }
    }

    /**
     * Guests are sent to login. Otherwise the current isHasWarm goes to the presenter, and the
     * flag returned in the callback is applied to row pos.
     */
    override fun onWarmClick(data: DynamicItemBean, pos: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(activity)
            return
        }
        presenter.likeDynamic(data.id, data.isHasWarm) {
            onWarmToggled(pos, it)
        }
    }

    override fun onTopicClick(data: DynamicItemBean, position: Int) {
        TopicListActivity.startWithDynamic(activity, adapter.getListItem(position))
    }

    override fun onAvatarClick(id: Long) {
        MentorDetailActivity.launch(activity, null, id.toString())
    }

    /**
     * Guests are sent to login. A followed mentor goes through blockDynamics and then
     * onUnfollowSuccess; any other mentor goes through deleteDynamics and then onFollowSuccess.
     * Each callback flips isFollowed on row pos of the mentor list.
     */
    override fun onFollowChanged(data: RecommendMentorBean, pos: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(activity)
            return
        }
        showLoading("")
        if (data.isFollowed) {
            presenter.blockDynamics(data.qingshuoNo) {
                onUnfollowSuccess(pos, it)
            }
        } else {
            presenter.deleteDynamics(data.qingshuoNo) {
                onFollowSuccess(pos, it)
            }
        }
    }

    /**
     * Mentor results end the refresh and show the follow-all controls that onDynamicLoaded hides.
     */
    override fun onMentorsLoaded(mentorList: List<RecommendMentorBean>) {
        srl_content.finishRefresh()
        fl_refresh.visibility = View.VISIBLE
        tv_refresh.visibility = View.VISIBLE
        RecyclerUtils.refreshData(mentorList, mentorStrategy, mentorAdapter!!)
    }

    /**
     * The result string is ignored; pos indexes mentorAdapter, not the dynamics list.
     */
    private fun onUnfollowSuccess(pos: Int, result: String?) {
        mentorAdapter!!.getListItem(pos).isFollowed = false
        mentorAdapter!!.notifyItemChanged(pos)
    }

    private fun onFollowSuccess(pos: Int, result: String?) {
        mentorAdapter!!.getListItem(pos).isFollowed = true
        mentorAdapter!!.notifyItemChanged(pos)
    }

    @OnClick(R.id.fl_refresh)
    fun onclick() {
        // Builds one comma-joined id string from every mentor, keeping a trailing comma, so
        // mentors 11 and 12 give "11,12,". With no mentors it shows a toast and sends no request.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(activity)
            return
        }
        var filterId = ""
        for (bean in mentorAdapter!!.getData()) {
            filterId += "${bean.qingshuoNo},"
        }
        if (filterId == "") {
            showToast("当前没有可关注的咨询师~")
            return
        }

        showLoading("")
        presenter.deleteDynamics(filterId) {
            reloadAfterFollowAll(it)
        }
    }

    /**
     * Re-fetches the feed after the follow-all request; the result string is ignored.
     */
    private fun reloadAfterFollowAll(it: String?) {
        presenter.refresh()
    }

    /**
     * Adjusts the row's count by one, so 3 becomes 4 on true. True also puts the current user's
     * avatar and nickname first in warms; false removes the first entry.
     */
    private fun onWarmToggled(pos: Int, flag: Boolean) {
        val dynamicItemBean = adapter.getListItem(pos)
        if (flag) {
            dynamicItemBean.warmNum += 1
            dynamicItemBean.warms.add(0, DynamicWarmItemBean(App.getAvatar(), App.getNickname()))
        } else {
            dynamicItemBean.warmNum -= 1
            dynamicItemBean.warms.removeAt(0)
        }
        dynamicItemBean.isHasWarm = flag
        adapter.notifyItemChanged(pos)
    }


    /**
     * 监听事件
     */
    override fun onEventReceived(event: TaggedEvent<*>) {
        // Only the "dynamic_follow" tag triggers a reload here; every other tag is handled by
        // super alone.
        super.onEventReceived(event)
        when (event.tag) {
            "dynamic_follow" -> {
                autoRefreshDynamics()
            }
        }
    }
}
