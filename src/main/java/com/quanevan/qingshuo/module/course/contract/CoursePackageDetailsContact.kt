/*
 * Declares the presenter and view for a course package detail screen. The presenter loads package
 * details, its course list and its study notes, sets a note's admire status, and handles VIP
 * purchase, balance lookup, gifting and payment creation. The view gets each loaded result or
 * success through its own method. admireNote and getBalanceInfo return their results through a
 * passed Callback instead of the view.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean

interface CoursePackageDetailsContact {

    abstract class Presenter:BasePresenter<View>(){
        abstract fun setType(type: Int)
        abstract fun getCourseDetails(packageId: Long)
        abstract fun getCourseDetailsList(packageId: Long)
        abstract fun getCourseDetailsNote(packageId: Long)
        abstract fun admireNote(noteId: String, status: Int, call: Callback<StudyNoteItem>)
        abstract fun getVIPInfo()
        abstract fun getBalanceInfo(callback: Callback<Double>)
        abstract fun buyVIPInfo(extraBean: VIPInfoBean, type: Int, password: String)
        abstract fun giveCourseBuy(money: String, payType: Int, targetId: String, count: Int, callback: Callback<Boolean>)
        abstract fun createPayInfo(money: String, payType: Int, targetId: String, count: Int, usedBalance: Boolean)
    }

    interface View: Contract.IView{
        fun loadCoursePackageDetails(courseDetails: CourseDetailsBean)
        fun replyNoteSuccess()
        /**
         * List elements are nullable, so implementers must handle null entries.
         */
        fun loadCourseDetailsList(courseList: List<CourseInfoBean?>)
        /**
         * size is a separate parameter, so nothing here forces it to equal noteList's length.
         */
        fun loadCourseDetailsNote(noteList: List<StudyNoteItem?>, size: Int)
        fun loadVip(data: VIPInfoBean)
        fun buyVIPSuccess()
        fun buyCourseSuccess()
    }
}
