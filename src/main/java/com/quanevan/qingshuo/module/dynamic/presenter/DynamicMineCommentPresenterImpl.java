/*
 * Pages through the dynamics the user has commented on, and toggles the warm flag on one dynamic.
 * Both list loaders share mIndex as the next page number: pullToRefresh resets it to 1 and each
 * successful page advances it, so pullToLoad asks for the page after the last one received.
 * switchWarm guards each dynamic id with HttpCheckPoint, posts the switch event before the network
 * call, and lifts the guard when the call finishes.
 */
package com.quanevan.qingshuo.module.dynamic.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import com.quanevan.qingshuo.helper.HttpCheckPoint;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.dynamic.contract.DynamicMineCommentContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的评论动态
 * <p>
 * MVP P 层实现
 */
public class DynamicMineCommentPresenterImpl extends DynamicMineCommentContract.Presenter {

    @Override
    public void pullToRefresh() {
        mView.startRefresh();

        // Restarts at page 1 and only moves past it once this page arrives, so after a failed
        // refresh the next load asks for page 1 again.
        mIndex = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", mIndex);

        HttpUtils.create()
                .getMineCommentDynamicList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<DynamicItemBean>>() {
                    @Override
                    public void onSuccess(List<DynamicItemBean> data, String message) {
                        // Advanced only on success, so a refresh that gets page 1 leaves mIndex at
                        // 2 for the first load.
                        mIndex++;
                        mView.onRefreshSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        mView.showErrorToast(message);
                        mView.onRefreshFailure(throwable);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // There is no reset here, and a failed load leaves mIndex unchanged, so the next attempt
        // retries the same page.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", mIndex);

        HttpUtils.create()
                .getMineCommentDynamicList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<DynamicItemBean>>() {
                    @Override
                    public void onSuccess(List<DynamicItemBean> data, String message) {
                        mIndex++;
                        mView.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        mView.showErrorToast(message);
                        mView.onLoadFailure(throwable);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void switchWarm(long dynamicId, boolean warm) {
        // Narrows the long to int by going through a string; an id beyond the int range makes
        // parseInt throw NumberFormatException.
        final int id = Integer.parseInt(dynamicId + "");

        // Drops a toggle while one for the same id is still in flight, so rapid taps send only one
        // request.
        if (HttpCheckPoint.getInstance().isDynamicWarmBlock(id)) return;
        HttpCheckPoint.getInstance().blockDynamicWarm(id);

        DynamicWarmSwitch warmSwitch = new DynamicWarmSwitch();
        warmSwitch.setId(id);
        warmSwitch.setWarm(warm);
        // The event goes out before the request, so listeners show the new state without waiting
        // for the server's answer.
        EventHelper.post("switch_dynamic_warm", warmSwitch);

        // Both endpoints take this same body; when warm is true warningDynamic is called,
        // otherwise unWarningDynamic.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", id);

        (warm
                ? HttpUtils.compat()
                    .warningDynamic(map, App.token, App.headToken)
                : HttpUtils.compat()
                    .unWarningDynamic(map, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                    }

                    @Override
                    public void onFinish() {
                        // Releasing the block here lets the next toggle for this id through;
                        // without it the id would stay blocked.
                        HttpCheckPoint.getInstance().unblockDynamicWarm(id);
                    }
                });
    }


}
