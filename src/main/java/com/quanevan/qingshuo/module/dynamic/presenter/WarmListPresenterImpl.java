/*
 * Pages through the warm list of one dynamic item for the view. setId stores the item id, which
 * both list requests send. pullToRefresh resets pageNumber to 1, and each successful response
 * advances it, so pullToLoad fetches the page after the last one received.
 */
package com.quanevan.qingshuo.module.dynamic.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.dynamic.bean.WarmListBean;
import com.quanevan.qingshuo.module.dynamic.contract.WarmListContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class WarmListPresenterImpl extends WarmListContract.Presenter {
    /**
     * Set by setId; the requests send 0 until setId has been called.
     */
    private int dynamicId;

    /**
     * Unlike the other list presenters, this starts at 0, so a pullToLoad before any refresh
     * requests page 0.
     */
    private int pageNumber;

    @Override
    public void setId(int id) {
        dynamicId = id;
    }

    @Override
    public void pullToRefresh() {
        mView.startRefresh();

        // Reset before building the request map, so a refresh always sends page 1.
        pageNumber = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", dynamicId);
        map.put("pageNumber", pageNumber);

        HttpUtils.create().getDynamicWarmList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<WarmListBean>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(WarmListBean bean, String message) {
                        // After a refresh, 1 becomes 2, which is the page the first pullToLoad
                        // sends.
                        pageNumber++;

                        mView.onRefreshSuccess(bean.getList());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // pageNumber stays unchanged on failure, so the next pull repeats the same
                        // page.
                        mView.showErrorToast(message);
                        mView.onRefreshFailure(e);
                    }
                });

    }

    @Override
    public void pullToLoad() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", dynamicId);
        map.put("pageNumber", pageNumber);

        HttpUtils.create().getDynamicWarmList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<WarmListBean>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(WarmListBean bean, String message) {
                        // Advances only on success, so a failed load is retried at the same page.
                        pageNumber++;

                        mView.onLoadSuccess(bean.getList());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.showErrorToast(message);
                        mView.onLoadFailure(e);
                    }
                });
    }
}
