/*
 * Defines the contract between a chat-room screen and its presenter. The nested View declares
 * callbacks for load results, room timers, user profiles, payment balance, tips, call acceptance
 * and Agora channel data. The abstract Presenter, typed to that View through BasePresenter,
 * declares the actions the screen can request, from preparing the room and handling calls to
 * recharging and refunds.
 */
package com.quanevan.qingshuo.module.pour.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.TIMUserProfile;

public interface PourOutChatRoomContract {

    /**
     * Each callback is the screen side of a presenter action, so implementations of Presenter are
     * written against this interface.
     */
    interface View extends Contract.IView {

        void receiveNotResponse(long uid);

        void onLoadError();

        void onPrepareOver();

        void onRoomTimer(long time);

        void onLoadUserData(TIMUserProfile profile);

        /**
         * The new balance arrives as a double after a successful payment.
         */
        void onPaySuccess(double balance);

        void updateTip(int type);

        void loadVideoTip(int time);

        void showTimeOut(String notifyText);

        void onAcceptCall();

        void hangupPresenter();

        void onLoadAgoraInfo(AgoraBean bean);
    }


    /**
     * Extending BasePresenter with View gives every concrete presenter a typed link to the screen.
     */
    public static abstract class Presenter extends BasePresenter<View> {

        /** 客户端通知服务端取消倒计时 */
        public abstract void cancelRoomCountDown();

        public abstract void startRoomTimer();

        /**
         * 准备接单，获取用户相关信息等
         */
        public abstract void prepare(ChatRoomConfig config);

        /** 更新随聊时间 */
        public abstract void updateTimeToSystem(String content, String userIds,
                                                int roomType);

        /** 取消倒计时 */
        public abstract void cancelCall(String channelName);

        /** 挂断电话 */
        public abstract void endCall(String channelName);

        public abstract void rejectCall();

        /** 创建声网的房间 */
        public abstract void createChannel(boolean isVideo);

        public abstract void acceptCall();

        public abstract void setNickName(String name);

        public abstract void initUserInfo(ChatRoomConfig config);

        public abstract void leaveChannel(String channelName);

        /**
         * The payment type is a string, while the amount is an int.
         */
        public abstract void recharge(String payType, int payment);

        /** 退款 */
        public abstract void refundPourService(String userId, String seconds,
                                               int num, int refundType);
    }
}
