/*
 * Starts a balance recharge by posting the amount and payment way to the recharge endpoint, then
 * hands the returned order data to a payment SDK. On success, a payType of 1 runs the Alipay order
 * string through PayTask. That call runs inside an RxJava Observable composed with AsyncCall, and
 * its status is mapped to paid, quietly false, or an error toast. A payType of 0 builds a WeChat
 * PayReq from the server's fields and attaches an extData JSON so the later WeChat result handler
 * can recognise a balance recharge. Only the Alipay branch refreshes assets, calls the callback
 * and shows the success toast.
 */
package com.quanevan.qingshuo.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.RechargeBean;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.widget.toast.ToastManager;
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

import org.jetbrains.annotations.NotNull;

public class PaymentUtil {

    /**
     * 请求充值
     *
     * @param money   充值金额
     * @param payType 支付方式，0 微信，1 支付宝
     */
    public static void takePaymentRecharge(Context context, String money, int payType, Callback<Pair<Boolean, String>> callback) {
        // The server receives payWay as the same 0/1 value that chooses the SDK branch below, and
        // clientType is always "ANDROID".
        Map<String, Object> params = new HashMap<>();
        params.put("money", money);
        params.put("payWay", payType);
        params.put("clientType", "ANDROID");
        HttpUtils.compat().rechargeBalance(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .subscribe(new HttpCallbackCompat<RechargeBean>() {
                    @Override
                    public void onSuccess(RechargeBean data, String msg) {
                        // Any payType other than 0 or 1 matches no case, so no SDK is started and
                        // the callback is never called.
                        switch (payType) {
                            case 1:
                                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                                    RechargeBean.PayForData orderString = data.getData();
                                    // This branch requires an Activity. Any other Context throws
                                    // ClassCastException inside the Observable, where create()
                                    // turns it into onError and shows the exception message as a
                                    // toast.
                                    PayTask alipay = new PayTask((Activity) context);
                                    Map<String, String> result = alipay.payV2(orderString.getOrderString(), true);
                                    String resultInfo = result.get("memo");
                                    // If "resultStatus" is absent, switching on the null string
                                    // throws NullPointerException, which also ends in onError.
                                    switch (result.get("resultStatus")) {
                                        // Only "9000" emits true. "6001" emits false and
                                        // completes, and every other status becomes an
                                        // IErrorException that carries the memo text.
                                        case "9000":
                                            emitter.onNext(true);
                                            emitter.onComplete();
                                            break;
                                        case "6001":
                                            emitter.onNext(false);
                                            emitter.onComplete();
                                            break;
                                        default:
                                            emitter.onError(new IErrorException(resultInfo));
                                            break;
                                    }
                                })
                                        .compose(new AsyncCall<>())
                                        .subscribe(new Observer<Boolean>() {
                                            @Override
                                            public void onSubscribe(@NotNull Disposable d) {

                                            }

                                            @Override
                                            public void onNext(@NotNull Boolean aBoolean) {
                                                // A false result (the "6001" case) skips every step:
                                                // no refresh, no callback, no toast.
                                                if (aBoolean) {
                                                    // The asset refresh is posted before the callback,
                                                    // so listeners on "refresh_mine_asset" run their
                                                    // update in the same success path that reports true
                                                    // together with the original money string.
                                                    EventHelper.postByTag("refresh_mine_asset");
                                                    if (callback != null) {
                                                        callback.call(new Pair<>(true, money));
                                                    }
                                                    ToastManager.getInstance().show("您已成功充值 " + money + " 元！");
                                                }
                                            }

                                            @Override
                                            public void onError(@NotNull Throwable e) {
                                                // The toast text is the memo from the failed status,
                                                // or the thrown exception's message, and either may
                                                // be null.
                                                ToastManager.getInstance().show(e.getMessage());
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                break;
                            case 0:
                                // A fresh IWXAPI is created on each call with the appId the server
                                // returned for this order.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(context, data.getData().getAppId());
                                PayReq req = new PayReq();
                                //应用APPID
                                req.appId = data.getData().getAppId();
                                //商户号
                                req.partnerId = data.getData().getPartnerId();
                                //预支付订单号
                                req.prepayId = data.getData().getPrepayId();
                                //扩展字段
                                req.packageValue = data.getData().getPackageValue();
                                //随机字符串
                                req.nonceStr = data.getData().getNonceStr();
                                //时间戳
                                req.timeStamp = data.getData().getTimeStamp();
                                //签名
                                req.sign = data.getData().getSign();

                                // 支付信息通过extData带到回调中
                                Gson gson = new Gson();
                                WeChatPayBean weChatPayBean = new WeChatPayBean();
                                WeChatPayBean.PayData payData = new WeChatPayBean.PayData();
                                // Size is fixed at 1, so the total and unit price are both the
                                // recharge amount; for example, "50" becomes 50.0 for each. A
                                // money string that isn't numeric throws NumberFormatException
                                // here, after the server order exists but before sendReq.
                                payData.setSize(1);
                                payData.setTotalPrice(Double.parseDouble(money));
                                payData.setUnitPrice(Double.parseDouble(money));
                                // The tag is how the code that reads extData in the WeChat
                                // response can tell a balance recharge from other payments.
                                weChatPayBean.setTag("wechat_pay_tag_balance");
                                weChatPayBean.setJson(gson.toJson(payData));
                                // The payData JSON is stored as a string inside weChatPayBean and
                                // then serialised again, so extData holds a JSON object whose
                                // "json" field is itself escaped JSON.
                                req.extData = gson.toJson(weChatPayBean);
                                // sendReq only hands the request to WeChat. This branch never
                                // calls the callback, posts no refresh and shows no toast.
                                msgApi.sendReq(req);
                                break;
                        }
                    }

                    // onFinish is left empty, so nothing runs when the HTTP call ends, whatever
                    // its outcome.
                    @Override
                    public void onFinish() {

                    }
                });
    }

}
