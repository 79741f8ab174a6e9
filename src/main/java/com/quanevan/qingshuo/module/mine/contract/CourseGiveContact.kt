/*
 * Pairs a CourseBean list view with a pull-to-refresh presenter base whose subclasses also accept
 * an integer type through setType.
 */
package com.quanevan.qingshuo.module.mine.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.course.bean.CourseBean

interface CourseGiveContact {

    interface View : IListView<CourseBean>

    abstract class Presenter :
        BasePullPresenter<View>() {

        /**
         * 设置赠予课程参数
         */
        abstract fun setType(type: Int)
    }
}
