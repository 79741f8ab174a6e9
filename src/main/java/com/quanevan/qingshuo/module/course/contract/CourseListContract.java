/*
 * Declares the MVP pair for a course list. The presenter loads classification types by name, then
 * refreshes or appends pages of courses. The view gets each outcome through its own success or
 * error callback. The public page counter is state shared by refresh and loadMore.
 */
package com.quanevan.qingshuo.module.course.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.course.bean.CourseBean;
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeBean;

import java.util.List;

/** Courses of one classification, paged, and the classifications to choose from. */
public interface CourseListContract {

    interface View extends MvpContract.MvpView {
        void onCourseTypesLoaded(List<MineCourseTypeBean> listType);

        void onRefreshSuccess(List<CourseBean> data);

        void onRefreshError(Throwable error);

        void onLoadMoreSuccess(List<CourseBean> data);

        void onLoadMoreError(Throwable error);
    }

    abstract class Presenter extends BasePresenter<View> {
        /** The next page to load, from 1. */
        public int page = 1;

        public abstract void refresh();

        public abstract void loadMore();

        public abstract void loadCourseTypes(String name);

        public abstract void updateClassifyId(String id);
    }
}
