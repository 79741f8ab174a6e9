/*
 * Shows a pull-to-refresh, pageable feed of dynamic items in one RecyclerView, and a list of
 * recommended mentors with a follow-all container in a second one. onViewCreated builds both
 * adapters and strategies and then calls loadPageData, whose autoRefresh makes the refresh layout
 * call onRefresh and so the presenter. The presenter answers through the View callbacks, which
 * close the header or footer state and pass data to RecyclerUtils with the matching strategy.
 * Adapters and strategies are nullable fields set in onViewCreated, and most callbacks dereference
 * them with !!, so they must not run before the view exists.
 */
package com.quanevan.qingshuo.module.dynamic2.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.event.Event
import app.message.MessageUtils
import com.quanevan.qingshuo.module.bean.RecommendMentorBean
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.discover.activity.MentorDetailsActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.contract.FollowDynamicContact
import com.quanevan.qingshuo.module.dynamic.contract.MineDynamicOnClickListener
import com.quanevan.qingshuo.module.dynamic.presenter.FollowDynamicPresenterImpl
import com.quanevan.qingshuo.module.dynamic.strategy.DynamicStrategy
import com.quanevan.qingshuo.module.dynamic2.strategy.FollowMentorDynamicStrategy2
import com.quanevan.qingshuo.utils.DensityUtil
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class FollowDynamicFragment2 : MVPFragment<FollowDynamicPresenterImpl>(), FollowDynamicContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, FollowMentorDynamicStrategy2.OnFollowClickListener, MineDynamicOnClickListener {

    /**
     * The layout must contain followRecycleContent, recycler_content, swipe_layout, fl_container
     * and tv_empty, because each is looked up by id through requireView.
     */
    override fun layoutId() = R.layout.activity_follow_dynamic

    /**
     * Paired with strategy in every RecyclerUtils call for the dynamic feed; followAdapter is
     * paired with followStrategy the same way.
     */
    private var adapter: FasterAdapter<DynamicItemBean>? = null
    private var strategy: DynamicStrategy? = null
    private var followStrategy: FollowMentorDynamicStrategy2? = null
    private var followAdapter: FasterAdapter<RecommendMentorBean>? = null

    /**
     * Refreshing is started by loadPageData and the refresh layout's listener, not by this hook.
     */
    override fun startRefresh() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // followRecycleContent holds the recommended mentors; context!! requires the fragment to
        // be attached.
        requireView().findViewById<RecyclerView>(R.id.followRecycleContent).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.followRecycleContent).layoutManager = LinearLayoutManager(context!!)

        val dividerBuilder = LinearDecoration.Builder()
                .bottomDivider(DensityUtil.DP_THIN)
                .bottomDividerPaddingLeft(DensityUtil.dp2px(16f))
                .bottomDividerPaddingRight(DensityUtil.dp2px(16f))
                .dividerBgColor(-1)
        requireView().findViewById<RecyclerView>(R.id.followRecycleContent).addItemDecoration(dividerBuilder.build())

        requireView().findViewById<RecyclerView>(R.id.followRecycleContent).setAdapter(followAdapter)

        // The follow strategy reports follow-button taps on mentor rows to followOnClick.
        followStrategy = FollowMentorDynamicStrategy2()
        followStrategy!!.setOnFollowClickListener(this)

        followAdapter = FasterAdapter.Builder<RecommendMentorBean>()
                .build()
        // Binds the freshly built mentor adapter, which loadRecommendMentorList later fills
        // through followStrategy.
        requireView().findViewById<RecyclerView>(R.id.followRecycleContent).setAdapter(followAdapter)

        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_v2_f4f6fa))
        // The fragment is both the refresh and the load-more listener, so pulling down calls
        // onRefresh and pulling up calls onLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnLoadMoreListener(this)

        requireView().findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_content).layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_content).addItemDecoration(LinearDecoration.Builder().bottomDivider(
                DensityUtil.DP_THIN).bottomDividerPaddingLeft(DensityUtil.dp2px(20f)).bottomDividerPaddingRight(
                DensityUtil.dp2px(20f)).dividerBgColor(-1).dividerColor(ContextCompat.getColor(context!!, R.color.color_eeeeee)).build())

        // DynamicStrategy reports row actions to this fragment through onDelClick, onLabelClick
        // and onWarningClick.
        strategy = DynamicStrategy()
        strategy!!.setMineDynamicOnClickListener(this@FollowDynamicFragment2)
        // The empty placeholder starts disabled and is switched on only when onRefreshSuccess or
        // onRefreshFailure runs, so it stays hidden before the first reply.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
                .emptyEnabled(false)
                .emptyView(ImageTextLayout(context).setContentRes(R.string.mine_follow_empty).setImageRes(R.drawable.icon_follow_null))
                .errorView(if (context != null) ImageTextLayout.createNetErrorLayout(context!!) else null)
                .itemClickListener(this@FollowDynamicFragment2)
                .build()
        requireView().findViewById<RecyclerView>(R.id.recycler_content).setAdapter(adapter)
        adapter!!.setOnItemClickListener(this)
        mPresenter.setLabel(2,false)
        // Starts the first load, which reaches the presenter through onRefresh.
        loadPageData()
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        val eventTag = event.tag
        if (eventTag != null) {
            when (eventTag) {
                "dynamic_follow" -> {
                    loadPageData()
                }
            }
        }
    }

    private fun loadPageData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
        // Load-more stays off while the content is shorter than the screen; both switches are
        // reapplied on every reload.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMoreWhenContentNotFull(false)
        // 支持整体头部偏移开关
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableHeaderTranslationContent(true)
    }

    /**
     * Leaves the dynamic adapter untouched; onRefreshSuccess hides fl_container and tv_empty
     * again, so a later successful refresh switches back to the feed.
     */
    override fun loadRecommendMentorList(mentorList: List<RecommendMentorBean>) {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        requireView().findViewById<FrameLayout>(R.id.fl_container).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        RecyclerUtils.processRefresh(mentorList, followStrategy, followAdapter!!)
    }

    override fun onRefreshFailure(throwable: Throwable?) {
        adapter!!.isEmptyEnabled = true
        // false marks the header as failed; isDisplayError then lets the adapter show errorView.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh(false)
        adapter!!.isDisplayError = true
    }

    override fun onRefreshSuccess(data: MutableList<DynamicItemBean>?) {
        requireView().findViewById<FrameLayout>(R.id.fl_container).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
        adapter!!.isEmptyEnabled = true
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        // Replaces the list with this page, so a pull-down never keeps old pages.
        RecyclerUtils.processRefresh(data, strategy, adapter!!)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore(false)
        adapter!!.loadMoreFailure()
    }

    override fun onLoadSuccess(data: MutableList<DynamicItemBean>?) {
        // The page is handed to the adapter before the footer state is decided.
        RecyclerUtils.processLoad(data, strategy, adapter!!)
        if (data != null && !data.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
        } else {
            // A null or empty page, e.g. zero items, ends paging so onLoadMore stops firing.
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.pullToRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.pullToLoad()
    }

    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // The identity check ignores clicks from any other adapter; listPosition indexes the
        // dynamic list.
        if (adapter == adapters) {
            DynamicDetailActivity.launchWithBean(activity!!, adapter!!.getListItem(listPosition),4)
        }
    }

    // Follows every recommended mentor at once, sending their numbers as a comma-separated list
    @OnClick(R.id.fl_container)
    fun onclick() {
        var build = StringBuilder()
        // For mentors numbered 101 and 202 this builds "101,202,".
        for (bean in followAdapter!!.snapList) {
            build.append(bean.qingshuoNo).append(",")
        }
        // Only an empty mentor list gives an empty string, which shows a toast instead of calling
        // the presenter.
        if (build.toString() == "") {
            showToast("当前没有可关注的咨询师~")
        } else {
            showLoadingDialog("")
            mPresenter.followMentor(build.toString(), object : Callback<String> {
                override fun call(t: String) {
                    // After a follow-all, the whole page is reloaded rather than the rows being
                    // patched.
                    mPresenter.pullToRefresh()
                }
            })
        }
    }

    override fun followOnClick(data: RecommendMentorBean, position: Int) {
        showLoadingDialog("")
        // The request depends on the row's current state; on success only the local flag flips and
        // that one row is redrawn.
        if (data.isFollowed) {
            mPresenter.unFollowMentor(data.qingshuoNo, object : Callback<String> {
                override fun call(t: String) {
                    // position is captured at tap time, so the mentor list must not change before
                    // the callback runs.
                    followAdapter!!.getListItem(position).isFollowed = false
                    followAdapter!!.notifyItemChanged(position)
                }
            })
        } else {
            mPresenter.followMentor(data.qingshuoNo, object : Callback<String> {
                override fun call(t: String) {
                    followAdapter!!.getListItem(position).isFollowed = true
                    followAdapter!!.notifyItemChanged(position)
                }
            })
        }
    }

    override fun mentorDetailsOnClick(data: Long) {
        // The numeric mentor id is passed on as a string.
        MentorDetailsActivity.startSelf(activity as Activity?, null, data.toString())
    }

    override fun onDelClick(data: DynamicItemBean, position: Int) {
        // Opens a chat with the author of the item, using the encoded userId.
        FaceMentorChatActivity.startChat(context, MessageUtils.encodeId(data.userId))
    }

    override fun onLabelClick(data: DynamicItemBean, position: Int) {
        // Takes the item from the adapter at position rather than using data; both are the same
        // while the list is unchanged.
        TopicListActivity.startWithDynamic(activity as Activity?, adapter!!.getListItem(position))
    }

    override fun onWarningClick(data: DynamicItemBean, position: Int) {
        // The current warm state is sent, and the callback receives the new one.
        mPresenter.switchWarm(data.id, data.isHasWarm, object : Callback<Boolean> {
            override fun call(warm: Boolean) {
                if (warm) {
                    // For example, warmNum 3 becomes 4 and the user's avatar entry is added at
                    // index 0.
                    data.warmNum = data.warmNum + 1
                    // The user's own entry goes first; unwarming drops that entry again.
                    data.warms.add(0, DynamicWarmItemBean(App.user.avatar, App.user.nickname))
                } else {
                    data.warmNum = data.warmNum - 1
                    // Only the first entry matching both avatar and nickname is removed; if none
                    // matches, the list stays as it is but the count still drops.
                    data.warms.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                        ?.let { data.warms.remove(it) }
                }
                data.isHasWarm = warm
                // The whole list is redrawn because position is not used here.
                adapter!!.notifyDataSetChanged()
            }
        })
    }

}
