/*
 * Shows a paged list of courses the user has given away, with pull-to-refresh, load-more and
 * sharing of a chosen course. The refresh layout's callbacks forward to the presenter's refresh
 * and loadMore. The presenter answers through the onRefresh and onLoadMore success and error
 * callbacks, which hand each page to RecyclerUtils with the item binder and adapter, then end the
 * layout's animation. The fragment must be built with newInstance, because onViewCreated reads
 * EXTRA_TYPE through arguments!!. One ShareDialog is created lazily and reused, while shareData
 * tracks the course clicked last.
 */
package com.quanevan.qingshuo.module.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.exchange.CourseGiveAdapter
import app.exchange.CourseGiveAdapter.OnCourseGiveClickListener
import app.mine.presenter.MineCoursePresenter
import app.ui.ResultCallback
import app.util.ShareUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPFragment
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.ui.dialog.ShareDialog
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.RecyclerUtils
import contract.MineContract
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 描述：我赠与的课程
 */
class CourseGiftFragment: MVPFragment<MineCoursePresenter>(), MineContract.View, OnRefreshListener, OnLoadMoreListener, OnCourseGiveClickListener {

	/**
	 * Item binder handed to RecyclerUtils with each page. Its mode comes from the same EXTRA_TYPE
	 * value given to the presenter.
	 */
	private var giftPresenter: CourseGiveAdapter? = null
	private var adapter: RecyclerAdapter<CourseBean>? = null
	private var shareDialog: ShareDialog? = null
	// 当前要分享的课程，分享弹窗只创建一次
	private var shareData: CourseBean? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		swipe_refresh_layout.setOnRefreshListener(this)
		swipe_refresh_layout.setOnLoadMoreListener(this)
		recycler_view.setHasFixedSize(true)
		recycler_view.layoutManager = LinearLayoutManager(context!!)
		giftPresenter = CourseGiveAdapter()
		// Binder mode and presenter status must read the same argument, so the rows match the data
		// being loaded.
		giftPresenter!!.mode = arguments!!.getInt(EXTRA_TYPE)
		giftPresenter!!.setDefaultClickListener(this)
		adapter = RecyclerAdapter.Builder<CourseBean>()
				.setAutoLoadMore(false)
				.setEmptyView(ImageTextLayout(context)
						.setContent("您还没有赠送过课程哦～")
						.setImageRes(R.drawable.icon_course_gift_null)) // 空状态
				.setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
				.build()
		recycler_view.adapter = adapter
		// The status is set before initRefreshLayout, so the first refresh triggered by
		// autoRefresh already uses this type.
		presenter.updateStatus(arguments!!.getInt(EXTRA_TYPE))
		initRefreshLayout()
	}

	override fun getLayoutId2(): Int {
		return R.layout.common_swipe_recyclerview_swipe_refresh
	}

	override fun onLoadMore(refreshLayout: RefreshLayout) {
		presenter.loadMore()
	}

	private fun initRefreshLayout() {
		swipe_refresh_layout.autoRefresh()
		// Load-more stays off while the list is shorter than the screen.
		swipe_refresh_layout.setEnableLoadMoreWhenContentNotFull(false)
		swipe_refresh_layout.setEnableHeaderTranslationContent(true)
	}

	override fun onRefresh(refreshLayout: RefreshLayout) {
		presenter.refresh()
	}

	override fun onGiveClick(data: CourseBean) {
		shareData = data
		if (shareDialog == null) {
			shareDialog = ShareDialog(context)
			shareDialog!!.setOnShareSelected(object : ResultCallback<Int> {
				override fun onResult(platform: Int) {
					// The course is read when a platform is picked, not captured when the dialog
					// is built, so the reused dialog always shares the latest clicked course.
					val course = shareData ?: return
					val activity = this@CourseGiftFragment.activity!!
					ShareUtils.shareWebPage(activity, course.shareUrl, course.name, course.cover, course.des, platform,
							ShareUtils.ShareType.COURSE, null)
				}
			})
		}
		shareDialog!!.show()
	}

	override fun onLoadMoreSuccess(list: List<CourseBean>?) {
		RecyclerUtils.setData(list, giftPresenter, adapter!!)
		// A null or empty page marks the end of the data, so the layout stops offering load-more.
		if (list != null && list.isNotEmpty()) {
			swipe_refresh_layout.finishLoadMore()
		} else {
			swipe_refresh_layout.finishLoadMoreWithNoMoreData()
		}
	}

	override fun onRefreshError(error: Throwable?) {
		// Passing false ends the refresh as failed, and the adapter's error view takes the list's
		// place.
		swipe_refresh_layout.finishRefresh(false)
		adapter!!.showErrorView()
	}

	override fun onRefreshSuccess(list: List<CourseBean>?) {
		adapter!!.setLoadMoreComplete(true)
		swipe_refresh_layout.finishRefresh()
		RecyclerUtils.refreshData(list, giftPresenter, adapter!!)
	}

	override fun onLoadMoreError(error: Throwable?) {
		adapter!!.setLoadMoreComplete(true)
		swipe_refresh_layout.finishLoadMore(false)
		adapter!!.setLoadMoreFailed(true)
	}

	override fun onEmptyState() {}

	companion object {

		const val EXTRA_TYPE: String = "extra_type"

		@JvmStatic
		fun newInstance(type: Int): CourseGiftFragment {
			val bundle = Bundle()
			bundle.putInt(EXTRA_TYPE, type)
			val fragment = CourseGiftFragment()
			fragment.arguments = bundle
			return fragment
		}
	}
}
