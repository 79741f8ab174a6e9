/*
 * The view and presenter halves of a voice call screen. The presenter is attached to a View
 * through BasePresenter and drives it with progress, timers, peer user info, token receipt,
 * balance, remaining talk time and hang-up. A call starts from a ChatRoomConfig passed to loadRoom
 * or dial. IM login and user info failures have their own view callbacks.
 */
package pour.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.ui.ResultCallback;

/**
 * Voice call room over TRTC: ChatCallPresenter and PourChatRoomTRTCActivity.
 */
public interface ChatCallContract {

    interface View extends Contract.IView {
        void showProgress();

        void hideProgress();

        /**
         * Elapsed call time comes in milliseconds, while updateCountdown takes whole seconds.
         */
        void updateCallDuration(long millis);

        void updateCountdown(int seconds);

        void showUserInfo(V2TIMUserFullInfo info);

        void onUserInfoFailed();

        void onImLoginFailed();

        void onAgoraTokenReceived(AgoraBean agoraBean);

        void hangUp();

        void showBalance(String balance);

        void showSurplusTalkTime(int surplusTalkTime);

        void onCallAccepted();

        void showMessage(String message);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void setImAccount(String imAccount);

        public abstract void startCallTimer();

        public abstract void stopWaiting();

        public abstract void cancelCall(String reason);

        public abstract void stopCountdown();

        public abstract void requestAgoraToken();

        public abstract void finishCall(String message);

        public abstract void loadRoom(ChatRoomConfig config);

        /**
         * Reports through the callback rather than the view; the Boolean carries the outcome of
         * leaving.
         */
        public abstract void leaveChannel(String channelName, ResultCallback<Boolean> callback);

        public abstract void dial(ChatRoomConfig config);

        /**
         * Status and seconds are plain ints here; what each status value means is defined by the
         * implementation.
         */
        public abstract void reportCallStatus(String pouroutId, String mentorUserId, int status, int seconds);

        public abstract void rejectCall();

        public abstract void syncTalkTime(String pouroutId, String mentorId, int status);
    }
}
