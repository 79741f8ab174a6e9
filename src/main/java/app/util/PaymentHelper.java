/*
 * Starts a recharge. pay asks the server to create an order for the amount and pay method, then
 * hands the returned data to the WeChat or Alipay SDK depending on payWay. The WeChat branch only
 * sends the request and does not report the outcome through the callback. The Alipay branch waits
 * for the SDK result and, on success, posts a refresh tag, calls back with the amount and shows a
 * toast.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.RechargeBean;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.annotations.NonNull;
import app.ui.ResultCallback;
import io.reactivex.disposables.Disposable;
import app.error.ApiException2;
import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import app.network.transform.IoMainTransformer;
import toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付相关帮助类
 */
public class PaymentHelper {

    /**
     * money is sent as given and later parsed with Double.parseDouble in the WeChat branch, so it
     * must be numeric there: "6.00" becomes 6.0, and "abc" throws NumberFormatException. For
     * Alipay, context must be an Activity because it is cast for PayTask. payWay values other than
     * 0 and 1 request an order but take no payment step.
     */
    public static void pay(Context context, String money, int payWay, ResultCallback<Pair<Boolean, String>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("money", money);
        params.put("payWay", payWay);
        params.put("clientType", "ANDROID");
        ApiManager.getVideoService().rechargeMoney(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<RechargeBean>() {
                    @Override
                    public void onSuccess(RechargeBean bean, String message) {

                        switch (payWay) {
                            // 微信支付
                            case 0:
                                RechargeBean.PayForData data = bean.getData();
                                // Every PayReq field is copied unchanged from the server's order
                                // data, including the sign, so the request is only as valid as
                                // that response.
                                IWXAPI api = WXAPIFactory.createWXAPI(context, data.getAppId());
                                PayReq req = new PayReq();
                                req.appId = data.getAppId();
                                req.partnerId = data.getPartnerId();
                                req.prepayId = data.getPrepayId();
                                req.packageValue = data.getPackageValue();
                                req.nonceStr = data.getNonceStr();
                                req.timeStamp = data.getTimeStamp();
                                req.sign = data.getSign();
                                Gson gson = new Gson();
                                WeChatPayBean weChatPayBean = new WeChatPayBean();
                                // extData holds a JSON envelope: the tag string plus a nested JSON
                                // string for a single item whose unit and total price both equal
                                // money, for example size 1, 6.0 and 6.0.
                                WeChatPayBean.PayData payData = new WeChatPayBean.PayData();
                                payData.setSize(1);
                                payData.setTotalPrice(Double.parseDouble(money));
                                payData.setUnitPrice(Double.parseDouble(money));

                                weChatPayBean.setTag("wechat_pay_tag_balance");
                                weChatPayBean.setJson(gson.toJson(payData));
                                req.extData = gson.toJson(weChatPayBean);

                                // This branch never calls the callback, so whether the payment
                                // succeeded is not observed here.
                                api.sendReq(req);
                                break;
                            // 支付宝支付
                            case 1:
                                // payV2 blocks until the payment screen finishes, so it runs
                                // inside an Observable composed with IoMainTransformer instead of
                                // running directly in this response handler.
                                Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                                    RechargeBean.PayForData data1 = bean.getData();
                                    PayTask task = new PayTask((Activity) context);
                                    Map<String, String> result = task.payV2(data1.getOrderString(), true);
                                    String memo = result.get("memo");
                                    String resultStatus = result.get("resultStatus");
                                    // "9000" emits true and "6001" emits false. Any other status
                                    // becomes an error carrying the SDK's memo text.
                                    switch (resultStatus) {
                                        case "9000":
                                            e.onNext(true);
                                            e.onComplete();
                                            break;
                                        case "6001":
                                            e.onNext(false);
                                            e.onComplete();
                                            break;
                                        default:
                                            e.onError(new ApiException2(memo));
                                            break;
                                    }
                                })
                                        .compose(new IoMainTransformer<>())
                                        .subscribe(new Observer<Boolean>() {
                                            @Override
                                            public void onSubscribe(@NonNull Disposable d) {

                                            }

                                            @Override
                                            public void onNext(@NonNull Boolean success) {
                                                // A false result ends with no toast and no callback,
                                                // so only the true path tells the caller anything.
                                                // The callback is optional; when set, it receives
                                                // (true, money).
                                                if (success) {
                                                    EventPoster.postTag("refresh_mine_asset");
                                                    if (callback != null)
                                                        callback.onResult(new Pair<>(true, money));
                                                    ToastUtils.getInstance().show("您已成功充值 " + money + " 元！");
                                                }
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                // Errors from the other statuses show the memo as a
                                                // toast, and the callback is not called.
                                                ToastUtils.getInstance().show(e.getMessage());
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
