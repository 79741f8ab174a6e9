/*
 * Pairs a call screen with its presenter in an MVP contract. The presenter, typed to CallView
 * through BasePresenter, takes user actions: starting a call, dialing a user, accepting,
 * rejecting, hanging up and cancelling. It reports progress back through the view's callbacks for
 * status, join, microphone, countdown, duration, leave, cloud credentials and user profile.
 */
package app.contract3;

import com.quanevan.qingshuo.base.BaseContract.MvpView;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public interface CallContract {

    interface CallView extends MvpView {
        /**
         * status is a plain int, and this interface declares no constants for its values.
         */
        void onStatusChanged(int status);          // 通话状态变更

        void onJoinSuccess();                       // 加入频道成功

        void onMicStateChanged();                   // 麦克风状态变化

        void onCountdownTick(long remainingSeconds); // 计时倒计时

        void onDurationUpdated(long durationSeconds); // 时长更新

        void onLeaveSuccess();                      // 离开频道

        void onCredentialLoaded(QCloudCredentialBean credential); // 腾讯云凭证

        void onUserInfoLoaded(V2TIMUserFullInfo userInfo); // 用户信息
    }

    abstract class CallPresenter extends BasePresenter<CallView> {

        public abstract void initCall();

        public abstract void dialUser(String toUserId);

        public abstract void acceptCall();

        public abstract void rejectCall();

        public abstract void startRoomCall(ChatRoomConfig config);

        public abstract void hangUp();

        /**
         * Unlike hangUp, which takes no arguments, cancelling needs the call ID as a String.
         */
        public abstract void cancelCall(String callID);

        public abstract void updateCallConfig(ChatRoomConfig config);

        public abstract void checkCallState();

        public abstract void sendCallSignal(String data);

        public abstract void releaseCall();
    }
}
