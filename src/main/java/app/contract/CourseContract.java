/*
 * Presenter contract for the course package details page. It binds to the view from
 * CoursePackageContract rather than to a view of its own, so results come back through that view's
 * methods or through the ResultCallback arguments.
 */
package app.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;

import app.ui.ResultCallback;

/** The course package details page: loading, notes, VIP and paying for or giving courses. */
public interface CourseContract {

    abstract class Presenter extends BasePresenter<CoursePackageContract.CoursePackageView> {
        public abstract void setType(int type);

        public abstract void loadCourseDetails(long id);

        public abstract void loadCourseList(long id);

        public abstract void loadStudyNotes(long subjectId);

        public abstract void loadVipInfo();

        public abstract void loadBalance(ResultCallback<Double> callback);

        public abstract void updateNoteStatus(String noteId, int status, ResultCallback<StudyNoteItem> call);

        public abstract void giveCourse(String money, int payType, String targetId, int count, ResultCallback<Boolean> callback);

        /**
         * Unlike giveCourse, it takes no callback; the isBalancePay flag is passed alongside the
         * pay type.
         */
        public abstract void payOrder(String money, int payType, String targetId, int count, boolean isBalancePay);

        public abstract void buyVip(VIPInfoBean extraBean, int payType, String authorization);
    }
}
