/*
 * Pages through a list of dynamic items for the view and toggles the warm flag on one of them.
 * pullToRefresh resets pageNumber to 1, and each successful refresh or load advances it by one, so
 * loads follow on from the last page received. When a refresh request finishes, playback through
 * the AudioVoiceHelper singleton is stopped. switchWarm guards each id through HttpCheckPoint,
 * announces the change over EventHelper and sends the warm or cancel request. Here that request is
 * also composed with bindOnDestroy and handled by the view-taking HttpCallback.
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
import com.quanevan.qingshuo.module.dynamic.contract.QSContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;

import java.util.HashMap;
import java.util.Map;

public class QSPresenterImpl extends QSContract.Presenter {
    /**
     * Next page to fetch; starts at 1.
     */
    private int pageNumber = 1;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();

        // Reset first so a refresh always restarts at page 1.
        pageNumber = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", pageNumber);
        map.put("isTeacher", 1);
        map.put("label", 0);
        map.put("isUser", 1);

        HttpUtils.compat()
                .getDynamicList(pageNumber, 10, 4, 0, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicPackageBean>() {
                    @Override
                    public void onFinish() {
                        // Stops audio playing through the helper once a refresh request finishes;
                        // load-more's onFinish does not do this.
                        AudioVoiceHelper.getInstance().stop();
                    }

                    @Override
                    public void onSuccess(DynamicPackageBean bean, String message) {
                        // A success right after the reset turns 1 into 2, which is the page
                        // pullToLoad will request next.
                        pageNumber++;

                        mView.onRefreshSuccess(bean.getDynamicList(), bean.getDocument(), bean.getNewCount());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // Failure leaves pageNumber as it is, so a retry asks for the same page.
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
        map.put("isTeacher", 1);
        map.put("label", 0);
        map.put("isUser", 1);

        HttpUtils.compat()
                .getDynamicList(pageNumber, 10, 4, 0, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicPackageBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(DynamicPackageBean bean, String message) {
                        // Advances only when a page actually arrives.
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

        // Converts through the decimal string; an id beyond the int range makes parseInt throw
        // NumberFormatException.
        int id = Integer.parseInt("" + dynamicId);
        // An id already in flight is ignored, so rapid taps send one request at a time.
        if (HttpCheckPoint.getInstance().isDynamicWarmBlock(id)) {
            return;
        }
        HttpCheckPoint.getInstance().blockDynamicWarm(id);

        DynamicWarmSwitch dws = new DynamicWarmSwitch();
        dws.setId(id);
        dws.setWarm(warm);
        // The event goes out before the request, so its listeners don't wait on the server.
        EventHelper.post("switch_dynamic_warm", dws);


        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", id);

        (warm ? HttpUtils.create().warmDynamic(map) : HttpUtils.create().cancelWarmDynamic(map))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {

                    @Override
                    public void onFinish() {
                        // Unblocks the id so it can be toggled again.
                        HttpCheckPoint.getInstance().unblockDynamicWarm(id);
                    }

                    @Override
                    public void onSuccess(Object o, String message) {

                    }
                });
    }
}
