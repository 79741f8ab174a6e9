/*
 * Drives the mentor service order detail screen: it loads the order, runs the cancel, confirm and
 * delete actions, fetches the agreement text and runs a per-second countdown. Each network action
 * shows a loading dialog, calls the compat endpoint with the global tokens and lets onFinish
 * dismiss the dialog. Each successful state change is posted as an order_status_change event with
 * order type 2 and a target status for that action, so other screens can refresh. The countdown
 * keeps its subscription in a field, so a new countdown or cancelCountDown can stop the one that
 * is running.
 */
package com.quanevan.qingshuo.module.order.presenter;

import android.annotation.SuppressLint;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.OrderStatusChange;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.order.bean.AgreementBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.module.order.contract.MentorServiceOrderDetailContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MentorServiceOrderDetailPresenterImpl2 extends MentorServiceOrderDetailContract.Presenter {

    /**
     * Subscription of the running countdown, captured in onSubscribe; it is null before the first
     * downTime call.
     */
    private io.reactivex.disposables.Disposable mCountDownDisposable;

    @Override
    public void initData(String consultationId) {
        // A null or empty id returns before any dialog or request, so the view gets no data
        // callback.
        if (EmptyUtils.isEmpty(consultationId)) {
            return;
        }
        mView.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();
        param.put("consultationId", consultationId);
        HttpUtils.compat().getMentorServiceOrderDetail(param, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorServiceOrderDetailBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MentorServiceOrderDetailBean mentorServiceOrderDetailBeans, String message) {
                        mView.showData(mentorServiceOrderDetailBeans);
                    }

                });
    }

    @Override
    public void cancelOrder(long orderId) {
        mView.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("consultationId", orderId);
        HttpUtils.compat().cancelMentorServiceOrder(param, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        mView.showToast("已取消订单");
                        OrderStatusChange statusChange = new OrderStatusChange();
                        statusChange.setOrderId(orderId);
                        statusChange.setOrderType(2);
                        statusChange.setToStatus(1);
                        EventHelper.post("order_status_change", statusChange);
                    }
                });
    }

    @Override
    public void confirmServiceComplete(long orderId, long mentorUserId) {
        mView.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("consultationId", orderId);
        HttpUtils.compat().confirmMentorServiceOrder(param, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        mView.showToast("已确认咨询");
                        OrderStatusChange statusChange = new OrderStatusChange();
                        statusChange.setOrderType(2);
                        statusChange.setOrderId(orderId);
                        statusChange.setToStatus(4);
                        EventHelper.post("order_status_change", statusChange);
                        EventHelper.post("refresh_face_mentor_chat_order_change", mentorUserId);
                    }
                });

    }

    @Override
    public void deleteOrder(long orderId) {
        mView.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("consultationId", orderId);
        HttpUtils.compat().deleteMentorServiceOrder(param, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        mView.showToast("已删除订单");
                        OrderStatusChange statusChange = new OrderStatusChange();
                        statusChange.setOrderId(orderId);
                        statusChange.setOrderType(2);
                        statusChange.setToStatus(6);
                        EventHelper.post("order_status_change", statusChange);
                    }
                });

    }

    /**
     * Unlike the other requests, this one opens no loading dialog, yet onFinish still dismisses
     * it.
     */
    public void getOrderAgreement(String consultationId) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("consultationId", consultationId);
        HttpUtils.compat().getOrderAgreement(param, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<AgreementBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(AgreementBean string, String message) {
                        // Only the contract text of the agreement reaches the view.
                        mView.loadAgreement(string.getContract());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.showToast(message);
                    }
                });
    }

    /**
     * Stops the current countdown. The null check covers the case where no countdown was started,
     * and disposing a subscription that is already disposed has no effect.
     */
    public void cancelCountDown(){
        if(mCountDownDisposable != null)
            mCountDownDisposable.dispose();
    }

    /**
     * Counts down from time seconds and sends the formatted remaining time to the view once per
     * second.
     */
    @SuppressLint("CheckResult")
    public void downTime(int time) {
        // The previous countdown is disposed first so that two timers never write to the view at
        // once.
        if(mCountDownDisposable != null && !mCountDownDisposable.isDisposed()){
            mCountDownDisposable.dispose();
        }
        // intervalRange emits 1 through time, the first value after one second and then one per
        // second; a time of 0 emits nothing.
        Observable.intervalRange(1, time, 1, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is stored here because subscribe with an Observer
                        // returns nothing, so this is the only handle for disposing the countdown.
                        mCountDownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Remaining seconds as an int: with time 3, the ticks 1, 2 and 3 give 2, 1
                        // and 0.
                        int tmpTime = Integer.parseInt(String.valueOf(time - aLong));
                        // The flag is true only on the last tick, when the remaining time has
                        // reached 0.
                        mView.updateTime("处理剩余时间：" + TimeUtils.getCourseTime(tmpTime), (time == aLong));
                    }

                    // Errors and completion are ignored; the view relies on the last tick's flag
                    // to know the countdown ended.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
