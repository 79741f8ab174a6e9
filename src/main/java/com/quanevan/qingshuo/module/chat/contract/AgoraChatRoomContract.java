/*
 * Pairs a View callback interface with an abstract Presenter for a call room that uses Agora
 * channels and Tencent IM user profiles. The presenter is bound to a View through BasePresenter.
 * It takes commands such as prepare, createChannel, joinChannel, acceptCall, rejectCall and
 * endCall. It reports back through View methods such as onPrepareOver, onLoadAgoraInfo,
 * onAcceptCall, joinChannelFail or onLoadError. A getTencentSign request on the presenter is
 * answered by setTencentSign on the view.
 */
package com.quanevan.qingshuo.module.chat.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.TIMUserProfile;

public interface AgoraChatRoomContract {

    interface View extends Contract.IView {

        /**
         * Defaults to close(), inherited from Contract.IView, so a view only needs to override
         * this when immediate closing must differ from a plain close.
         */
        default void closeImmediately() {
            close();
        }
        void onPrepareOver(); //准备完毕

        void onRoomTimer(long timer); //房间计时器

        void updateTip(int type); //更新触发的提示

        void onLoadUserData(TIMUserProfile userProfile); //加载用户数据

        void onLoadAgoraInfo(AgoraBean agoraInfo); //加载声网数据

        void onLoadError(); //加载错误

        void onAcceptCall(); //接受呼叫

        void receiveNotResponse(long inviter); //收到不响应(主叫收到)

        void joinChannelFail(String errInfo); //加入频道失败

        /**
         * Receives the QCloudCredentialBean requested through the presenter's getTencentSign.
         */
        void setTencentSign(QCloudCredentialBean credentialBean);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void prepare(ChatRoomConfig config);

        public abstract void initUserInfo(ChatRoomConfig config);

        public abstract void setNickName(String nickName);

        public abstract void startRoomTimer();

        public abstract void cancelRoomCountDown();

        public abstract void createChannel(boolean isFacetime);

        public abstract void joinChannel(String channelId);

        public abstract void leaveChannel(String accId);

        public abstract void disconnectRoom(boolean isNormal);

        public abstract void acceptCall();

        public abstract void rejectCall();

        /**
         * 结束当前频道、断开连接
         */
        public abstract void endCall();

        /**
         * 取消并结束呼叫
         */
        public abstract void cancelCall(String channel);

        public abstract void getTencentSign();


    }

}
