/*
 * Sends the applicant's real name, phone and identity number, together with the session token, as
 * one request. A loading dialog stays up until the call finishes. Success is reported through
 * showApplySuccess, and failures are left to HttpCallback, which is built with the view.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.ApplyAnchorContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Submits an anchor application with the real name, phone and identity number.
 */
public class ApplyAnchorPresenter extends BasePresenter<ApplyAnchorContract.ApplyAnchorView> {

    /**
     * The arguments go out exactly as given; no checking happens here.
     */
    public void applyAnchor(String name, String phone, String idCard) {
        // Opened before the request and closed in onFinish.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("realName", name);
        map.put("phone", phone);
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
                        // Runs only after the server accepts the application; the response body is
                        // ignored.
                        mView.showApplySuccess();
                    }
                });
    }
}
