/*
 * Shows one course's title and its detail HTML in a web view, using the course bean that launch
 * puts in the intent. The HTML is rendered from the string with no base URL after its images are
 * scaled to the width. The view callbacks of the course package contract are left empty here.
 */
package com.quanevan.qingshuo.module.course.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import app.contract.CoursePackageContract
import kotlinx.android.synthetic.main.activity_course_with_base_data.*
import app.course.CoursePackagePresenter
import app.util.UrlUtils

class CourseWithBaseDataActivity : MVPActivity<CoursePackagePresenter>(),CoursePackageContract.CoursePackageView {
    companion object {
        const val EXTRA_COURSE_INFO = "extra_course_info"

        @JvmStatic
        fun launch(activity: Activity, courseExtra:CourseInfoBean) {
            val intent = Intent(activity, CourseWithBaseDataActivity()::class.java)
            intent.putExtra(EXTRA_COURSE_INFO, courseExtra)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_with_base_data
    }

    override fun initView(savedInstanceState: Bundle?) {
           // The course must be in the intent, because its name and detail are read from it
           // straight away.
           course=intent.getParcelableExtra<CourseInfoBean>(EXTRA_COURSE_INFO)
        tvTitle.text=course!!.name
        val settings = mWebview.webview.settings
        // A wide viewport with overview mode fits the page to the screen width, and zoom stays
        // allowed.
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setSupportZoom(true)
        mWebview.webview.loadDataWithBaseURL(null, UrlUtils.scaleImagesToWidth(course!!.detail),"text/html","utf-8",null)
    }
    private var course:CourseInfoBean?=null

    override fun showCourseList(courseList: List<CourseInfoBean>) {

    }

    override fun showCourseDetails(data: CourseDetailsBean) {
    }

}
