/*
 * Loads the user's coupon list from the server and passes its records to the view, dismissing the
 * loading dialog when the request finishes.
 */
package com.quanevan.qingshuo.module.pour.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.pour.bean.CouponBean;
import com.quanevan.qingshuo.module.pour.contract.CouponContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenterImpl extends CouponContract.Presenter {


    @Override
    public void getCouponList(boolean status, int type) {
        Map<String, Object> param = new HashMap<>();
        // Always asks for page 1 with a limit of 100, so at most 100 coupons come back per call.
        param.put("thisPage",1);
        param.put("limit",100);
        // A type of 0 means no type filter; any other value is sent as it is.
        if (type!=0){
            param.put("type",type);
        }
        // status true adds status 0 to the query; false sends no status filter at all.
        if (status) {
            param.put("status", 0);
        }
        HttpUtils.compat().getCouponList(param,App.token, App.headToken).compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<CouponBean>() {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(CouponBean couponBean, String msg) {
                        mView.loadCouponList(couponBean.getRecords());
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
