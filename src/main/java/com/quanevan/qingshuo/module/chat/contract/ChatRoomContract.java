/*
 * Contract for a call room built on TXLivePusher. The presenter prepares the room from a
 * ChatRoomConfig and handles accepting, rejecting, cancelling and ending the call. The view binds
 * and unbinds the pusher's camera preview, plays the other side's stream from a URL, and reacts to
 * network state and timer ticks.
 */
package com.quanevan.qingshuo.module.chat.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.rtmp.TXLivePusher;

public interface ChatRoomContract {
    interface View extends Contract.IView {

        /**
         * Same default as the other room contracts: closing immediately is just close() unless a
         * view overrides it.
         */
        default void closeImmediately() {
            close();
        }

        void onAcceptCall();

        void onLoadUserData(TIMUserProfile userProfile);

        void onRoomTimer(long time);

        void onBindCameraView(TXLivePusher pusher);

        void onUnbindCameraView(TXLivePusher pusher);

        void onStartPlayOther(String url, boolean small);

        void onNetRecovery();//网络恢复

        void onNetTerrible();//网络频繁卡顿

        void onPrepareOver();
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void prepare(ChatRoomConfig config);

        public abstract void acceptCall();

        public abstract void rejectCall();

        public abstract void cancelCall();

        public abstract void cancelRoomCountDown();

        public abstract void disconnectRoom(boolean isSelfInitiate);

        public abstract void startRoomTimer();

        public abstract void endCall();
    }
}
