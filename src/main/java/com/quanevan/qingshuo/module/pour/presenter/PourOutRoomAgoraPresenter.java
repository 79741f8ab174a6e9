/*
 * Runs one voice or video call of a pour-out session between a caller (master) and a receiver.
 * After initUserInfo logs into IM and loads the other side's profile, prepare either sends the
 * call invite or waits for one, guarded by a 60-second answer countdown. acceptCall stops that
 * countdown, while cancelCall, rejectCall and endCall send the matching IM signal built by
 * AgoraChatRoom and close the view. During the call, startRoomTimer counts elapsed time into
 * mDuring, and updateTimeToSystem polls the server every 30 seconds for the remaining talk time.
 * mConfig, set by initUserInfo or prepare, must be present before createChannel and the
 * five-minute warning read it.
 */
package com.quanevan.qingshuo.module.pour.presenter;

import androidx.annotation.NonNull;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.pour.bean.PourTimeBean;
import com.quanevan.qingshuo.module.pour.contract.PourOutChatRoomAgoraContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import com.quanevan.qingshuo.utils.Logger;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PourOutRoomAgoraPresenter extends PourOutChatRoomAgoraContract.Presenter {

    private String nickName;
    private ChatRoomConfig mConfig;
    /**
     * Handle of the pending 30-second poll. It is static, so every instance of this presenter
     * shares it: each timerStart overwrites it, and cancelTimer disposes whichever poll was
     * scheduled last.
     */
    private static Disposable mDisposable;
    /**
     * Handle of the per-second call duration ticker started by startRoomTimer; a restart disposes
     * the old ticker first.
     */
    private Disposable mTimerDisposable;
    /**
     * Shared by startRoomCountDown and startNotResponse, so starting either one disposes the
     * other's running countdown, and cancelRoomCountDown stops whichever is current.
     */
    private Disposable mCountDownDisposable;
    /**
     * Elapsed call time in milliseconds, written by the duration ticker and sent with the end-call
     * signal; a non-zero value marks the ticker as already running.
     */
    private long mDuring = 0;
    /**
     * Poll interval for updateTimeToSystem: 30,000 ms, that is, 30 seconds.
     */
    private static final long TIMER = 1000 * 30;
    /**
     * Tick value at which a countdown fires; with one tick per second this is 60 seconds.
     */
    private static final int COUNT_DOWN_TIME = 60;
    //最后一条消息
    private V2TIMMessage startCallMessage;

    /**
     * Keeps the five-minute warning message to one send. It is set to 1 when the message goes out
     * at exactly 5 and reset to 0 once the remaining time drops below 5.
     */
    private int messageTip = 0;

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void detach() {
        super.detach();
        // After the base detach, posts the chat_conversation_request event with no payload.
        EventHelper.post("chat_conversation_request", null);
    }

    /**
     * Requests a call channel for the current consultation and hands the returned channel data to
     * the view. mConfig must already be set by initUserInfo or prepare. Tokens go both in the body
     * and as separate arguments, and nothing is done on finish.
     */
    @Override
    public void createChannel(boolean type) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("headToken", App.headToken);
        //0.音频 1.视频
        param.put("type", type ? 1 : 0);
        param.put("consultationId", mConfig.getConsultationId());
        HttpUtils.compat().createChannel(param, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {

                    @Override
                    public void onSuccess(AgoraBean agoraBean, String msg) {
                        mView.onLoadAgoraInfo(agoraBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Tells the server the channel is left; the response goes to a void callback, so failures are
     * not shown.
     */
    @Override
    public void leaveChannel(String channelName) {
        Map<String, Object> param = new HashMap<>();
        param.put("channelName", channelName);
        HttpUtils.compat().leaveChannel(param, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * Shows the loading dialog, stores the config, then waits for IM login. The dialog is
     * dismissed when the login stream completes or errors, not when the profile lookup that
     * follows finishes.
     */
    @Override
    public void initUserInfo(final ChatRoomConfig config) {
        mView.showLoadingDialog(null);
        mConfig = config;
        App.ensureImLogin()
                .compose(bindOnDestroy())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isLogin) {
                        //连接成功，开始获取对方信息
                        if (isLogin) {
                            Observable<TIMUserProfile> observable;
                            // The master loads the receiver's profile and the receiver loads the
                            // master's, so each side gets the other party's data.
                            if (config.isMaster()) {
                                observable = loadElseData(mConfig.getReceiverImAccount());
                            } else {
                                observable = loadElseData(mConfig.getMasterImAccount());
                            }
                            // This inner stream is bound through the view's bindOnDestroy rather
                            // than the presenter's. A failed lookup calls onLoadError but leaves
                            // the screen open.
                            observable.compose(mView.bindOnDestroy())
                                    .subscribe(new Observer<TIMUserProfile>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(TIMUserProfile timUserProfile) {
                                            mView.onLoadUserData(timUserProfile);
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
                            //IM登录失败
                            mView.closeImmediately();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A login error dismisses the dialog, shows the error text and closes the
                        // screen, the same close as a false login result.
                        mView.dismissLoadingDialog();
                        mView.showErrorToast(e.getMessage());
                        //IM登录失败
                        mView.closeImmediately();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void prepare(ChatRoomConfig chatRoomConfig) {
        // mConfig is replaced by this config, which the later signals and polls read.
        mConfig = chatRoomConfig;
        if (chatRoomConfig.isMaster()) {
            prepareMaster();
        } else {
            prepareReceiver();
        }
    }

    private void prepareMaster() {
        // onPrepareOver is called before the invite is sent. The invite model (code 370) is then
        // built from the config's token, channel id and pour-out id.
        mView.onPrepareOver();
        AgoraChatRoom chatRoomModel;
        if (mConfig.isVideo()) {
            chatRoomModel = AgoraChatRoom.createByPourCall(370, mConfig.getToken(), mConfig.getChannelId(), mConfig.getPouroutId());
        } else {
            chatRoomModel = AgoraChatRoom.createByPourCall(370, mConfig.getToken(), mConfig.getChannelId(), mConfig.getPouroutId());
        }
        // The sent message is kept in startCallMessage so cancelCall can revoke the unanswered
        // invite. If sending reports an error, the countdown is stopped first so its timeout
        // cannot also cancel, and then the call is cancelled with a network-error reason.
        startCallMessage = chatRoomModel.sendToTIM(mConfig.getReceiverUserId(), mConfig.isVideo() ? 370 : 370, nickName, mConfig.getReceiverImAccount(), chatRoomModel, new ResultCallback<Throwable>() {
            @Override
            public void onResult(Throwable error) {
                if (error != null) {
                    mView.showErrorToast("网络异常，通话已断开");
                    cancelRoomCountDown();
                    cancelCall("网络异常，通话已断开");
                }
            }
        });
        //60秒倒计时
        startRoomCountDown(new Runnable() {
            @Override
            public void run() {
                // When the 60-second countdown expires unanswered, the caller cancels the call
                // with a timeout reason, which also revokes the invite.
                cancelCall("挂断状态-->接听超时");

            }
        });
    }

    private void prepareReceiver() {
        // The receiver shows the incoming screen and, if the call is not answered within 60
        // seconds, rejects it itself through rejectCall.
        mView.dismissLoadingDialog();
        mView.onPrepareOver();
        //60秒倒计时
        startRoomCountDown(new Runnable() {
            @Override
            public void run() {
                rejectCall();
            }
        });
    }

    /**
     * 获取通话对方信息用
     */
    private static Observable<TIMUserProfile> loadElseData(final String imAccount) {
        // Wraps Tencent IM's callback-based profile lookup in an Observable for one account. It
        // emits the first profile and completes, or errors with an IErrorException carrying the
        // SDK message. Results that arrive after the subscriber has disposed are dropped.
        return Observable.create(new ObservableOnSubscribe<TIMUserProfile>() {
            @Override
            public void subscribe(final ObservableEmitter<TIMUserProfile> e) throws Exception {
                List<String> result = new ArrayList<>(2);
                result.add(imAccount);
                TIMFriendshipManager.getInstance().getUsersProfile(result, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        if (e.isDisposed()) return;
                        e.onError(new IErrorException(s));
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                        if (e.isDisposed()) return;
                        // An empty result counts as failure, so subscribers never receive a
                        // missing profile.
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
     * Cancels an outgoing call before it is answered. It clears the in-call flag, revokes the
     * invite if one was sent, sends a cancel signal (211 for video, 210 for audio) carrying the
     * from reason, then closes the view. With no config, no cancel signal is sent.
     */
    @Override
    public void cancelCall(String from) {
        UserBehaviorHelper.chatRoomIng = false;
        if (startCallMessage != null) {
            // No callback is passed, so the revoke outcome is not checked.
            V2TIMManager.getMessageManager().revokeMessage(startCallMessage, null);
        }
        if (mConfig != null) {
            AgoraChatRoom chatRoomModel = AgoraChatRoom.createByCancel(mConfig.isVideo() ? 211 : 210, mConfig.getToken(), mConfig.getChannelId(),from);
            Logger.e("挂断状态打印---------->"+from);
            chatRoomModel.sendToTIM(mConfig.getReceiverUserId(), mConfig.isVideo() ? 211 : 210, nickName, mConfig.getReceiverImAccount(), chatRoomModel, null);
        }
        mView.close();
    }

    @Override
    public void acceptCall() {
        // Stopping the countdown first keeps its timeout from cancelling or rejecting a call that
        // was just accepted.
        cancelRoomCountDown();
        mView.onAcceptCall();
    }

    @Override
    public void rejectCall() {
        // Sends a reject signal (221 for video, 220 for audio) with only the channel id; the view
        // is closed only if it is still attached.
        UserBehaviorHelper.chatRoomIng = false;
        if (mConfig != null) {
            AgoraChatRoom chatRoomModel = AgoraChatRoom.createByReject(mConfig.isVideo() ? 221 : 220, mConfig.getChannelId());
            chatRoomModel.sendToTIM(mConfig.getReceiverUserId(), mConfig.isVideo() ? 221 : 220, nickName, mConfig.getReceiverImAccount(), chatRoomModel, null);
        }
        if (mView != null) {
            mView.close();
        }
    }

    @Override
    public void endCall(String from) {
        // Sends the end signal with the elapsed mDuring in milliseconds and the from reason. The
        // model is built with 231/230, but the message is sent with code 5.
        UserBehaviorHelper.chatRoomIng = false;
        if (mConfig != null) {
            AgoraChatRoom chatRoomModel = AgoraChatRoom.createByEnd(mConfig.isVideo() ? 231 : 230, mConfig.getChannelId(), mDuring,from);
            chatRoomModel.sendToTIM(mConfig.getReceiverUserId(), 5, nickName, mConfig.getReceiverImAccount(), chatRoomModel, null);
        }
        if (mView != null) {
            mView.close();
        }
    }

    /**
     * Starts the per-second duration ticker once per call. The first tick is 0 at subscription, so
     * mDuring stays 0 during the first second, and a repeat call in that second disposes and
     * restarts the ticker. After that, the guard returns early.
     */
    @Override
    public void startRoomTimer() {
        //已经开始通话
        if (mDuring != 0) {
            return;
        }

        mDuring = 0;

        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }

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
                        // Tick n gives n seconds in milliseconds. For example, tick 5 sets 5000,
                        // which the view shows and endCall later sends.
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


    @Override
    public void cancelRoomCountDown() {
        // The handle is null until a countdown has started; disposing one that has already
        // finished has no effect.
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
        }
    }

    /**
     * Replaces any running countdown. intervalRange(1, 60, 1, 1, SECONDS) emits 1 through 60, the
     * first after one second, so value 60 arrives at about 60 seconds and then the stream
     * completes.
     */
    private void startRoomCountDown(final Runnable runnable) {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        //1秒间隔，共60秒
        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(mView.bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCountDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //更新倒计时提示
                        mView.updateTip(Integer.parseInt(String.valueOf(aLong)));
                        // Every tick updates the tip. On tick 60 the timeout action runs, and then
                        // the tip is set to 60 once more.
                        if (aLong == COUNT_DOWN_TIME) {
                            runnable.run();
                            //更新倒计时提示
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
     * 开始无人接听计时器
     */
    public void startNotResponse(final Runnable runnable) {
        // Same 60-tick countdown and same shared handle as startRoomCountDown, but it updates no
        // tip. Only at tick 60 does it run the action and then report 60 through
        // receiveNotResponse.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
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

    /**
     * @param pourOutId   支付ID
     * @param mentorId    导师Id
     * @param dialogueWay 对话方式
     * @param during      通话时长
     *                    退款接口
     */
    @Override
    public void refundPourService(String pourOutId, String mentorId, int dialogueWay, int during) {
        // Maps the arguments to server keys: dialogueWay is sent as status and during as seconds.
        // The response is ignored.
        Map<String, Object> param = new HashMap<>();
        param.put("pouroutId", pourOutId);
        param.put("mentorUserId", mentorId);
        param.put("status", dialogueWay);
        param.put("seconds", during);
        HttpUtils.compat().refundPourService(param, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }


    /**
     * @param pouroutId   支付id
     * @param mentorId    导师id
     * @param dialogueWay 对话方式
     *                    更新时间
     */
    @Override
    public void updateTimeToSystem(String pouroutId, String mentorId, int dialogueWay) {
        // Reports talk usage to the server and reads back the remaining talk time. On success it
        // may warn the view, then always schedules the next poll in 30 seconds. On failure it
        // hangs up and schedules nothing, which ends the poll loop.
        Map<String, Object> param = new HashMap<>();
        param.put("pouroutId", pouroutId);
        param.put("mentorId", mentorId);
        param.put("status", dialogueWay);
        HttpUtils.compat().updateTimeToSystem(param, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PourTimeBean>() {
                    @Override
                    public void onSuccess(PourTimeBean bean, String msg) {
                        Logger.e("PourOutRoomAgoraPresenter", "输出剩余分钟数——---->" + (bean != null ? bean.getSurplusTalkTime() : null));
                        if (bean != null) {
                            // Example: remaining 6 does nothing. At 5, the view shows the time-out
                            // notice and tip, and message 371 is sent once. A second 5 repeats
                            // only the notice. At 4, the notice shows and messageTip is reset, so
                            // a later 5 would send again.
                            if (bean.getSurplusTalkTime() <= 5) {
                                //余额不足时，让结束通话.
                                mView.showTimeOut(bean.getBalance());
                                //视频通话tip提示
                                mView.loadVideoTip(bean.getSurplusTalkTime());
                            }
                            //剩余5分钟发消息
                            if (bean.getSurplusTalkTime() == 5) {
                                if (messageTip == 0) {
                                    messageTip = messageTip + 1;
                                    // The warning message replaces startCallMessage, so a later
                                    // cancelCall revokes this message rather than the invite.
                                    // mConfig must be set at this point.
                                    AgoraChatRoom chatRoom = AgoraChatRoom.createByCall(371, mConfig.getToken(), mConfig.getChannelId());
                                    startCallMessage = chatRoom.sendToTIM(mConfig.getReceiverUserId(), 371, nickName, mConfig.getReceiverImAccount(), chatRoom, null);
                                }
                            } else if (bean.getSurplusTalkTime() < 5) {
                                messageTip = 0;
                            }
                        }
                        //30s轮询
                        timerStart(pouroutId, mentorId, dialogueWay);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        if (e instanceof IErrorException) {
                            // Error code 5000 gets a fixed insufficient-balance toast; any other
                            // failure shows the server message. Both cases hang up.
                            if (((IErrorException) e).getErrorCode() == 5000) {
                                mView.showErrorToast("余额不足，已结束通话");
                                mView.hangupPresenter();
                                return;
                            }
                        }
                        mView.showErrorToast(msg);
                        mView.hangupPresenter();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * @param pouroutId   支付id
     * @param mentorId    导师id
     * @param dialogueWay 对话方式
     *                    通话完成时的对话时长结算
     */
    public void updateTimeFinish(String pouroutId, String mentorId, int dialogueWay) {
        // Uses the same endpoint and parameters as updateTimeToSystem but ignores the reply and
        // schedules no further poll, so it settles the final time without continuing the loop.
        Map<String, Object> param = new HashMap<>();
        param.put("pouroutId", pouroutId);
        param.put("mentorId", mentorId);
        param.put("status", dialogueWay);
        HttpUtils.compat().updateTimeToSystem(param, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * @param pouroutId   支付id
     * @param mentorId    导师id
     * @param dialogueWay 对话方式
     *                    定时器
     */
    private void timerStart(final String pouroutId, final String mentorId, final int dialogueWay) {
        // One-shot 30-second timer observed on the main thread. Its tick calls updateTimeToSystem,
        // whose success calls back here, forming the poll loop. It is not composed with
        // bindOnDestroy, so cancelTimer is what stops a pending poll.
        Observable.timer(TIMER, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        updateTimeToSystem(pouroutId, mentorId, dialogueWay);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        cancelTimer();
                    }
                });


    }

    /**
     * 取消定时器
     */
    public void cancelTimer() {

        // Disposes the pending poll, if any. Because the handle is static, this stops the poll
        // most recently scheduled by any instance.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
