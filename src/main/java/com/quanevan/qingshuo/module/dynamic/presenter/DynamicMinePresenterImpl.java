/*
 * Drives a paged list of dynamic items for the view, and also toggles the warm flag on one item
 * and removes an item. Refresh and load-more share the pageNumber field. Refresh resets it to 1,
 * and each successful response advances it by one, so load-more asks for the page after the last
 * one received. Warm toggles are guarded per id through the HttpCheckPoint singleton and announced
 * over EventHelper. Removal shows a loading dialog and, on success, announces the removed id.
 */
package com.quanevan.qingshuo.module.dynamic.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import com.quanevan.qingshuo.helper.HttpCheckPoint;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicPackageBean;
import com.quanevan.qingshuo.module.dynamic.contract.DynamicMineContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class DynamicMinePresenterImpl extends DynamicMineContract.Presenter {
    /**
     * Next page to request; it starts at 1 and moves forward only on a successful response.
     */
    private int pageNumber = 1;

    @Override
    public void pullToRefresh() {
        // The view is told a refresh started before the request is sent, so its refresh state
        // covers the whole call.
        mView.startRefresh();

        // Reset before sending so a refresh always fetches the first page, even after several
        // load-more calls.
        pageNumber = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", pageNumber);
        map.put("isTeacher", 0);
        map.put("label", 3);

        HttpUtils.compat()
                .getDynamicList(pageNumber, 10, 3, 0, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicPackageBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(DynamicPackageBean bean, String message) {
                        // Example: after a successful refresh pageNumber goes from 1 to 2, so the
                        // next pullToLoad requests page 2.
                        pageNumber++;

                        mView.onRefreshSuccess(bean.getDynamicList(), bean.getNewCount());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // pageNumber is left as it was on failure, so pulling again retries the
                        // same page.
                        mView.showErrorToast(message);
                        mView.onRefreshFailure(e);
                    }
                });
    }

    @Override
    public void pullToLoad() {

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", pageNumber);
        map.put("isTeacher", 0);
        map.put("label", 3);

        HttpUtils.compat()
                .getDynamicList(pageNumber, 10, 3, 0, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicPackageBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(DynamicPackageBean bean, String message) {
                        // Only a success advances the page; a failed load leaves it unchanged for
                        // a retry.
                        pageNumber++;

                        mView.onLoadSuccess(bean.getDynamicList());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.showErrorToast(message);
                        mView.onLoadFailure(e);
                    }
                });
    }

    @Override
    public void switchWarm(long dynamicId, boolean warm) {
        // The long id passes through its decimal string into an int; an id outside the int range
        // makes parseInt throw NumberFormatException before anything else runs.
        int id = Integer.parseInt("" + dynamicId);
        // A second toggle for the same id while one is still pending is dropped here, instead of
        // sending a competing request.
        if (HttpCheckPoint.getInstance().isDynamicWarmBlock(id)) {
            return;
        }
        // The id is blocked before the event and the request, so the guard holds for the whole
        // call; onFinish below releases it.
        HttpCheckPoint.getInstance().blockDynamicWarm(id);

        DynamicWarmSwitch dws = new DynamicWarmSwitch();
        dws.setId(id);
        dws.setWarm(warm);
        // The switch event is posted before the request, so listeners get the new state without
        // waiting for the server's reply.
        EventHelper.post("switch_dynamic_warm", dws);

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", id);

        (warm ? HttpUtils.create().warmDynamic(map) : HttpUtils.create().cancelWarmDynamic(map))
                .compose(new AsyncCall<>())
                .subscribe(new HttpCallback<Object>() {

                    @Override
                    public void onFinish() {
                        // Releasing the block here lets later toggles for this id go through once
                        // the request ends.
                        HttpCheckPoint.getInstance().unblockDynamicWarm(id);
                    }

                    @Override
                    public void onSuccess(Object o, String message) {

                    }
                });
    }

    @Override
    public void remove(long id) {
        // Paired with dismissLoadingDialog in onFinish.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("id", id);

        HttpUtils.create()
                .removeDynamic(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String message) {

                        // The removed id is broadcast only after the server accepts the removal,
                        // and it is posted as the long that was passed in.
                        EventHelper.post("remove_dynamic", id);
                    }
                });
    }
}
