/*
 * Declares the contract for a mentor's home screen. Its view interface has show methods that
 * receive programme, dynamic, journal and pinned-dynamic lists, mentor detail and service beans,
 * or a plain message. Its abstract presenter is typed to that view through BasePresenter. Most
 * load and request methods take a mentor id. validPour and publishPourDetails instead take a
 * category id and deliver their result through a ResultCallback rather than a view method.
 */
package app.growth.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import app.ui.ResultCallback;

import java.util.List;

public interface MentorHomeContract {

    interface MentorHomeView extends MvpContract.MvpView {

        void showProgrammes(List<MentorsProgrammeV2Bean> list);

        void showDynamics(List<DynamicItemBean> list);

        void showMentorDetails(MentorDetailsInfoBean bean);

        void showMentorService(MentorServiceBean bean);

        /**
         * Takes the same MentorDetailsInfoBean type as showMentorDetails.
         */
        void showMentorHeader(MentorDetailsInfoBean bean);

        void showGrowthJournals(List<GrowthJournalV2Bean> list);

        void showPinnedDynamics(List<DynamicItemBean> list);

        void showMessage(String message);
    }

    abstract class MentorHomePresenter extends BasePresenter<MentorHomeView> {

        public abstract void loadMentorDetails(String mentorId);

        public abstract void loadMentorService(String mentorId);

        public abstract void loadProgrammes(String mentorId);

        public abstract void loadDynamics(String mentorId);

        public abstract void loadGrowthJournals(String mentorId);

        /**
         * Unlike the other loaders, it takes an isFollow flag alongside the mentor id.
         */
        public abstract void loadMentorInfo(String mentorId, boolean isFollow);

        public abstract void requestConsult(String mentorId);

        public abstract void validPour(String categoryId, String orderId, ResultCallback<ValidPourBean> callback);

        public abstract void loadPinnedDynamics(String mentorId);

        public abstract void publishPourDetails(String categoryId, String amount, ResultCallback<PublishPourDetailsBean> callback);
    }
}
