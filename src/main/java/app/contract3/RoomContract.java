/*
 * Declares a room contract whose view gets CallView's status, join, microphone, timing, leave,
 * credential and user-info callbacks, plus onAgoraConfigLoaded. The presenter covers entering and
 * leaving a room, microphone and speaker switches, starting and ending a call, and creating or
 * joining by ID. It also covers sending text and gifts, login, config updates, destroying the room
 * and kicking a user.
 */
package app.contract3;

import com.quanevan.qingshuo.base.BaseContract.MvpView;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public interface RoomContract {

    interface RoomView extends MvpView {
        void onStatusChanged(int status);          // 状态变更

        void onJoinSuccess();                       // 加入频道成功

        void onAgoraConfigLoaded(AgoraBean config); // Agora 配置加载

        void onMicStateChanged();                   // 麦克风状态变化

        void onCountdownTick(long remainingSeconds); // 计时倒计时

        void onDurationUpdated(long durationSeconds); // 时长更新

        void onLeaveSuccess();                      // 离开频道

        void onCredentialLoaded(QCloudCredentialBean credential); // 腾讯云凭证

        void onUserInfoLoaded(V2TIMUserFullInfo userInfo); // 用户信息
    }

    abstract class RoomPresenter extends BasePresenter<RoomView> {

        public abstract void initRoom();

        /**
         * Both enterRoom and joinRoomById take a String room ID, while createRoom takes a
         * ChatRoomConfig.
         */
        public abstract void enterRoom(String roomId);

        public abstract void exitRoom();

        public abstract void setMicMuted(boolean muted);

        public abstract void setSpeakerOn(boolean on);

        public abstract void startCall();

        public abstract void endCall();

        public abstract void createRoom(ChatRoomConfig config);

        public abstract void joinRoomById(String roomId);

        public abstract void sendTextMessage(String text);

        /**
         * The gift is named by a String ID and its count is an int with no declared bound.
         */
        public abstract void sendGift(String giftId, int count);

        public abstract void ensureLogin();

        public abstract void updateRoomConfig(ChatRoomConfig config);

        public abstract void destroyRoom();

        /**
         * Identifies the user by an accId String, unlike the roomId and giftId parameters
         * elsewhere in this presenter.
         */
        public abstract void kickUser(String accId);
    }
}
