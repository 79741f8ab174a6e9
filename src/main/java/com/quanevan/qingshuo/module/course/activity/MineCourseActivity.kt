/*
 * Shows the user's purchased courses in a pull-to-refresh list, with a header image that opens
 * HighQualityCourseActivity. initViews registers only the refresh listener, then builds the
 * adapter with its strategy in progress mode and adds the header. It ends with autoRefresh, which
 * reaches presenter.refresh through onRefresh. Refresh results switch between the header image and
 * a standalone imgDiscover view depending on whether any course came back, then replace the list.
 * Tapping a course row opens its detail screen.
 */
package com.quanevan.qingshuo.module.course.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quanevan.qingshuo.module.course.contract.MineCourseListContract
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.course.MineCourseListPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.course.list.MineCourseAdapter
import app.util.DensityUtil
import app.util.StatusBarUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.core.content.ContextCompat

/**
 * Describe:我的课程
 *
 */
@SuppressLint("NonConstantResourceId")
class MineCourseActivity : MVPActivity<MineCourseListPresenter>(),
        MineCourseListContract.View,
        OnRefreshListener,
        OnLoadMoreListener,
        RecyclerAdapter.OnItemClickListener {

        override fun getLayoutId(): Int = R.layout.activity_mine_course

        private lateinit var adapter: RecyclerAdapter<CourseBean>
        /**
         * Set from the inflated header in initViews, and read with !! in onRefreshSuccess, so it
         * must be assigned before any refresh result arrives.
         */
        var discoverImage: ImageView? = null
        private lateinit var strategy:MineCourseAdapter

        override fun initViews(bundle: Bundle?) {
                StatusBarUtils.setStatusBarLightMode(this, true)

                findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
                        setOnRefreshListener(this@MineCourseActivity)
                }

                findViewById<RecyclerView>(R.id.recyclerContent).run {
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(this@MineCourseActivity)
                        addItemDecoration(DividerItemDecoration.Builder()
                                .setBottomSize(DensityUtil.DP_0_5)
                                .setBottomInsetLeft(DensityUtil.dpToPx(20f))
                                .setBottomInsetRight(DensityUtil.dpToPx(20f))
                                .setStartColor(Color.WHITE)
                                .setColor(ContextCompat.getColor(this@MineCourseActivity.context!!, R.color.color_eeeeee))
                                .build())
                }
                strategy = MineCourseAdapter()
                // Turns on the strategy's progressMode flag, which HighQualityCourseActivity
                // leaves at its default for the same strategy class.
                strategy.progressMode = true
                adapter = RecyclerAdapter.Builder<CourseBean>()
                        .setLoadMoreEnabled(false)
                        .setEmptyView(ImageTextLayout(context)
                                .setContent("您还没有购买过课程～")
                                .setImageRes(R.drawable.icon_course_list_empty))
                        .setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                        .setOnItemClickListener(this)
                        .build()
                findViewById<RecyclerView>(R.id.recyclerContent).adapter = adapter
                adapter.setOnItemClickListener(this)


                // The RecyclerView is passed as parent so the header gets proper layout params,
                // but with attachToRoot false, because the adapter adds it as a header row itself.
                val discoverLayout = LayoutInflater.from(this)
                        .inflate(R.layout.view_discover_course, findViewById<RecyclerView>(R.id.recyclerContent), false)
                adapter.addHeaderView(discoverLayout)
                discoverImage = discoverLayout.findViewById<ImageView>(R.id.img_discover1)
                // Opens the course screen with an empty id and an empty name.
                discoverImage!!.setOnClickListener {
                     HighQualityCourseActivity
                             .start(this,"","")
                }


                // autoRefresh comes last because the refresh result uses both the adapter and
                // discoverImage, and both are set up above.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
                        autoRefresh()
                        setEnableLoadMoreWhenContentNotFull(false)
                        setEnableHeaderTranslationContent(true)
                }
        }

        /**
         * Opens the same course screen as the header image, again with an empty id and an empty
         * name.
         */
        @OnClick(2131296810)
        fun onClick() {
                HighQualityCourseActivity
                        .start(this,"","")
        }


        /**
         * With three courses, the header image shows and the standalone imgDiscover is hidden.
         * With a null or empty result it is the other way round. After that, load-more is enabled,
         * the spinner stops, and the list is replaced.
         */
        override fun onRefreshSuccess(data: MutableList<CourseBean>?) {
                if (!data.isNullOrEmpty()) {
                        discoverImage!!.visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.imgDiscover).visibility = View.GONE
                } else {
                        findViewById<ImageView>(R.id.imgDiscover).visibility = View.VISIBLE
                        discoverImage!!.visibility = View.GONE
                }
                adapter.isLoadMoreEnabled = true
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                RecyclerUtils.refreshData(data,strategy,adapter)
        }

        /**
         * Marks the refresh as failed and lets the adapter show its network error view.
         */
        override fun onRefreshError(error: Throwable?) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                adapter.showErrorView()
        }

        override fun onLoadMoreSuccess(data: MutableList<CourseBean>?) {
                RecyclerUtils.setData(data,strategy,adapter)
                // A null or empty page takes the finishLoadMoreWithNoMoreData branch, and any other page takes finishLoadMore.
                if (data.isNullOrEmpty()) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                } else {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
        }

        /**
         * Fails the load-more, keeps load-more enabled, and turns on the adapter's error state.
         */
        override fun onLoadMoreError(error: Throwable?) {
                adapter.isLoadMoreEnabled = true
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
                adapter.setErrorVisible(true)
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
        }

        override fun hideLoading() {

        }

        /**
         * The adapter parameter shadows the field of the same name, so this.adapter is used to
         * look up the tapped course.
         */
        override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
                CoursePackageDetailsActivity.launchCourse(this, this.adapter.getListItem(position))
        }
}
