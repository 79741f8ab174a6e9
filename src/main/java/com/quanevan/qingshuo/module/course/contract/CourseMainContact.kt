/*
 * Pairs a presenter that fetches the course index with a view that receives the resulting
 * CourseIndexBean, linked through BasePresenter's view type.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.course.bean.CourseIndexBean

interface CourseMainContact {

    abstract class Presenter:BasePresenter<View>(){
        abstract fun getCourseIndex()
    }

    interface View: Contract.IView{
        fun loadCourseIndex(bean: CourseIndexBean)
    }
}
