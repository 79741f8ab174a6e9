/*
 * Shows a course list filtered by a horizontal row of course types inside a pull-to-refresh
 * layout, and opens a course's detail screen when it is tapped. initViews builds one
 * RecyclerAdapter per row or list, each paired with a strategy object that RecyclerUtils uses to
 * fill it, and then asks the presenter for the types using the name passed in the Intent. When the
 * types arrive, the first one is checked and becomes the presenter's classify id, and a refresh
 * follows. Tapping another type repeats that step. The presenter answers through the View
 * callbacks below, which fill courseAdapter and close the refresh or load-more state of the
 * SmartRefreshLayout.
 */
package com.quanevan.qingshuo.module.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeBean
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeItemBean
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quanevan.qingshuo.module.course.contract.CourseListContract
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.course.CourseListPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.course.list.MineCourseAdapter
import app.course.list.MineCourseTypeAdapter
import app.course.list.MineCourseTypeItemAdapter
import app.util.DensityUtil
import app.util.StatusBarUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.core.content.ContextCompat

/**
 * Describe:优质课程
 *
 */
@SuppressLint("NonConstantResourceId")
class HighQualityCourseActivity : MVPActivity<CourseListPresenter>(),
        CourseListContract.View,
        OnRefreshListener,
        OnLoadMoreListener,
        RecyclerAdapter.OnItemClickListener {

      /**
       * start puts the id and display name into the Intent under the keys below and opens this
       * screen.
       */
      companion object Launcher {


            const val EXTRA_NAME = "extra_name"
            const val EXTRA_ID = "extra_id"


            fun start(activity: Activity,id:String,showName:String) {
                  HighQualityCourseActivity()
                  activity.startActivity(Intent(activity,HighQualityCourseActivity::class.java)
                          .putExtra(EXTRA_ID,id)
                          .putExtra(EXTRA_NAME,showName))
                  // Called straight after startActivity so the new screen slides in from the right
                  // while the caller slides out to the left.
                  activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left)
            }
      }



      override fun getLayoutId(): Int = R.layout.activity_high_quality_course

      /**
       * Each list pairs a RecyclerAdapter with a strategy object that RecyclerUtils uses to fill
       * it. All are lateinit and assigned in initViews, so a callback that arrived before
       * initViews would throw UninitializedPropertyAccessException.
       */
      private lateinit var typeItemAdapter:RecyclerAdapter<MineCourseTypeItemBean>
      private lateinit var typeItemStrategy:MineCourseTypeItemAdapter

      private lateinit var typeAdapter:RecyclerAdapter<MineCourseTypeBean>
      private lateinit var typeStrategy:MineCourseTypeAdapter

      private lateinit var courseAdapter:RecyclerAdapter<CourseBean>
      private lateinit var courseStrategy:MineCourseAdapter



      /**
       * The list is handed to the type adapter first, and then its first entry is marked checked
       * and used as the filter. For example, with types [A, B], A becomes checked, the presenter's
       * classify id becomes A.id, and the refresh loads A's courses. An empty list starts no
       * refresh, so the course list keeps whatever it showed before.
       */
      override fun onCourseTypesLoaded(listType: List<MineCourseTypeBean>) {
            RecyclerUtils.refreshData(listType,typeStrategy,typeAdapter)
            if (listType.isNotEmpty()){
                  listType[0].check = true
                  presenter.updateClassifyId(listType[0].id)
                  presenter.refresh()
            }
      }


      /**
       * The adapters and strategies must exist before presenter.loadCourseTypes runs, because its
       * result lands in onCourseTypesLoaded, which uses typeStrategy and typeAdapter.
       */
      override fun initViews(bundle: Bundle?) {
            StatusBarUtils.setStatusBarLightMode(this, true)

            // This activity implements OnRefreshListener and OnLoadMoreListener. onRefresh and onLoadMore below forward to presenter.refresh()
            // and presenter.loadMore().
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
                  setOnRefreshListener(this@HighQualityCourseActivity)
                  setOnLoadMoreListener(this@HighQualityCourseActivity)
            }

            findViewById<RecyclerView>(R.id.recyclerContent).run {
                  setHasFixedSize(true)
                  layoutManager = LinearLayoutManager(this@HighQualityCourseActivity)
                  // Draws a 0.5dp bottom divider under each row, inset 20dp on both the left and
                  // the right.
                  addItemDecoration(DividerItemDecoration.Builder()
                          .setBottomSize(DensityUtil.DP_0_5)
                          .setBottomInsetLeft(DensityUtil.dpToPx(20f))
                          .setBottomInsetRight(DensityUtil.dpToPx(20f))
                          .setStartColor(Color.WHITE)
                          .setColor(ContextCompat.getColor(this@HighQualityCourseActivity.context!!,R.color.color_eeeeee))
                          .build())
            }


            courseStrategy = MineCourseAdapter()
            // Load-more starts disabled on the adapter and is switched on by onRefreshSuccess and
            // onLoadMoreError. The empty view and the error view replace the list when there are
            // no courses or the request fails.
            courseAdapter = RecyclerAdapter.Builder<CourseBean>()
                    .setLoadMoreEnabled(false)
                    .setEmptyView(ImageTextLayout(context)
                            .setContent("还没有课程更新噢～")
                            .setImageRes(R.drawable.icon_course_list_page_empty))
                    .setErrorView(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                    .setOnItemClickListener(this)
                    .build()
            findViewById<RecyclerView>(R.id.recyclerContent).adapter = courseAdapter
            courseAdapter.setOnItemClickListener(this)


            // Both type rows scroll sideways, so each gets its own horizontal LinearLayoutManager;
            // a LayoutManager can belong to only one RecyclerView.
            val typeLayoutManager = LinearLayoutManager(this)
            typeLayoutManager.setOrientation(RecyclerView.HORIZONTAL)


            findViewById<RecyclerView>(R.id.recyclerType).run {
                  layoutManager = typeLayoutManager
            }

            typeStrategy = MineCourseTypeAdapter()
            typeAdapter = RecyclerAdapter.Builder<MineCourseTypeBean>()
                    .build()
            typeAdapter.setOnItemClickListener(this)
            findViewById<RecyclerView>(R.id.recyclerType).adapter = typeAdapter

            val typeItemLayoutManager = LinearLayoutManager(this)
            typeItemLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
            findViewById<RecyclerView>(R.id.recyclerTypeItem).run {
                  layoutManager = typeItemLayoutManager
            }

           typeItemStrategy = MineCourseTypeItemAdapter()
            typeItemAdapter = RecyclerAdapter.Builder<MineCourseTypeItemBean>()
                    .build()
            typeItemAdapter.setOnItemClickListener(this)
            findViewById<RecyclerView>(R.id.recyclerTypeItem).adapter = typeItemAdapter


            // getStringExtra returns null when the extra is missing, and toString() on that null
            // gives the text "null", which is then passed to the presenter.
            val courseName = intent.getStringExtra(EXTRA_NAME).toString()

            presenter.loadCourseTypes(courseName)


            // Load-more only triggers once the list fills the screen, and the content moves down
            // with the header while pulling.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
                  setEnableLoadMoreWhenContentNotFull(false)
                  setEnableHeaderTranslationContent(true)
            }



      }


      /**
       * Dispatches on which adapter sent the click. For a type tap at position 2, every type is
       * unchecked, item 2 is checked, and the row is redrawn. The presenter's classify id then
       * becomes item 2's id, and the course list reloads. A course tap opens its detail screen.
       */
      override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
            when(adapter){
                  typeAdapter->{
                        showLoading("")
                        typeAdapter.data.forEach{
                              it.check = false;
                        }
                        typeAdapter.getListItem(position).check = true
                        typeAdapter.notifyDataSetChanged()
                        val itemBean = this.typeAdapter.getListItem(position)
                        val id = itemBean.id
                        presenter.updateClassifyId(id)
                        presenter.refresh()
                  }
                  typeItemAdapter->{
                  }
                  courseAdapter->{
                        CoursePackageDetailsActivity.launchCourse(this, courseAdapter.getListItem(position))
                  }
            }
      }

      /**
       * Re-enables load-more on the adapter, ends the pull-to-refresh animation, and replaces the
       * list contents with the first page.
       */
      override fun onRefreshSuccess(data: MutableList<CourseBean>?) {
            courseAdapter.isLoadMoreEnabled = true
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            RecyclerUtils.refreshData(data,courseStrategy,courseAdapter)
      }

      /**
       * finishRefresh(false) ends the refresh as failed, and the adapter then swaps in its error
       * view.
       */
      override fun onRefreshError(error: Throwable?) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
            courseAdapter.showErrorView()
      }

      override fun onLoadMoreSuccess(data: MutableList<CourseBean>?) {
            RecyclerUtils.setData(data,courseStrategy,courseAdapter)
            // A null or empty page takes the finishLoadMoreWithNoMoreData branch, and any other page takes finishLoadMore.
            if (data.isNullOrEmpty()) {
                  // Puts the footer into its no-more-data state instead of the normal finished
                  // state.
                  findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            } else {
                  findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
      }

      /**
       * Ends the load-more as failed and turns on the adapter's error state, while the rows
       * already loaded stay in place.
       */
      override fun onLoadMoreError(error: Throwable?) {
            courseAdapter.isLoadMoreEnabled = true
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
            courseAdapter.setErrorVisible(true)
      }

      /**
       * The pull-down and pull-up gestures of the refresh layout map directly onto the presenter's
       * paging calls.
       */
      override fun onRefresh(refreshLayout: RefreshLayout) {
            presenter.refresh()
      }

      override fun onLoadMore(refreshLayout: RefreshLayout) {
            presenter.loadMore()
      }

      /**
       * Overridden with an empty body, so a hideLoading call has no effect on this screen.
       */
      override fun hideLoading() {

      }



}
