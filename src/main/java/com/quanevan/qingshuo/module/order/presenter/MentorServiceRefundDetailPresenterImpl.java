/*
 * Loads the refund details for one order and lets the view change the refund amount or reason,
 * cancel the refund and list its negotiation history, each as a network request shown behind a
 * loading dialog. initData keeps the refund id from the loaded detail in refundId, and the amount
 * and reason changes send that stored id, so they depend on initData having succeeded first. Each
 * request is composed with AsyncCall and tied to the view's destruction through bindOnDestroy. A
 * separate countdown, held in one shared Disposable, pushes remaining-time text to the view once a
 * second.
 */
package com.quanevan.qingshuo.module.order.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;
import com.quanevan.qingshuo.module.order.bean.RefundHistoryItemBase;
import com.quanevan.qingshuo.module.order.contract.MentorServiceRefundDetailContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MentorServiceRefundDetailPresenterImpl extends MentorServiceRefundDetailContract.Presenter {
    /**
     * Stays -1 until initData succeeds, and modifyRefundPrice and modifyRefundReason send whatever
     * value it holds at the time.
     */
    private int refundId = -1;

    @Override
    public void initData(long orderId) {
        // The dialog opened here is closed in onFinish below.
        mView.showLoadingDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("consultationId",orderId);
        HttpUtils.compat().getRefundDetail(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<RefundDetailBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RefundDetailBean refundDetailBean, String msg) {
                        mView.showData(refundDetailBean);
                        // The id is turned into an int by way of its decimal text, e.g. an id of
                        // 57 becomes "57" and then 57.
                        refundId = Integer.parseInt(refundDetailBean.getId() + "");
                    }
                });
    }

    @Override
    public void modifyRefundPrice(String refundCash) {
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("refundId",refundId);
        params.put("refundCash",refundCash);
        HttpUtils.compat().modifyRefundPrice(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The view gets the new amount only after the server has accepted it, so a
                        // failed change leaves the shown amount as it was.
                        mView.showToast("修改成功");
                        mView.onModifyRefundPrice(refundCash);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showToast(msg);
                    }
                });
    }

    @Override
    public void modifyRefundReason(String refundReason) {
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("refundId",refundId);
        params.put("refundReason",refundReason);
        HttpUtils.compat().modifyRefundReason(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        mView.showToast("修改成功");
                        // As with the amount, the new reason reaches the view only on success.
                        mView.onModifyRefundPReason(refundReason);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showToast(msg);
                    }
                });
    }

    @Override
    public void cancelRefund(long consultationId, Callback<Boolean> call) {
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("refundId", consultationId);
        HttpUtils.compat().cancelMentorServiceRefund(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        call.call(true);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showToast(msg);
                    }
                });
    }


    @Override
    public void refundNegotiationHistory(String refundId) {
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("refundId", refundId);
        HttpUtils.compat().refundNegotiationHistory(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<RefundHistoryItemBase>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RefundHistoryItemBase refundHistoryItemBase, String msg) {
                        // Only the log list from the reply is passed on to the view.
                        mView.loadRefundHistory(refundHistoryItemBase.getLogList());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showToast(msg);
                    }
                });
    }

    /**
     * Subscription of the running countdown, kept so that a new countdown or cancelCountDown can
     * stop it.
     */
    private Disposable mCountDownDisposable;

    public void cancelCountDown() {
        if (mCountDownDisposable != null) {
            // Disposing a subscription that is already disposed has no effect in RxJava, so this
            // may be called at any time.
            mCountDownDisposable.dispose();
        }
    }


    public void startDownTime(long seconds) {
        // Stops any previous countdown first, so at most one countdown updates the view.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }

        // Emits 1 up to seconds, the first after one second and then one per second; with seconds
        // of 0 nothing is emitted.
        Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(mView.<Long>bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCountDownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        // Remaining time is seconds minus the tick, e.g. seconds 3 gives ticks 1,
                        // 2, 3 and shows 2, 1, 0; the flag is true only on the last tick, where
                        // value equals seconds.
                        mView.updateTime("还剩" + TimeUtils.getCourseTime(Integer.parseInt(String.valueOf(seconds - value))), seconds == value);
                    }

                    // Errors and completion are ignored; the last tick's flag is the only end
                    // signal the view gets.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
