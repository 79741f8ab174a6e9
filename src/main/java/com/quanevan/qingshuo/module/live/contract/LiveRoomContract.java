/*
 * Sets the calls between a live room screen and its presenter. prepare loads a room by number and
 * live type, and the view gets onPrepareSuccess with the detail and the type. The presenter also
 * handles playback, exiting, user lookups, gifts, manager and mute switches, and the connect-mic
 * flow. Its master, manager and member prefixes split these calls by role, and the view's onMember
 * and onManager callbacks report the connect-mic steps. Several calls return their result through
 * a Callback instead of through the view.
 */
package com.quanevan.qingshuo.module.live.contract;

import androidx.annotation.NonNull;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.LiveDetailBean;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.module.live.bean.LiveUserInfoBean;
import com.quanevan.qingshuo.module.live.message.AbsLiveMessage;
import com.quanevan.qingshuo.module.live.message.LiveGiftMessage;

public interface LiveRoomContract {
    interface View extends Contract.IView {

        void onPrepareSuccess(LiveDetailBean bean, int type);

        void stopLivePlay();

        void onSwitchPlayUrl(boolean play);

        void onMemberApplyConnect();

        void onManagerFinishConnect(long connectUserId);

        void onMemberFinishConnect(boolean resetMic);

        void onMemberCancelApplyConnect();

        void onMemberStartConnect();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void prepare(String liveRoomNo, int liveType);

        public abstract void startPlayMaster(boolean play, String playUrl);

        public abstract void processLiveWhenEnd();

        public abstract void exitLive();

        public abstract void exitLiveActive();

        public abstract void getUserData(long userId, Callback<LiveUserInfoBean> callback);

        /**
         * The mic status comes back through the callback as an Integer, not through the view.
         */
        public abstract void getLiveMicStatus(long userId, Callback<Integer> callback, boolean isNotify);

        public abstract void masterSwitchManager(boolean isManager, long userId, String liveRoomNo, @NonNull Callback<AbsLiveMessage> callback);

        public abstract void managerSwitchShutup(boolean isShutup, long userId, String liveRoomNo, @NonNull Callback<AbsLiveMessage> callBack);

        /**
         * 管理员或房主修改自己的麦位状态
         *
         * @param isOpen   开关麦
         */
        public abstract void masterUpdateSelfMic(boolean isOpen);

        public abstract void managerInviteConnect(long userId);

        /**
         * The sent gift comes back through the callback as a LiveGiftMessage.
         */
        public abstract void sendGift(LiveGiftBean gift, int count, Callback<LiveGiftMessage> callback);

        /**
         * 发出连麦申请
         */
        public abstract void memberApplyConnect();

        /**
         * 取消连麦申请
         */
        public abstract void memberCancelConnectApply();

        /**
         * 同意管理员的连麦邀请
         */
        public abstract void memberAgreeConnectInvite();

        /**
         * 拒绝管理员的连麦邀请
         */
        public abstract void memberRejectConnectInvite();

        /**
         * rtcAppId is passed as given, and the String result goes to the callback.
         */
        public abstract void memberStartConnect(String rtcAppId, Callback<String> callback);

        public abstract void managerFinishConnect(long uid);

        public abstract void memberFinishConnect(boolean isFollowHim);

        /**
         * Takes two separate ids, the long userId and the int audienceUid, plus audienceRole and
         * encryptedSdkInfo as given.
         */
        public abstract void managerAgreeConnectApply(long userId, String audienceRole, String encryptedSdkInfo, int audienceUid);

        /**
         * Takes the same pair of ids as managerAgreeConnectApply; the Boolean outcome arrives
         * through the callback.
         */
        public abstract void managerUpdateConnectMic(boolean isOpen, int audienceUid, long userId, Callback<Boolean> callback);

        public abstract void managerExpelUser(long userId);

        public abstract void memberUpdateSelfMic(int audienceUid);
    }
}
