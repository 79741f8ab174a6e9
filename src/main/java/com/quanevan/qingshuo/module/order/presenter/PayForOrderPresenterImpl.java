/*
 * Pays for an order by WeChat, Alipay or account balance. prepare supplies an AbsPayForOrder that
 * builds the first request and keeps the order id and number. pay subscribes to that request, then
 * stops at once for a balance payment on an order that already has an id, sends a second payment
 * request when the reply has no payment data, or passes the reply straight to payOrderOther.
 * payOrderOther opens the WeChat or Alipay SDK, or reports success for the balance type. pay never
 * opens the loading dialog; it only closes it on some of its paths.
 */
package com.quanevan.qingshuo.module.order.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.contract.PayForOrderContract;
import com.quanevan.qingshuo.module.order.module.AbsPayForOrder;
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

public class PayForOrderPresenterImpl extends PayForOrderContract.Presenter {

    /**
     * Set by prepare; pay uses it without a null check, so prepare has to come first.
     */
    private AbsPayForOrder absPayForOrder;

    @Override
    public void prepare(AbsPayForOrder absPayForOrder) {
        this.absPayForOrder = absPayForOrder;
    }

    @Override
    public void loadBalance(final Callback<Double> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.compat().getMineAsset(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(mView) {
                    @Override
                    public void onSuccess(MineAssetBean data, String msg) {
                        callback.call(data.getBalance());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }



    @Override
    public void pay(final int payType, double price,boolean isUseBalance) {
        absPayForOrder.getPayObservable(payType,price,isUseBalance)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PayForOrderBean>(mView) {


                    @Override
                    public void onSuccess(final PayForOrderBean payForOrderBean, String msg) {
                        // When the stored order id is not -1 and the server reports BALANCE, the
                        // payment is done, so the view is told of success with no further request.
                        if(absPayForOrder.getOrderId()!=-1 && payForOrderBean.getPayChannelEnum().equals("BALANCE")){
                            mView.dismissLoadingDialog();
                            mView.onPaySuccess();
                            return;
                        }
                        // A reply without payment data is taken as a newly created order: its id
                        // and number are stored on absPayForOrder, and a second request asks to
                        // pay for it.
                        if(payForOrderBean.getData()==null) {
                            absPayForOrder.setOrderId(payForOrderBean.getId());
                            absPayForOrder.setOrderNumber(payForOrderBean.getNumber());
                            Map<String ,Object> params=new HashMap<>();
                            // 0 = WeChat, 1 = Alipay, otherwise balance
                            String payChannelEnum=payType==0?"WECHAT":(payType==1?"ALIPAY":"BALANCE");
                            // e.g. payType 1 sends "ALIPAY", while 2 or any other value sends
                            // "BALANCE".
                            params.put("payChannelEnum", payChannelEnum);
                            params.put("clientType", "ANDROID");
                            params.put("consultationId", payForOrderBean.getId());
                            params.put("count", payForOrderBean.getConsultCount());
                            params.put("useBalance", isUseBalance);
                            HttpUtils.compat().payForMentorServiceOrder(params,App.token, App.headToken)
                                    .compose(new AsyncCall<>())
                                    .compose(PayForOrderPresenterImpl.this.bindOnDestroy())
                                    .subscribe(new HttpCallbackCompat<PayForOrderBean>() {
                                        @Override
                                        public void onFinish() {
                                            // The view is null-checked here before the dialog is
                                            // closed.
                                            if(mView!=null)
                                                mView.dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onSuccess(PayForOrderBean data, String msg) {
                                            // The channel in the server's reply decides what
                                            // happens next, not payType: BALANCE finishes here,
                                            // and anything else goes to the SDK chosen by payType.
                                            if(data.getPayChannelEnum().equals("BALANCE")){
                                                mView.onPaySuccess();
                                            }else {
                                                payOrderOther(data,payType);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable e, String msg) {
                                            mView.showErrorToast(msg);
                                            mView.onPayFailure();
                                        }
                                    });
                        }else {
                            // The first reply already carries payment data, so the SDK is opened
                            // without a second request.
                            payOrderOther(payForOrderBean,payType);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failed first request closes the dialog itself, because onFinish below
                        // does nothing.
                        mView.dismissLoadingDialog();
                        mView.showToast(msg);
                        mView.onPayFailure();
                    }


                    // Left empty so that the loading dialog stays open through the second request.
                    // It is dismissed later by the balance branch, the inner request, payOrderOther or onFailure.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Chooses by payType: 0 goes to WeChat, 1 to Alipay, 2 reports success, and any other value
     * does nothing. Only the WeChat and Alipay cases read the reply's payment data, and the
     * balance case leaves the dialog open.
     */
    private void payOrderOther(final PayForOrderBean payForOrderBean,int payType){
        final PayForOrderBean.PayForData data=payForOrderBean.getData();
        switch (payType){
            case 0:
                if(mView!=null)
                    mView.dismissLoadingDialog();
                // The WeChat API is created with the app id taken from the reply's payment data.
                IWXAPI mApi = WXAPIFactory.createWXAPI(mView.getContext(), data.getAppId());

                final PayReq request = new PayReq();
                request.appId=data.getAppId();
                request.partnerId=data.getPartnerId();
                request.prepayId=data.getPrepayId();
                request.packageValue=data.getPackageValue();
                request.nonceStr=data.getNonceStr();
                request.timeStamp=data.getTimeStamp();
                request.sign=data.getSign();
                Gson gson=new Gson();

                WeChatPayBean weChatPayBean=new WeChatPayBean();
                weChatPayBean.setTag("wechat_pay_tag_pay_order");
                // The tagged WeChatPayBean is put into extData as JSON, so it travels with the
                // request to WeChat.
                request.extData=gson.toJson(weChatPayBean);
                // Nothing is reported to the view on this path; the WeChat result does not come
                // back through this method.
                mApi.sendReq(request);

                break;
            case 1:
                if(mView!=null)
                    mView.dismissLoadingDialog();
                // The Alipay call is wrapped in an Observable so that it runs under AsyncCall, and
                // its result comes back as a single Boolean or an error.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        //第一个参数是orderInfo，第二个参数是接口返回，请求是否需要进行重定向操作，建议设置true
                        Map<String, String> result = new PayTask(((Activity)mView.getContext())).payV2(data.getOrderString(), true);

                        String memo = result.get("memo");
                        String resultStatus = result.get("resultStatus");
                        // "9000" emits true, "6001" emits false, and any other status becomes an
                        // error carrying the memo text.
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
                                emitter.onError(new IErrorException(memo));
                        }
                    }
                })
                        .compose(new AsyncCall<>())
                        .compose(this.<Boolean>bindOnDestroy())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean value) {
                                if (value) {
                                    mView.onPaySuccess();
                                } else {
                                    // A false value, coming from status "6001", is reported as a
                                    // cancel together with the order id from the reply.
                                    mView.onPayCanceled(payForOrderBean.getId());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error message is the Alipay memo text passed to
                                // IErrorException above.
                                mView.showErrorToast(e.getMessage());
                                mView.onPayFailure();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case 2:
                // The balance type reports success without any SDK call and without closing the
                // dialog.
                mView.onPaySuccess();
                break;
            }
    }
}
