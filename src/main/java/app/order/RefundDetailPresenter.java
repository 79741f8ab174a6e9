/*
 * Presenter for a refund's detail screen: it loads the refund, its negotiation history and a
 * customer-service contact, cancels a refund, and drives a one-second countdown. loadDetail stores
 * the returned refund id in mRefundId for later calls. Requests go through IoMainTransformer and
 * bindOnDestroy, while the countdown is bound to the view's lifecycle and its handle is kept in
 * countdownDisposable.
 */
package app.order;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;
import com.quanevan.qingshuo.module.order.bean.RefundHistoryItemBase;

import app.contract.RefundDetailContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RefundDetailPresenter extends RefundDetailContract.RefundDetailContractPresenter {
    /**
     * Stays -1 until loadDetail succeeds.
     */
    public int mRefundId = -1;

    @Override
    public void loadDetail(long consultationId) {
        view.showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("consultationId", consultationId);
        ApiManager.getVideoService().getRefundInfo(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<RefundDetailBean>(view) {
                    @Override
                    public void onSuccess(RefundDetailBean result, String msg) {
                        view.showRefundDetail(result);
                        // The id is turned into text and parsed as an int before being stored.
                        mRefundId = Integer.parseInt(result.getId() + "");
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void bindRefundId(String refundId) {
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("refundId", refundId);
        ApiManager.getVideoService().getRefundNegotiationHistory(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<RefundHistoryItemBase>(view) {
                    @Override
                    public void onSuccess(RefundHistoryItemBase result, String msg) {
                        view.showRefundHistory(result.getLogList());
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

    @Override
    public void cancelRefund(long refundId, final ResultCallback<Boolean> callback) {
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("refundId", refundId);

        ApiManager.getVideoService().cancelRefund(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        callback.onResult(true);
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

    /**
     * Handle of the running countdown, assigned in onSubscribe below.
     */
    public Disposable countdownDisposable;

    public void cancelCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    public void loadCustomers() {
        // The chat opens with the first operator returned; a null or empty list does nothing. This
        // callback is built without the view and reports failure as a tip rather than a toast.
        ApiManager.getVideoService().getDefaultServerOperators(App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<CustomerBean>>() {
                    @Override
                    public void onSuccess(List<CustomerBean> result, String msg) {
                        if (result != null && !result.isEmpty()) {
                            view.openCustomerChat(result.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    /**
     * Same timing as the order countdown: with duration 3, ticks 1, 2, 3 give 2, 1, 0 seconds
     * left, and the last tick sets the finished flag.
     */
    public void startCountdown(final long duration) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        Observable.intervalRange(1, duration, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onNext(@NonNull Long time) {
                        // The long difference is converted to int through its text form before
                        // formatting.
                        view.onCountdownTick("还剩" + TimeUtils.formatDuration(Integer.parseInt(String.valueOf(duration - time))), duration == time);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        countdownDisposable = d;
                    }
                });
    }
}
