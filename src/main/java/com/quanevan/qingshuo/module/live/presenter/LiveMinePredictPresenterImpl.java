/*
 * Lists the current user's live previews and deletes one by id. initData fetches the list without
 * a loading dialog and hands it to showData. deleteLivePredict shows a dialog, sends the id under
 * the "trailerId" key, and on success passes that same id back through onDeleteLivePredict; the
 * list is not fetched again here. Both requests go through the create() API with the session
 * token.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LiveMinePredictBean;
import com.quanevan.qingshuo.module.live.contract.LiveMinePredictContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveMinePredictPresenterImpl extends LiveMinePredictContract.Presenter {

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.create()
                .getMineLivePredict(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<LiveMinePredictBean>>(mView) {
                    // Empty because this request opened no dialog.
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<LiveMinePredictBean> data, String msg) {
                        mView.showData(data);
                    }
                });
    }

    @Override
    public void deleteLivePredict(int predictId) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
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
                        // The id comes from the method argument captured by the callback, not from
                        // the response, so the view removes exactly what was requested.
                        mView.onDeleteLivePredict(predictId);
                    }
                });
    }

}
