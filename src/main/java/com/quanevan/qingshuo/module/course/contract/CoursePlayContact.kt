/*
 * Declares the presenter for a course playback screen and the view that receives its data. The
 * presenter loads a package's course list and one course's details, and reports play count and
 * read status.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean

interface CoursePlayContact {

    abstract class Presenter:BasePresenter<View>(){
        abstract fun getCourseList(packageId: Long, freeStatus: Boolean)
        abstract fun getCourseInfo(courseId: Long, packageId: Long)
        /**
         * Ids are Strings here but Long in the loading methods, so callers convert between the
         * two.
         */
        abstract fun updatePlayCount(subjectId: String, packageId: String)
        abstract fun updateCourseRead(subjectId: String)
    }

    interface View : Contract.IView {
        fun loadCourseDetailsList(courseList: List<CourseInfoBean?>)
        fun loadCourseDetails(data: CourseDetailsBean)
    }
}
