/*
 * Fetches and shows everything on a mentor's detail page, and runs the paid order and balance
 * top-up flows that start from it. Each method builds a parameter map, sends it through an
 * HttpUtils service, passes the stream through AsyncCall and bindOnDestroy, and hands results to
 * mView or to a caller-supplied Callback. The only state shared between calls is loadDisposable,
 * which lets a new mentor-service load cancel the previous one. An order that fails with error
 * code 5000 sends the view to its recharge screen. recharge then asks the server for a payment
 * order and opens WeChat Pay or Alipay depending on payType.
 */
package com.quanevan.qingshuo.module.discover.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.RechargeBean;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.discover.contract.MentorDetailsContact;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean;
import com.quanevan.qingshuo.module.index.bean.JournalBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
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
import java.util.List;
import java.util.Map;

public class MentorDetailsPresenterImpl extends MentorDetailsContact.Presenter {
    /**
     * Holds the subscription of the most recent loadMentorService request. It is stored in
     * onSubscribe and disposed when the next load starts, so a slow earlier response cannot reach
     * the view after a newer request has been made.
     */
    private Disposable loadDisposable;

    @Override
    public void getMentorInfo(String mentorId,boolean showOnline) {
        Map<String, Object> map = new HashMap<>();
        if (App.token != null) {
            map.put("token", App.token);
        }

        map.put("userId", mentorId);
        map.put("noticeMentor",showOnline);
        HttpUtils.compat()
                .getMentorDetailsInfo(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorDetailsInfoBean>() {


                    // The subscription is not stored here, unlike in loadMentorService, so a
                    // second call does not cancel the first.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MentorDetailsInfoBean data, String msg) {
                            mView.setMentorInfo(data);
                    }

                    @Override
                    public void onFinish() {
                        // This method never shows the loading dialog itself, but it hides any
                        // dialog left open when the request finishes.
                        mView.dismissLoadingDialog();
                    }


                });
    }

    @Override
    public void getMentorMenu(String userId) {
        Map<String , Object>map = new HashMap<>();
        if (App.token != null)map.put("token" , App.token);
        map.put("userId" , userId);

        HttpUtils.compat()
                .getMentorMenu(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<MentorsProgrammeV2Bean>>() {
                    @Override
                    public void onSuccess(List<MentorsProgrammeV2Bean> data, String msg) {
                        mView.setMentorMenu(data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFinish() {

                    }


                });




    }

    @Override
    public void loadMentorService(final String userId) {
        mView.showLoadingDialog(null);
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        Map<String, Object> params = new HashMap<>();
        // Unlike getMentorInfo, the token key is always put, even when App.token is null, because
        // HashMap accepts null values.
        params.put("token", App.token);
        params.put("userId",userId);

        HttpUtils.compat()
                .getMentorServiceData(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorServiceBean>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposable = d;
                    }

                    @Override
                    public void onSuccess(MentorServiceBean data, String msg) {
                        // userId must be a decimal long. For example, "1024" becomes 1024L and is
                        // stamped on the bean before the view receives it. A non-numeric id makes
                        // Long.parseLong throw a NumberFormatException inside onSuccess.
                        data.setMentorUserId(Long.parseLong(userId));
                        mView.onLoadMentorService(data);

                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }


                });
    }


    @Override
    public void dingMentor(String mentorId) {
        Map<String , Object> params = new HashMap<>();
        params.put("mentorId",mentorId);
        params.put("source",2);
        HttpUtils.compat()
                .callMentorOnLine(params , App.token , App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        mView.showToast("您已成功喊TA上线");
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void callMentorOrder(String mentorUserId,String name,Callback<PublishPourDetailsBean>callback) {
        Map<String , Object> params = new HashMap<>();

        params.put("token",App.token);
        params.put("mentorUserId",mentorUserId);
        params.put("price",name);

        HttpUtils.compat()
                .sendPourOutOrder(params,App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PublishPourDetailsBean>(mView) {
                    @Override
                    public void onSuccess(PublishPourDetailsBean data, String msg) {

                        callback.call(data);
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Only an IErrorException with code 5000 is diverted: the view is asked to
                        // load its recharge screen with "5", and no toast is shown. Every other
                        // failure, including exceptions of other types, shows msg as an error
                        // toast.
                        if (e instanceof IErrorException) {
                            IErrorException exception = (IErrorException) e;
                            if (exception.getErrorCode() == 5000) {
                                mView.loadAccountRecharge("5");
                                return;
                            }
                        }
                        mView.showErrorToast(msg);
                    }
                });

    }

    @Override
    public void recharge(final String money, final int payType) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token",App.token);
        map.put("money",money);
        map.put("payWay", payType);
        HttpUtils.create()
                .rechargeBalance(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<RechargeBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }


                    @Override
                    public void onSuccess(final RechargeBean data, String msg) {
                        switch (payType) {
                            case 0:
                                // The WeChat API is created with the app id returned by the
                                // server, and each PayReq field is copied one to one from the
                                // RechargeBean.
                                IWXAPI api = WXAPIFactory.createWXAPI(mView.getContext(), data.getAppid());
                                PayReq req = new PayReq();
                                req.appId = data.getAppid();
                                req.partnerId = data.getPartnerid();
                                req.prepayId = data.getPrepayid();
                                req.packageValue = data.getPackageX();
                                req.nonceStr = data.getNoncestr();
                                req.timeStamp = data.getTimestamp();
                                req.sign = data.getSign();

                                // extData travels with the request. It is the JSON of a
                                // WeChatPayBean tagged "wechat_pay_tag_balance", whose json field
                                // is itself a JSON string of PayData.
                                Gson gson = new Gson();
                                WeChatPayBean bean = new WeChatPayBean();

                                WeChatPayBean.PayData payData = new WeChatPayBean.PayData();
                                // With money "30", PayData gets size 1, totalPrice 30.0 and
                                // unitPrice 30.0. A non-numeric money string makes
                                // Double.parseDouble throw here.
                                payData.setSize(1);
                                payData.setTotalPrice(Double.parseDouble(money));
                                payData.setUnitPrice(Double.parseDouble(money));

                                bean.setTag("wechat_pay_tag_balance");
                                bean.setJson(gson.toJson(payData));
                                req.extData = gson.toJson(bean);
                                // This branch ends once the request is handed to WeChat. Nothing
                                // in this method posts the asset refresh or calls onPaySuccess for
                                // WeChat.
                                api.sendReq(req);
                                break;
                            case 1:
                                // payV2 blocks until the Alipay flow returns, so it is wrapped in
                                // an Observable and sent through AsyncCall like the other
                                // requests. Anything thrown inside subscribe, such as a failed
                                // cast, reaches onError below.
                                Observable.create(new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                        // mView.getContext() must be an Activity. Otherwise the
                                        // cast throws and the user sees that exception's message
                                        // as a toast.
                                        PayTask mTread = new PayTask((Activity) mView.getContext());
                                        Map<String, String> result = mTread.payV2(data.getOrderString(), true);

                                        // The memo text is kept so that any status other than the
                                        // two handled below can be reported as an error carrying
                                        // the Alipay message.
                                        String msg = result.get("memo");
                                        // "9000": paid, "6001": cancelled by the user
                                        switch (result.get("resultStatus")) {
                                            case "9000":
                                                e.onNext(true);
                                                e.onComplete();
                                                break;
                                            case "6001":
                                                e.onNext(false);
                                                e.onComplete();
                                                break;
                                            default:
                                                e.onError(new IErrorException(msg));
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
                                            public void onNext(Boolean aBoolean) {
                                                // Only a confirmed payment (true) refreshes the
                                                // asset data and reports the amount. For example,
                                                // money "50" gives onPaySuccess(50.0). A
                                                // cancellation (false) ends silently.
                                                if (aBoolean) {
                                                    EventHelper.postByTag("refresh_mine_asset");
                                                    mView.onPaySuccess(Double.parseDouble(money));
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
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

    @Override
    public void getMentorQa(String mentorUserID) {
        Map<String , Object> map = new HashMap<>();
        map.put("mentorUserId",mentorUserID);
        map.put("thisPage", 1);
        map.put("limit", 5);
        map.put("label",7);
        map.put("isMentor",false);
        HttpUtils.compat()
                .dynamicQAList(map,App.token,App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>(mView) {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(DynamicBaseBean data, String msg) {
                        mView.loadQaList(data.getRecords());

                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void getMentorDynamic(String mentorUserID) {
        Map<String , Object> map = new HashMap<>();
        map.put("mentorUserId",mentorUserID);
        map.put("thisPage", 1);
        map.put("limit", 5);
        map.put("label",6);
        map.put("isMentor",false);
        HttpUtils.compat()
                .dynamicQAList(map,App.token,App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>(mView) {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(DynamicBaseBean data, String msg) {
                        mView.loadDynamicList(data.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void getMentorJournal(String mentorId) {
        Map<String , Object> map = new HashMap<>();
        map.put("mentorId",mentorId);
        map.put("thisPage",1);
        map.put("limit" , 3);
        HttpUtils.compat()
                .getMentorJournalList(map,App.token,App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<JournalBean>(mView) {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(JournalBean data, String msg) {
                        mView.loadJournalList(data.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });

    }

    @Override
    public void sendPourOutOrderValid(String price, String mentorUserId ,Callback<ValidPourBean>callBack) {
        Map<String , Object> map = new HashMap<>();
        map.put("price",price);
        map.put("mentorUserId",mentorUserId);
        HttpUtils.compat()
                .sendPourOutOrderValid(map,App.token,App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<ValidPourBean>() {
                    @Override
                    public void onSuccess(ValidPourBean data, String msg) {
                        callBack.call(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });


    }


}
