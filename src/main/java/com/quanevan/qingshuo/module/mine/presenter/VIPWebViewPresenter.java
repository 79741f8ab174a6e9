/*
 * Backs the VIP purchase page. It loads the user's assets and the VIP offers, places a VIP order
 * through the server, and then completes payment on the device by the channel the order needs. A
 * coupon given to setCouponId is kept and attached to each later order until it is replaced.
 * openVip ends one of three ways: a balance payment is reported at once, a WeChat payment is
 * handed to the WeChat client, and an Alipay payment runs the Alipay task and reports its outcome.
 * courseStatus fetches a course token for a caller-supplied callback.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;
import com.quanevan.qingshuo.module.mine.contract.VIPWebViewContact;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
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

import org.jetbrains.annotations.NotNull;

public class VIPWebViewPresenter extends VIPWebViewContact.Presenter {

    /**
     * An empty string means no coupon. openVip adds couponId to the order only when this value is
     * not empty.
     */
    private String couponId = "";

    @Override
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public void initAsset() {
        // The dialog shown here is closed by this request's onFinish.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.compat().getMineAsset(map, App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MineAssetBean result, String msg) {
                        mView.showAsset(result);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        mView.showToast(msg);
                    }
                });
    }

    @Override
    public void initData() {
        Map<String, Object> which = new HashMap<>();
        // Sends an empty parameter map. The offers returned go straight to loadVipInfo.
        HttpUtils.compat().getVIPInfo(which, App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<VIPInfoBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(VIPInfoBean result, String msg) {
                        mView.loadVipInfo(result);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void openVip(VIPInfoBean vip, int payChannelEnum, String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberConfigId", vip.getMemberConfigId());
        // Channel codes: 0 maps to WECHAT, 1 to ALIPAY and any other value to BALANCE. useBalance
        // is true only for 2. Example: payChannelEnum 1 gives ALIPAY with useBalance false.
        map.put("payChannelEnum", payChannelEnum == 0 ? "WECHAT" : payChannelEnum == 1 ? "ALIPAY" : "BALANCE");
        map.put("useBalance", payChannelEnum == 2 ? true : false);
        map.put("clientType", "ANDROID");
        if (!couponId.equals("")) {
            map.put("couponId", couponId);
        }
        // source is passed to the order call unchanged, next to the auth tokens.
        HttpUtils.compat().buyVip(map, App.token, App.headToken, source).compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PayForOrderBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(PayForOrderBean result, String msg) {
                        mView.dismissLoadingDialog();
                        // When the server settles the order as BALANCE, nothing is paid on the
                        // device and the view gets onPaySuccess(0) at once, without the refresh
                        // events the Alipay path posts.
                        if (result.getPayChannelEnum().equals("BALANCE")) {
                            mView.onPaySuccess(0);
                            return;
                        }

                        PayForOrderBean.PayForData data = result.getData();

                        // This switch follows the channel the caller asked for, not the one the
                        // server returned. For a requested value other than 0 or 1, no device
                        // payment step runs.
                        switch (payChannelEnum) {
                            case 0: {

                                // The WeChat API is created with the app id from the order data,
                                // and every PayReq field is copied from the server's order.
                                IWXAPI api = WXAPIFactory.createWXAPI(mView.getContext(), data.getAppId());

                                PayReq request = new PayReq();
                                request.appId = data.getAppId();
                                request.partnerId = data.getPartnerId();
                                request.prepayId = data.getPrepayId();
                                request.packageValue = data.getPackageValue();
                                request.nonceStr = data.getNonceStr();
                                request.timeStamp = data.getTimeStamp();
                                request.sign = data.getSign();

                                // extData carries a JSON WeChatPayBean whose tag and nested
                                // PayData travel with the request; PayData holds one item, with
                                // unit and total price both equal to the VIP price. sendReq
                                // returns without waiting for the payment result, so this path
                                // never calls onPaySuccess.
                                Gson gson = new Gson();
                                WeChatPayBean weChatPayBean = new WeChatPayBean();
                                WeChatPayBean.PayData payData = new WeChatPayBean.PayData();
                                payData.setSize(1);
                                payData.setTotalPrice(vip.getPrice());
                                payData.setUnitPrice(vip.getPrice());
                                weChatPayBean.setTag("wechat_pay_tag_gold");
                                weChatPayBean.setJson(gson.toJson(payData));
                                request.extData = gson.toJson(weChatPayBean);
                                api.sendReq(request);
                                break;
                            }
                            case 1: {
                                // payV2 returns only when the Alipay flow ends. That is why it
                                // runs inside an Observable composed with AsyncCall, not inline in
                                // onSuccess.
                                Observable.create(new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                        // Requires the view's context to be an Activity. Otherwise
                                        // the cast throws inside subscribe, and Observable.create
                                        // routes that to onError. memo is read first so the error
                                        // branch can use it as the message.
                                        Map<String, String> map = new PayTask((Activity) mView.getContext()).payV2(data.getOrderString(), true);
                                        String info = map.get("memo");
                                        // Status 9000 emits true and 6001 emits false, each
                                        // followed by completion. Any other status fails with the
                                        // memo text, which onError shows as a toast.
                                        switch (map.get("resultStatus")) {
                                            case "9000":
                                                e.onNext(true);
                                                e.onComplete();
                                                break;
                                            case "6001":
                                                e.onNext(false);
                                                e.onComplete();
                                                break;
                                            default:
                                                e.onError(new IErrorException(info));
                                                break;

                                        }
                                    }
                                }).compose(new AsyncCall<>()).compose(bindOnDestroy())
                                        .subscribe(new Observer<Boolean>() {
                                            @Override
                                            public void onSubscribe(@NotNull Disposable d) {
                                            }

                                            @Override
                                            public void onNext(@NotNull Boolean isSuccess) {
                                                // A false value ends quietly: no events, no toast
                                                // and no success callback.
                                                if (isSuccess) {
                                                    // 我的页面刷新资产
                                                    EventHelper.postByTag("refresh_mine_asset");
                                                    // 购买VIP后刷新页面数据
                                                    EventHelper.postByTag("buy_vip_refresh_page_data");
                                                    // Unlike the balance path, which reports 0, this
                                                    // passes the VIP price.
                                                    mView.onPaySuccess(vip.getPrice());
                                                }
                                            }


                                            @Override
                                            public void onError(@NotNull Throwable e) {
                                                mView.showErrorToast(e.getMessage());
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Not one of the contract overrides, so the view calls it directly. It requests a course token
     * with source 1 and, on success, passes the result's string form to callBack.
     */
    public void courseStatus(Callback<String> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", 1);
        HttpUtils.compat().getCourseToken(map, App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFinish() {
                        // Closes the loading dialog, though this method does not open one itself.
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        callBack.call(result.toString());
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        mView.showErrorToast(s);
                    }
                });
    }

}
