/*
 * MVP contract for a course package. The presenter loads details and the course list, enables a
 * subject and subscribes to a package, and the view shows what is loaded. Only details and the
 * list are required view methods; the notes, VIP and purchase callbacks are empty defaults.
 */
package app.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;

import java.util.List;

/** A course package: its details, its courses, and for the details page notes, VIP and purchases. */
public interface CoursePackageContract {

    interface CoursePackageView extends MvpContract.MvpView {
        void showCourseDetails(CourseDetailsBean bean);

        void showCourseList(List<CourseInfoBean> courseList);

        /**
         * Empty default, so a view that does not override it drops the notes silently.
         */
        default void showStudyNotes(List<StudyNoteItem> data, int commentCount) {
        }

        default void showVipInfo(VIPInfoBean data) {
        }

        default void onBuySuccess() {
        }

        default void onVipBuySuccess() {
        }

        default void onReplySuccess() {
        }
    }

    abstract class Presenter extends BasePresenter<CoursePackageView> {
        public abstract void loadCourseDetails(long subjectId, long packageId);

        public abstract void loadCourseList(long packageId, boolean isAll);

        public abstract void enableSubject(String subjectId);

        /**
         * Takes its ids as strings, while loadCourseDetails takes longs.
         */
        public abstract void subscribePackage(String subjectId, String packageId);
    }
}
