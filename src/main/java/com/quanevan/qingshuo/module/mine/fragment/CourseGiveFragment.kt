/*
 * Shows a paged list of given courses for one status type, using a pull-to-refresh layout and a
 * presenter that fetches the pages. onViewCreated wires the refresh layout and builds the strategy
 * and adapter. It then passes the type from the arguments to both the strategy and the presenter,
 * and triggers an automatic refresh. The refresh layout calls onRefresh and onLoadMore, which
 * forward to the presenter. The presenter answers through the four success and failure callbacks,
 * which settle the refresh layout and hand rows to RecyclerUtils. Tapping the give action on a row
 * opens a share dialog for that course.
 */
package com.quanevan.qingshuo.module.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.mine.adapter.CourseGiveStrategy
import com.quanevan.qingshuo.module.mine.contract.CourseGiveContact
import com.quanevan.qingshuo.module.mine.presenter.CourseGivePresenter
import com.quanevan.qingshuo.ui.dialog.ShareDialog
import com.quanevan.qingshuo.utils.ShareUtils
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

class CourseGiveFragment : MVPFragment<CourseGivePresenter>(), CourseGiveContact.View, OnRefreshListener, OnLoadMoreListener, CourseGiveStrategy.GiveOnClickListener {

    companion object {
        private const val EXTRA_TYPE = "extra_type"

        @JvmStatic
        fun getInstance(type: Int): CourseGiveFragment {
            val args = Bundle()
            args.putInt(EXTRA_TYPE, type)
            val fragment = CourseGiveFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: FasterAdapter<CourseBean>? = null
    private var strategy: CourseGiveStrategy? = null

    // Left empty, because the first load starts from loadPageData in onViewCreated.
    override fun startRefresh() {}

    override fun layoutId() = R.layout.common_swipe_recyclerview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        strategy = CourseGiveStrategy()
        strategy!!.setType(arguments!!.getInt(CourseGiveFragment.EXTRA_TYPE))
        strategy!!.setGiveOnClickListener(this)
        // The empty view starts disabled so it cannot appear before any response arrives. Both
        // refresh callbacks turn it on.
        adapter = FasterAdapter.Builder<CourseBean>()
                .emptyEnabled(false)
                .emptyView(ImageTextLayout(context)
                        .setContent("您还没有赠送过课程哦～")
                        .setImageRes(R.drawable.icon_course_gift_null))
                .errorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .build()
        recycler_content.adapter = adapter

        // The presenter needs the type before loadPageData, because the automatic refresh sends it
        // as the status of the first request.
        mPresenter.setType(arguments!!.getInt(EXTRA_TYPE))

        loadPageData()
    }

    private fun loadPageData() {
        // autoRefresh fires onRefresh, which is why the listeners are set earlier in
        // onViewCreated.
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMoreWhenContentNotFull(false)
        swipe_layout.setEnableHeaderTranslationContent(true)
    }

    override fun onRefreshFailure(throwable: Throwable?) {
        // Enabled here as well, so a failed first refresh can show the error view instead of a
        // blank list.
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter!!.setDisplayError(true)
    }

    override fun onRefreshSuccess(data: List<CourseBean>?) {
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        RecyclerUtils.processRefresh(data, strategy, adapter!!)
    }

    override fun onLoadFailure(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter!!.loadMoreFailure()
    }

    override fun onLoadSuccess(data: List<CourseBean>?) {
        // The rows reach the adapter before the footer is settled. A null or empty page ends
        // loading with no more data, so the list stops asking for pages.
        RecyclerUtils.processLoad(data, strategy, adapter!!)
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

    override fun giveListenClick(data: CourseBean) {
        shareData = data
        // The dialog is built on the first click and shown again on later clicks, so its
        // listener reads the course tapped last from shareData.
        if (shardDialog == null) {
            shardDialog = ShareDialog(context)
            shardDialog!!.setOnShareSelected { integer ->
                val course = shareData!!
                ShareUtils.share(activity!!, course.shareUrl, course.name, course.cover, course.des, integer, ShareUtils.LocalShareEnum.COURSE, null)
            }
        }
        shardDialog!!.show()
    }

    // Created on the first give click and reused afterwards. It is never reset here.
    private var shardDialog: ShareDialog? = null
    // Set on every tap before the dialog shows, and read by the dialog's share listener.
    private var shareData: CourseBean? = null
}
