/*
 * Submits a report against a dynamic and its author, with the chosen reason and a free-text
 * description, and tells the view when the server accepts it.
 */
package com.quanevan.qingshuo.module.dynamic.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.dynamic.contract.ReportDynamicContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class ReportDynamicPresenterImpl extends ReportDynamicContract.Presenter {
    @Override
    public void report(int dynamicId, long userId, String reason, String description) {
        // The dialog is opened before the request and closed in onFinish.
        mView.showLoadingDialog(null);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", App.token);
        paramMap.put("reportedUserId", userId);
        paramMap.put("dynamicId", dynamicId);
        paramMap.put("reason", reason);
        paramMap.put("description", description);
        // The token is sent both in the body and as call arguments, the same pattern the other
        // dynamic presenters use.
        HttpUtils.compat().doReport(paramMap, App.token, App.headToken)
                .compose(bindOnDestroy())
                .compose(new AsyncCall<>())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // onReportSuccess is the view's only signal that the report went through.
                        mView.onReportSuccess();
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
