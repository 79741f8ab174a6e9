/*
 * Declares the MVP pair for a paged list of courses. The presenter's refresh and loadMore share
 * the public page counter. The view gets courses or an error through separate callbacks for
 * refresh and for load-more.
 */
package com.quanevan.qingshuo.module.course.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.course.bean.CourseBean;

import java.util.List;

/** The courses the user bought, paged. */
public interface MineCourseListContract {

    interface View extends MvpContract.MvpView {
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
    }
}
