/*
 * Runs two independent requests. loadPredictList fetches the whole list in one call, with no page
 * argument. deletePredict removes one predict and then tells the view which id to drop. The list
 * load reports its state through onLoadStart and onLoadFailed rather than the loading dialog,
 * while the delete shows the dialog until it finishes.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LiveMinePredictBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.LiveMinePredictContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the user's live predicts and deletes one by id.
 */
public class LiveMinePredictPresenter extends BasePresenter<LiveMinePredictContract.View> {

    public void loadPredictList() {
        // The view enters its loading state here instead of showing a dialog.
        mView.onLoadStart();
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.create()
                .getMineLivePredict(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<LiveMinePredictBean>>(mView) {
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Calling super keeps HttpCallback's default failure handling, and then
                        // the view switches to its failed state.
                        super.onFailure(e, msg);
                        mView.onLoadFailed(e);
                    }

                    // Empty because the list load never opened the loading dialog.
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<LiveMinePredictBean> data, String msg) {
                        mView.showPredictList(data);
                    }
                });
    }

    public void deletePredict(int predictId) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The predict id goes out under the key trailerId.
        map.put("trailerId", predictId);
        HttpUtils.create()
                .deleteLivePredict(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // predictId is captured from the argument, so the view drops exactly the
                        // requested id, and only after the server confirms.
                        mView.removePredict(predictId);
                    }
                });
    }
}
