/*
 * Runs one side of a paid voice or video call. After the IM login succeeds, it loads the other
 * party's profile. It then either sends a call invite (when config.isMaster()) or waits for an
 * incoming call, and in both cases a 60-tick countdown hangs up or rejects the call if nobody
 * answers. Invites, cancels, rejections and the low-balance warning all go out as IM messages
 * built from the shared config and imAccount, so attachConfig or startCall and setImAccount must
 * run before any of them. Once connected, startTimer pushes elapsed time to the view and
 * checkSurplusTime polls the server every 30 seconds until a request fails.
 */
package pour.presenter;

import app.analytics.EventPoster;
import app.error.ApiException2;
import app.message.UnreadPrefs;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.LogUtil;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.pour.bean.PourTimeBean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import contract.PourChatRoomContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PourOutRoomAgoraPresenter extends PourChatRoomContract.Presenter {
    /**
     * Handle of the running ring countdown. Each subscription in scheduleCountdown or
     * scheduleTimeout replaces it, and cancelRingTimeout disposes it.
     */
    private Disposable countdownDisposable;
    /**
     * Last IM message sent by sendCallInvite or sendLowBalanceWarning; hangUp revokes it when it
     * is non-null.
     */
    private V2TIMMessage message;
    /**
     * Set by attachConfig and startCall; every signalling method reads receiver, channel and token
     * from it and needs it to be non-null.
     */
    private ChatRoomConfig config;
    private String imAccount;
    /**
     * Handle of the pending 30-second poll delay; being static, it is shared by every instance of
     * this presenter.
     */
    private static Disposable timeoutDisposable;
    private Disposable timerDisposable;
    /**
     * Delay in milliseconds between a successful balance check and the next one.
     */
    private static final long TIMEOUT_MILLIS = 30_000;
    /**
     * Last duration pushed to the view; once it is non-zero, startTimer returns without starting
     * another ticker.
     */
    private long elapsedMillis = 0;
    /**
     * Number of one-second ticks before an unanswered ring times out.
     */
    private static final int TIMEOUT_SECONDS = 60;//秒
    /**
     * 0 means the five-minute warning may still be sent; it becomes 1 once sent and returns to 0
     * when the remaining time drops below five.
     */
    private  int warnCount = 0;//余额不足5分钟警告发送标志

    /**
     * Shows loading, stores config, then waits for IM login. On success it fetches the profile of
     * the other party: the receiver when this side is master, the master otherwise. A false login
     * result or a login error asks the view to retry. Loading is dismissed when the login stream
     * ends, not when the profile arrives.
     */
    @Override
    public void attachConfig(ChatRoomConfig config) {
        view.showLoading(null);
        this.config = config;
        App.ensureImLogin()
                .compose(bindOnDestroy())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean isLogin) {
                        if (isLogin) {
                            // Picks the account of the opposite side, so each end sees the other
                            // person's profile.
                            Observable<V2TIMUserFullInfo> observable = config.isMaster()
                                    ? fetchUserInfo(PourOutRoomAgoraPresenter.this.config.getReceiverImAccount())
                                    : fetchUserInfo(PourOutRoomAgoraPresenter.this.config.getMasterImAccount());
                            //拉取导师/专家信息
                            observable.compose(view.bindUntilDestroy())
                                    .subscribe(new Observer<V2TIMUserFullInfo>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(V2TIMUserFullInfo v2TIMUserFullInfo) {
                                            view.showUserInfo(v2TIMUserFullInfo);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            view.onUserInfoFailed();//获取用户信息失败
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } else {
                            view.onRetry();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Login failure dismisses loading itself, because onComplete is not called
                        // after an error.
                        view.dismissLoading();
                        view.showTip(throwable.getMessage());
                        view.onRetry();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }
                });
    }

    /**
     * Replaces any config from attachConfig. The master dials out; the other side shows an
     * incoming-call screen and waits.
     */
    @Override
    public void startCall(ChatRoomConfig config) {
        this.config = config;
        if (config.isMaster()) {
            sendCallInvite();
        } else {
            waitForCall();
        }
    }

    /**
     * Shows the outgoing-call UI, sends the invite built from token, channel and pour-out id, and
     * starts the countdown right away without waiting for the send result.
     */
    private void sendCallInvite() {
        //TODO 1.显示发起通话UI
        view.showCallUi();//拨打电话【自己】
        //TODO 2.发送通话邀请IM消息
        int messageCode = config.isVideo()
                ? 370
                : 370;
        AgoraChatRoom messageBean = AgoraChatRoom.createByPourCall(
                messageCode,
                config.getToken(),
                config.getChannelId(),
                config.getPouroutId()
        );

        // Keeps the returned message so hangUp can revoke the invite if the call is cancelled
        // before it is answered.
        this.message = messageBean.sendToTIM(
                config.getReceiverUserId(),
                messageCode,
                imAccount,
                config.getReceiverImAccount(),
                messageBean, new ResultCallback<Throwable>() {
                    @Override
                    public void onResult(Throwable throwable) {
                        // Only a non-null throwable counts as a failed send; the countdown is
                        // stopped before hanging up so it cannot fire a second hangUp later.
                        if (throwable != null) {
                            view.showTip("网络异常，通话已断开");
                            cancelRingTimeout();
                            hangUp("网络异常，通话已断开");
                        }
                    }
                });
        //TODO 3.开启60秒超时倒计时
        scheduleCountdown(new Runnable() {
            @Override
            public void run() {
                hangUp("挂断状态-->接听超时");
            }
        });
    }

    /**
     * Clears the dynamic-notice flag, revokes the last sent message if there is one, sends a
     * cancel message carrying the reason (211 for video, 210 for audio) without waiting for
     * delivery, and closes the view. With a null config only the revoke and close happen.
     */
    @Override
    public void hangUp(String reason) {
        //重置动态通知状态
        UnreadPrefs.dynamicPointShown = false;
        //TODO 1.发送挂断消息 (异步任务，不用等)
        if (message != null) {
            // A null callback means the revoke result is ignored.
            V2TIMManager.getMessageManager().revokeMessage(message, null);
        }
        if (config != null) {
            int messageCode;
            AgoraChatRoom messageBean;
            if (config.isVideo()) {
                messageCode = 211;
               } else {
                messageCode = 210;
               }
            messageBean = AgoraChatRoom.createByCancel(
                        messageCode,
                        config.getToken(),
                        config.getChannelId(),
                        reason
                );
                LogUtil.error("挂断状态打印---------->" + reason);
                messageBean.sendToTIM(
                        config.getReceiverUserId(),
                        messageCode,
                        imAccount,
                        config.getReceiverImAccount(),
                        messageBean,
                        null
                );
        }
        //TODO 2.发送挂断消息后关闭界面
        view.close();
    }

    /**
     * After the base detach, posts a chat_conversation_request event with no payload.
     */
    @Override
    public void detach() {
        super.detach();
        EventPoster.post("chat_conversation_request", null);

    }

    /**
     * Does nothing when no countdown was started; disposing an already disposed handle is harmless
     * in RxJava.
     */
    @Override
    public void cancelRingTimeout() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Unlike cancelRingTimeout, this also tells the view the countdown stopped.
     */
    @Override
    public void stopCountdown() {
        cancelRingTimeout();
        view.onCountdownStopped();
    }

    /**
     * Callee path: shows the incoming-call UI and rejects the call automatically after 60
     * unanswered ticks.
     */
    private void waitForCall() {
        view.dismissLoading();
        //TODO 1.显示接听来电UI
        view.showCallUi();//接听电话
        //TODO 2.启动 60 秒超时监控（超时则自动拒绝）
        scheduleCountdown(new Runnable() {
            @Override
            public void run() {
                rejectCall();//接听超时
            }
        });
    }

    /**
     * Runs the same 60-tick countdown as scheduleCountdown and shares countdownDisposable with it,
     * so starting either one cancels the other. This version notifies the view only on the last
     * tick.
     */
    public void scheduleTimeout(Runnable runnable) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // intervalRange(1, 60, 1, 1, SECONDS) emits 1, 2, … 60, one value per second starting
        // after one second. The value 60 therefore arrives at about 60 seconds, and then the
        // stream completes.
        Observable.intervalRange(1, TIMEOUT_SECONDS, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<Long>())
                .compose(view.bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long integer) {
                        // Comparing the Long with the int constant unboxes it, so this is a
                        // numeric comparison that is true only for the final tick.
                        if (integer == TIMEOUT_SECONDS) {
                            runnable.run();
                            view.onCountdownFinished(integer);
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
     * Disposes any running countdown first so two timers never fire. It then passes each elapsed
     * second to the view; on tick 60 it runs the timeout action and sets the display to 60.
     * Because it is bound to view destruction, the ticks stop when the view goes away.
     */
    private void scheduleCountdown(Runnable runnable) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        Observable.intervalRange(1, TIMEOUT_SECONDS, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<Long>())
                .compose(view.bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long integer) {
                        // Ticks range from 1 to 60, so the conversion through the string form is
                        // safe; for example, 7L becomes "7" and then 7.
                        view.updateCountdown(Integer.parseInt(String.valueOf(integer)));
                        if (integer == TIMEOUT_SECONDS) {
                            runnable.run();
                            view.updateCountdown(TIMEOUT_SECONDS);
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
     * Sends a reject message (221 for video, 220 for audio) that carries only the channel id, then
     * closes the view if one is attached. Unlike hangUp, it revokes nothing.
     */
    @Override
    public void rejectCall() {
        //重置动态通知状态
        UnreadPrefs.dynamicPointShown = false;
        //TODO 1.发送拒绝通话消息
        if (config != null) {
            int messageCode;
            AgoraChatRoom messageBean;
            if (config.isVideo()) {
                messageCode = 221;
            } else {
                messageCode = 220;
            }
            messageBean = AgoraChatRoom.createByReject(
                    messageCode,
                    config.getChannelId()
            );
            messageBean.sendToTIM(
                    config.getReceiverUserId(),
                    messageCode,
                    imAccount,
                    config.getReceiverImAccount(),
                    messageBean,
                    null
            );
        }
        //TODO 2.关闭接听界面
        if (view != null) {
            view.close();
        }
    }

    /**
     * Used when no signalling message is needed: it only resets the flag and closes the view.
     */
    @Override
    public void closeAfterCancel(String reason) {
        //重置动态通知状态
        UnreadPrefs.dynamicPointShown = false;
        if (view != null) {
            view.close();
        }
    }

    @Override
    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    /**
     * Once a tick with a value of 1 or more has set elapsedMillis, later calls return at once, so
     * the displayed duration keeps running instead of restarting.
     */
    @Override
    public void startTimer() {
        if (elapsedMillis != 0) {
            return;
        }
        elapsedMillis = 0;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // interval(0, 1, SECONDS) emits 0 immediately, then 1, 2, …; tick n becomes n × 1000 ms,
        // so tick 90 shows 90000.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<Long>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        elapsedMillis = aLong * 1000;
                        view.updateCallDuration(elapsedMillis);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 检查通话剩余时间
     *
     * @param pouroutId 通话记录ID
     * @param mentorId 导师ID
     * @param status 通话状态
     */
    @Override
    public void checkSurplusTime(String pouroutId, String mentorId, int status) {
        // Reports the status and reads the remaining minutes. At 5 or fewer it shows the low
        // balance and the remaining time; at exactly 5 it sends the warning once. Every success
        // schedules the next check 30 seconds later, so the loop continues until a request fails
        // or cancelTimeoutTimer runs.
        Map<String, Object> params = new HashMap<>();
        params.put("pouroutId", pouroutId);
        params.put("mentorId", mentorId);
        params.put("status", status);
        ApiManager.getVideoService()
                .reportPourOutCall(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PourTimeBean>() {
                    @Override
                    public void onSuccess(PourTimeBean result, String msg) {
                        LogUtil.log("PourOutRoomAgoraPresenter", "输出剩余分钟数——---->"+result.getSurplusTalkTime());
                        //TODO 1.剩余时长不超过5分钟时
                        if (result.getSurplusTalkTime() <= 5) {
                            //TODO 1.2 显示余额不足提示
                            view.showLowBalance(result.getBalance());
                            //TODO 1.3 显示剩余通话时长小于5分钟
                            view.showSurplusTalkTime(result.getSurplusTalkTime());
                        }
                        //TODO 2.剩余时长等于5分钟时，发送提示信息【只执行一次】
                        if (result.getSurplusTalkTime() == 5) {
                            // If two polls in a row return 5, the first sends the warning (0→1)
                            // and the second skips it. If the next poll returns 4, warnCount
                            // resets to 0, so a later return to 5 would warn again.
                            if (warnCount == 0) {
                                warnCount++;
                                sendLowBalanceWarning();
                            }
                        }else if (result.getSurplusTalkTime() < 5){
                            warnCount = 0;
                        }
                        //TODO 3.30秒后 再次调用接口状态更新
                        scheduleStatusUpdate(pouroutId, mentorId, status);
                    }

                    @Override
                    public void onFailure(Throwable th, String msg) {
                        // Error code 5000 replaces the server message with a fixed tip. Both
                        // failure paths finish the call, and since no further check is scheduled,
                        // the polling loop ends here.
                        if (th instanceof ApiException2){
                            //余额不足的错误码
                            if (((ApiException2) th).getErrorCode() == 5000){
                                view.showTip("余额不足，已结束通话");
                                view.finishCall();
                                return;
                            }

                        }
                        view.showTip(msg);
                        view.finishCall();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends the same report as checkSurplusTime but ignores the reply and starts no polling.
     */
    public void updatePourStatus(String pouroutId, String mentorId, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("pouroutId", pouroutId);
        params.put("mentorId", mentorId);
        params.put("status", status);
        ApiManager.getVideoService()
                .reportPourOutCall(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * 发送余额预警通知
     * 调用IM发送
     */
    private void sendLowBalanceWarning() {
        // Sends message code 371 with token and channel to the receiver. It overwrites
        // this.message, so a later hangUp revokes this warning rather than the invite.
        LogUtil.log("PourOutRoomAgoraPresenter","余额5分钟告警通知专家端");
        AgoraChatRoom messageBean = AgoraChatRoom.createByCall(
                371,
                config.getToken(),
                config.getChannelId()
        );
        this.message = messageBean.sendToTIM(
                config.getReceiverUserId(),
                371,
                imAccount,
                config.getReceiverImAccount(),
                messageBean,
                null
        );
    }

    /**
     * 30秒后，循环更新接口状态
     */
    private void scheduleStatusUpdate(String pouroutId, String mentorId, int status) {
        // Emits once after 30000 ms and then completes, delivering on the main thread where
        // checkSurplusTime runs. It is not bound to the view lifecycle, so only cancelTimeoutTimer
        // stops it.
        Observable.timer(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        checkSurplusTime(pouroutId, mentorId, status);//再次执行状态更新
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelTimeoutTimer();
                    }

                    @Override
                    public void onComplete() {
                        cancelTimeoutTimer();
                    }
                });
    }

    /**
     * 取消计时任务
     */
    public void cancelTimeoutTimer() {
        // Stops the pending poll delay, which ends the checkSurplusTime loop; it does nothing when
        // no delay is pending or the delay has already fired.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    /**
     * 上报通话状态到服务端
     *
     * @param pouroutId     通话记录ID
     * @param mentorUserId  导师用户ID
     * @param status        通话状态
     * @param talkTime      通话时长（秒）
     */
    @Override
    public void reportPourStatus(String pouroutId,
                                 String mentorUserId,
                                 int status,
                                 int talkTime) {
        // The talk time is sent under the key "seconds"; the reply is ignored.
        Map<String,Object> params = new HashMap<>();
        params.put("pouroutId",pouroutId);
        params.put("mentorUserId",mentorUserId);
        params.put("status",status);
        params.put("seconds",talkTime);
        ApiManager.getVideoService()
                .reportPourOutMentorStatus(params,App.token,App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * 上报主叫挂断信息到服务端
     */
    @Override
    public void reportLeave(String channelName,int leaveReason) {
        // Reports why this side left the channel; the reply is ignored, and failures are not
        // shown.
        Map<String,Object> params = new HashMap<>();
        params.put("channelName",channelName);
        params.put("leaveReason",leaveReason);
        ApiManager.getVideoService()
                .leaveAgoraChannel(params,App.token,App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    @Override
    public void requestAgoraToken(boolean video) {
        // Sends the tokens both in the body and as headers, with type 1 for video and 0 for audio.
        // It needs config to be set already because it reads the consultation id from it.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("headToken", App.headToken);
        params.put("type", video ? 1 : 0);//1视频，0音频
        params.put("consultationId", config.getConsultationId());
        ApiManager.getVideoService()
                .getVoiceChannel(params, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {
                    @Override
                    public void onSuccess(AgoraBean agoraBean, String msg) {
                        view.onAgoraTokenLoaded(agoraBean);
                    }

                    @Override
                    public void onFailure(Throwable th, String msg) {
                        view.showTip(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Wraps the IM profile callback in an Observable. It emits the first profile and completes,
     * and turns an IM error into ApiException2 carrying the description. A null or empty list
     * returns without emitting or terminating.
     */
    public static Observable<V2TIMUserFullInfo> fetchUserInfo(String userId) {
        return Observable.create(new ObservableOnSubscribe<V2TIMUserFullInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<V2TIMUserFullInfo> emitter) {
                List<String> imAccounts = new ArrayList<>(2);
                imAccounts.add(userId);
                V2TIMManager.getInstance().getUsersInfo(imAccounts, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // Skips emitting once the subscriber has disposed, for example after the
                        // view was destroyed.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new ApiException2(desc));
                    }

                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.isEmpty()) {
                            return;
                        }
                        emitter.onNext(v2TIMUserFullInfos.get(0));
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
