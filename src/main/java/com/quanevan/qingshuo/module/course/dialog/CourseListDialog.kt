/*
 * Shows a bottom-sheet list of courses, marks the one currently playing, and reports taps to an
 * OnCourseSelectListener. initViews resets each course's isCheck flag and checks the current
 * course only when its play status is 1. It then loads the list into a RecyclerAdapter through
 * RecyclerUtils, with CourseListAdapter as the item strategy. The dialog itself is the strategy's
 * click listener, so onItemClick updates the selection and then notifies the listener.
 */
package com.quanevan.qingshuo.module.course.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.module.course.bean.CoursePlayStatus
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter

import app.course.list.CourseListAdapter
import app.ui.BaseDialog
import app.util.DensityUtil
import app.util.ScreenUtils2
import androidx.core.content.ContextCompat
import decoration.DividerItemDecoration
import decoration.RecyclerUtils

@SuppressLint("NonConstantResourceId")
class CourseListDialog(context: Context, listData: List<CourseInfoBean>, extraCoursePlay: CoursePlayStatus, extraFree: Boolean) : BaseDialog(context), CourseListAdapter.OnCourseClickListener {

    interface OnCourseSelectListener {
        fun onCourseSelected(courseInfo: CourseInfoBean)
    }

    @BindView(R.id.recycler_content)
    lateinit var recycleCourseList: RecyclerView

    @BindView(R.id.number)
    lateinit var number: TextView

    private val courseList: List<CourseInfoBean> = listData

    private val coursePlayStatus: CoursePlayStatus = extraCoursePlay

    private lateinit var courseListStrategy: CourseListAdapter

    private lateinit var listAdapter: RecyclerAdapter<CourseInfoBean>

    private var itemListener: OnCourseSelectListener? = null

    private val freeTrial = extraFree

    /**
     * Clears every flag, then flips the tapped item from its old value. Tapping an unchecked
     * course checks it alone; tapping the checked one leaves none checked. In both cases
     * selectedId is updated and the listener is told.
     */
    override fun onItemClick(data: CourseInfoBean, position: Int, checked: Boolean) {
        courseListStrategy.selectedId = data.id
        val isCheck = data.isCheck
        for (bean in listAdapter.getData()) {
            bean.isCheck = false
        }
        listAdapter.getItem(position).isCheck = !isCheck
        listAdapter.notifyDataSetChanged()

        itemListener?.apply {
            this.onCourseSelected(data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_course_list
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        // 课程列表
        courseListStrategy = CourseListAdapter()
        courseListStrategy.setClickListener(this)
        courseListStrategy.selectedId = coursePlayStatus.id
        recycleCourseList.setHasFixedSize(true)
        recycleCourseList.layoutManager = LinearLayoutManager(context)
        recycleCourseList.addItemDecoration(
            DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(20.0f))
                .setBottomInsetRight(DensityUtil.dpToPx(20.0f))
                .setStartColor(Color.WHITE)
                .setColor(ContextCompat.getColor(context, R.color.color_eeeeee))
                .build()
        )
        listAdapter = RecyclerAdapter.Builder<CourseInfoBean>()
            .build()
        recycleCourseList.adapter = listAdapter
        // Sets isCheck on the beans passed in, so the caller's objects change too. A matching
        // course whose playStatus is not 1 stays unchecked.
        for (i in courseList!!.indices) {
            courseList!![i].isCheck = false
            if (courseList!![i].id == coursePlayStatus.id) {
                courseList!![i].isCheck = coursePlayStatus.playStatus == 1
            }
        }
        RecyclerUtils.refreshData(courseList, courseListStrategy, listAdapter!!)
        // The header text depends only on the freeTrial flag passed in.
        number.text = if(freeTrial) "免费试听" else "全部课程"
    }

    /**
     * Clicking the bound view only dismisses the dialog.
     */
    @OnClick(2131296703)
    fun onClick() {
        dismiss()
    }

    /**
     * Only the first listener passed in is kept.
     */
    fun setItemListener(onClick: OnCourseSelectListener) {
        if (itemListener == null) {
            this.itemListener = onClick
        }
    }

}
