/*
 * Sends a report against another user with a reason and a description, and shows a loading dialog
 * while the request runs.
 */
package com.quanevan.qingshuo.ui.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.contract.ReportUserContract;

import java.util.HashMap;
import java.util.Map;

/**
 * The view hears onReportSuccess only after the request succeeds, and the loading dialog is
 * dismissed in onFinish.
 */
public class ReportUserPresenterImpl extends ReportUserContract.Presenter {

    @Override
    public void report(String userId, String type, String content) {
        mView.showLoadingDialog(null);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", App.token);
        // type is sent as the reason and content as the description; the user id goes out as the
        // string it was given.
        paramMap.put("reportedUserId", userId);
        paramMap.put("reason", type);
        paramMap.put("description", content);
        HttpUtils.compat().doReport(paramMap, App.token, App.headToken)
                .compose(bindOnDestroy())
                .compose(new AsyncCall<>())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onSuccess(Object data, String message) {
                        mView.onReportSuccess();
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
