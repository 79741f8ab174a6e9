/*
 * Drives one side of a voice call: loadRoom makes sure the IM login is done and shows the other
 * party's profile, requestAgoraToken fetches the channel, dial sends the call message and arms a
 * 60 second answer countdown, and cancelCall, rejectCall and finishCall end the call. Signalling
 * goes through TencentChatRoom messages sent over Tencent IM, each built by a factory and sent
 * with the same numeric code. Once talking, startCallTimer ticks the duration each second, and
 * syncTalkTime reports status to the server. On each successful report it warns when little talk
 * time remains and reschedules itself every 30 seconds through scheduleStatusRetry. config,
 * imAccount and channelName are shared state: they come from loadRoom or dial, setImAccount and
 * requestAgoraToken, so those must run before the calls that read them.
 */
package pour.presenter;

import androidx.annotation.NonNull;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.bean.TencentChatRoom;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.pour.bean.PourTimeBean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.analytics.EventPoster;
import app.error.ApiException2;
import app.message.UnreadPrefs;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.chat2.ToastUtil;
import app.ui.ResultCallback;

import io.reactivex.disposables.Disposable;

import pour.contract.ChatCallContract;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

public class ChatCallPresenter extends ChatCallContract.Presenter {

    public static final int COUNTDOWN_SECONDS = 60;

    /**
     * Holds the channel returned by requestAgoraToken. startCall parses it with Integer.parseInt,
     * so by then it must hold a decimal integer or the parse throws NumberFormatException.
     */
    public String channelName = "";
    /**
     * The local user's IM account, used as the sender of every call message; it is set through
     * setImAccount before dial, cancelCall or rejectCall.
     */
    public String imAccount;
    /**
     * Room settings stored by loadRoom or dial and null until then. cancelCall and rejectCall
     * check for null, while startCall, sendCallInvite and requestAgoraToken read it directly and
     * so require one of those calls first.
     */
    public ChatRoomConfig config;
    /**
     * Subscription of the one-second duration ticker, kept so that a restart can dispose the
     * previous one.
     */
    public Disposable timeDisposable;
    /**
     * Subscription of the answer countdown; startCountdown and stopCountdown dispose it.
     */
    public Disposable countdownDisposable;
    /**
     * 通话时长(毫秒)
     */
    public long elapsedMillis = 0;

    @Override
    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    @Override
    public void startCallTimer() {
        // The guard only blocks once a tick has pushed the duration above zero. The first tick
        // emits 0, so a second call within the first second still disposes the ticker and restarts
        // it.
        if (elapsedMillis != 0) return;
        elapsedMillis = 0;
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        // interval(0, 1) emits 0 at once and then 1, 2, ... each second. Tick n becomes n * 1000
        // ms, so tick 7 shows 7000 ms.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        elapsedMillis = aLong * 1000;
                        view.updateCallDuration(elapsedMillis);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void startCall() {
        // The progress stays visible until stopWaiting hides it.
        view.showProgress();
        //发起呼叫:
        TencentChatRoom Mode = TencentChatRoom.createByPourCallTencent(102,config.getToken(),Integer.parseInt(channelName),config.getPouroutId());
        // The send result only matters on failure: the callback then stops the countdown and sends
        // a cancel message carrying the network-error text.
        Mode.sendToTIM(102, imAccount,  config.getReceiverImAccount(), Mode, new ResultCallback<Throwable>() {
            @Override
            public void onResult(Throwable error) {
                if (error != null) {
                    view.showTip("网络异常，通话已断开");
                    stopCountdown();
                    cancelCall("网络异常，通话已断开");
                }
            }
        });
        // The countdown is armed right away, not after the send succeeds. If nothing calls
        // stopWaiting or stopCountdown within 60 seconds, cancelCall runs as an answer timeout.
        startCountdown(() -> cancelCall("挂断状态-->接听超时"));
    }

    /**
     * 发送腾讯云IM消息
     */
    public final void sendCallInvite() {
        // Reads the channel from config rather than from the channelName field; requestAgoraToken
        // keeps both equal. The null callback means send failures go unreported. syncTalkTime
        // calls this once per low-time warning.
        TencentChatRoom Mode = TencentChatRoom.createByCall(371, config.getToken(), Integer.parseInt(config.getChannelName()));
        Mode.sendToTIM(371, imAccount, config.getReceiverImAccount(), Mode, null);
    }

    public void setChannelName(String name) {
        channelName = name;
    }

    /**
     * 接听倒计时，60秒后执行finishAction。
     */
    public final void startCountdown(Runnable finishAction) {
        // Disposing any running countdown first keeps only one finishAction pending.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // intervalRange(1, 60, 1, 1) waits one second, then emits 1 through 60, one per second.
        // The value 60 therefore arrives after 60 seconds and the stream completes;
        // bindUntilDestroy ends it earlier if the view goes away.
        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(view.bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The Long is turned into an int through its decimal string; the values
                        // stay within 1 to 60.
                        view.updateCountdown(Integer.parseInt(String.valueOf(aLong)));
                        // On the last tick the finish action runs first, and the display is then
                        // set to 60 again.
                        if (aLong == 60) {
                            finishAction.run();
                            view.updateCountdown(60);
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
     * Static, so every instance of this presenter shares one pending retry timer; each
     * scheduleStatusRetry overwrites it.
     */
    public static Disposable timeoutDisposable;

    /**
     * The delay between status reports: 30 * 1000 = 30000 ms.
     */
    public static final long TIMEOUT_MILLIS = 30 * 1000;

    /**
     * Stops a pending status-report timer. The timer's own completion and error handlers also call
     * this.
     */
    public void cancelTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed())
            timeoutDisposable.dispose();
    }
    /**
     * 延迟30秒后重新提交通话状态
     */
    public final void scheduleStatusRetry(String pourOutId, String mentorId, int status) {
        // Not composed with bindToLifecycle, so only cancelTimeout stops this timer before it
        // fires. Firing calls syncTalkTime, whose success path schedules this again, giving one
        // report every 30 seconds until a report fails.
        Observable.timer(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        syncTalkTime(pourOutId, mentorId, status);
                    }

                    @Override
                    public void onComplete() {
                        cancelTimeout();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelTimeout();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timeoutDisposable = d;
                    }
                });
    }

    public void submitTalkStatus(String pouroutId, String mentorId, int status) {
        // Posts the same payload as syncTalkTime to the same endpoint but discards the reply, so
        // it neither warns nor reschedules.
        Map<String, Object> m = new HashMap<>();
        m.put("pouroutId", pouroutId);
        m.put("mentorId", mentorId);
        m.put("status", status);
        ApiManager.getVideoService().reportPourOutCall(m, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * 查询IM用户资料
     */
    public static Observable<V2TIMUserFullInfo> getUserInfo(String userId) {
        // Wraps the IM SDK callback in an Observable. It emits one profile and completes, or fails
        // with an ApiException2 carrying the SDK description. Nothing is requested until something
        // subscribes.
        return Observable.create(new ObservableOnSubscribe<V2TIMUserFullInfo>() {
            @Override
            public void subscribe(ObservableEmitter<V2TIMUserFullInfo> emitter) {
                List<String> userIds = new ArrayList<>(2);
                userIds.add(userId);
                V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        // Results that arrive after the subscriber has disposed are dropped
                        // instead of emitted.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // Only one id is requested, so only the first entry is used.
                        emitter.onNext(infos.get(0));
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

    @Override
    public void stopWaiting() {
        // Stops the answer countdown and hides the progress shown by startCall, so the timeout
        // cancel never fires.
        stopCountdown();
        view.hideProgress();
    }

    /**
     * 取消通话
     */
    @Override
    public void cancelCall(String reason) {
        // The flag is cleared even when config is null and no message can be sent.
        UnreadPrefs.dynamicPointShown = false;
        if (config != null) {
            // The reason string travels inside the message. This method only sends; it does not
            // close the view.
            TencentChatRoom Mode = TencentChatRoom.createByCancel(1, config.getToken(), Integer.parseInt(config.getChannelName()), reason);
            Mode.sendToTIM(1, imAccount, config.getReceiverImAccount(), Mode, new ResultCallback<Throwable>() {
                @Override
                public void onResult(Throwable error) {
                    if (error != null) {
                        ToastUtil.getInstance().show(error.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void detach() {
        // The event is posted after the base detach has run.
        super.detach();
        EventPoster.post("chat_conversation_request", null);
    }

    /**
     * 停止接听倒计时
     */
    @Override
    public void stopCountdown() {
        // Disposing an already disposed subscription does nothing in RxJava, so calling this twice
        // is harmless.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * 申请获取声网Token
     */
    @Override
    public void requestAgoraToken() {
        Map<String, Object> m = new HashMap<>();
        // token and headToken go both into the body and into the request arguments; type and
        // source are fixed values.
        m.put("token", App.token);
        m.put("headToken", App.headToken);
        m.put("type", 0);
        m.put("consultationId", config.getConsultationId());// 咨询单号
        m.put("source", 1);
        ApiManager.getVideoService().getVoiceChannel(m, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {
                    @Override
                    public void onSuccess(AgoraBean data, String message) {
                        // Both copies are updated because startCall reads the field, while
                        // sendCallInvite, cancelCall and rejectCall read config.
                        setChannelName(data.getChannelName());
                        config.setChannelName(data.getChannelName());
                        view.onAgoraTokenReceived(data);
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void finishCall(String message) {
        // message is not used. The call only clears the flag and closes the view if one is
        // attached.
        UnreadPrefs.dynamicPointShown = false;
        if (view != null)
            view.close();
    }

    @Override
    public void loadRoom(ChatRoomConfig config) {
        // The loading indicator is dismissed when the login stream completes or fails, not when
        // the profile arrives.
        view.showLoading(null);
        // Stored before the login so that the profile lookup and later calls see it.
        this.config = config;
        App.ensureImLogin().compose(bindToLifecycle()).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean loggedIn) {
                // A master user sees the receiver's profile, and anyone else sees the master's. A
                // false result is treated as a login failure but shows no tip.
                if (loggedIn) {
                    (config.isMaster() ? getUserInfo(ChatCallPresenter.this.config.getReceiverImAccount())
                            : getUserInfo(ChatCallPresenter.this.config.getMasterImAccount()))
                            .compose(view.bindUntilDestroy())
                            .subscribe(new Observer<V2TIMUserFullInfo>() {
                                @Override
                                public void onNext(V2TIMUserFullInfo info) {
                                    view.showUserInfo(info);
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A profile failure only notifies the view; the loading
                                    // indicator is handled by the outer stream.
                                    view.onUserInfoFailed();
                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                            });
                } else {
                    view.onImLoginFailed();
                }
            }

            @Override
            public void onComplete() {
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showTip(e.getMessage());
                view.onImLoginFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 离开频道，无论成功失败都回调true
     */
    @Override
    public void leaveChannel(String channelName, ResultCallback<Boolean> callback) {
        // callback is invoked unconditionally on both paths, so it must be non-null, and teardown
        // continues even when the server call fails.
        Map<String, Object> m = new HashMap<>();
        m.put("channelName", channelName);
        ApiManager.getVideoService().leaveAgoraChannel(m, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<ResponseCompat<Object>>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {

                    @Override
                    public void onSuccess(Object object, String message) {
                        callback.onResult(true);
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        callback.onResult(true);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 开始通话
     *
     * @param config
     */
    @Override
    public void dial(ChatRoomConfig config) {
        // Only config is replaced here; imAccount and channelName must already be set before
        // startCall.
        this.config = config;
        startCall();
    }

    @Override
    public void reportCallStatus(String pouroutId, String mentorUserId, int status, int seconds) {
        // The reply is discarded, and seconds is sent exactly as given.
        Map<String, Object> m = new HashMap<>();
        m.put("pouroutId", pouroutId);
        m.put("mentorUserId", mentorUserId);
        m.put("status", status);
        m.put("seconds", seconds);
        ApiManager.getVideoService().reportPourOutMentorStatus(m, App.token, App.headToken)
                .compose(new IoMainTransformer<ResponseCompat<Object>>())
                .compose(bindToLifecycle())
                .subscribe(HttpCallbackCompat.<Object>createVoid());
    }

    @Override
    public void rejectCall() {
        // The reject message is sent without the token, unlike the call and cancel messages, and
        // with a null callback. The view closes whether or not a message went out.
        UnreadPrefs.dynamicPointShown = false;
        if (config != null) {
            TencentChatRoom Mode = TencentChatRoom.createByReject(2, Integer.parseInt(config.getChannelName()));
            Mode.sendToTIM(2, imAccount, config.getReceiverImAccount(), Mode, null);
        }
        if (view != null)
            view.close();
    }

    /**
     * 提交通话状态，并根据剩余通话时长提醒，30秒后再次提交
     */
    @Override
    public void syncTalkTime(String pouroutId, String mentorId, int status) {
        Map<String, Object> m = new HashMap<>();
        m.put("pouroutId", pouroutId);
        m.put("mentorId", mentorId);
        m.put("status", status);
        ApiManager.getVideoService().reportPourOutCall(m, App.token, App.headToken)
                .compose(new IoMainTransformer<ResponseCompat<PourTimeBean>>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<PourTimeBean>() {
                    @Override
                    public void onFailure(Throwable error, String message) {
                        // Server error code 5000 gets a fixed balance message, and every other
                        // failure shows the server message. Both paths hang up, which ends the 30
                        // second reporting loop because nothing reschedules it.
                        if (error instanceof ApiException2 && ((ApiException2) error).getErrorCode() ==5000) {
                            view.showTip("余额不足，已结束通话");
                            view.hangUp();
                        }else{
                            view.showTip(message);
                            view.hangUp();
                        }
                    }

                    @Override
                    public void onSuccess(PourTimeBean data, String message) {
                        // Example: a remaining time of 6 shows nothing. 5 shows balance and time,
                        // sends one invite and raises the counter to 1. A second 5 shows again but
                        // sends nothing. 4 resets the counter, so a later return to 5 would send
                        // again.
                        if (data != null) {
                            if (data.getSurplusTalkTime() <= 5) {
                                view.showBalance(data.getBalance());
                                view.showSurplusTalkTime(data.getSurplusTalkTime());
                            }
                            if (data.getSurplusTalkTime() == 5 && (talkWarningCount == 0)) {
                                talkWarningCount++;
                                sendCallInvite();
                            } else if (data.getSurplusTalkTime() < 5) {
                                talkWarningCount = 0;
                            }
                        }
                        // Rescheduled even when data is null, so any successful reply keeps the
                        // loop alive.
                        scheduleStatusRetry(pouroutId,mentorId,status);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 0 while no invite has been sent at the current 5 mark; only syncTalkTime changes it.
     */
    public int talkWarningCount = 0;

}
