/*
 * Holds two view and presenter pairs for choosing a mentor. The first pair works on a real order
 * id: it loads notify counts and the mentor list, cancels with a reason, and checks a mentor's
 * call status. The second pair is built on MvpContract.MvpView and is keyed by a pourout id. It
 * submits, refreshes notice counts, loads mentors, and returns its validation through
 * app.ui.ResultCallback.
 */
package com.quanevan.qingshuo.module.pour.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

public interface PourSelectMentorContract {

    interface View extends Contract.IView {

        void loadPourNotifyMentorNumber(int notifyType, int notifyCount);

        void loadMentorList(PourSelectMentorBean item);

        void cancelOrder();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getNotifyMentorNumber(String realOrderId, boolean isRefresh);

        public abstract void getPourSelectMentor(String realOrderId);

        public abstract void cancelOrder(String realOrderId,String reason);

        /**
         * The ValidPourBean goes to the given callback, not to the View, so the caller handles the
         * check result directly.
         */
        public abstract void checkMentorCallStatus(String mentorId, String targetId, String orderId, String type,Callback<ValidPourBean> callback);
    }

    interface MentorSelectView extends com.quanevan.qingshuo.base.MvpContract.MvpView {
        void onSubmitSuccess();

        void showNoticeCount(int noticeCount, int signCount);

        void showMentors(PourSelectMentorBean data);
    }

    abstract class MentorSelectPresenter extends BasePresenter<MentorSelectView> {
        public abstract void submitPourOut(String pouroutId, String reason);

        /**
         * Validation results come back through the ResultCallback, not through MentorSelectView,
         * so each caller supplies its own handler.
         */
        public abstract void validPour(String orderPrice, String mentorUserId, String couponId, String pourOutId, app.ui.ResultCallback<ValidPourBean> callback);

        public abstract void refreshNoticeCount(String pouroutId, boolean isDelay);

        public abstract void loadMentors(String pouroutId);
    }
}
