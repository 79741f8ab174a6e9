/*
 * Declares the call room's view and presenter. The presenter takes the room config and IM account,
 * runs the ring timeout, countdown and call timer, checks and reports remaining talk time and pour
 * status, reports leaving a channel, and requests an Agora token. The view answers with user info,
 * countdown ticks, call duration, balance warnings and the loaded token.
 */
package contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

/**
 * Voice/video call room over Agora: PourOutRoomAgoraPresenter and PourChatRoomAgoraActivity.
 */
public interface PourChatRoomContract {

    interface PourChatRoomView extends Contract.IView {
        void showUserInfo(V2TIMUserFullInfo info);

        void onUserInfoFailed();

        void onRetry();

        void showCallUi();

        void onCountdownStopped();

        void onCountdownFinished(long seconds);

        /**
         * Countdown ticks arrive as int seconds, while the finish reports long seconds and call
         * duration is given in milliseconds.
         */
        void updateCountdown(int seconds);

        void updateCallDuration(long millis);

        void showLowBalance(String balance);

        void showSurplusTalkTime(int surplusTalkTime);

        void finishCall();

        void onAgoraTokenLoaded(AgoraBean agoraBean);
    }

    abstract class Presenter extends BasePresenter<PourChatRoomView> {

        public abstract void attachConfig(ChatRoomConfig config);

        public abstract void startCall(ChatRoomConfig config);

        public abstract void hangUp(String reason);

        public abstract void cancelRingTimeout();

        public abstract void stopCountdown();

        public abstract void rejectCall();

        public abstract void closeAfterCancel(String reason);

        public abstract void setImAccount(String imAccount);

        public abstract void startTimer();

        public abstract void checkSurplusTime(String pouroutId, String mentorId, int status);

        public abstract void reportPourStatus(String pouroutId, String mentorUserId, int status, int talkTime);

        public abstract void reportLeave(String channelName, int leaveReason);

        public abstract void requestAgoraToken(boolean video);
    }
}
