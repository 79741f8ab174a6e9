/*
 * Starts a balance top-up and hands the resulting order to a payment SDK. recharge posts the
 * token, amount and pay type to the server and shows a loading dialog while the request runs. On
 * success the returned order data goes to the WeChat SDK or the Alipay SDK, depending on the pay
 * type. Both the HTTP request and the Alipay call go through AsyncCall and bindOnDestroy, so their
 * callbacks stop once the view is destroyed. Only the Alipay path reports a result to the view
 * here; the WeChat path only sends the request.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.RechargeBean;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.mine.contract.RechargeBalanceContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RechargeBalancePresenterImpl extends RechargeBalanceContract.Presenter {

    @Override
    public void recharge(final double money, final int payType) {
        // The matching dismissLoadingDialog call is in the callback's onFinish below.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("money", money);
        // The same payType also picks the branch in onSuccess: 0 opens WeChat pay and 1 opens
        // Alipay. Any other value still creates the server order but starts no payment.
        map.put("payWay", payType);
        HttpUtils.create().rechargeBalance(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<RechargeBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(final RechargeBean data, String message) {
                        switch (payType) {
                            // WeChat pay
                            case 0:
                                // The API object is registered with the appid the server returned,
                                // not with a fixed one.
                                IWXAPI iwxapi = WXAPIFactory.createWXAPI(mView.getContext(), data.getAppid());
                                PayReq req = new PayReq();
                                // The signed fields are copied unchanged from the server response
                                // into the pay request.
                                req.appId = data.getAppid();
                                req.partnerId = data.getPartnerid();
                                req.prepayId = data.getPrepayid();
                                req.packageValue = data.getPackageX();
                                req.nonceStr = data.getNoncestr();
                                req.timeStamp = data.getTimestamp();
                                req.sign = data.getSign();
                                Gson gson = new Gson();
                                WeChatPayBean wechatPayBean = new WeChatPayBean();
                                WeChatPayBean.PayData payData = new WeChatPayBean.PayData();
                                // Describes the top-up as one unit whose unit price and total
                                // price both equal the amount. For example, money 50.0 gives size
                                // 1, unitPrice 50.0 and totalPrice 50.0.
                                payData.setSize(1);
                                payData.setTotalPrice(money);
                                payData.setUnitPrice(money);
                                wechatPayBean.setTag("wechat_pay_tag_balance");
                                // payData is serialized first and stored as a string inside
                                // WeChatPayBean, so extData is JSON that contains a JSON string.
                                wechatPayBean.setJson(gson.toJson(payData));
                                // The WeChat SDK returns extData with its pay response, so the tag
                                // and amount travel with the request.
                                req.extData = gson.toJson(wechatPayBean);
                                iwxapi.sendReq(req);
                                break;
                            // Alipay
                            case 1:
                                // payV2 blocks until the user finishes in Alipay, so it runs
                                // inside an Observable passed through the same AsyncCall
                                // transformer as the HTTP request.
                                Observable.create(new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                        // This cast requires the view's context to be an Activity;
                                        // any other context throws ClassCastException inside the
                                        // Observable.
                                        PayTask task = new PayTask(((Activity) mView.getContext()));
                                        Map<String, String> result = task.payV2(data.getOrderString(), true);
                                        String msg = result.get("memo");
                                        // Status "9000" emits true and completes, and "6001" emits
                                        // false and completes. Any other status is sent as an
                                        // IErrorException carrying the memo text.
                                        switch (result.get("resultStatus")) {
                                            case "9000":
                                                emitter.onNext(true);
                                                emitter.onComplete();
                                                break;
                                            case "6001":
                                                emitter.onNext(false);
                                                emitter.onComplete();
                                                break;
                                            default:
                                                emitter.onError(new IErrorException(msg));
                                                break;
                                        }
                                    }
                                }).compose(new AsyncCall<>())
                                .compose(bindOnDestroy())
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean success) {
                                        // A false result from the "6001" path is dropped without a
                                        // toast, a refresh or a callback.
                                        if (success) {
                                            // The refresh tag is posted before the view is told,
                                            // so screens listening for it reload their asset data.
                                            // onPaySuccess then receives the original amount.
                                            EventHelper.postByTag("refresh_mine_asset");
                                            mView.onPaySuccess(money);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The toast text for a failure is the memo that Alipay
                                        // returned, passed through IErrorException.
                                        mView.showErrorToast(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                                break;
                        }
                    }
                });
    }
}
