/*
 * Shows a feed of dynamic posts under a pull-to-refresh layout, with a header row that holds the
 * topic list and an "all topics" link. onViewCreated wires the refresh layout, the header, the
 * feed adapter, an endless-scroll listener and a shimmer skeleton, then asks the presenter for
 * topics and dynamics. Pull-to-refresh calls presenter.releaseData and load-more calls
 * presenter.initData; results return through the DynamicView callbacks, which close the matching
 * refresh or load-more state. Bus events from other screens reset the feed or track whether the
 * index page is selected. Views are found through a per-view-lifecycle id cache.
 */
package com.quanevan.qingshuo.module.chat.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.dynamic.activity.AllTopicActivity
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.ReleaseTopicActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.view.DisableRecyclerView
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.chat.DynamicListPresenter
import app.analytics.EventPoster
import app.analytics.TaggedEvent
import app.message.MessageUtils
import app.dynamic.DynamicActionListener
import app.util.ActivityNavigator
import app.util.DensityUtil
import app.util.EndlessScrollListener
import app.util.ShimmerRecyclerHelper
import app.contract3.DynamicContract
import app.dynamic2.DynamicItemAdapter
import chat.adapter.TopicAdapter
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @Description: 通灵圈
 */
class PsychicsCircleFragment : MVPFragment<DynamicListPresenter>(), DynamicContract.DynamicView,
    RecyclerAdapter.OnItemClickListener, DynamicActionListener, OnRefreshLoadMoreListener,
    View.OnClickListener {

    /**
     * Set from the body of the "index_position_change" event; while it is false, scrolling posts
     * "index_home_text_change".
     */
    private var indexPageSelected=false
    override fun getLayoutId2(): Int {
        return R.layout.fragment_psychics_circle

    }

    /**
     * Filled lazily by findCachedView and emptied in onDestroyView, so views from a destroyed
     * hierarchy are not returned after the view is recreated.
     */
    private var viewCache: MutableMap<Int, View> = LinkedHashMap()
    private lateinit var layoutManager: LinearLayoutManager

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or else looks it up in the current root view and caches it. A
     * missing view or id yields null and is not cached, so a later call tries again.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            val foundView = getView()?.findViewById<View>(id)
            if (foundView != null) {
                viewCache[id] = foundView
                view = foundView
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    //设置通灵圈间
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).setBackgroundColor(
            ContextCompat.getColor(context!!, R.color.dark_f8f8f8)
        )

        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).setOnRefreshListener(this);
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).setOnLoadMoreListener(this);

        (findCachedView(R.id.recycler_dynamic) as RecyclerView).setHasFixedSize(true)
        // Kept as a field because the scroll listener reads findFirstVisibleItemPosition from it.
        layoutManager = LinearLayoutManager(context!!)
        (findCachedView(R.id.recycler_dynamic) as RecyclerView).setLayoutManager(layoutManager);

        (findCachedView(R.id.recycler_dynamic) as RecyclerView).addItemDecoration(
            DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_1)
                .setColor(ContextCompat.getColor(context!!, R.color.color_v2_f7fafc))
                .setStartColor(Color.WHITE)
                .setBottomInsetLeft(DensityUtil.dpToPx(62f))
                .build()
        );



        //添加头部视图
        val headerView = LayoutInflater.from(context).inflate(
            R.layout.header_psychics_circle,
            findCachedView(R.id.recycler_dynamic) as RecyclerView,
            false
        )
        //话题列表
        headerView.findViewById<TextView>(R.id.tv_all_topic)!!.setOnClickListener(this)
        // Must be set before initTopicList runs further down, which installs its layout manager
        // and adapter.
        disRecycler = headerView.findViewById(R.id.recycler_topic)!!
        // Handed with adapter to RecyclerUtils when feed data arrives; this fragment receives its
        // user, warm and topic clicks.
        strategy = DynamicItemAdapter()
        strategy.setClickListener(this)
        // The adapter's own load-more is off; paging comes from the SmartRefreshLayout and the
        // scroll listener.
        adapter = RecyclerAdapter.Builder<DynamicItemBean>()
            .setLoadMoreEnabled(false)
            .setEmptyView(
                ImageTextLayout(context).setContentRes(R.string.dynamic_mine_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .setOnItemClickListener(this)
            .addHeaderView(headerView)
            .build();

        (findCachedView(R.id.recycler_dynamic) as RecyclerView).setAdapter(adapter)
        // autoRefresh here drives onRefresh, which asks the presenter for the first page.
        resetRefresh()

        (findCachedView(R.id.recycler_dynamic) as RecyclerView).addOnScrollListener(object :
            EndlessScrollListener(layoutManager) {
            // Posts whether the first visible row is past index 3, counting the header as row 0;
            // for example row 4 posts true and row 3 posts false.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!indexPageSelected){
                    EventPoster.post("index_home_text_change", this@PsychicsCircleFragment.layoutManager.findFirstVisibleItemPosition()>3);
                }
            }

            // Pages through the same presenter call as the footer load-more; page 1 posts false,
            // later pages post true.
            override fun onLoadMore(page: Int) {
                presenter.initData()
                EventPoster.post("index_home_text_change", page != 1);

            }
        })
        // The skeleton stays visible until onLoadMoreSuccess or onLoadMoreFailed hides it.
        skeletonScreen = ShimmerRecyclerHelper.applyShimmer(
            findCachedView(R.id.recycler_dynamic) as RecyclerView,
            adapter,
            R.layout.view_skeleton_dynamic_new
        )
        initTopicList()
        presenter.loadDynamics()
        //发布动态，禁言时只提示
        (findCachedView(R.id.iv_release_dynamic) as AppCompatImageView).setOnClickListener(View.OnClickListener { view: View? ->
            if (!App.isLoggedIn()) {
                LoginActivity.launchFromActivity(
                    requireActivity()
                )

            } else {
                // The presenter's Boolean decides: true opens the release screen, false only shows
                // the muted-user toast.
                presenter.loadTopics { checked: Boolean ->
                    if (checked) {
                        ActivityNavigator.openActivityFromRight(
                            requireActivity(),
                            ReleaseTopicActivity::class.java,
                            true
                        )
                    } else {
                        showToast("您处于禁言模式，暂时不能发布动态")
                    }
                }
            }
        })
    }

    //话题列表
    private lateinit var disRecycler: DisableRecyclerView

    lateinit var topicStrategy: TopicAdapter
    lateinit var topicAdapter: RecyclerAdapter<TopicBean>
    /**
     * topicAdapter shares this fragment as click listener; onItemClick tells the two lists apart
     * by comparing against topicAdapter.
     */
    private fun initTopicList() {
        val layoutManager = LinearLayoutManager(context!!)
        disRecycler.setLayoutManager(layoutManager)
        topicStrategy = TopicAdapter()
        topicAdapter = RecyclerAdapter.Builder<TopicBean>()
            .setOnItemClickListener(this)
            .build()
        disRecycler.setAdapter(topicAdapter)
    }

    /**
     * Needs initTopicList to have run, since both lateinit fields are read here.
     */
    override fun showTopics(list: List<TopicBean>?) {
        RecyclerUtils.refreshData(list, topicStrategy, topicAdapter)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_all_topic -> ActivityNavigator.openActivityFromRight(
                activity, AllTopicActivity::class.java, true
            )
        }
    }



    /**
     * Pull-to-refresh asks the presenter to reload through releaseData.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.releaseData()
    }

    /**
     * Footer load-more uses the same initData call as the endless-scroll listener.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.initData()
    }


    /**
     * Closes the footer as failed and switches the feed adapter to its failure state.
     */
    override fun onRefreshFailed(e: Throwable?) {
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore(false)
        adapter.showLoadFailed()
    }

    /**
     * A null or empty page marks the footer as having no more data; any other page just ends the
     * load-more.
     */
    override fun onRefreshSuccess(list: List<DynamicItemBean>?) {
        RecyclerUtils.setData(list, strategy, adapter)

        if (list.isNullOrEmpty()) {
            (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMoreWithNoMoreData()

        } else {
            (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore()
        }

    }

    /**
     * Empty view is enabled before the data is set, so an empty result shows the empty layout
     * instead of a blank list.
     */
    override fun onLoadMoreSuccess(list: List<DynamicItemBean>?) {
        adapter.setEmptyEnabled(true)
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh()
        RecyclerUtils.refreshData(list, strategy, adapter)
        skeletonScreen.hide()
    }

    /**
     * Ends the header refresh as failed and enables the error view built from
     * createNetErrorLayout.
     */
    override fun onLoadMoreFailed(e: Throwable?) {
        adapter.setEmptyEnabled(true)
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh(false)
        adapter.setErrorEnabled(true)
        skeletonScreen.hide()
    }


    private lateinit var strategy: DynamicItemAdapter

    private lateinit var adapter: RecyclerAdapter<DynamicItemBean>


    lateinit var skeletonScreen: SkeletonScreen
    /**
     * Starts a refresh, stops load-more when content does not fill the screen, and lets the header
     * push the content down.
     */
    private fun resetRefresh() {
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).autoRefresh()
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).setEnableLoadMoreWhenContentNotFull(false)
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).setEnableHeaderTranslationContent(true)
    }

    /**
     * "refresh_index" and "login_in" also scroll the refresh layout back to the top before
     * reloading; "dynamic_new" only reloads.
     */
    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "index_position_change" -> indexPageSelected=event.body as Boolean
            "refresh_index", "login_in" -> {

                (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).setScrollY(0)
                resetRefresh()
            }
            "dynamic_new" -> {
                resetRefresh()
            }
        }
    }

    override fun onLoadComplete() {
    }

    /**
     * The position is looked up in whichever adapter raised the click: a topic opens its topic
     * list, a feed item opens its detail screen.
     */
    override fun onItemClick(adapter: RecyclerAdapter<*>?, itemView: View?, position: Int) {
        if (adapter == topicAdapter) {
            val bean = topicAdapter.getListItem(position) as TopicBean
            TopicListActivity.startWithTopic(activity, bean)
        } else {
            val bean = this.adapter.getListItem(position)
            DynamicDetailActivity.LAUNCHER.launchWithBean(activity!!, bean, 2)
        }
    }

    /**
     * The user id goes through MessageUtils.encodeId before it is passed to the chat screen.
     */
    override fun onUserClick(data: DynamicItemBean, position: Int) {
        FaceMentorChatActivity.startChat(context,MessageUtils.encodeId(data.userId))
    }

    /**
     * Logged-out users are sent to login and no request is made.
     */
    override fun onWarmClick(data: DynamicItemBean, position: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(activity)
            return
        }
        // checked is the new warm state; the count, the warm list and isHasWarm on the same bean
        // are updated locally without reloading.
        presenter.likeDynamic(data.id, data.isHasWarm) { checked: Boolean ->
            val bean = data
            if (checked) {
                // For example, warmNum 5 becomes 6 and the current user's avatar and nickname are
                // inserted at index 0 of warms.
                bean.warmNum = bean.warmNum + 1
                bean.warms.add(0, DynamicWarmItemBean(App.user.avatar, App.user.nickname))
            } else {
                bean.warmNum = bean.warmNum - 1
                // Undoing a like removes the current user's entry, if the list holds one.
                bean.warms.firstOrNull { it.photoUrl == App.user.avatar && it.nickname == App.user.nickname }
                    ?.let { bean.warms.remove(it) }
            }
            bean.isHasWarm = checked
            // Data position is offset by one for the header row, so item 2 is adapter row 3. If
            // the list shrank or the bean no longer sits at that position, the whole list is
            // redrawn.
            if (position < this.adapter.getDataCount() && this.adapter.getListItem(position) === bean) {
                this.adapter.notifyItemChanged(position + 1)
            } else {
                this.adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The bean is read from the adapter at position rather than taken from data.
     */
    override fun onTopicClick(data: DynamicItemBean, position: Int) {
        val bean = adapter.getListItem(position)
        TopicListActivity.startWithDynamic(activity, bean)
    }


}
