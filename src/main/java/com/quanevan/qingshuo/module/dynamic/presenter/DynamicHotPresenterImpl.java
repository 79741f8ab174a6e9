/*
 * Presenter for the hot-dynamics list, fetched through HttpUtils.compat with label 1.
 * pullToRefresh restarts from page 1 and pullToLoad appends pages, with pageNumber as the shared
 * cursor. switchWarm broadcasts the new warm state at once and guards each id with HttpCheckPoint
 * until its request finishes. A failed request sends no reverse event.
 */
package com.quanevan.qingshuo.module.dynamic.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import com.quanevan.qingshuo.helper.HttpCheckPoint;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicPackageBean;
import com.quanevan.qingshuo.module.dynamic.contract.DynamicHotContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DynamicHotPresenterImpl extends DynamicHotContract.Presenter {
    /**
     * Next page to request; it advances only after a successful load.
     */
    private int pageNumber = 1;

    @Override
    public void pullToRefresh() {
        // The view is put into its refreshing state before the request starts.
        mView.startRefresh();
        pageNumber = 1;
        Map map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", pageNumber);
        map.put("isTeacher", 0);
        map.put("label", 1);
        // Page 1 is requested with the same fixed arguments that pullToLoad uses, so later pages
        // continue this list.
        HttpUtils.compat().getDynamicList(pageNumber, 10, 1, 0, App.token, App.headToken).compose(new AsyncCall<>())
                .compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<DynamicPackageBean>() {
            @Override
            public void onSuccess(DynamicPackageBean data, String msg) {
                // Page 1 is consumed, so the next pullToLoad asks for page 2.
                pageNumber++;
                mView.onRefreshSuccess(data.getDynamicList(), data.getDocument(), data.getNewCount());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                mView.showErrorToast(msg);
                mView.onRefreshFailure(throwable);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void pullToLoad() {
        Map map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", pageNumber);
        map.put("isTeacher", 0);
        map.put("label", 1);
        HttpUtils.compat().getDynamicList(pageNumber, 10, 1, 0, App.token, App.headToken).compose(new AsyncCall<>())
                .compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<DynamicPackageBean>() {
            @Override
            public void onSuccess(DynamicPackageBean data, String msg) {
                // The cursor moves only on success, so a failed load retries the same page.
                pageNumber++;
                mView.onLoadSuccess(data.getDynamicList());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                mView.showErrorToast(msg);
                mView.onLoadFailure(throwable);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void switchWarm(long id, boolean warm) {
        // Converts the long id to an int through its decimal string; an id outside int range makes
        // parseInt throw NumberFormatException.
        int dynamicId = Integer.parseInt("" + id);
        // A switch for an id whose request is still running is dropped; onFinish releases the
        // block.
        if (HttpCheckPoint.getInstance().isDynamicWarmBlock(dynamicId))
            return;
        HttpCheckPoint.getInstance().blockDynamicWarm(dynamicId);
        DynamicWarmSwitch dws = new DynamicWarmSwitch();
        dws.setId(dynamicId);
        dws.setWarm(warm);
        // Listeners get the new state before the server answers.
        EventHelper.post("switch_dynamic_warm", dws);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", dynamicId);
        Observable<Response<Object>> observable;
        if (warm) {
            observable = HttpUtils.create().warmDynamic(map);
        } else {
            observable = HttpUtils.create().cancelWarmDynamic(map);
        }
        // This chain is not composed with bindOnDestroy, unlike the list loads.
        observable.compose(new AsyncCall<>()).subscribe(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {

            }

            @Override
            public void onFinish() {
                // Releases the block so the next switch for this id can go through.
                HttpCheckPoint.getInstance().unblockDynamicWarm(dynamicId);
            }
        });
    }

}
