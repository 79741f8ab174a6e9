/*
 * Defines the mentor detail screen's contract: the presenter fetches profile, menu, service,
 * posts, Q&A, journal and online status and pushes each result to the matching View method, while
 * ordering and order validation return results through a Callback instead. The View also exposes
 * loadAccountRecharge, which the presenter calls when an order fails with one specific error code.
 */
package com.quanevan.qingshuo.module.consult.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import java.util.List;

public interface MentorDetailContact {

    interface View extends Contract.IView {

        void setMentorInfo(MentorDetailsInfoBean bean);

        void setMentorMenu(List<MentorsProgrammeV2Bean> list);

        void onLoadMentorService(MentorServiceBean data);

        void loadDynamicList(List<DynamicItemBean> list);

        void loadQaList(List<DynamicItemBean> list);

        void loadJournalList(List<GrowthJournalV2Bean> list);

        void loadMentorOnLine(MentorDetailsInfoBean bean);

        /**
         * Receives a type string; the presenter passes "5" here instead of showing an error toast.
         */
        void loadAccountRecharge(String type);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * isNotice is sent to the server as the noticeMentor flag.
         */
        public abstract void getMentorInfo(String userId, boolean isNotice);

        public abstract void getMentorMenu(String userId);

        public abstract void loadMentorService(String userId);

        public abstract void dingMentor(String mentorId);

        /**
         * The created order reaches the caller through callback rather than the View; failures
         * still go to the View.
         */
        public abstract void callMentorOrder(String userId, String price, Callback<PublishPourDetailsBean> callback);

        public abstract void getMentorQa(String userId);

        public abstract void getMentorDynamic(String userId);

        public abstract void getMentorJournal(String userId);

        public abstract void mentorOnLineStatus(String mentorUserId);

        public abstract void sendPourOutOrderValid(String priceStr, String userId, Callback<ValidPourBean> callBack);
    }
}
