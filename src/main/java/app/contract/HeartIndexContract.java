/*
 * Defines the view and presenter pair for the heart index screen. The presenter's load methods
 * each fetch one section: index data, heart records, courses, journals, meditation or a pour-out
 * entry. The view has a matching show method for each, plus loading and message feedback. Three
 * requests skip the view and hand their result to a caller-supplied ResultCallback: the message
 * text, the heart open status and the coupon list.
 */
package app.contract;

import android.content.Context;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.consult.bean.PourOutBean;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean;
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus;
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.IndexV2DataBean;
import com.quanevan.qingshuo.module.meditation.bean.MeditationIndex;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;

import app.ui.ResultCallback;

import java.util.List;

public interface HeartIndexContract {

    interface HeartIndexView extends MvpContract.MvpView {
        void showIndexData(IndexV2DataBean data);

        /**
         * Live and pour records arrive together in one call, so the view can render both record
         * sections at the same time.
         */
        void showHeartRecords(HeartLiveRecordBean heartLiveRecordBean, HeartPourRecordBean heartPourRecordBean);

        void showCourses(List<CourseBaseBean> data);
        void showJournals(List<GrowthJournalV2Bean> data);

        void showLoading(boolean loading);

        void showMessage(String msg, boolean success);
        void showMeditationIndex(MeditationIndex data);
        void showCoupons(List<CouponItem> data);
        void showPourOut(PourOutBean data);

    }

    abstract class HeartIndexPresenter extends BasePresenter<HeartIndexView> {
        /**
         * Returns the message through the callback rather than through the view.
         */
        public abstract void requestMessage(ResultCallback<String> callback);
        public abstract void loadIndex();

        public abstract void loadHeartRecords();
        public abstract void loadCourses();
        public abstract void loadJournals();
        public abstract void loadMeditation();

        public abstract void loadHeartStatus(ResultCallback<HeartOpenStatus> callback);


        /**
         * The only load method that needs a Context from the caller; the coupons go back through
         * the callback.
         */
        public abstract void loadCoupons(Context context, ResultCallback<List<CouponItem>> callback);


        /**
         * The id selects which pour-out entry to load, and the result is shown through
         * showPourOut.
         */
        public abstract void loadPourOut(long id);

    }

}
