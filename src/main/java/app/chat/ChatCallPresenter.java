/*
 * Runs one voice or video call between two IM accounts, from setup to teardown. startRoomCall
 * stores the config, makes sure the IM login is active and loads the other party's profile for the
 * view. updateCallConfig then picks a role: the master side sends a call invitation and starts a
 * 60-second ring countdown that cancels on expiry, while the other side runs the same countdown
 * and sends a reject on expiry. Signals go out through TencentChatRoom.sendToTIM, using the
 * session id that only sendCallSignal stores. config is read without a null check by startCall,
 * sendMessage and cancelCall, so startRoomCall or updateCallConfig must run before them. Most
 * exits end in view.close().
 */
package app.chat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.analytics.EventPoster;
import app.contract3.CallContract;
import app.error.ApiException2;
import app.message.UnreadPrefs;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatCallPresenter extends CallContract.CallPresenter {
    /**
     * Length of the ringing window in seconds. Both countdowns tick from 1 up to this value, and
     * startRingTimer also acts at half of it, which is 30.
     */
    public static final int MAX_WAIT_SECONDS = 60;
    /**
     * Call duration written by the releaseCall timer as ticks times 1000. endCall puts it in the
     * end signal, and any non-zero value makes releaseCall return early.
     */
    public long elapsedMillis = 0;
    /**
     * Handle of the duration timer, replaced in onSubscribe each time releaseCall starts one;
     * hangUp does not touch it.
     */
    public Disposable timerDisposable;
    /**
     * Shared by startRingTimer and startTimeout, so starting either one cancels whichever
     * countdown is already running. hangUp disposes it.
     */
    public Disposable ringDisposable;
    /**
     * Set by startRoomCall and updateCallConfig; isVideo picks each signal code and getChannelName
     * must parse as an int.
     */
    public ChatRoomConfig config;
    /**
     * Passed as the target session of every sendToTIM call; it stays null until sendCallSignal
     * runs.
     */
    public String sessionId;
    /**
     * Invitation returned by sendToTIM in startCall, kept so that dialUser can revoke it before
     * sending a cancel.
     */
    public V2TIMMessage callMessage;

    /**
     * Wraps the IM SDK's profile lookup for one account in an Observable. Nothing is requested
     * until subscription; success emits one profile and completes, failure errors with
     * ApiException2 carrying the SDK description, and callbacks that arrive after disposal are
     * dropped.
     */
    public static Observable<V2TIMUserFullInfo> fetchUserInfo(String imAccount) {
        return Observable.create(new ObservableOnSubscribe<V2TIMUserFullInfo>() {
            @Override
            public void subscribe(ObservableEmitter<V2TIMUserFullInfo> emitter) {
                List<String> list = new ArrayList<>(2);
                list.add(imAccount);

                V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> t) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // Only one account was requested, so the first entry of the result is the
                        // profile emitted.
                        emitter.onNext(t.get(0));
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new ApiException2(desc));
                    }
                });
            }
        });
    }

    /**
     * Uses the end codes, 13 for video and 3 for voice (checkCallState's 12 and 2 reject). The
     * channel name must parse as an int, or parseInt throws. The view closes whether or not a
     * signal is sent.
     */
    public void endCall(boolean sendMessage) {
        if (sendMessage && config != null) {
            com.quanevan.qingshuo.module.bean.TencentChatRoom response =
                    com.quanevan.qingshuo.module.bean.TencentChatRoom.createByEnd(config.isVideo() ? 13 : 3,
                            Integer.parseInt(config.getChannelName()),
                            elapsedMillis);
            response.sendToTIM(5, sessionId, config.getMasterImAccount(), response, null);
        }

        view.close();
    }

    /**
     * Posts the message to the service-channel endpoint when config.isCustomer() is true,
     * otherwise to addToAgoraChannel. The response is discarded through createVoid, and the
     * request is tied to the presenter lifecycle.
     */
    public void sendMessage(String message) {
        (config.isCustomer()
                ? ApiManager.getVideoService().addToServiceChannel(message, App.token, App.headToken)
                : ApiManager.getVideoService().addToAgoraChannel(message, App.token, App.headToken))
                .compose(new IoMainSchedulerTransformer<>()).compose(bindLifecycle()).subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * Caller side: sends the invitation (101 for video, 100 for voice) with the token and the
     * channel number, keeps the sent message for a later revoke, then starts the ring countdown.
     */
    public final void startCall() {
        view.onLeaveSuccess();
        com.quanevan.qingshuo.module.bean.TencentChatRoom response =
                com.quanevan.qingshuo.module.bean.TencentChatRoom.createByCall(config.isVideo() ? 101 : 100, config.getToken(),
                        Integer.parseInt(config.getChannelName()));

        // The callback treats a non-null Throwable as a failed send. It stops the countdown with
        // hangUp first, so the timeout cannot fire a second cancel, and then dialUser revokes,
        // sends the cancel and closes.
        callMessage = response.sendToTIM(config.isVideo() ? 101 : 100, sessionId, config.getMasterImAccount(), response, new ResultCallback<Throwable>() {
            @Override
            public void onResult(Throwable data) {
                if (data != null) {
                    view.showTip("网络异常，通话已断开");
                    hangUp();
                    dialUser("网络异常，通话已断开");
                }
            }
        });

        startRingTimer(new Runnable() {
            @Override
            public void run() {
                // Runs once the countdown reaches 60 with no answer, sending a cancel that gives
                // the timeout as the reason.
                dialUser("挂断状态-->接听超时");
            }
        });
    }

    /**
     * Callee side: clears the loading state, and if the countdown reaches 60 s unanswered,
     * checkCallState sends a reject and closes the view.
     */
    public final void waitForAnswer() {
        view.dismissLoading();
        view.onLeaveSuccess();
        startRingTimer(new Runnable() {
            @Override
            public void run() {
                checkCallState();
            }
        });
    }

    /**
     * Same 60-tick countdown as startRingTimer but with no halfway step. At tick 60 it runs the
     * runnable and then reports 60 through onDurationUpdated.
     */
    public void startTimeout(Runnable runnable) {
        if (ringDisposable != null && !ringDisposable.isDisposed()) {
            ringDisposable.dispose();
        }

        // intervalRange(1, 60, 1, 1, SECONDS) emits 1 through 60, one per second starting after
        // one second, then completes. Binding to the view's destroy stops it together with the
        // view.
        Observable.intervalRange(1, MAX_WAIT_SECONDS, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(view.bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored at subscription rather than at the first tick, so hangUp can
                        // cancel the countdown within its first second.
                        ringDisposable = d;
                    }

                    @Override
                    public void onNext(Long s) {
                        // The Long is unboxed for the comparison, so tick 60 matches the int
                        // constant.
                        if (s == MAX_WAIT_SECONDS) {
                            runnable.run();
                            view.onDurationUpdated(s);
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

    // Notifies the view halfway through and at the end of the ringing period.
    public final void startRingTimer(Runnable runnable) {
        // Disposing the earlier countdown keeps a single ring timer alive, so an older runnable
        // cannot fire later.
        if (ringDisposable != null && !ringDisposable.isDisposed()) {
            ringDisposable.dispose();
        }

        Observable.intervalRange(1, MAX_WAIT_SECONDS, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(view.bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ringDisposable = d;
                    }

                    @Override
                    public void onNext(Long s) {
                        if (s == MAX_WAIT_SECONDS / 2) {
                            view.onStatusChanged(MAX_WAIT_SECONDS / 2);
                        }

                        // The runnable runs before the view receives status 60.
                        if (s == MAX_WAIT_SECONDS) {
                            runnable.run();
                            view.onStatusChanged(MAX_WAIT_SECONDS);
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
     * Stops any ringing countdown, then asks the view to refresh the mic state.
     */
    @Override
    public void initCall() {
        hangUp();
        view.onMicStateChanged();
    }

    @Override
    public void dialUser(String content) {
        UnreadPrefs.dynamicPointShown = false;
        if (callMessage != null) {
            V2TIMManager.getMessageManager().revokeMessage(callMessage, null);
        }

        // Without a config only the revoke and the close happen.
        if (config != null) {
            com.quanevan.qingshuo.module.bean.TencentChatRoom response =
                    com.quanevan.qingshuo.module.bean.TencentChatRoom.createByCancel(config.isVideo() ? 11 : 1, config.getToken(),
                            Integer.parseInt(config.getChannelName()), content);
            response.sendToTIM(config.isVideo() ? 11 : 1, sessionId, config.getMasterImAccount(), response, null);
        }

        view.close();
    }

    @Override
    public void detach() {
        // The superclass cleanup runs first, and then the chat_conversation_request event is
        // posted with no payload.
        super.detach();
        EventPoster.post("chat_conversation_request", null);
    }

    @Override
    public void hangUp() {
        // A null check is needed because no countdown may have started. Disposing one that is
        // already disposed has no effect in RxJava.
        if (ringDisposable != null) {
            ringDisposable.dispose();
        }
    }

    @Override
    public void acceptCall() {
        // Only clears the flag and closes the view; the null check allows a call after the view is
        // gone.
        UnreadPrefs.dynamicPointShown = false;
        if (view != null) {
            view.close();
        }
    }

    @Override
    public void rejectCall() {
        // Requests a QCloud credential with an empty-string argument and passes the result to
        // onCredentialLoaded. Failures are ignored.
        ApiManager.getVideoService()
                .getQCloudSign("")
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<QCloudCredentialBean>() {
                    @Override
                    public void onSuccess(QCloudCredentialBean data, String message) {
                        view.onCredentialLoaded(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void startRoomCall(ChatRoomConfig config) {
        view.showLoading(null);
        this.config = config;

        // If login succeeds, the other party's profile is fetched. A login that reports false
        // closes the view, a login error shows its message and closes, and completion of the login
        // stream hides the loading state.
        App.ensureImLogin()
                .compose(bindLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean isLogin) {
                        if (isLogin) {
                            // isMaster is read from the parameter while the accounts come from the
                            // field, which was just set to the same object. A master looks up the
                            // receiver and anyone else looks up the master.
                            Observable<V2TIMUserFullInfo> observable =
                                    config.isMaster() ? fetchUserInfo(ChatCallPresenter.this.config.getReceiverImAccount()) : fetchUserInfo(ChatCallPresenter.this.config.getMasterImAccount());
                            observable.compose(view.bindUntilDestroy())
                                    .subscribe(new Observer<V2TIMUserFullInfo>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(V2TIMUserFullInfo myInfo) {
                                            view.onUserInfoLoaded(myInfo);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed profile lookup still lets the view proceed
                                            // through onJoinSuccess, only without the profile.
                                            view.onJoinSuccess();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                            // Skips close, which is only reached when login reports false.
                            return;
                        }

                        view.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        view.showTip(e.getMessage());
                        view.close();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void cancelCall(String channelName) {
        // Sends the channel name to the leave endpoint chosen by isCustomer, mirroring
        // sendMessage; the response is discarded.
        Map<String, Object> map = new HashMap<>();
        map.put("channelName", channelName);
        (config.isCustomer()
                ? ApiManager.getVideoService().leaveServiceChannel(map, App.token, App.headToken)
                : ApiManager.getVideoService().leaveAgoraChannel(map, App.token, App.headToken))
                .compose(new IoMainSchedulerTransformer<>()).compose(bindLifecycle()).subscribe(HttpCallbackCompat.createVoid());
    }

    @Override
    public void updateCallConfig(ChatRoomConfig config) {
        // The new config replaces the one from startRoomCall before the role branch reads
        // isMaster.
        this.config = config;
        if (config.isMaster()) {
            startCall();
            return;
        }

        waitForAnswer();
    }

    @Override
    public void checkCallState() {
        // Callee's give-up path: sends a reject (12 for video, 2 for voice) with the channel
        // number, then closes the view if it is still attached.
        UnreadPrefs.dynamicPointShown = false;

        if (config != null) {
            com.quanevan.qingshuo.module.bean.TencentChatRoom response =
                    com.quanevan.qingshuo.module.bean.TencentChatRoom.createByReject(config.isVideo() ? 12 : 2,
                            Integer.parseInt(config.getChannelName()));
            response.sendToTIM(config.isVideo() ? 12 : 2, sessionId, config.getMasterImAccount(), response, null);
        }
        if (view != null) {
            view.close();
        }
    }

    @Override
    public void sendCallSignal(String sessionId) {
        // Only stores the id. Signals sent before this call carry a null session.
        this.sessionId = sessionId;
    }

    // Starts the call duration timer only once; elapsed time is kept in milliseconds.
    @Override
    public void releaseCall() {
        // A running call keeps its timer. For example, after 5 ticks elapsedMillis is 5000, so a
        // repeat call returns here.
        if (elapsedMillis != 0) {
            return;
        }
        elapsedMillis = 0;
        // Any earlier duration timer is disposed so that two timers never write elapsedMillis.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        // interval(0, 1, SECONDS) emits 0, 1, 2 and so on, the first one at once, and never
        // completes; only the presenter lifecycle ends it.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long s) {
                        // Tick 75 gives 75000 ms, which the view shows and endCall later sends.
                        elapsedMillis = s * 1000;
                        view.onCountdownTick(elapsedMillis);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
