/*
 * Runs the caller side of a paid call room, using HTTP calls for the channel and billing and
 * Tencent IM (TIM) messages for call signalling. initUserInfo must run first: it stores mConfig,
 * makes sure the IM login is done, then loads the other party's profile into the view.
 * createChannel then stores the server's channel name, and prepare uses that name to send the
 * invite and start a 60-second answer countdown. After acceptCall stops the countdown,
 * startRoomTimer counts elapsed milliseconds and updateTimeToSystem polls the server every 30
 * seconds for the remaining talk time. cancelCall, rejectCall and endCall each clear
 * UserBehaviorHelper.chatRoomIng and send a TIM message to the receiver's IM account.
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
import com.quanevan.qingshuo.module.bean.TencentChatRoom;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.pour.bean.PourTimeBean;
import com.quanevan.qingshuo.module.pour.contract.PourOutChatRoomTRTCContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import com.quanevan.qingshuo.widget.toast.ToastManager;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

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

public class PourOutRoomTRTCPresenter extends PourOutChatRoomTRTCContract.Presenter {

    /**
     * Number of one-second ticks the answer countdown emits before the timeout runnable fires.
     */
    private static final int COUNT_DOWN_TIME = 60;//接听倒计时

    private ChatRoomConfig mConfig;
    /**
     * Holds the answer countdown's subscription so acceptCall, cancelRoomCountDown or a failed
     * invite can stop it before the timeout fires.
     */
    private Disposable mCountDownDisposable;
    private Disposable mTimerDisposable;
    /**
     * Elapsed call time in milliseconds, written by startRoomTimer and sent in the end-call
     * message.
     */
    private long mDuring = 0;
    /**
     * Static, so every instance shares it: it holds only the latest pending 30-second poll, which
     * cancelTimer disposes.
     */
    private static Disposable mDisposable;
    /**
     * Delay in milliseconds between one successful updateTimeToSystem reply and the next request.
     */
    private static final long TIMER = 30 * 1000;  //倒计时提醒时间设置为30秒
    /**
     * Set to 1 once the 371 message has gone out for a remaining time of 5, so later polls that
     * still report 5 don't resend it.
     */
    private int MessageTip = 0;
    private String nickName;
    /**
     * Must hold a numeric string before prepareMaster runs, because Integer.parseInt throws
     * NumberFormatException on the empty default; createChannel's success sets it.
     */
    private String channelName = "";

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void detach() {
        super.detach();
        EventHelper.post("chat_conversation_request", null);
    }

    @Override
    public void createChannel() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("headToken", App.headToken);
        map.put("type", 0);
        map.put("consultationId", mConfig.getConsultationId());
        map.put("source", 1);
        HttpUtils.compat()
                .createChannel(map, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {
                    @Override
                    public void onSuccess(AgoraBean data, String message) {
                        // Stores the channel name in the field, which prepareMaster parses, and in
                        // mConfig, which cancelCall, rejectCall, endCall and the 371 message
                        // parse.
                        setChannelName(data.getChannelName());
                        mConfig.setChannelName(data.getChannelName());
                        mView.onLoadAgoraInfo(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        mView.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void leaveChannel(String channelName, Callback<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("channelName", channelName);
        HttpUtils.compat()
                .leaveChannel(map, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        callback.call(true);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        callback.call(true);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void initUserInfo(final ChatRoomConfig config) {
        // The dialog is dismissed in the outer observer's onError or onComplete, not when the
        // profile arrives.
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
                        // A false login result closes the room without loading a profile.
                        if (!loggedIn) {
                            mView.closeImmediately();
                            return;
                        }
                        Observable<TIMUserProfile> observable;
                        // The profile loaded is always the other party's: the master side loads
                        // the receiver, and the receiver side loads the master.
                        if (config.isMaster()) {
                            observable = loadElseData(mConfig.getReceiverImAccount());
                        } else {
                            observable = loadElseData(mConfig.getMasterImAccount());
                        }
                        // The inner request is bound to the view's lifecycle, so it is dropped if
                        // the view is destroyed before TIM replies.
                        observable.compose(mView.bindOnDestroy())
                                .subscribe(new Observer<TIMUserProfile>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(TIMUserProfile value) {
                                        mView.onLoadUserData(value);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mView.onLoadError();
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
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
        prepareMaster();
    }

    /**
     * Sends the invite as message type 102, built from the token, the numeric channel name and the
     * pour-out id, and starts the 60-second countdown at the same time. If the invite fails, the
     * countdown is stopped first so the timeout cannot send a second cancel.
     */
    public void prepareMaster() {
        mView.onPrepareOver();
        TencentChatRoom chatRoom = TencentChatRoom.createByPourCallTencent(102,mConfig.getToken()
                , Integer.parseInt(channelName),mConfig.getPouroutId());
        chatRoom.sendToTIM(102, nickName,mConfig.getReceiverImAccount(), chatRoom, new ResultCallback<Throwable>() {
            @Override
            public void onResult(Throwable throwable) {
                if (throwable != null) {
                    mView.showErrorToast("网络异常，通话已断开");
                    cancelRoomCountDown();
                    cancelCall("网络异常，通话已断开");
                }
            }
        });
        // If nobody answers, the countdown sends a cancel whose reason marks an answer timeout.
        startRoomCountDown(new Runnable() {
            @Override
            public void run() {
                cancelCall("挂断状态-->接听超时");
            }
        });
    }

    /*
     * 获取对方用户资料
     * */
    private static Observable<TIMUserProfile> loadElseData(final String userId) {
        // Wraps TIM's callback lookup in an Observable that emits one profile and completes, or
        // emits one error.
        return Observable.create(new ObservableOnSubscribe<TIMUserProfile>() {
            @Override
            public void subscribe(final ObservableEmitter<TIMUserProfile> e) {
                List<String> users = new ArrayList<>(2);
                users.add(userId);
                TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String info) {
                        // Skips emitting if the subscriber has already disposed, for example after
                        // the view was destroyed.
                        if (e.isDisposed()) {
                            return;
                        }
                        e.onError(new IErrorException(info));
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        if (e.isDisposed()) {
                            return;
                        }
                        // A successful lookup that returns no profile is turned into an error, so
                        // onNext only ever receives a real profile.
                        if (timUserProfiles.isEmpty()) {
                            e.onError(new IErrorException("获取用户资料失败"));
                            return;
                        }
                        // One user id was requested, so the first profile is taken.
                        e.onNext(timUserProfiles.get(0));
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Clears the chat-room flag and sends cancel message type 1 with the reason. Unlike rejectCall
     * and endCall, it does not close the view; send errors only show a toast.
     */
    @Override
    public void cancelCall(String reason) {
        UserBehaviorHelper.chatRoomIng = false;
        if (mConfig != null) {
            TencentChatRoom chatRoom = TencentChatRoom.createByCancel(1,
                    mConfig.getToken(), Integer.parseInt(mConfig.getChannelName()), reason);
            chatRoom.sendToTIM(1, nickName, mConfig.getReceiverImAccount(), chatRoom, new ResultCallback<Throwable>() {
                @Override
                public void onResult(Throwable e) {
                    if (e != null) {
                        ToastManager.getInstance().show(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void acceptCall() {
        // Stops the countdown first so the timeout runnable cannot cancel a call that was just
        // accepted.
        cancelRoomCountDown();
        mView.onAcceptCall();
    }

    @Override
    public void rejectCall() {
        // Sends reject message type 2 with no result callback, then closes the view even if
        // mConfig is null.
        UserBehaviorHelper.chatRoomIng = false;
        if (mConfig != null) {
            TencentChatRoom chatRoom = TencentChatRoom.createByReject(2,
                    Integer.parseInt(mConfig.getChannelName()));
            chatRoom.sendToTIM(2, nickName, mConfig.getReceiverImAccount(), chatRoom, null);
        }
        if (mView != null) {
            mView.close();
        }
    }

    @Override
    public void endCall(String reason) {
        UserBehaviorHelper.chatRoomIng = false;
        if (mConfig != null) {
            // The end message carries mDuring, the elapsed milliseconds; for example, after 42
            // ticks it carries 42000.
            TencentChatRoom chatRoom = TencentChatRoom.createByEnd(3,
                    Integer.parseInt(mConfig.getChannelName()), mDuring, reason);
            chatRoom.sendToTIM(5, nickName, mConfig.getReceiverImAccount(), chatRoom, null);
        }
        if (mView != null) {
            mView.close();
        }
    }

    @Override
    public void startRoomTimer() {
        // Once the timer has ticked past zero, mDuring is non-zero and later calls return without
        // restarting the count.
        if (mDuring != 0) {
            return;
        }
        mDuring = 0L;
        // Disposes any earlier timer so only one interval ever writes mDuring.
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        // interval(0, 1 s) emits 0 at once and then 1, 2, and so on each second.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTimerDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Converts the tick count to milliseconds: tick 5 gives 5000.
                        mDuring = value * 1000;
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
        // Disposing an already disposed subscription has no effect in RxJava, so this may be
        // called more than once.
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
        }
    }

    private void startRoomCountDown(final Runnable runnable) {
        // Disposes any running countdown so two countdowns never update the tip or fire the
        // timeout together.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        // intervalRange(1, 60, 1, 1 s) emits 1 through 60, the first value after one second, then
        // completes.
        Observable.intervalRange(1, COUNT_DOWN_TIME, 1, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(mView.bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCountDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Long to int through its string form; values stay within 1 to 60.
                        mView.updateTip(Integer.parseInt(String.valueOf(value)));
                        // On the 60th tick, after 60 seconds, the timeout runnable runs, then the
                        // tip is set to 60.
                        if (value == COUNT_DOWN_TIME) {
                            runnable.run();
                            mView.updateTip(60);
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
    public void refundPourService(String pouroutId, String mentorUserId, int status, int second) {
        Map<String, Object> map = new HashMap<>();
        map.put("pouroutId", pouroutId);
        map.put("mentorUserId", mentorUserId);
        map.put("status", status);
        map.put("seconds", second);
        HttpUtils.compat()
                .refundPourService(map,App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    @Override
    public void updateTimeToSystem(String pouroutId,String mentorId, int secord) {
        Map<String, Object> map = new HashMap<>();
        map.put("pouroutId", pouroutId);
        map.put("mentorId", mentorId);
        map.put("status", secord);
        HttpUtils.compat()
                .updateTimeToSystem(map,App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PourTimeBean>() {
                    @Override
                    public void onSuccess(PourTimeBean data, String message) {
                        if(data!=null) {
                            // At 5 or less remaining, the view gets the balance and the remaining
                            // time on every poll.
                            if (data.getSurplusTalkTime()<=5){
                                mView.showTimeOut(data.getBalance());
                                mView.loadVideoTip(data.getSurplusTalkTime());
                            }
                            // Sends message 371 to the receiver only on the first poll that
                            // reports exactly 5, for example 6, 5, 5 sends once. A later value
                            // below 5 resets the flag, so if 5 shows up again after that, the
                            // message goes out again.
                            if(data.getSurplusTalkTime()==5){
                                if (MessageTip==0){
                                    MessageTip++;
                                    TencentChatRoom chatRoom = TencentChatRoom.createByCall(371,
                                            mConfig.getToken(), Integer.parseInt(mConfig.getChannelName()));
                                    chatRoom.sendToTIM(371, nickName,
                                            mConfig.getReceiverImAccount(), chatRoom, null);
                                }
                            } else if(data.getSurplusTalkTime()<5){
                                MessageTip=0;
                            }
                        }
                        // Schedules the next poll even when data is null, so the loop only stops
                        // on failure or cancelTimer.
                        timerStart(pouroutId,mentorId,secord);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        if (throwable instanceof IErrorException){
                            int code = ((IErrorException) throwable).getErrorCode();
                            // Error code 5000 only changes the toast text; both branches hang up
                            // and don't schedule another poll.
                            if (code==5000){
                                mView.showErrorToast("余额不足，已结束通话");
                                mView.hangupPresenter();
                                return;
                            }
                        }
                        mView.showErrorToast(message);
                        mView.hangupPresenter();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends the same request as updateTimeToSystem but ignores the reply and schedules no further
     * poll, so it ends the polling loop's cycle.
     */
    public void updateTimeFinish(String pouroutId,String mentorId, int secord) {
        Map<String, Object> map = new HashMap<>();
        map.put("pouroutId", pouroutId);
        map.put("mentorId", mentorId);
        map.put("status", secord);
        HttpUtils.compat()
                .updateTimeToSystem(map,App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    private void timerStart(String pouroutId,String mentorId, int second){
        // timer emits one value after 30 seconds and then completes. It isn't bound to
        // bindOnDestroy, so only cancelTimer stops a pending poll.
        Observable.timer(TIMER, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Overwrites the shared static handle, so cancelTimer can stop only the
                        // latest scheduled poll.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        updateTimeToSystem(pouroutId,mentorId,second);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        // Runs right after the single emission, so the handle is already spent by
                        // the time the next poll replaces it.
                        cancelTimer();
                    }
                });
    }

    /**
     * Stops the pending poll. A request already sent still completes, and if it succeeds its
     * handler schedules a new timer.
     */
    public  void cancelTimer() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
