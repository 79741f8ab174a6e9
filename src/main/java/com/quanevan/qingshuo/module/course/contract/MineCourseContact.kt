/*
 * Declares a pull-to-refresh presenter and a CourseBean list view, with nothing added to their
 * base types.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.course.bean.CourseBean

interface MineCourseContact {

    abstract class Presenter:BasePullPresenter<View>()

    interface View: IListView<CourseBean>
}
