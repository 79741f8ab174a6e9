/*
 * Cancels a pour-out order on the server and reports the result to the view. cancelOrder picks one
 * of two endpoints by whether a reason was given. Both requests use the same subscriber logic: it
 * dismisses the loading dialog when the request finishes, calls the view's cancelOrder on success
 * and shows the server message as a toast on failure.
 */
package com.quanevan.qingshuo.module.pour.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.pour.contract.CancelPourReasonContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class CancelPourReasonPresenterImpl extends CancelPourReasonContract.Presenter {


    @Override
    public void cancelOrder(String pourOutId,String reason) {
        Map<String,Object> param = new HashMap<>();
        param.put("pouroutId",pourOutId);
        // The reason must be non-null, since equals is called on it. An empty string leaves it out
        // of the parameters, so the map then holds only pouroutId.
        if (!reason.equals("")){
            param.put("reason",reason);
        }
        // A non-empty reason goes to cancelPourReason; an empty one falls through to cancelPour
        // below. For example, reason "" sends just {pouroutId} to cancelPour.
        if(!reason.equals("")){
            HttpUtils.compat().cancelPourReason(param, App.token, App.headToken).compose(new AsyncCall<>())
                    .compose(bindOnDestroy())
                    .subscribe(new HttpCallbackCompat<Object>() {
                        @Override
                        public void onFinish() {
                            mView.dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(Object o, String msg) {
                            mView.cancelOrder();
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            mView.showErrorToast(msg);

                        }
                    });
        }else {
            HttpUtils.compat().cancelPour(param, App.token, App.headToken).compose(new AsyncCall<>())
                    .compose(bindOnDestroy())
                    .subscribe(new HttpCallbackCompat<Object>() {
                        @Override
                        public void onFinish() {
                            mView.dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(Object o, String msg) {
                            mView.cancelOrder();
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            mView.showErrorToast(msg);

                        }
                    });
        }

    }
}
