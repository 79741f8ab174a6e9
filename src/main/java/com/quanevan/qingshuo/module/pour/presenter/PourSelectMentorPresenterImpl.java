/*
 * Drives the mentor selection screen for one pour-out order. It loads the candidate mentors,
 * cancels the order, validates a chosen mentor's call, and polls how many mentors were notified
 * and signed. Polling is a loop, not a repeating timer: each successful count request schedules a
 * one-shot RxJava timer, and that timer's tick issues the next request. The boolean passed to
 * getNotifyMentorNumber picks a 2-second loop or a 1-second loop, and only the 1-second loop can
 * be stopped through cancelTimer. The disposables and the round counter are static, so every
 * instance of this presenter shares them.
 */
package com.quanevan.qingshuo.module.pour.presenter;

import androidx.annotation.NonNull;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.consult.bean.PourOutBean;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
import com.quanevan.qingshuo.module.pour.contract.PourSelectMentorContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PourSelectMentorPresenterImpl extends PourSelectMentorContract.Presenter {

    public static final String TAG = "PourSelectMentorPresenterImpl";
    /**
     * Handle of the pending 2-second timer, overwritten on each subscribe, so it refers only to
     * the latest one.
     */
    private static Disposable disposable;
    /**
     * Handle of the pending 1-second timer, which cancelTimer disposes to stop a tick that has not
     * fired yet.
     */
    private static Disposable notifyMentorNumberDisposable;
    // Advanced by cancelTimer, so a count request still in flight does not start a new timer.
    private static int notifyMentorNumberRound;

    @Override
    public void getPourSelectMentor(String pourOutId) {
        // The body carries only the order id; the session tokens from App go as separate
        // arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("pouroutId", pourOutId);
        HttpUtils.compat()
                .getPourSelectMentor(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PourSelectMentorBean>() {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(PourSelectMentorBean bean, String msg) {
                        mView.loadMentorList(bean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void cancelOrder(String pourOutId, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("pouroutId", pourOutId);
        HttpUtils.compat()
                .cancelPour(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object result, String msg) {
                        mView.cancelOrder();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void getNotifyMentorNumber(String pourOutId,boolean is) {

        // Snapshot of the round when the request leaves. Example: the round is 3 when the request
        // is sent, cancelTimer runs and makes it 4, and the reply then finds 3 != 4 and does not
        // call timerStart.
        final int round = notifyMentorNumberRound;
        Map<String, Object> map = new HashMap<>();
        map.put("pouroutId", pourOutId);
        HttpUtils.compat()
                .getNotifyMentorNumber(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PourOutBean>() {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(PourOutBean bean, String msg) {
                        mView.loadPourNotifyMentorNumber(bean.getNoticeCount(),bean.getSignCount());
                        // Keep polling with the timer matching the current mode
                        if (is){
                            // The 2-second mode has no round check, so a reply in this mode
                            // restarts its timer even after cancelTimer.
                            selectMentorTimerStart(pourOutId);
                        }else if (round == notifyMentorNumberRound) {
                            timerStart(pourOutId);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void checkMentorCallStatus(String gender, String type, String couponId, String pourOutId, Callback<ValidPourBean> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("price", gender);
        map.put("mentorUserId", type);
        if (couponId != null && !couponId.equals("")) {
            map.put("couponId", couponId);
        }
        map.put("pouroutId", pourOutId);
        HttpUtils.compat()
                .sendPourOutOrderValid(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<ValidPourBean>() {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ValidPourBean bean, String msg) {
                        callBack.call(bean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });

    }


    private static final long NOTIFY_TIMER = 1000;

    private void timerStart(String pourOutId) {
        // Observable.timer emits a single value after one second and then completes without
        // repeating, so the loop continues only because getNotifyMentorNumber calls back into this
        // method.
        Observable.timer(NOTIFY_TIMER, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so cancelTimer can dispose this timer before its tick fires.
                        notifyMentorNumberDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        // Passing false keeps the loop on the 1-second timer and subject to the
                        // round check.
                        getNotifyMentorNumber(pourOutId,false);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error ends the loop and also advances the round, so a reply still in
                        // flight will not restart it.
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        if (notifyMentorNumberDisposable != null && !notifyMentorNumberDisposable.isDisposed()) {
                            notifyMentorNumberDisposable.dispose();
                        }
                    }
                });
    }

    public void cancelTimer() {
        // The round is advanced even when no timer is pending. When a request is in flight
        // instead, its reply then sees a changed round and does not reschedule.
        notifyMentorNumberRound++;
        if (notifyMentorNumberDisposable != null && !notifyMentorNumberDisposable.isDisposed()) {
            notifyMentorNumberDisposable.dispose();
            Logger.e(TAG, "====Rx定时器取消======");
        }
    }

    private static final long SELECT_TIMER = 2 * 1000;


    private void selectMentorTimerStart(String pourOutId) {
        // Same single-shot pattern as timerStart, but with a 2-second delay and the true flag, so
        // each successful reply waits another 2 seconds before the next request.
        Observable.timer(SELECT_TIMER, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        getNotifyMentorNumber(pourOutId,true);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Error and completion both dispose the stored handle; any later tick
                        // comes from the new timer that the next successful reply starts.
                        selectMentorCancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        selectMentorCancelTimer();
                    }
                });
    }

    /**
     * Acts only on the handle currently stored. It is private and is called here only from the
     * 2-second timer's own callbacks.
     */
    private void selectMentorCancelTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
