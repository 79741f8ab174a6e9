/*
 * Routes the four MineCourseContract view callbacks into refresh and load-more callbacks through
 * default methods. setRecords becomes onRefreshSuccess, appendRecords becomes onLoadMoreSuccess,
 * and the two error callbacks split the same way.
 */
package contract;

import com.quanevan.qingshuo.module.course.bean.CourseBean;

import java.util.List;

import mine.contract.MineCourseContract;

/** A list page of the user's courses, fed by a {@link MineCourseContract.Presenter}. */
public interface MineContract {

    interface View extends MineCourseContract.View {

        void onRefreshSuccess(List<CourseBean> list);

        void onRefreshError(Throwable error);

        void onLoadMoreSuccess(List<CourseBean> list);

        void onLoadMoreError(Throwable error);

        void onEmptyState();

        @Override
        default void setRecords(List<CourseBean> records) {
            onRefreshSuccess(records);
        }

        @Override
        default void appendRecords(List<CourseBean> records) {
            onLoadMoreSuccess(records);
        }

        @Override
        default void showRefreshError(Throwable error) {
            onRefreshError(error);
        }

        /**
         * A generic showError is treated as a failed load-more, not a failed refresh.
         */
        @Override
        default void showError(Throwable error) {
            onLoadMoreError(error);
        }
    }
}
