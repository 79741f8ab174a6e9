/*
 * Pages through the user's order list for the status given to prepare, and cancels, confirms or
 * deletes single orders. pullToRefresh and pullToLoad share mIndex as the next page to ask for and
 * one Disposable for the latest list request: a refresh disposes that request and starts again at
 * page 1, while a load is skipped while it is still pending. Each successful page moves mIndex on
 * by one. The order actions show a loading dialog and, on success, post an OrderStatusChange event
 * under "order_status_change".
 */
package com.quanevan.qingshuo.module.order.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.OrderStatusChange;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.order.bean.OrderListBean;
import com.quanevan.qingshuo.module.order.contract.OrderPagerContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OrderPagerPresenterImpl extends OrderPagerContract.Presenter {
    /**
     * Subscription of the latest list request, shared by refresh and load.
     */
    private Disposable disposable;

    /**
     * Set by prepare and sent with every page request; it stays 0 if prepare is never called.
     */
    private int status;

    @Override
    public void prepare(int status) {
        this.status = status;
    }

    @Override
    public void pullToRefresh() {
        // Disposing the pending request keeps its result from reaching the view after the refresh
        // has begun.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        mIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("thisPage", mIndex);
        map.put("status", status);
        // List requests use DelayCall, and their callbacks get no view, unlike the order actions
        // below.
        HttpUtils.compat().getMineOrderList(map, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(OrderListBean data, String msg) {
                        // The next page number only moves on success, e.g. a refresh loads page 1
                        // and sets mIndex to 2, then each load asks for 2, 3 and so on.
                        mIndex++;
                        mView.onRefreshSuccess(data.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // On failure mIndex keeps its value, so the next try asks for the same
                        // page again.
                        mView.onRefreshFailure(e);
                    }
                });

    }

    @Override
    public void pullToLoad() {
        // A load started while a refresh or load is still pending is ignored, so it cannot append
        // a page to a list that the pending request is about to replace.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // Asks for the page after the last one that loaded, as counted in mIndex.
        map.put("thisPage", mIndex);
        map.put("status", status);
        HttpUtils.compat().getMineOrderList(map, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(OrderListBean data, String msg) {
                        mIndex++;
                        mView.onLoadSuccess(data.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.onLoadFailure(e);
                    }
                });
    }

    @Override
    public void cancelOrder(final long orderId,final int orderType) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("consultationId",orderId);
        HttpUtils.compat().cancelMentorServiceOrder(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        mView.showToast("已取消订单");
                        // The event is built only after the server has accepted the change; cancel
                        // passes on the caller's orderType, while confirm and delete always use
                        // type 2.
                        OrderStatusChange change=new OrderStatusChange();
                        change.setOrderId(orderId);
                        change.setOrderType(orderType);
                        change.setToStatus(1);
                        EventHelper.post("order_status_change",change);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void confirmOrderComplete(final long orderId, long userId) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("consultationId",orderId);
        HttpUtils.compat().confirmMentorServiceOrder(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        mView.showToast("已确认订单");
                        OrderStatusChange change=new OrderStatusChange();
                        change.setOrderId(orderId);
                        change.setOrderType(2);
                        change.setToStatus(4);
                        EventHelper.post("order_status_change",change);

                        // A second event goes out under its own key and carries only the userId.
                        EventHelper.post("refresh_face_mentor_chat_order_change",userId);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });

    }


    @Override
    public void deleteOrder(long orderId) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("consultationId", orderId);
        HttpUtils.compat().deleteMentorServiceOrder(map,App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        mView.showToast("已删除订单");

                        OrderStatusChange change=new OrderStatusChange();
                        change.setOrderId(orderId);
                        change.setOrderType(2);
                        change.setToStatus(6);
                        EventHelper.post("order_status_change",change);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

}
