/*
 * Declares a pull-to-refresh presenter for courses filtered by a content type id. Its view shows
 * CourseBean items and also a list of course types loaded by name.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeBean

interface HighQualityCourseContact {

    abstract class Presenter:BasePullPresenter<View>(){
        abstract fun setContentType(majorId: String)
        abstract fun getHighQualityType(name: String)
    }

    interface View: IListView<CourseBean>{
        fun loadTypeList(listType: List<MineCourseTypeBean>)
    }

}
