/*
 * Holds one inner room presenter for its whole life and wires it to this presenter's view in
 * attach. From then on, presenter calls pass down to the inner presenter, and its callbacks pass
 * up through a null-checked adapter. recharge alone is handled here, through PaymentHelper. The
 * adapter reads mView each time a callback fires, so it follows whatever view this presenter holds
 * at that moment rather than the one present at attach.
 */
package com.quanevan.qingshuo.module.pour.presenter;

import android.content.Context;

import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.pour.contract.PourOutChatRoomAgoraContract;
import com.quanevan.qingshuo.module.pour.contract.PourOutChatRoomContract;
import com.tencent.imsdk.TIMUserProfile;

import app.network.transform.LifecycleTransformer;
import app.util.PaymentHelper;

/**
 * Pour room presenter of the older PourChatRoomActivity: the call flow runs in the current
 * PourOutRoomAgoraPresenter, whose view callbacks are handed on to this presenter's view.
 */
public class PourOutRoomPresenterImpl extends PourOutChatRoomContract.Presenter {
    /**
     * The inner presenter is created with this one and is final, so every attach wires the same
     * instance. Calling attach again hands it a fresh adapter.
     */
    private final PourOutRoomAgoraPresenter room = new PourOutRoomAgoraPresenter();

    /**
     * The base attach runs before room.attach. The adapter checks mView on every call, so a
     * callback that arrives while mView is null is dropped instead of failing.
     */
    @Override
    public void attach(PourOutChatRoomContract.View v) {
        super.attach(v);
        // An anonymous adapter from the Agora room view to this presenter's view. Each method
        // forwards only when mView is not null, and getContext returns null in that case.
        room.attach(new PourOutChatRoomAgoraContract.View() {
            @Override
            public Context getContext() {
                return mView == null ? null : mView.getContext();
            }

            @Override
            public void showToast(String msg) {
                if (mView != null) mView.showToast(msg);
            }

            @Override
            public void showErrorToast(String msg) {
                if (mView != null) mView.showErrorToast(msg);
            }

            @Override
            public void showLoadingDialog(String msg) {
                if (mView != null) mView.showLoadingDialog(msg);
            }

            @Override
            public void dismissLoadingDialog() {
                if (mView != null) mView.dismissLoadingDialog();
            }

            @Override
            public void close() {
                if (mView != null) mView.close();
            }

            // Unlike the other forwards, this one uses the v passed to attach rather than mView.
            // Lifecycle binding therefore stays tied to that view and skips the null check.
            @Override
            public <T> LifecycleTransformer<T> bindOnDestroy() {
                return v.bindOnDestroy();
            }

            @Override
            public void onLoadUserData(TIMUserProfile user) {
                if (mView != null) mView.onLoadUserData(user);
            }

            @Override
            public void onLoadAgoraInfo(AgoraBean agoraBean) {
                if (mView != null) mView.onLoadAgoraInfo(agoraBean);
            }

            @Override
            public void onPrepareOver() {
                if (mView != null) mView.onPrepareOver();
            }

            @Override
            public void updateTip(int tip) {
                if (mView != null) mView.updateTip(tip);
            }

            @Override
            public void onRoomTimer(long time) {
                if (mView != null) mView.onRoomTimer(time);
            }

            @Override
            public void hangupPresenter() {
                if (mView != null) mView.hangupPresenter();
            }

            @Override
            public void showTimeOut(String message) {
                if (mView != null) mView.showTimeOut(message);
            }

            @Override
            public void receiveNotResponse(long time) {
                if (mView != null) mView.receiveNotResponse(time);
            }

            @Override
            public void loadVideoTip(int setUpVideoState) {
                if (mView != null) mView.loadVideoTip(setUpVideoState);
            }

            @Override
            public void onLoadError() {
                if (mView != null) mView.onLoadError();
            }

            @Override
            public void onAcceptCall() {
                if (mView != null) mView.onAcceptCall();
            }

            // This ends in the view's close, the same target as close above, so the view cannot
            // tell the two requests apart.
            @Override
            public void closeImmediately() {
                if (mView != null) mView.close();
            }
        });
    }

    /**
     * Detaches the inner presenter before the base detach, the reverse of the order attach uses.
     */
    @Override
    public void detach() {
        room.detach();
        super.detach();
    }

    /**
     * From here on, each contract method passes its arguments unchanged to room and adds no logic
     * of its own.
     */
    @Override
    public void cancelRoomCountDown() {
        room.cancelRoomCountDown();
    }

    @Override
    public void startRoomTimer() {
        room.startRoomTimer();
    }

    @Override
    public void prepare(ChatRoomConfig config) {
        room.prepare(config);
    }

    @Override
    public void updateTimeToSystem(String content, String userIds, int roomType) {
        room.updateTimeToSystem(content, userIds, roomType);
    }

    @Override
    public void cancelCall(String channelName) {
        room.cancelCall(channelName);
    }

    @Override
    public void endCall(String channelName) {
        room.endCall(channelName);
    }

    @Override
    public void rejectCall() {
        room.rejectCall();
    }

    @Override
    public void createChannel(boolean isVideo) {
        room.createChannel(isVideo);
    }

    @Override
    public void acceptCall() {
        room.acceptCall();
    }

    @Override
    public void setNickName(String name) {
        room.setNickName(name);
    }

    @Override
    public void initUserInfo(ChatRoomConfig config) {
        room.initUserInfo(config);
    }

    @Override
    public void leaveChannel(String channelName) {
        room.leaveChannel(channelName);
    }

    /**
     * payType is the amount and payment the pay way (0 WeChat, 1 Alipay), as the room's dialog hands
     * them. PaymentHelper reports the result itself (toast, "refresh_mine_asset"), so the loading
     * dialog the room opened is closed once the order is handed on.
     */
    @Override
    public void recharge(String payType, int payment) {
        // This uses mView directly without a check, so recharge needs an attached view. It is the
        // one contract method that is not passed to room.
        mView.dismissLoadingDialog();
        PaymentHelper.pay(mView.getContext(), payType, payment, null);
    }

    @Override
    public void refundPourService(String userId, String seconds, int num, int refundType) {
        room.refundPourService(userId, seconds, num, refundType);
    }

    /**
     * These last three methods also forward straight to room, passing the runnable or ids through
     * as given.
     */
    public void startNotResponse(Runnable runnable) {
        room.startNotResponse(runnable);
    }

    public void updateTimeFinish(String pouroutId, String mentorId, int dialogueWay) {
        room.updateTimeFinish(pouroutId, mentorId, dialogueWay);
    }

    public void cancelTimer() {
        room.cancelTimer();
    }
}
