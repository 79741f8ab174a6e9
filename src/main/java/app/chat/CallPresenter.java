/*
 * Runs one call screen. A call starts once createRoom has stored its config and loaded the peer's
 * profile. updateRoomConfig then starts either the caller's outgoing path or the receiver's
 * incoming path. Each path starts a 60-second ring countdown whose timeout sends a cancel or
 * reject message through the IM layer. The fields config, imAccount (set by kickUser), the sent
 * invitation message and elapsedMillis are shared: later call-control messages read them, so
 * config and imAccount must be set before any message is built. The remaining methods forward HTTP
 * requests to the video service and hand results to the view.
 */
package app.chat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.tencent.imsdk.v2.V2TIMCallback;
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
import app.contract3.RoomContract;
import app.error.ApiException2;
import app.message.UnreadPrefs;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

public class CallPresenter extends RoomContract.RoomPresenter {

    /**
     * Length of the ring countdown; both schedulers fire their task on the tick equal to this
     * value, which arrives after 60 seconds.
     */
    public static final int RING_TIMEOUT_SECONDS = 60;

    /**
     * Own IM account set by kickUser and used as the sender for every call message; it is null
     * until kickUser runs.
     */
    private String imAccount;
    /**
     * Invitation returned by sendToTIM in startOutgoingCall; enterRoom revokes it, and it stays
     * null on the receiver side.
     */
    private V2TIMMessage message;
    private ChatRoomConfig config;
    /**
     * Shared by scheduleTimeout and scheduleRingReminder, so starting either one disposes
     * whichever countdown was running.
     */
    private Disposable countdownDisposable;
    /**
     * Handle of the elapsed-time ticker started by ensureLogin, disposed before a restart.
     */
    private Disposable timerDisposable;
    /**
     * Seconds since ensureLogin started, times 1000; setSpeakerOn sends it in the end message.
     */
    private long elapsedMillis = 0;

    /**
     * 拨打中
     */
    private void startOutgoingCall() {
        view.onLeaveSuccess();
        // The call type is 201 for video and 200 for voice, and the same value is passed again to
        // sendToTIM below.
        final AgoraChatRoom room = AgoraChatRoom.createByCall(config.isVideo() ? 201 : 200, config.getToken(), config.getChannelId());
        // The returned message is kept so a timeout or cancel can revoke it; a send error only
        // shows a tip and does not end the call.
        message = room.sendToTIM(config.getReceiverUserId(), config.isVideo() ? 201 : 200, imAccount, config.getReceiverImAccount(), room, new ResultCallback<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                if (result != null) {// 出错后将结果返回，error非null表示出错，null表示正常
                    view.showTip("网络异常，通话已断开");
                }
            }
        });
        // If nobody answers within RING_TIMEOUT_SECONDS, the caller cancels with a reason string
        // and the view closes.
        scheduleRingReminder(new Runnable() {
            @Override
            public void run() {
                enterRoom("挂断状态-->接听超时");// 挂断不用处理回调结果
            }
        });
    }

    /**
     * 来电中
     */
    private void startIncomingCall() {
        view.dismissLoading();
        view.onLeaveSuccess();
        // On the receiver side, the same timeout sends a reject to the caller and closes the view.
        scheduleRingReminder(new Runnable() {
            @Override
            public void run() {
                destroyRoom();
            }
        });
    }

    /**
     * 超时回调（倒计时）
     */
    public void scheduleTimeout(final Runnable task) {
        // Only one countdown may be tracked in countdownDisposable, so an active one is stopped
        // before the new one replaces it.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // Emits 1, 2, …, 60, one per second, starting one second after subscribing; the stream is
        // tied to the view's destroy event.
        Observable.intervalRange(1, RING_TIMEOUT_SECONDS, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(view.bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long remainingSeconds) {
                        // The comparison unboxes the Long, so it holds only on the 60th tick; the
                        // task runs and the view gets 60.
                        if (remainingSeconds == CallPresenter.RING_TIMEOUT_SECONDS) {
                            task.run();
                            view.onDurationUpdated(remainingSeconds);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 倒计时
     */
    private void scheduleRingReminder(final Runnable task) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // Same count-up stream as scheduleTimeout: the value is the number of seconds elapsed, not
        // the seconds left.
        Observable.intervalRange(1, RING_TIMEOUT_SECONDS, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(view.bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long remainingSeconds) {
                        // Halfway through, at the 30th tick, the view is notified once before the
                        // final timeout.
                        if (remainingSeconds == 30) {
                            view.onStatusChanged(30);
                        }
                        if (remainingSeconds == CallPresenter.RING_TIMEOUT_SECONDS) {
                            task.run();
                            view.onStatusChanged(CallPresenter.RING_TIMEOUT_SECONDS);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initRoom() {
        // Stops any ring countdown before the view refreshes its mic state.
        exitRoom();// 关闭计时
        view.onMicStateChanged();
    }

    @Override
    public void enterRoom(String reason) {
        UnreadPrefs.dynamicPointShown = false;
        if (message != null) {
            // Revoke results are ignored; the cancel message below is sent whether or not the
            // revoke succeeds.
            V2TIMManager.getMessageManager().revokeMessage(message, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
        if (config != null) {
            // Types 211 and 210 are picked by isVideo like the invitation codes; reason travels
            // inside the cancel payload, for example the timeout text from startOutgoingCall.
            final AgoraChatRoom room = AgoraChatRoom.createByCancel(config.isVideo() ? 211 : 210, config.getToken(), config.getChannelId(), reason);
            room.sendToTIM(config.getReceiverUserId(), config.isVideo() ? 211 : 210, imAccount, config.getReceiverImAccount(), room, null);
        }
        view.close();
    }

    @Override
    public void detach() {
        super.detach();
        // Posted after the base detach, so listeners hear of it once the presenter has detached.
        EventPoster.post("chat_conversation_request", null);
    }

    @Override
    public void exitRoom() {
        // Disposes even an already disposed handle, which RxJava treats as a no-op, so repeated
        // calls are harmless.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void setMicMuted(boolean muted) {
        // The request carries both tokens in the body and again as call arguments; type is 1 when
        // muted is true, else 0.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("headToken", App.headToken);
        params.put("type", muted ? 1 : 0);
        ApiManager.getVideoService().createAgoraChannel(params, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {
                    @Override
                    public void onSuccess(AgoraBean data, String message) {
                        // The returned channel data goes straight to the view; on failure the view
                        // shows the server message.
                        view.onAgoraConfigLoaded(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void setSpeakerOn(boolean on) {
        // The end message is sent only when on is true and a config exists; the view closes either
        // way.
        if (on && config != null) {
            final AgoraChatRoom room = AgoraChatRoom.createByEnd(config.isVideo() ? 221 : 220, config.getChannelId(), elapsedMillis);
            // Built with 220 or 221, but sent with type argument 5; elapsedMillis holds the
            // duration counted by ensureLogin.
            room.sendToTIM(config.getReceiverUserId(), 5, imAccount, config.getReceiverImAccount(), room, null);
        }
        view.close();
    }

    @Override
    public void startCall() {
        UnreadPrefs.dynamicPointShown = false;
    }

    @Override
    public void endCall() {
        // Fetches a credential with an empty argument; failures are dropped silently, so the view
        // gets nothing.
        ApiManager.getVideoService().getQCloudSign("")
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
    public void createRoom(final ChatRoomConfig config) {
        // config is stored before the login check, so later methods can read it even if login
        // fails.
        view.showLoading(null);
        this.config = config;
        App.ensureImLogin()
                .compose(bindLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Boolean success) {
                        // false means IM login did not succeed and the screen closes; loading is
                        // then dismissed only if the stream completes.
                        if (success) {
                            // The caller (isMaster) loads the receiver's profile and the receiver
                            // loads the caller's; this.config is the value just stored.
                            Observable<V2TIMUserFullInfo> observable = config.isMaster()
                                    ? getUserInfo(CallPresenter.this.config.getReceiverImAccount())
                                    : getUserInfo(CallPresenter.this.config.getMasterImAccount());
                            observable.compose(view.bindUntilDestroy()).subscribe(new Observer<V2TIMUserFullInfo>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                }

                                @Override
                                public void onNext(@NonNull V2TIMUserFullInfo info) {
                                    view.onUserInfoLoaded(info);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // A profile lookup failure still signals join success, so the
                                    // call screen proceeds without peer info.
                                    view.onJoinSuccess();
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        } else {
                            view.close();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Login errors hide loading, show the error text and close the screen.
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
    public void joinRoomById(String channelName) {
        (config.isCustomer()
                ? ApiManager.getVideoService().addToServiceChannel(channelName, App.token, App.headToken)
                : ApiManager.getVideoService().addToAgoraChannel(channelName, App.token, App.headToken))
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    @Override
    public void sendGift(String channelName, int leaveReason) {
        // leaveReason is sent as given; the response body is discarded by createVoid.
        Map<String, Object> params = new HashMap<>();
        params.put("channelName", channelName);
        params.put("leaveReason", leaveReason);
        (config.isCustomer()
                ? ApiManager.getVideoService().leaveServiceChannel(params, App.token, App.headToken)
                : ApiManager.getVideoService().leaveAgoraChannel(params, App.token, App.headToken))
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    @Override
    public void updateRoomConfig(ChatRoomConfig config) {
        this.config = config;
        // Caller and receiver take separate paths, and each restarts the shared ring countdown.
        if (config.isMaster()) {
            startOutgoingCall();
        } else {
            startIncomingCall();
        }
    }

    @Override
    public void destroyRoom() {
        UnreadPrefs.dynamicPointShown = false;
        if (config != null) {
            // The reject message is addressed to the master (caller) account, unlike the other
            // messages, which go to the receiver account.
            final AgoraChatRoom room = AgoraChatRoom.createByReject(config.isVideo() ? 221 : 220, config.getChannelId());
            room.sendToTIM(config.getReceiverUserId(), config.isVideo() ? 221 : 220, imAccount, config.getMasterImAccount(), room, null);
        }
        if (view != null) {
            view.close();
        }
    }

    @Override
    public void kickUser(String account) {
        this.imAccount = account;
    }

    @Override
    public void ensureLogin() {
        // The guard returns only after a tick of 1 or more has stored a non-zero value; a call
        // before that stops and restarts the ticker from 0.
        if (elapsedMillis != 0)
            return;
        elapsedMillis = 0;
        if (this.timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Emits 0 at once and then every second, bound to the presenter lifecycle rather than the
        // view.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        timerDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick n gives n·1000 ms, for example tick 5 gives 5000, which the view
                        // receives as its running duration.
                        elapsedMillis = aLong * 1000;
                        view.onCountdownTick(elapsedMillis);
                    }
                });
    }

    @Override
    public void sendTextMessage(String message) {
        // Reports the given text with a fixed "1" status flag; the result is discarded.
        ApiManager.getVideoService().reportPourOutUserStatus(message, "1", App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * Wraps the SDK callback lookup in a cold Observable that emits one profile and completes, or
     * errors with the SDK description.
     */
    private static Observable<V2TIMUserFullInfo> getUserInfo(final String userId) {
        return Observable.create(new ObservableOnSubscribe<V2TIMUserFullInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<V2TIMUserFullInfo> emitter) {
                List<String> userIds = new ArrayList<>(2);
                userIds.add(userId);
                V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        // The callback may arrive after unsubscription, so emission is skipped
                        // once the emitter is disposed.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // Only the first returned profile is emitted, since the request lists a
                        // single user ID.
                        emitter.onNext(v2TIMUserFullInfos.get(0));
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // The SDK error code is dropped; only the description string is kept in
                        // the exception.
                        emitter.onError(new ApiException2(s));
                    }
                });
            }
        });
    }
}
