/*
 * Asks the server for the anchor application status behind a loading dialog and maps the status
 * code to one of four view calls. Depending on the code, the live tab can go on to publish, show
 * the review notice, offer re-application after a refusal, or offer a first application.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.ApplyAnchorStatusBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.LiveContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the anchor application status: 1 approved, 2 under review, 3 refused (with a reason),
 * 0 none.
 */
public class LivePresenter extends BasePresenter<LiveContract.LiveConnectActionListener> {

    /**
     * The dialog is closed in onFinish.
     */
    public void checkAnchorStatus() {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.create()
                .getApplyAnchorStatus(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<ApplyAnchorStatusBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApplyAnchorStatusBean data, String msg) {
                        // A status code outside 0 to 3 matches no case, so the view gets no
                        // callback apart from the dialog being dismissed.
                        switch (data.getStatus()) {
                            case 1:
                                // Status 1 means approved, so the user may go on to publish.
                                mView.onPublishRequested();
                                break;
                            case 2:
                                // Status 2 means the application is still being reviewed.
                                mView.onAnchorCheckingRequested();
                                break;
                            case 3:
                                // Status 3 is a refusal; the reason text is passed in the
                                // parameter the interface names anchorType.
                                mView.onApplyAnchor(data.getReason());
                                break;
                            case 0:
                                // Status 0 means no application has been made yet.
                                mView.onApplyAnchorDefault();
                                break;
                        }
                    }
                });
    }
}
