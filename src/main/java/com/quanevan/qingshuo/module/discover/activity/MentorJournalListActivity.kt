/*
 * Shows a paged, pull-to-refresh list of one mentor's articles (GrowthJournalV2Bean) and opens a
 * tapped article for users who are logged in. onContentViewSet builds the list, reads the mentor
 * id from the intent and gives it to the presenter before it starts the first refresh, so that
 * refresh already knows whose articles to request. After that, pull gestures reach the presenter
 * through onRefresh and onLoadMore. Its answers return through the four success and failure
 * callbacks, which end the swipe_layout animation and merge the page into the adapter through
 * RecyclerUtils.
 */
package com.quanevan.qingshuo.module.discover.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.discover.contract.MentorJournalListContact
import com.quanevan.qingshuo.module.discover.presenter.MentorJournalListPresenterImpl
import com.quanevan.qingshuo.module.index.activity.JournalDetailH5Activity
import com.quanevan.qingshuo.module.index.adapter.JournalStrategy
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.utils.DensityUtil
import com.quanevan.qingshuo.widget.recycler.LinearDecoration
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_qa_dynamic.*

/**
 * 导师文章列表
 */
class MentorJournalListActivity : MVPActivity<MentorJournalListPresenterImpl>(),
        MentorJournalListContact.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener {

    companion object {
        // 导师用户id
        private const val EXTRA_MENTOR_USER_ID_DATA = "extra_mentor_user_id_data"

        /**
         * Starts this screen for the given mentor with a slide-in-from-right transition; the id is
         * carried under EXTRA_MENTOR_USER_ID_DATA.
         */
        @JvmStatic
        fun startSelf(activity: Activity, mentorId: Long) {
            val intent = Intent(activity, MentorJournalListActivity::class.java)
            intent.putExtra(EXTRA_MENTOR_USER_ID_DATA, mentorId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_qa_dynamic
    }

    private lateinit var adapter: FasterAdapter<GrowthJournalV2Bean>
    private lateinit var strategy: JournalStrategy

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        titleToolBar.setTitle("文章")
        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        // Every row gets a thin bottom divider in color_eeeeee with a white background behind it.
        recycler_content.addItemDecoration(LinearDecoration.Builder()
                .bottomDivider(DensityUtil.DP_THIN)
                .dividerColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .dividerBgColor(Color.WHITE)
                .build())
        strategy = JournalStrategy()
        adapter = FasterAdapter.Builder<GrowthJournalV2Bean>()
                .emptyEnabled(false)
                .emptyView(ImageTextLayout(context).setContentRes(R.string.jounal_mine_null).setImageRes(R.drawable.icon_dynamic_null))
                .errorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .itemClickListener(this)
                .build()
        recycler_content.adapter = adapter
        adapter.setOnItemClickListener(this)

        // This must come before loadPageData, because autoRefresh triggers the presenter's first
        // request; an intent without the extra yields -1, which is passed on unchanged.
        mPresenter.setMentorId(intent.getLongExtra(EXTRA_MENTOR_USER_ID_DATA, -1))
        loadPageData()
    }


    // autoRefresh shows the header and calls onRefresh, which asks the presenter for the first
    // page; load-more stays off while the rows do not fill the screen.
    fun loadPageData() {
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    // A failed first page closes the header as failed, enables the empty state and shows the
    // network error view.
    override fun onRefreshFailure(throwable: Throwable?) {
        adapter.emptyEnabled=true
        swipe_layout.finishRefresh(false)
        adapter.setDisplayError(true)
    }

    override fun onRefreshSuccess(data: MutableList<GrowthJournalV2Bean>?) {
        adapter.emptyEnabled=true
        swipe_layout.finishRefresh()
        RecyclerUtils.processRefresh(data, strategy, adapter)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.loadMoreFailure()
    }

    // A null or empty page marks the end: 0 items puts the footer into its no-more-data state so
    // load-more stops, while any non-empty page only closes the footer.
    override fun onLoadSuccess(data: MutableList<GrowthJournalV2Bean>?) {
        RecyclerUtils.processLoad(data, strategy, adapter)
        if (data == null || data.isEmpty()) {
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

    // Users who are not logged in go to the login screen first; otherwise the tapped bean and its
    // id are both passed to JournalDetailH5Activity.
    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(this)
            return
        }
        JournalDetailH5Activity.startSelf(this,  adapter.getListItem(listPosition),adapter.getListItem(listPosition).id)
    }

    override fun startRefresh() {
    }

}
