/*
 * Runs one side of a one-to-one call screen: after the IM login it loads the other party's IM
 * profile, sends call-state messages (invite, cancel, reject, end) over the IM SDK through
 * TencentChatRoom, and calls server endpoints to create, join and leave a channel. initUserInfo
 * and prepare both store the ChatRoomConfig that almost every other method reads. The master side
 * sends the invite and starts a 60-second countdown that cancels the call, while the receiver
 * side's countdown rejects it instead. Once the call is connected, a one-second timer keeps the
 * elapsed milliseconds in mDuring, and the end messages carry that value.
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
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.TencentChatRoom;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.contract.ChatRoomTRTCContract;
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

public class ChatRoomTRTCPresenter extends ChatRoomTRTCContract.Presenter {

    /**
     * Elapsed call time in milliseconds, written by startRoomTimer as tick × 1000. Any non-zero
     * value also stops startRoomTimer from starting the clock again.
     */
    private long mDuring = 0;
    private ChatRoomConfig mConfig;
    /**
     * 接听倒计时
     */
    private static final int COUNT_DOWN_TIME = 60;
    /**
     * Handle for whichever countdown is running. startRoomCountDown and startNotResponse share it,
     * so starting one disposes the other, and cancelRoomCountDown stops either.
     */
    private Disposable mCountDownDisposable;
    private Disposable mTimerDisposable;
    private String nickName;
    /**
     * Invite message returned by sendToTIM in prepareMaster. cancelCall revokes it when it is set.
     */
    private V2TIMMessage startCallMessage;

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void detach() {
        super.detach();
        // The event is posted after the base detach, with no payload, each time this presenter is
        // detached.
        EventHelper.post("chat_conversation_request", null);
    }

    /**
     * Dereferences mConfig, so initUserInfo or prepare must run first. Customer configs call the
     * service variant, and the reply is discarded by createVoid.
     */
    public void joinChannel(String channelName) {
        (mConfig.isCustomer()
                ? HttpUtils.compat().addToChannelService(channelName, App.token, App.headToken)
                : HttpUtils.compat().addToChannel(channelName, App.token, App.headToken))
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    @Override
    public void createChannel(boolean isVideo) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("headToken", App.headToken);
        // The body sends type 1 for video and 0 otherwise. Both tokens go in the body and also as
        // separate arguments.
        map.put("type", isVideo ? 1 : 0);
        HttpUtils.compat().createChannel(map, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {
                    @Override
                    public void onSuccess(AgoraBean data, String msg) {
                        mView.onLoadAgoraInfo(data);
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void leaveChannel(String channelName) {
        Map<String, Object> map = new HashMap<>();
        // Same precondition as joinChannel: mConfig must be set, and customer configs call the
        // service variant.
        map.put("channelName", channelName);
        (mConfig.isCustomer()
                ? HttpUtils.compat().leaveChannelService(map, App.token, App.headToken)
                : HttpUtils.compat().leaveChannel(map, App.token, App.headToken))
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * Stores the config and waits for IM login. On a true result it loads the other party's
     * profile: a master loads the receiver account, otherwise the master account is loaded. A
     * false result closes the screen, and a login error shows a toast and then closes. The loading
     * dialog is dismissed when the login stream completes or fails, not after the profile arrives.
     */
    @Override
    public void initUserInfo(ChatRoomConfig config) {
        mView.showLoadingDialog(null);
        mConfig = config;
        App.ensureImLogin()
                .compose(bindOnDestroy())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            Observable<TIMUserProfile> observable;
                            if (config.isMaster()) {
                                observable = loadElseData(mConfig.getReceiverImAccount());
                            } else {
                                observable = loadElseData(mConfig.getMasterImAccount());
                            }
                            observable
                                    .compose(mView.bindOnDestroy())
                                    .subscribe(new Observer<TIMUserProfile>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        @Override
                                        public void onNext(TIMUserProfile profile) {
                                            mView.onLoadUserData(profile);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed profile lookup only reports onLoadError and
                                            // leaves the screen open.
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
        // Branches on isMaster: the master sends the invite and times out to cancelCall, while the
        // receiver only waits and times out to rejectCall.
        mConfig = config;
        if (config.isMaster()) {
            prepareMaster();
        } else {
            prepareReceiver();
        }
    }

    private void prepareMaster() {
        mView.onPrepareOver();
        // Type code 101 is used for video and 100 otherwise. The channel name must parse as an
        // int, or Integer.parseInt throws NumberFormatException.
        TencentChatRoom call = TencentChatRoom.createByCall(mConfig.isVideo() ? 101 : 100,
                mConfig.getToken(), Integer.parseInt(mConfig.getChannelName()));
        startCallMessage = call.sendToTIM(mConfig.isVideo() ? 101 : 100, nickName, mConfig.getMasterImAccount(), call, new ResultCallback<Throwable>() {
            @Override
            public void onResult(Throwable throwable) {
                // A non-null throwable means the invite failed to send. The countdown is stopped
                // first so its timeout cannot fire a second cancel, and then cancelCall sends the
                // cancel message and closes the view.
                if (throwable != null) {
                    mView.showErrorToast("网络异常，通话已断开");
                    cancelRoomCountDown();
                    cancelCall("网络异常，通话已断开");
                }
            }
        });
        // If the call is not answered within COUNT_DOWN_TIME seconds, the caller cancels with a
        // timeout message.
        startRoomCountDown(new Runnable() {
            @Override
            public void run() {
                cancelCall("挂断状态-->接听超时");
            }
        });
    }

    private void prepareReceiver() {
        mView.dismissLoadingDialog();
        mView.onPrepareOver();
        // On the receiver side, an unanswered ring rejects the call after COUNT_DOWN_TIME seconds.
        startRoomCountDown(new Runnable() {
            @Override
            public void run() {
                rejectCall();
            }
        });
    }

    /**
     * Wraps the callback-based profile lookup for a single account in an Observable that emits the
     * first returned profile and then completes.
     */
    private static Observable<TIMUserProfile> loadElseData(final String userImAccount) {
        return Observable.create(new ObservableOnSubscribe<TIMUserProfile>() {
            @Override
            public void subscribe(final ObservableEmitter<TIMUserProfile> emitter) throws Exception {
                List<String> list = new ArrayList<>(2);
                list.add(userImAccount);
                TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        // Both callbacks check isDisposed so that a reply arriving after the
                        // subscriber has gone emits nothing.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new IErrorException(s));
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> list) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(list.get(0));
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Clears the in-call flag and revokes the invite if one was sent, ignoring the result of the
     * revoke. It then sends a cancel message with code 11 for video or 1 otherwise, carrying the
     * message text, and closes the view.
     */
    @Override
    public void cancelCall(String message) {
        UserBehaviorHelper.chatRoomIng = false;
        if (startCallMessage != null) {
            V2TIMManager.getMessageManager().revokeMessage(startCallMessage, new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
        // If mConfig is null, no cancel message is sent, but the view is still closed.
        if (mConfig != null) {
            TencentChatRoom room = TencentChatRoom.createByCancel(mConfig.isVideo() ? 11 : 1, mConfig.getToken(), Integer.parseInt(mConfig.getChannelName()), message);
            room.sendToTIM(mConfig.isVideo() ? 11 : 1, nickName, mConfig.getMasterImAccount(), room, null);
        }
        mView.close();
    }

    @Override
    public void acceptCall() {
        // The countdown is stopped first so that its timeout action cannot reject or cancel an
        // answered call.
        cancelRoomCountDown();
        mView.onAcceptCall();
    }

    @Override
    public void rejectCall() {
        UserBehaviorHelper.chatRoomIng = false;
        if (mConfig != null) {
            // The reject message uses code 12 for video or 2 otherwise.
            TencentChatRoom room = TencentChatRoom.createByReject(mConfig.isVideo() ? 12 : 2, Integer.parseInt(mConfig.getChannelName()));
            room.sendToTIM(mConfig.isVideo() ? 12 : 2, nickName, mConfig.getMasterImAccount(), room, null);
        }
        if (mView != null) {
            mView.close();
        }
    }

    @Override
    public void endCall() {
        UserBehaviorHelper.chatRoomIng = false;
        if (mConfig != null) {
            // The end message is built with code 13 for video or 3 otherwise and carries mDuring.
            // sendToTIM is passed 5 in either case.
            TencentChatRoom room = TencentChatRoom.createByEnd(mConfig.isVideo() ? 13 : 3, Integer.parseInt(mConfig.getChannelName()), mDuring);
            room.sendToTIM(5, nickName, mConfig.getMasterImAccount(), room, null);
        }
        if (mView != null) {
            mView.close();
        }
    }

    @Override
    public void startRoomTimer() {
        // Returns early once mDuring is non-zero. The first tick emits 0, so a second call within
        // the first second disposes the timer and starts it again.
        if (mDuring != 0) {
            return;
        }
        mDuring = 0;
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        // interval(0, 1 s) emits 0 at once and then 1, 2, and so on. mDuring becomes 0, 1000, 2000
        // ms, and tick 65 gives 65000 ms.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTimerDisposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        mDuring = time * 1000;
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

    @Override
    public void disconnectRoom(boolean doSend) {
        // With doSend false, only the view is closed.
        if (doSend && mConfig != null) {
            // Sends the same end message as endCall, with codes 13 and 3. Passing doSend =
            // false only closes the view.
            TencentChatRoom room = TencentChatRoom.createByEnd(mConfig.isVideo() ? 13 : 3, Integer.parseInt(mConfig.getChannelName()), mDuring);
            room.sendToTIM(5, nickName, mConfig.getMasterImAccount(), room, null);
        }
        mView.close();
    }

    @Override
    public void cancelRoomCountDown() {
        // Disposing a handle that is already disposed has no effect, so repeated calls are
        // harmless.
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
        }
    }

    /**
     * Disposes any earlier countdown before starting a new one.
     */
    private void startRoomCountDown(final Runnable stopRunnable) {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        // intervalRange(1, COUNT_DOWN_TIME, 1, 1, SECONDS) emits 1 through 60, with the first
        // value after one second. Tick 30 comes at about 30 s, and tick 60 comes at about 60 s and
        // is the last.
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
                        // At tick 30 the tip is updated with 30. At tick 60 the stop action runs
                        // first and the tip is then updated with 60.
                        if (aLong == 30) {
                            mView.updateTip(30);
                        }
                        if (aLong == COUNT_DOWN_TIME) {
                            stopRunnable.run();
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
     * Uses the same 60-tick schedule as startRoomCountDown, but acts only on the last tick: it
     * runs the stop action and then reports receiveNotResponse with 60.
     */
    public void startNotResponse(final Runnable stopRunnable) {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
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
                            stopRunnable.run();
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

    @Override
    public void getTencentSign() {
        // On success the credentials are handed to the view. Failures are ignored and nothing is
        // reported.
        HttpUtils.compat().getTencentSign("").compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<QCloudCredentialBean>() {
            @Override
            public void onSuccess(QCloudCredentialBean data, String msg) {
                mView.setTencentSign(data);
            }

            @Override
            public void onFailure(Throwable error, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
