/*
 * Contract for a chat screen with a mentor. The presenter loads the mentor's service and chat
 * config, switches following, sends dingMentor and notifySelf signals, and places or validates
 * orders. The view receives the mentor service with a follow count, a UserTalkToMentorConfig and a
 * remind prompt. Order placement and validation report through Callbacks rather than through the
 * view.
 */
package com.quanevan.qingshuo.module.chat.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

public interface FaceMentorChatFragmentContract {
    interface View extends Contract.IView {
        /**
         * bean may be null, so the follow count can arrive without service details.
         */
        void onLoadMentorService(@Nullable MentorServiceBean bean, int followNum);

        void showData(UserTalkToMentorConfig config);

        void remindTip();
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void loadMentorService(long mentorId, int type);

        public abstract void callMentorOrder(String mentorId, String mentorCallOrderType, Callback<PublishPourDetailsBean> callback);

        public abstract void dingMentor(String toUserId, int type);

        public abstract void notifySelf(String chatId, int status);

        public abstract void initData(long mentorId, int chatType);

        public abstract void switchFollow(long mentorId, boolean flag);

        public abstract void sendPourOutOrderValid(String orderId, String counponId, Callback<ValidPourBean> callback);
    }
}
