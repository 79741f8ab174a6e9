/*
 * Presenter for a consultation order screen: it loads the detail and the contract, confirms,
 * deletes or cancels the order, and drives a one-second countdown. Each action shows loading,
 * sends the consultation id, and on success posts an OrderStatusEvent with type 2 and an action
 * code (4 confirm, 6 delete, 1 cancel) under "order_status_change" so other screens can refresh.
 * All requests use IoMainTransformer and bindOnDestroy. The countdown handle lives in
 * countdownDisposable: startCountdown replaces any running timer, and cancelCountdown stops it.
 */
package app.order;

import android.annotation.SuppressLint;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.order.bean.AgreementBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;

import app.analytics.EventPoster;
import app.contract.OrderContract;
import event.OrderStatusEvent;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import app.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OrderPresenter extends OrderContract.OrderContractPresenter {

    /**
     * Handle of the running countdown, set in onSubscribe and disposed by startCountdown or
     * cancelCountdown.
     */
    public Disposable countdownDisposable;

    @SuppressLint("CheckResult")
    public void startCountdown(final int duration) {
        // Stopping the previous timer first keeps a single timer driving onCountdownTick.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        // Emits 1 through duration, the first after one second. With duration 3, ticks 1, 2, 3
        // arrive at 1s, 2s, 3s; a duration of 0 emits nothing.
        Observable.intervalRange(1, duration, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onNext(@NonNull Long time) {
                        // Remaining seconds are duration minus tick, converted to int through its
                        // text form; with duration 3, ticks give 2, 1, 0, and the finished flag is
                        // true only on tick 3.
                        view.onCountdownTick("处理剩余时间：" + TimeUtils.formatDuration(Integer.parseInt(String.valueOf(duration - time))), duration == time);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Storing the handle here, before any tick, lets cancelCountdown stop a
                        // countdown that has not ticked yet.
                        countdownDisposable = d;
                    }
                });
    }

    @Override
    public void confirmService(final long consultationId, final long chatOrderId) {
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("consultationId", consultationId);
        ApiManager.getVideoService().confirmConsultation(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        view.showToast("已确认咨询");
                        OrderStatusEvent event = new OrderStatusEvent();
                        event.setType(2);
                        event.setOrderId(consultationId);
                        event.setAction(4);
                        EventPoster.post("order_status_change", event);
                        // A second event carries chatOrderId so chat-side order views can refresh
                        // too.
                        EventPoster.post("refresh_face_mentor_chat_order_change", chatOrderId);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    public void cancelCountdown() {
        // If no countdown was ever started, this does nothing.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void loadDetail(String orderId) {
        // An empty id returns before any loading indicator appears.
        if (EmptyUtils.isEmpty(orderId)) {
            return;
        }
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        // Unlike the other calls, the id is sent as the string received and no token is put in the
        // body map.
        params.put("consultationId", orderId);
        ApiManager.getVideoService().getUserOrderInfo(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorServiceOrderDetailBean>(view) {
                    @Override
                    public void onSuccess(MentorServiceOrderDetailBean result, String msg) {
                        view.showDetail(result);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void deleteOrder(final long consultationId) {
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("consultationId", consultationId);
        ApiManager.getVideoService().hideConsultation(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        view.showToast("已删除订单");
                        OrderStatusEvent event = new OrderStatusEvent();
                        event.setOrderId(consultationId);
                        event.setType(2);
                        event.setAction(6);
                        EventPoster.post("order_status_change", event);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void cancelOrder(final long consultationId) {
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("consultationId", consultationId);
        ApiManager.getVideoService().cancelConsultationOrder(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        view.showToast("已取消订单");
                        OrderStatusEvent event = new OrderStatusEvent();
                        event.setOrderId(consultationId);
                        event.setType(2);
                        event.setAction(1);
                        EventPoster.post("order_status_change", event);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    /**
     * The contract URL from the response is handed to the view; failures show the message as a
     * toast.
     */
    public void loadContract(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("consultationId", orderId);
        ApiManager.getVideoService().getConsultContract(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<AgreementBean>(view) {
                    @Override
                    public void onSuccess(AgreementBean result, String msg) {
                        view.setAgreementUrl(result.getContract());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }
}
