/*
 * Backs the asset and membership screen: it loads the balance and membership status, places a
 * membership order and completes payment through the WeChat or Alipay SDK or by balance, and
 * fetches a subject token for a caller's callback. loadAsset, loadVipStatus and applyVip first
 * check App.headToken and stop with a toast when it is null or empty. The coupon given to
 * applyCoupon is kept in couponId and added to the next applyVip order. A successful Alipay
 * payment posts refresh tags through EventPoster.
 */
package app.mine.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.error.ApiException2;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.chat2.ToastUtil;
import app.ui.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import mine.contract.AssetOverview;
import io.reactivex.annotations.NonNull;

public class PaymentPresenter extends AssetOverview.AssetOverviewPresenter {
    /**
     * 未使用代金券或者优惠券时为"",否则为代金券id或者优惠券id
     */
    public String couponId = "";

    /**
     * Shows loading before the request and dismisses it in onFinish; a failure becomes a toast
     * with the server message. The token is sent both as a parameter and as a header argument.
     */
    @Override
    public void loadAsset() {
        String headToken = App.headToken;
        if (headToken == null || headToken.equals("")) {
            ToastUtil.getInstance().show("HeadToken异常");
            return;
        }
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token",App.token);
        ApiManager.getVideoService().getBalance(params, App.token, headToken)
                .compose(new IoMainTransformer<>()).compose(bindLifecycle()).subscribe(new HttpCallbackCompat<MineAssetBean>(view) {
            @Override
            public void onSuccess(MineAssetBean data, String msg) {
                view.showAsset(data);
            }


            @Override
            public void onFailure(Throwable error, String msg) {
                view.showToast(msg);
            }

            @Override
            public void onFinish() {
                view.dismissLoading();
            }
        });
    }

    /**
     * Requests membership info with an empty parameter map and passes it to showVipStatus;
     * failures go to showTip rather than a toast.
     */
    @Override
    public void loadVipStatus() {
        String headToken = App.headToken;
        if (headToken == null || headToken.equals("")) {
            ToastUtil.getInstance().show("HeadToken异常");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        ApiManager.getVideoService().getMemberInfo(params, App.token, headToken)
                .compose(new IoMainTransformer<>()).compose(bindLifecycle()).subscribe(new HttpCallbackCompat<VIPInfoBean>(view) {
            @Override
            public void onSuccess(VIPInfoBean data, String msg) {
                view.showVipStatus(data);
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                view.showTip(msg);
            }

            @Override
            public void onFinish() {
                view.dismissLoading();
            }
        });
    }

    /**
     * Builds the order parameters, sends payMemberOrder with the extra payCode argument, and on
     * success finishes payment as the response and payChannel select. bean is dereferenced at
     * once, so it must not be null.
     */
    @Override
    public void applyVip(VIPInfoBean bean,int payChannel,boolean isBalance,String payCode) {
        String headToken = App.headToken;
        if (headToken == null || headToken.equals("")) {
            ToastUtil.getInstance().show("HeadToken异常");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("memberConfigId",bean.getMemberConfigId());
        // Maps the channel index to the enum name sent to the server: 0 gives WECHAT, 1 gives
        // ALIPAY, and any other value, such as 2, gives BALANCE.
        String payEnum = payChannel==0?"WECHAT":payChannel==1?"ALIPAY":"BALANCE";
        params.put("payChannelEnum", payEnum);
        // useBalance is sent independently of the channel, so any channel can be combined with
        // either flag value.
        params.put("useBalance", isBalance);
        params.put("clientType", "ANDROID");
        //如果选择了代金券或者优惠券,那么传入couponId
        if (!couponId.equals("")) params.put("couponId", couponId);

        ApiManager.getVideoService().payMemberOrder(params, App.token, App.headToken, payCode)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle()).subscribe(new HttpCallbackCompat<PayForOrderBean>(view) {
            @Override
            public void onSuccess(PayForOrderBean data, String msg) {
                view.dismissLoading();
                // When the response's channel is BALANCE, no SDK step follows and the view gets a
                // balance of 0.0.
                if (data.getPayChannelEnum().equals("BALANCE")){
                    view.showBalance(0.0);
                    return;
                }
                PayForOrderBean.PayForData payData = data.getData();
                // Branches on the requested channel, not the one in the response; a payChannel
                // other than 0 or 1 whose response is not BALANCE matches no case and does nothing
                // further.
                switch (payChannel){
                    case 0:
                        // Builds a PayReq from the server's prepay fields and sends it; nothing in
                        // this method waits for the payment result.
                        IWXAPI wxAPI = WXAPIFactory.createWXAPI(view.getContext(), payData.getAppId());
                        PayReq payReq = new PayReq();
                        payReq.appId = payData.getAppId();
                        payReq.partnerId = payData.getPartnerId();
                        payReq.prepayId = payData.getPrepayId();
                        payReq.packageValue = payData.getPackageValue();
                        payReq.nonceStr = payData.getNonceStr();
                        payReq.timeStamp = payData.getTimeStamp();
                        payReq.sign = payData.getSign();
                        // extData is a JSON object tagged wechat_pay_tag_gold whose json field is
                        // itself a JSON string; e.g. a price of 30.0 gives size 1, totalPrice 30.0
                        // and unitPrice 30.0.
                        Gson gson = new Gson();
                        WeChatPayBean tagData = new WeChatPayBean();
                        WeChatPayBean.PayData payData1 = new WeChatPayBean.PayData();
                        payData1.setSize(1);
                        payData1.setTotalPrice(bean.getPrice());
                        payData1.setUnitPrice(bean.getPrice());
                        tagData.setTag("wechat_pay_tag_gold");
                        tagData.setJson(gson.toJson(payData1));
                        payReq.extData = gson.toJson(tagData);
                        wxAPI.sendReq(payReq);
                        break;
                    case 1:
                        // Wraps the PayTask call in an Observable so its result map becomes
                        // events: true for success, false for a cancel, and an error carrying the
                        // memo text for any other status.
                        Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) {
                                // The cast requires view.getContext() to return an Activity,
                                // otherwise it throws.
                                PayTask alipay = new PayTask((Activity) view.getContext());
                                Map<String, String> result = alipay.payV2(payData.getOrderString(), true);

                                // memo is read before the switch so it can become the error
                                // message for any status not matched below.
                                String msg = result.get("memo");
                                String resultStatus = result.get("resultStatus");

                                //判断resultStatus 为9000则代表支付成功
                                switch (resultStatus) {
                                    case "9000": {
                                        emitter.onNext(true);
                                        emitter.onComplete();
                                        return;
                                    }
                                    case "6001":  //该笔订单取消了,不需要提示
                                        emitter.onNext(false);
                                        emitter.onComplete();
                                        return;
                                }
                                //判断resultStatus 为非"9000"则代表可能支付失败
                                emitter.onError(new ApiException2(msg));
                            }
                        })
                                .compose(new IoMainTransformer<>())
                                .compose(PaymentPresenter.this.bindLifecycle())
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onNext(@NonNull Boolean aBoolean) {
                                        // Only true posts the tags and updates the balance; false
                                        // from a cancel ends with no message.
                                        if (aBoolean){
                                            EventPoster.postTag("refresh_mine_asset");
                                            EventPoster.postTag("buy_vip_refresh_page_data");
                                            // Passes the member price, not a remaining balance, to
                                            // showBalance.
                                            view.showBalance(bean.getPrice());
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        view.showTip(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                    }
                                });
                        break;
                }
            }

            @Override
            public void onFinish() {
                view.dismissLoading();
            }
        });
    }

    /**
     * Stored until the next applyVip; passing an empty string makes later orders omit couponId.
     */
    @Override
    public void applyCoupon(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Requests a subject token with source 1 and hands the string form of the returned data to the
     * callback; no headToken check is made here, and failures show a tip instead of reaching the
     * callback.
     */
    public void fetchSource(ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", 1);
        ApiManager.getVideoService().getSubjectToken(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>()).compose(bindLifecycle()).subscribe(new HttpCallbackCompat<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                callback.onResult(data.toString());
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                view.showTip(msg);
            }

            @Override
            public void onFinish() {
                view.dismissLoading();
            }
        });
    }
}
