/*
 * Drives a one-to-one voice or video call. It asks the backend to create or leave a channel, makes
 * sure the user is logged into IM, loads the other party's profile, and sends call-state messages
 * (invite, cancel, reject, end) over Tencent IM. After prepare, both the caller (master) and the
 * callee (receiver) run a 60-second ring countdown, which acceptCall stops; on timeout the caller
 * cancels and the callee rejects. mConfig, set by initUserInfo or prepare, supplies the ids and
 * video flag the signalling methods read, and the nickName from setNickName goes with each
 * message. A separate per-second ticker keeps the elapsed call time in mDuring, which end messages
 * carry.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.contract.AgoraChatRoomContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AgoraRoomPresenterImpl extends AgoraChatRoomContract.Presenter {

    /**
     * Ring timeout in seconds. intervalRange(1, 60, 1, 1) emits ticks 1..60 one second apart after
     * a one-second delay, so the timeout action fires about 60 s after the countdown starts and
     * the halfway tip fires at tick 30.
     */
    private static final int COUNT_DOWN_TIME = 60;

    private String nickName;
    /**
     * Captured by initUserInfo or prepare. cancelCall, rejectCall, endCall and disconnectRoom skip
     * sending their IM message while it is null.
     */
    private ChatRoomConfig mConfig;


    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }



    @Override
    public void detach() {
        super.detach();
        EventHelper.post("chat_conversation_request", null);
    }

    /**
     * Subscription of the elapsed-time ticker, kept so that a restart in startRoomTimer can
     * dispose the previous one.
     */
    private Disposable mTimerDisposable;
    /**
     * Elapsed call time in milliseconds, counted in whole seconds (tick × 1000). It stays zero
     * until the ticker's second emission and is sent with the end message.
     */
    private long mDuring = 0;

    /****************** 声网房间 ******************/

    /**
     * 创建/加入频道
     */
    @Override
    public void createChannel(boolean isOneToOne) {
        // Both tokens go in the body and again as separate arguments. type is 1 for a one-to-one
        // channel and 0 otherwise.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", App.token);
        paramsMap.put("headToken", App.headToken);
        if (isOneToOne) {
            paramsMap.put("type", 1);
        } else {
            paramsMap.put("type", 0);
        }
        HttpUtils.compat().createChannel(paramsMap, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(AgoraBean result, String loadingTip) {
                        // The backend's channel info goes to the view unchanged; nothing is stored
                        // in the presenter.
                        mView.onLoadAgoraInfo(result);
                    }

                    @Override
                    public void onFailure(Throwable e, String loadingTip) {
                        mView.showErrorToast(loadingTip);
                    }
                });
    }

    /**
     * 离开频道  channelName
     */
    @Override
    public void leaveChannel(String channelName) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("channelName", channelName);
        // Fire-and-forget: success and failure are both ignored, so the caller never learns
        // whether the backend released the channel.
        HttpUtils.compat().leaveChannel(paramsMap, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object result, String loadingTip) {

                    }

                    @Override
                    public void onFailure(Throwable e, String loadingTip) {

                    }
                });
    }

    @Override
    public void joinChannel(String channelName) {
    }

    /****************** 即时通讯 ******************/


    @Override
    public void initUserInfo(ChatRoomConfig config) {
        // The dialog is dismissed only when the login stream completes or fails. The profile
        // lookup below runs separately and never touches it.
        mView.showLoadingDialog(null);
        mConfig = config;
        App.ensureImLogin()
                .compose(bindOnDestroy())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A false login result closes the screen at once. A true result loads the
                        // other party's profile: the caller looks up the receiver's IM account and
                        // the callee looks up the master's.
                        if (aBoolean) {
                            //登陆成功 获取对方信息
                            Observable<TIMUserProfile> timUserProfileObservable = config.isMaster() ? loadElseData(mConfig.getReceiverImAccount()) : loadElseData(mConfig.getMasterImAccount());
                            // Bound to the view's lifecycle rather than the presenter's, so the
                            // lookup is dropped once the view is destroyed.
                            timUserProfileObservable
                                    .compose(mView.bindOnDestroy())
                                    .subscribe(new Observer<TIMUserProfile>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(TIMUserProfile user) {
                                            mView.onLoadUserData(user);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            mView.onLoadError();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } else {
                            mView.closeImmediately();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.showErrorToast(e.getMessage());
                        mView.closeImmediately();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void prepare(ChatRoomConfig config) {
        mConfig = config;
        // The role decides the flow. The caller sends the invite and cancels on timeout; the
        // callee only waits and rejects on timeout.
        if (config.isMaster()) {
            prepareMaster();
        } else {
            prepareReceiver();
        }
    }

    /**
     * The invite sent by prepareMaster, kept so cancelCall can revoke it. It stays null on the
     * callee side, so cancelCall revokes nothing there.
     */
    private V2TIMMessage startCallMessage;

    private void prepareMaster() {
        mView.onPrepareOver();
        // 201 marks a video invite and 200 a voice invite, and the same code is passed to
        // sendToTIM as the message type.
        AgoraChatRoom startCall = AgoraChatRoom.createByCall(mConfig.isVideo() ? 201 : 200, mConfig.getToken(), mConfig.getChannelId());
        startCallMessage = startCall.sendToTIM(mConfig.getReceiverUserId(), mConfig.isVideo() ? 201 : 200, nickName, mConfig.getReceiverImAccount(), startCall, new ResultCallback<Throwable>() {
            @Override
            public void onResult(Throwable e) {
                if (e != null) {
                    // Only a send failure is reported. The countdown still starts, so the call is
                    // cancelled after 60 s unless acceptCall stops it first.
                    mView.showErrorToast("网络异常，通话已断开");
                }
            }
        });
        startRoomCountDown(new Runnable() {
            @Override
            public void run() {
                cancelCall("挂断状态-->接听超时");
            }
        });
    }

    private void prepareReceiver() {
        // Unlike prepareMaster, this path dismisses the loading dialog before notifying the view.
        mView.dismissLoadingDialog();
        mView.onPrepareOver();
        startRoomCountDown(new Runnable() {
            @Override
            public void run() {
                rejectCall();
            }
        });
    }

    /**
     * 从TIM获取对方信息
     */
    private static Observable<TIMUserProfile> loadElseData(String imAccount) {
        // Turns the SDK's callback lookup into a single-item Observable. Every emission is skipped
        // once the subscriber has disposed, and an empty result list becomes an error rather than
        // an empty completion.
        return Observable.create(new ObservableOnSubscribe<TIMUserProfile>() {
            @Override
            public void subscribe(ObservableEmitter<TIMUserProfile> e) throws Exception {
                List<String> identifiers = new ArrayList<>(2);
                identifiers.add(imAccount);
                TIMFriendshipManager.getInstance().getUsersProfile(identifiers, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        if (e.isDisposed()) {
                            return;
                        }
                        e.onError(new IErrorException(s));
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        if (e.isDisposed()) {
                            return;
                        }
                        if (timUserProfiles.isEmpty()) {
                            e.onError(new IErrorException("获取用户资料失败"));
                            return;
                        }
                        // Only the first profile is emitted, since exactly one account was
                        // requested.
                        e.onNext(timUserProfiles.get(0));
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * 取消呼叫：撤回呼叫消息并通知对方
     */
    @Override
    public void cancelCall(String reason) {
        // Cleared before anything else, so the global in-call flag is reset even when mConfig is
        // null and no message is sent.
        UserBehaviorHelper.chatRoomIng = false;
        if (startCallMessage != null) {
            // The revoke result is ignored; the cancel message below is sent either way.
            V2TIMManager.getMessageManager().revokeMessage(startCallMessage, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }
        if(mConfig!=null){
            // 211 for video and 210 for voice. The reason text travels to the receiver inside the
            // cancel message.
            AgoraChatRoom cancelCall = AgoraChatRoom.createByCancel(mConfig.isVideo() ? 211 : 210, mConfig.getToken(), mConfig.getChannelId(), reason);
            cancelCall.sendToTIM(mConfig.getReceiverUserId(), mConfig.isVideo() ? 211 : 210, nickName, mConfig.getReceiverImAccount(), cancelCall, null);
        }

        mView.close();
    }

    /**
     * 接听
     */
    @Override
    public void acceptCall() {
        // The countdown is stopped first so its tick-60 timeout cannot reject or cancel a call
        // that was just accepted.
        cancelRoomCountDown();
        mView.onAcceptCall();
    }
    /**
     * 拒绝
     */
    @Override
    public void rejectCall() {
        UserBehaviorHelper.chatRoomIng = false;
        if(mConfig!=null){
            // The reject goes to the master's user and IM ids, the reverse direction of the
            // invite; 221 marks video and 220 voice.
            AgoraChatRoom cancelCall = AgoraChatRoom.createByReject(mConfig.isVideo() ? 221 : 220, mConfig.getChannelId());
            cancelCall.sendToTIM(mConfig.getMasterUserId(), mConfig.isVideo() ? 221 : 220, nickName, mConfig.getMasterImAccount(), cancelCall, null);
        }

        // Unlike cancelCall, closing is skipped when no view is attached.
        if (mView != null) {
            mView.close();
        }
    }
    /**
     * 结束通话
     */
    @Override
    public void endCall() {
        UserBehaviorHelper.chatRoomIng = false;
        if(mConfig!=null){
            // The message carries 231 or 230 plus the elapsed mDuring, while sendToTIM receives 5
            // as its type. It is addressed to the receiver ids whichever side ends the call.
            AgoraChatRoom endCall = AgoraChatRoom.createByEnd(mConfig.isVideo() ? 231 : 230, mConfig.getChannelId(), mDuring);
            endCall.sendToTIM(mConfig.getReceiverUserId(), 5, nickName, mConfig.getReceiverImAccount(), endCall, null);
        }

        if (mView != null) {
            mView.close();
        }
    }

    @Override
    public void startRoomTimer() {
        // Once a tick has set mDuring above zero, later calls return here. A call made before the
        // first one-second tick still disposes and restarts the ticker.
        if (mDuring != 0) {
            return;
        }
        mDuring = 0;
        //重置计时
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        //开始画面计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTimerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // interval(0, 1, SECONDS) emits 0 at once, then 1, 2, and so on. Tick 3
                        // gives mDuring = 3000 ms, which is pushed to the view each second.
                        mDuring = aLong * 1000;
                        mView.onRoomTimer(mDuring);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 挂断
     */
    @Override
    public void disconnectRoom(boolean force) {
        // With force set, this sends the same end message as endCall. Unlike endCall, it leaves
        // UserBehaviorHelper.chatRoomIng untouched and closes the view without a null check.
        if (force) {
            if(mConfig!=null){
                AgoraChatRoom endCall = AgoraChatRoom.createByEnd(mConfig.isVideo() ? 231 : 230, mConfig.getChannelId(), mDuring);
                endCall.sendToTIM(mConfig.getReceiverUserId(), 5, nickName, mConfig.getReceiverImAccount(), endCall, null);
            }

        }
        mView.close();
    }

    @Override
    public void cancelRoomCountDown() {
        // 取消倒计时
        if (mCountDownDisposable != null) {
            // Disposing an already finished subscription has no effect, so repeated calls change
            // nothing.
            mCountDownDisposable.dispose();
        }
    }

    /**
     * Shared by startRoomCountDown and startNotResponse, so starting either one disposes whichever
     * countdown is running.
     */
    private Disposable mCountDownDisposable;

    private void startRoomCountDown(Runnable runnable) {
        //重置计时
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        //开始画面计时
        Observable.intervalRange(1, COUNT_DOWN_TIME, 1, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(mView.bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCountDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick 30 is the halfway point of the 60-tick range, and the view gets a
                        // tip update there.
                        if (aLong == 30) {
                            mView.updateTip(30);
                        }
                        if (aLong == COUNT_DOWN_TIME) {
                            // The timeout action runs before the final tip, so the call is
                            // cancelled or rejected before the view receives 60.
                            runnable.run();
                            mView.updateTip(COUNT_DOWN_TIME);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses the same 60-tick countdown as startRoomCountDown but gives no halfway tip. At tick 60
     * it runs the action, then passes 60 to receiveNotResponse.
     */
    public void startNotResponse(Runnable runnable) {
        //重置计时
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        //开始计时判定是否无响应
        Observable.intervalRange(1, COUNT_DOWN_TIME, 1, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(mView.bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCountDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong == COUNT_DOWN_TIME) {
                            runnable.run();
                            mView.receiveNotResponse(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //getTencentSign
    @Override
    public void getTencentSign() {
        // The sign request is made with an empty string argument. The credential bean goes to the
        // view, and a failure becomes a toast with the returned message.
        HttpUtils.compat()
                .getTencentSign("")
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<QCloudCredentialBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(QCloudCredentialBean data, String msg) {
                        mView.setTencentSign(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);

                    }
                });
    }
}
