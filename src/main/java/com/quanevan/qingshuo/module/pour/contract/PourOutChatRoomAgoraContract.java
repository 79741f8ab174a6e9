/*
 * Declares the view and presenter for a chat room call on the Agora path. The presenter is given a
 * ChatRoomConfig through initUserInfo and prepare, then runs the call through its timer, channel,
 * accept, reject, cancel, end and refund methods. The view gets results back as the user profile,
 * the AgoraBean, timer ticks, tips and error, timeout or close events. These signatures fix no
 * call order.
 */
package com.quanevan.qingshuo.module.pour.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.TIMUserProfile;

public interface PourOutChatRoomAgoraContract {

    interface View extends Contract.IView {
        void onLoadUserData(TIMUserProfile user);

        void onLoadAgoraInfo(AgoraBean agoraBean);

        void onPrepareOver();

        void updateTip(int tip);

        void onRoomTimer(long time);

        void hangupPresenter();

        void showTimeOut(String message);

        void receiveNotResponse(long time);

        void loadVideoTip(int setUpVideoState);

        void onLoadError();

        void onAcceptCall();

        void closeImmediately();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void initUserInfo(ChatRoomConfig config);

        public abstract void setNickName(String nickName);

        public abstract void prepare(ChatRoomConfig config);

        /**
         * Duration is a String here but an int in refundPourService, so callers convert it
         * differently for the two calls.
         */
        public abstract void updateTimeToSystem(String orderId, String duration, int offHand);

        /**
         * Leaving takes only a channel id and returns nothing, unlike the TRTC contract, whose
         * leaveChannel also takes a Callback<Boolean>.
         */
        public abstract void leaveChannel(String channelId);

        public abstract void endCall(String orderId);

        public abstract void refundPourService(String orderId, String bidId, int offHand, int duration);

        public abstract void startRoomTimer();

        public abstract void cancelCall(String realOrderId);

        public abstract void cancelRoomCountDown();

        public abstract void rejectCall();

        public abstract void acceptCall();

        /**
         * Takes one boolean flag, where the TRTC contract's createChannel takes none.
         */
        public abstract void createChannel(boolean b);
    }
}
