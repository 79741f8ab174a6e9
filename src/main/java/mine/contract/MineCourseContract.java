package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.course.bean.CourseBean;

import java.util.List;

/**
 * The MVP contract for a paged course list. refresh is matched by setRecords, loadMore by
 * appendRecords, and refresh failures have their own callback, showRefreshError. The presenter's
 * public page field holds the next page to request and starts at 1. updateStatus takes an integer
 * status.
 */
public interface MineCourseContract {

    interface View extends MvpContract.MvpView {

        void setRecords(List<CourseBean> records);

        void appendRecords(List<CourseBean> records);

        void showError(Throwable error);

        void showRefreshError(Throwable error);
    }

    abstract class Presenter extends BasePresenter<View> {
        /** The next page to load, from 1. */
        public int page = 1;

        public abstract void refresh();

        public abstract void loadMore();

        public abstract void updateStatus(int status);
    }
}
