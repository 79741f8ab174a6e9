package app.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.course.bean.CourseIndexBean;

/** Course home: the presenter loads the index sections, the view shows them. */
public interface CourseIndexContract {

    interface View extends MvpContract.MvpView {
        void showCourseIndex(CourseIndexBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void loadCourseIndex();
    }
}
