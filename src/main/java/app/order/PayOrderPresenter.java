/*
 * Drives payment for a consultation order through channel 0 (WeChat SDK), 1 (Alipay PayTask) or 2
 * (balance). pay asks the PayableOrder model for a payment request, and PayRequestCallback handles
 * the reply in one of three ways. It finishes at once for an existing order paid by balance. It
 * hands returned payment data to payByChannel. When no data came back, it stores the new order's
 * id and number on the model and sends a second request, whose reply PayCreateCallback routes the
 * same way. setPayModel must be called before pay. loadBalance fetches the balance separately for
 * a callback.
 */
package app.order;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.ResultCallback;
import contract.PayOrderContract;
import app.error.ApiException2;
import mentor.pay.PayableOrder;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PayOrderPresenter extends PayOrderContract.PayBasePresenter {
    /**
     * Shared by the presenter and both callbacks. An order id of -1 is read as "no order yet", and
     * the second request's order id and number are written back here.
     */
    public PayableOrder payModel;

    @Override
    public void loadBalance(ResultCallback<Double> callback) {
        Map<String, Object> param = new HashMap<>();
        // The token goes in the body map and also in the header arguments.
        param.put("token", App.token);
        ApiManager.getVideoService().getBalance(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(view) {
                    @Override
                    public void onSuccess(MineAssetBean result, String message) {
                        // The callback is invoked only from onSuccess in this class.
                        callback.onResult(result.getBalance());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void pay(int channel, double price, boolean useBalance) {
        // The callback gets the channel and useBalance so it can repeat them in the follow-up
        // payConsultationOrder request if needed.
        payModel.createPayRequest(channel, price, useBalance)
                .compose(new IoMainTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new PayRequestCallback(this, view, channel, useBalance));
    }

    @Override
    public void setPayModel(PayableOrder payModel) {
        this.payModel = payModel;
    }

    /**
     * Channel 0 launches WeChat, 1 launches Alipay and 2 reports success directly. Any other value
     * falls through the switch and does nothing.
     */
    public final void payByChannel(PayForOrderBean bean, int channel) {
        PayForOrderBean.PayForData data = bean.getData();
        switch (channel) {
            case 0://微信支付
                if (view != null) {
                    // Loading is dismissed before handing over to the external payment app.
                    view.dismissLoading();
                }
                IWXAPI api = WXAPIFactory.createWXAPI(view.getContext(), data.getAppId());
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
                weChatPayBean.setTag("wechat_pay_tag_pay_order");
                // The tag is serialized to JSON in extData, which WeChat returns with its
                // response. This branch itself reports no result to the view.
                req.extData = gson.toJson(weChatPayBean);
                api.sendReq(req);
                break;
            case 1://支付宝支付
                if (view != null) {
                    view.dismissLoading();
                }
                // payV2 blocks until the Alipay flow returns, so it runs inside an Observable
                // whose threads are set by the transformer below.
                Observable
                        .create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                PayTask aliPay = new PayTask((Activity) view.getContext());
                                Map<String, String> result = aliPay.payV2(data.getOrderString(), true);
                                String memo = result.get("memo");
                                String resultStatus = result.get("resultStatus");

                                // "9000" emits true and "6001" emits false, each followed by
                                // completion. Any other status becomes an ApiException2 carrying
                                // the memo text.
                                switch (resultStatus) {
                                    case "9000":
                                        emitter.onNext(true);
                                        emitter.onComplete();
                                        break;
                                    case "6001":
                                        emitter.onNext(false);
                                        emitter.onComplete();
                                        break;
                                    default:
                                        emitter.onError(new ApiException2(memo));
                                        break;
                                }
                            }
                        })
                        .compose(new IoMainTransformer<>())
                        .compose(bindToLifecycle())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    view.onPaySuccess();
                                } else {
                                    // A false result is not treated as a failure; the view gets
                                    // the order id through onOrderCreated instead.
                                    view.onOrderCreated(bean.getId());
                                }

                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors show the exception message and then call onPayFailed.
                                view.showTip(e.getMessage());
                                view.onPayFailed();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case 2://余额支付
                // Balance needs no external app, so success is reported immediately.
                view.onPaySuccess();
                break;
        }
    }

    /**
     * Handles the first reply. It keeps channel and useBalance so it can build the second request
     * when that reply has no payment data.
     */
    public static class PayRequestCallback extends HttpCallbackCompat<PayForOrderBean> {
        public final PayOrderPresenter presenter;
        public final int channel;
        public final boolean useBalance;

        public PayRequestCallback(PayOrderPresenter presenter, MvpContract.MvpView view, int channel, boolean useBalance) {
            super(view);
            this.presenter = presenter;
            this.channel = channel;
            this.useBalance = useBalance;
        }

        @Override
        public void onSuccess(PayForOrderBean result, String message) {
            // Paying is already finished when the model holds an order (id not -1) and the server
            // answers with channel BALANCE. For example, an id of 42 with a BALANCE reply goes
            // straight to onPaySuccess.
            if (presenter.payModel.getOrderId() != -1 && result.getPayChannelEnum().equals("BALANCE")) {
                presenter.view.onPaySuccess();
            } else {
                // No payment data means an order was just created. Its id and number are saved on
                // the model before paying it.
                if (result.getData() == null) {
                    presenter.payModel.setOrderId(result.getId());
                    presenter.payModel.setNumber(result.getNumber());
                    Map<String, Object> param = new HashMap<>();
                    String payChannelEnum;
                    // Channel 0 maps to WECHAT and 1 to ALIPAY; every other value, including 2,
                    // maps to BALANCE.
                    if (channel == 0) {
                        payChannelEnum = "WECHAT";
                    } else if (channel == 1) {
                        payChannelEnum = "ALIPAY";
                    } else {
                        payChannelEnum = "BALANCE";
                    }
                    param.put("payChannelEnum", payChannelEnum);
                    param.put("clientType", "ANDROID");
                    param.put("consultationId", result.getId());
                    // count is taken from the created order's consultCount, not from the caller.
                    param.put("count", result.getConsultCount());
                    param.put("useBalance", useBalance);
                    ApiManager.getVideoService().payConsultationOrder(param, App.token, App.headToken)
                            .compose(new IoMainTransformer<>())
                            .compose(presenter.bindToLifecycle())
                            .subscribe(new PayCreateCallback(this));
                } else {
                    // Payment data came back directly, so the external payment starts without a
                    // second request.
                    presenter.payByChannel(result, channel);
                }
            }
        }

        @Override
        public void onFailure(Throwable e, String message) {
            // Dismisses loading itself, because onFinish here is empty.
            presenter.view.dismissLoading();
            presenter.view.showToast(message);
            presenter.view.onPayFailed();
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Handles the second request's reply and reaches the presenter, view and channel through the
     * first-stage callback.
     */
    public static class PayCreateCallback extends HttpCallbackCompat<PayForOrderBean> {
        public final PayRequestCallback requestCallback;

        public PayCreateCallback(PayRequestCallback requestCallback) {
            this.requestCallback = requestCallback;
        }

        @Override
        public void onSuccess(PayForOrderBean result, String message) {
            // A BALANCE reply means no external payment is needed. Otherwise the chosen channel is
            // launched with this reply's data.
            if (result.getPayChannelEnum().equals("BALANCE")) {
                requestCallback.presenter.view.onPaySuccess();
            } else {
                requestCallback.presenter.payByChannel(result, requestCallback.channel);
            }
        }

        @Override
        public void onFailure(Throwable e, String message) {
            requestCallback.presenter.view.showTip(message);
            requestCallback.presenter.view.onPayFailed();
        }

        @Override
        public void onFinish() {
            // Loading is dismissed after success or failure, and only when a view is still
            // attached.
            if (requestCallback.presenter.view != null) {
                requestCallback.presenter.view.dismissLoading();
            }
        }
    }
}
