/*
 * Submits an anchor application for the current session. apply puts the session token, real name
 * and identity number into a request map and sends it through the create() API on the AsyncCall
 * schedule, bound to the view's destroy. It shows a loading dialog first and closes it in
 * onFinish. The view's onApplySuccess is called only from onSuccess.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.contract.ApplyAnchorContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class ApplyAnchorPresenterImpl extends ApplyAnchorContract.Presenter {

    @Override
    public void apply(String name, String idCard) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("realName", name);
        map.put("identityNo", idCard);
        HttpUtils.create()
                .applyAnchor(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        mView.onApplySuccess();
                    }
                });
    }

}
