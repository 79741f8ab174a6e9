/*
 * Declares the view and presenter for a chat room call on the TRTC path. It has the same view
 * callbacks as the Agora contract and nearly the same presenter steps. The presenter is given a
 * ChatRoomConfig through initUserInfo and prepare, then runs timers, channel setup, accept,
 * reject, cancel, end and refund. It differs in two places: leaving the channel reports back
 * through a callback, and creating the channel takes no argument.
 */
package com.quanevan.qingshuo.module.pour.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.TIMUserProfile;

public interface PourOutChatRoomTRTCContract {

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
         * Duration is passed as a String here but as an int to refundPourService, so each call
         * needs its own conversion.
         */
        public abstract void updateTimeToSystem(String orderId, String duration, int offHand);

        /**
         * The Callback<Boolean> hands a result back to the caller when the implementation invokes
         * it. The Agora version of leaveChannel returns nothing.
         */
        public abstract void leaveChannel(String channelId, Callback<Boolean> callback);

        public abstract void endCall(String orderId);

        public abstract void refundPourService(String orderId, String bidId, int offHand, int duration);

        public abstract void startRoomTimer();

        public abstract void cancelCall(String realOrderId);

        public abstract void cancelRoomCountDown();

        public abstract void rejectCall();

        public abstract void acceptCall();

        public abstract void createChannel();
    }
}
