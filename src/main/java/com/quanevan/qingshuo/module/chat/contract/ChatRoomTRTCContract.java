/*
 * Contract for a call room whose view interface is identical to ChatRoomAgoraContract's, including
 * onLoadAgoraInfo with an AgoraBean and setTencentSign with a QCloudCredentialBean. Its presenter
 * matches that contract's except that it has no joinChannel. Its methods cover channel creation
 * and leaving, call answering, a room timer and countdown, and ending or disconnecting the room.
 */
package com.quanevan.qingshuo.module.chat.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.TIMUserProfile;

public interface ChatRoomTRTCContract {
    interface View extends Contract.IView {

        /**
         * Delegates to close(), so a view closes with no extra steps unless it overrides this.
         */
        default void closeImmediately() {
            close();
        }
        void onAcceptCall();

        void onLoadUserData(TIMUserProfile userProfile);

        void onLoadAgoraInfo(AgoraBean bean);

        void onRoomTimer(long time);

        void onLoadError();

        void onPrepareOver();

        void receiveNotResponse(long text);

        void updateTip(int text);

        void setTencentSign(QCloudCredentialBean bean);
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void getTencentSign();

        public abstract void prepare(ChatRoomConfig config);

        public abstract void initUserInfo(ChatRoomConfig config);

        public abstract void acceptCall();

        public abstract void rejectCall();

        public abstract void cancelCall(String chatId);

        public abstract void cancelRoomCountDown();

        public abstract void disconnectRoom(boolean isSelfInitiate);

        public abstract void startRoomTimer();

        public abstract void setNickName(String nickName);

        public abstract void endCall();

        public abstract void createChannel(boolean isAgora);

        public abstract void leaveChannel(String channelName);
    }
}
