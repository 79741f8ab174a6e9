/*
 * Shows a mentor's journal entries in a pull-to-refresh list, for the mentor whose id arrives as a
 * Long intent extra set by start(). initData wires the refresh layout and RecyclerView, builds the
 * adapter with empty and error views, asks the presenter to load journals for that id, then starts
 * an automatic refresh. The presenter answers through the GrowthJournalView callbacks, which fill
 * the adapter through RecyclerUtils and close the refresh layout's indicators. Tapping an entry
 * sends a logged-out user to login and a logged-in user to the detail screen.
 */
package com.quanevan.qingshuo.module.consult.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.index.activity.JournalDetailActivity
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.view.TitleToolBar
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.growth.contract.GrowthJournalContract
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.index.JournalAdapter
import app.mentor.JournalPresenter
import app.util.DensityUtil
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MentorJournalListActivity :
    MVPActivity<JournalPresenter>(),
    GrowthJournalContract.GrowthJournalView,
    OnRefreshListener,
    OnLoadMoreListener,
    RecyclerAdapter.OnItemClickListener {

    /**
     * Both adapter fields are lateinit and are assigned only in initData, so any click or
     * presenter callback that arrives before initData would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RecyclerAdapter<GrowthJournalV2Bean>
    private lateinit var strategy: JournalAdapter


    companion object {
        /**
         * Carries the mentor id as a Long; initData reads it back with a default of -1.
         */
        const val EXTRA_MENTOR_USER_ID = "extra_mentor_user_id_data"

        /**
         * 启动页面
         */
        @JvmStatic
        fun start(activity: Activity, mentorUserId: Long) {
            MentorJournalListActivity()
            val intent = Intent(activity, MentorJournalListActivity::class.java)
            intent.putExtra(EXTRA_MENTOR_USER_ID, mentorUserId)
            activity.startActivity(intent)
            // Called right after startActivity so the slide-in and slide-out animations apply to
            // this transition.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_mentor_journal_list

    /**
     * A no-op, because loading state is closed by the success and failure callbacks below.
     */
    override fun onLoadComplete() = Unit

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initData(bundle: Bundle?) {
        findViewById<TitleToolBar>(R.id.title_tool_bar).setTitle("文章")
        // context!! throws a NullPointerException if no context is available when initData runs.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(this)

        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context!!)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration.Builder()
            .setBottomSize(DensityUtil.DP_0_5)
            .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
            .setStartColor(Color.WHITE).build())

        strategy = JournalAdapter()

        // Load-more starts disabled here; it is switched on only once a load-more success or
        // failure comes back.
        adapter = RecyclerAdapter.Builder<GrowthJournalV2Bean>()
            .setLoadMoreEnable(false)
            .setEmptyView(ImageTextLayout(context)
                .setContentRes(R.string.jounal_mine_null)
                .setImageRes(R.drawable.icon_dynamic_null))
            .setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
            .setOnItemClickListener(this)
            .build()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener(this)

        // If the extra is missing, the presenter receives -1 as the id.
        presenter.loadGrowthJournal(intent.getLongExtra(EXTRA_MENTOR_USER_ID, -1))

        setupRefreshLayout()
    }

    /**
     * Runs after the listeners are registered in initData, so the refresh that autoRefresh starts
     * reaches onRefresh.
     */
    private fun setupRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // When the list does not fill the screen, load-more is not triggered, so a short list
        // never calls onLoadMore.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMoreWhenContentNotFull(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableHeaderTranslationContent(true)
    }

    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, itemView: View?, position: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(this)
            return
        }
        // The position indexes the adapter's current data; both the bean and its id are passed to
        // the detail screen.
        JournalDetailActivity.startWithDetail(this, adapter.getItem(position), adapter.getItem(position).id)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.initData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.releaseData()
    }

    override fun onRefreshFailed(throwable: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
        adapter.showErrorView()
    }

    /**
     * A null or empty result ends with finishLoadMoreWithNoMoreData, so the footer enters its
     * no-more-data state. For example, 0 items gives no more data, while 3 items ends normally
     * with finishLoadMore.
     */
    override fun onRefreshSuccess(items: List<GrowthJournalV2Bean>?) {
        RecyclerUtils.setData(items, strategy, adapter)
        if (!items.isNullOrEmpty()){
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Passing false to finishRefresh marks the refresh as failed, and the adapter is then flagged
     * as having failed to load more.
     */
    override fun onLoadMoreFailed(throwable: Throwable?) {
        adapter.setLoadMoreEnable(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
        adapter.setLoadMoreFailed(true)
    }

    override fun onLoadMoreSuccess(items: List<GrowthJournalV2Bean>?) {

        adapter.setLoadMoreEnable(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        RecyclerUtils.refreshData(items, strategy, adapter)
    }
}
