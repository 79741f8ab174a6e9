/*
 * Presenter for a one-to-one voice or video call. It fetches the other party's Tencent IM profile,
 * sends call signalling messages (invite, cancel, reject, end) through AgoraChatRoom over IM, and
 * reports channel creation, join and leave to the backend. It also runs a 60-second ring countdown
 * and a per-second call timer. initUserInfo or prepare must run first because they set mConfig,
 * which most other methods read; prepare then picks the caller (master) or receiver path. The
 * state shared between calls is the config, the sent invitation message, the elapsed duration and
 * the two timer subscriptions.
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
import com.quanevan.qingshuo.module.chat.contract.ChatRoomAgoraContract;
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

public class ChatRoomAgoraPresenter extends ChatRoomAgoraContract.Presenter {

    /**
     * Set by initUserInfo and prepare. joinChannel and leaveChannel dereference it without a null
     * check, while cancelCall, rejectCall, endCall and disconnectRoom fall back when it is null.
     */
    private ChatRoomConfig mConfig;
    /**
     * Subscription of the elapsed-time ticker, kept so a restart can dispose the previous one.
     */
    private Disposable mTimerDisposable;
    /**
     * Elapsed call time in milliseconds, written on each timer tick and sent in end messages.
     * startRoomTimer also treats a non-zero value as "timer already running".
     */
    private long mDuring = 0L;

    /**
     * Shared by startRoomCountDown and startNotResponse, so starting either one disposes whichever
     * countdown is active.
     */
    private Disposable mCountDownDisposable;
    /**
     * Ring timeout in seconds; the halfway tip fires at 30.
     */
    private static final int COUNT_DOWN_TIME = 60;

    /**
     * Invitation sent by prepareMaster, kept so cancelCall can revoke it. It stays null on the
     * receiver side.
     */
    private V2TIMMessage startCallMessage;

    /**
     * Passed as the sender name in every signalling message this presenter sends.
     */
    private String nickName;

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Posts the "chat_conversation_request" event with no payload after the base detach runs.
     */
    @Override
    public void detach() {
        super.detach();
        EventHelper.post("chat_conversation_request", null);
    }

    /**
     * Sends type 1 for video and 0 for voice, with the tokens both in the body and as separate
     * arguments. On success the AgoraBean goes to the view; on failure the server message is shown
     * as a toast.
     */
    @Override
    public void createChannel(boolean isVideo) {//生成房间号
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("headToken", App.headToken);
        map.put("type", isVideo ? 1 : 0);
        HttpUtils.compat()
                .createChannel(map, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {
                    @Override
                    public void onSuccess(AgoraBean data, String msg) {
                        mView.onLoadAgoraInfo(data);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Customer configs use the service endpoint and others the plain one. The result is discarded
     * through createVoid. Requires mConfig to be set.
     */
    @Override
    public void joinChannel(String channelName) {//加入频道
        (mConfig.isCustomer() ?
                HttpUtils.compat().addToChannelService(channelName, App.token, App.headToken) :
                HttpUtils.compat().addToChannel(channelName, App.token, App.headToken)
        ).compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * Uses the same customer/plain split as joinChannel, with the channel name sent in a map body.
     * Success and failure are both ignored.
     */
    @Override
    public void leaveChannel(String channelName) {
        Map<String, Object> map = new HashMap<>();
        map.put("channelName", channelName);
        (mConfig.isCustomer() ?
                HttpUtils.compat().leaveChannelService(map, App.token, App.headToken) :
                HttpUtils.compat().leaveChannel(map, App.token, App.headToken)
        ).compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {

                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Shows a loading dialog, then waits for IM login. If login succeeds, it loads the other
     * side's profile; if login reports false, it closes at once. A login error shows a toast and
     * closes.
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
                    public void onNext(Boolean loggedIn) {
                        if (loggedIn) {
                            Observable<TIMUserProfile> ob;
                            // The caller loads the receiver's profile, and the receiver loads the
                            // caller's.
                            if (config.isMaster()) {
                                ob = loadElseData(mConfig.getReceiverImAccount());
                            } else {
                                ob = loadElseData(mConfig.getMasterImAccount());
                            }
                            ob.compose(mView.bindOnDestroy())
                                    .subscribe(new Observer<TIMUserProfile>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        @Override
                                        public void onNext(TIMUserProfile model) {
                                            mView.onLoadUserData(model);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A profile failure only notifies the view; the screen
                                            // stays open.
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

                    // The dialog is dismissed when the login stream completes, which does not wait
                    // for the profile request started in onNext.
                    @Override
                    public void onComplete() {
                        mView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Stores the config and branches on the caller or receiver role, so this is where the ring
     * countdown starts.
     */
    @Override
    public void prepare(ChatRoomConfig config) {
        mConfig = config;
        if (mConfig.isMaster()) {
            prepareMaster();
        } else {
            prepareReceiver();
        }
    }

    /**
     * Tells the view it is ready, then builds the invitation with code 201 for video or 200 for
     * voice and sends it to the receiver's IM account. The returned message is kept for revoking.
     * A send failure only shows a toast; the countdown still runs, and on timeout cancelCall sends
     * a cancel.
     */
    private void prepareMaster() {
        mView.onPrepareOver();

        AgoraChatRoom model = AgoraChatRoom.createByCall(mConfig.isVideo() ? 201 : 200, mConfig.getToken(), mConfig.getChannelId());
        startCallMessage = model.sendToTIM(mConfig.getReceiverUserId(), mConfig.isVideo() ? 201 : 200, nickName, mConfig.getReceiverImAccount(), model, new ResultCallback<Throwable>() {
            @Override
            public void onResult(Throwable t) {
                if (t != null) {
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

    /**
     * Dismisses the dialog opened by initUserInfo. If the user does not accept within the
     * countdown, the call is rejected automatically.
     */
    private void prepareReceiver() {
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
     * Wraps the callback-based profile query in an Observable for a single account. It emits the
     * first profile and completes. An empty result list becomes an IErrorException, and an SDK
     * error keeps only its description. Callbacks arriving after disposal are dropped, so nothing
     * is emitted to a gone subscriber.
     */
    private static Observable<TIMUserProfile> loadElseData(String imAccount) {
        return Observable.create(new ObservableOnSubscribe<TIMUserProfile>() {
            @Override
            public void subscribe(ObservableEmitter<TIMUserProfile> e) {
                List<String> list = new ArrayList<>(2);
                list.add(imAccount);
                TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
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
                        e.onNext(timUserProfiles.get(0));
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Used on the caller side. It clears the in-call flag and revokes the invitation if one was
     * sent, ignoring the revoke result. The revoke runs before the config check, so it happens
     * even when mConfig is null. With a config, it sends a cancel message (211 for video, 210 for
     * voice) carrying msg to the receiver, then closes the view.
     */
    @Override
    public void cancelCall(String msg) {
        UserBehaviorHelper.chatRoomIng = false;
        if (startCallMessage != null) {
            V2TIMManager.getMessageManager().revokeMessage(startCallMessage, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
        if (mConfig == null) {
            mView.close();
            return;
        }
        AgoraChatRoom model = AgoraChatRoom.createByCancel(mConfig.isVideo() ? 211 : 210, mConfig.getToken(), mConfig.getChannelId(), msg);
        model.sendToTIM(mConfig.getReceiverUserId(), mConfig.isVideo() ? 211 : 210, nickName, mConfig.getReceiverImAccount(), model, null);
        mView.close();
    }

    /**
     * Stopping the countdown first prevents the receiver's timeout from rejecting a call that was
     * already accepted.
     */
    @Override
    public void acceptCall() {
        cancelRoomCountDown();
        mView.onAcceptCall();
    }

    /**
     * Used on the receiver side. It sends a reject message (221 for video, 220 for voice) to the
     * caller's user and IM account. Both mConfig and mView are null-checked because this also runs
     * from the countdown callback.
     */
    @Override
    public void rejectCall() {
        UserBehaviorHelper.chatRoomIng = false;
        if (mConfig != null) {
            AgoraChatRoom model = AgoraChatRoom.createByReject(mConfig.isVideo() ? 221 : 220, mConfig.getChannelId());
            model.sendToTIM(mConfig.getMasterUserId(), mConfig.isVideo() ? 221 : 220, nickName, mConfig.getMasterImAccount(), model, null);
        }

        if (mView != null) {
            mView.close();
        }
    }

    /**
     * Sends an end message carrying the current mDuring to the caller. The sendToTIM type is 5
     * while the payload code is 231 or 230. Unlike disconnectRoom, it does not close the view.
     */
    @Override
    public void endCall() {
        UserBehaviorHelper.chatRoomIng = false;
        if (mConfig == null) {
            return;
        }
        AgoraChatRoom model = AgoraChatRoom.createByEnd(mConfig.isVideo() ? 231 : 230, mConfig.getChannelId(), mDuring);
        model.sendToTIM(mConfig.getMasterUserId(), 5, nickName, mConfig.getMasterImAccount(), model, null);
    }

    /**
     * Ticks every second starting immediately and converts the tick index to milliseconds. For
     * example, tick 0 gives 0 and tick 3 gives 3000. Because tick 0 leaves mDuring at 0, the guard
     * only blocks restarts after the first full second.
     */
    @Override
    public void startRoomTimer() {
        if (mDuring != 0) {
            return;
        }
        mDuring = 0L;
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTimerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mDuring = aLong * 1000L;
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
     * Sends the same end message as endCall but to the receiver's fields, and only when
     * notifyOther is true and a config exists. The view is closed in every case.
     */
    @Override
    public void disconnectRoom(boolean notifyOther) {
        if (notifyOther && mConfig != null) {
            AgoraChatRoom model = AgoraChatRoom.createByEnd(mConfig.isVideo() ? 231 : 230, mConfig.getChannelId(), mDuring);
            model.sendToTIM(mConfig.getReceiverUserId(), 5, nickName, mConfig.getReceiverImAccount(), model, null);
        }
        mView.close();
    }

    /**
     * Disposes without a state check. The field is not cleared, so a later start sees it as
     * disposed and simply replaces it.
     */
    @Override
    public void cancelRoomCountDown() {
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
        }
    }

    /**
     * Drives both roles' ring timeout. Any running countdown is disposed first so two timeouts
     * never overlap.
     */
    private void startRoomCountDown(final Runnable run) {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        // intervalRange(1, 60, 1, 1) emits 1 through 60, the first after one second. This gives a
        // tip at 30 and the timeout action at 60, after which the stream completes.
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
                        //提示信息
                        if (aLong.longValue() == COUNT_DOWN_TIME / 2) {
                            mView.updateTip(COUNT_DOWN_TIME / 2);
                        }
                        //超时，挂断，自动断开连接
                        if (aLong.longValue() == COUNT_DOWN_TIME) {
                            run.run();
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
     * Same 60-second shape as startRoomCountDown but without the halfway tip. At tick 60 it runs
     * the action and then reports 60 to receiveNotResponse. It replaces any running ring countdown
     * because it shares the same subscription field.
     */
    public void startNotResponse(final Runnable run) {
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
                        if (aLong.longValue() == COUNT_DOWN_TIME) {
                            run.run();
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

    /**
     * Requests a credential with an empty-string argument and hands it to the view. Failures are
     * ignored, so the view only hears about success.
     */
    @Override
    public void getTencentSign() {
        HttpUtils.compat()
                .getTencentSign("")
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<QCloudCredentialBean>() {
                    @Override
                    public void onSuccess(QCloudCredentialBean data, String msg) {
                        mView.setTencentSign(data);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
