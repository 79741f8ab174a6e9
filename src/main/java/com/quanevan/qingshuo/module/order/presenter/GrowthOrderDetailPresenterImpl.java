/*
 * Loads a growth order's detail and cancels growth orders over HTTP for the detail screen.
 * initData picks an endpoint by order type and passes the resulting bean to the view's showData.
 * cancelOrder sends the cancel request. On success it shows a toast and posts an
 * order-status-change event, so other subscribers to that event key can react. Each request shows
 * a loading dialog, which the callback's onFinish dismisses.
 */
package com.quanevan.qingshuo.module.order.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.OrderStatusChange;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.order.bean.GrowthOrderDetailBean;
import com.quanevan.qingshuo.module.order.contract.GrowthOrderDetailContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GrowthOrderDetailPresenterImpl extends GrowthOrderDetailContract.Presenter {

    @Override
    public void initData(long orderId, int orderType) {
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        // Both requests authenticate with the static token held on App.
        params.put("token", App.token);
        params.put("id", orderId);
        Observable observable;
        // Order type 3 uses the audio-column detail endpoint. Every other type, including unknown
        // ones, falls through to the weike detail endpoint.
        if (orderType == 3)
            observable = HttpUtils.create().getGrowthAudioColumnOrderDetail(params);
        else        // 成长微课订单
            observable = HttpUtils.create().getGrowthWeikeOrderDetail(params);
        mView.showLoadingDialog(null);
        observable
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<GrowthOrderDetailBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(GrowthOrderDetailBean data, String msg) {
                        mView.showData(data);
                    }
                });
    }

    @Override
    public void cancelOrder(long orderId, int orderType) {
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        // The cancel endpoint takes the id under the key "orderId", while the detail requests
        // above use "id".
        params.put("orderId", orderId);
        // One cancel endpoint is used whatever the order type. orderType is used only in the event
        // posted below.
        HttpUtils.create().cancelGrowthOrder(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The detail screen is not reloaded here. Any state change elsewhere
                        // depends on receivers of the posted event.
                        mView.showToast("已取消订单");
                        OrderStatusChange orderStatusChange = new OrderStatusChange();
                        orderStatusChange.setOrderId(orderId);
                        orderStatusChange.setOrderType(orderType);
                        // Target status 1 is passed as-is to event receivers, along with the id
                        // and type, so they can find the changed order.
                        orderStatusChange.setToStatus(1);
                        EventHelper.post("order_status_change", orderStatusChange);
                    }
                });
    }
}
