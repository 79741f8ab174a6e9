/*
 * Fetches one tab's cover images behind a loading dialog, which onFinish closes, and passes the
 * list to showImages. Failures go to HttpCallback's default handling, which is built with the
 * view.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LiveImageRepositoryBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.LiveImageRepositoryContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the cover images of one repository tab (1-based type).
 */
public class LiveImageRepositoryPresenter extends BasePresenter<LiveImageRepositoryContract.View> {

    /**
     * Each call is a separate request; nothing is cached here, so switching back to a tab fetches
     * it again.
     */
    public void loadImages(int type) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The type value is forwarded unchanged.
        map.put("type", type);
        HttpUtils.create()
                .getLiveImageRepository(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<LiveImageRepositoryBean>>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<LiveImageRepositoryBean> data, String msg) {
                        // Called only on success, with the list exactly as the server returned it.
                        mView.showImages(data);
                    }
                });
    }
}
