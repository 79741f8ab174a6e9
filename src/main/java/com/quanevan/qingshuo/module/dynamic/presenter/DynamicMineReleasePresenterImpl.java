/*
 * Pages through the user's own released dynamics, and lets the user toggle their warm flag and
 * delete them. Both loaders call dynamicQAList with 15 records a page and the same label and
 * isMentor filters, and hand the view only the records list from the response. mIndex is the next
 * page to fetch: refresh resets it to 1 and each successful page advances it. switchWarm and
 * remove report their results through EventHelper rather than through the view's list callbacks.
 */
package com.quanevan.qingshuo.module.dynamic.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import com.quanevan.qingshuo.helper.HttpCheckPoint;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean;
import com.quanevan.qingshuo.module.dynamic.contract.DynamicMineReleaseContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的发布动态
 * <p>
 * MVP P 层实现
 */
public class DynamicMineReleasePresenterImpl extends DynamicMineReleaseContract.Presenter {

    @Override
    public void pullToRefresh() {
        mView.startRefresh();

        // Page 1 is requested now and mIndex reads 2 once it arrives, so the first load asks for
        // page 2.
        mIndex = 1;

        Map<String, Object> map = new HashMap<>();
        // Unlike the body in pullToLoad, this one has no token entry; the token still travels as
        // the call arguments.
        map.put("thisPage", mIndex);
        map.put("limit", 15);
        map.put("label", 3);
        map.put("isMentor", false);

        HttpUtils.compat()
                .dynamicQAList(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>() {
                    @Override
                    public void onSuccess(DynamicBaseBean data, String message) {
                        mIndex++;
                        // Only getRecords() reaches the view; the rest of the DynamicBaseBean is
                        // not used here.
                        mView.onRefreshSuccess(data.getRecords());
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
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("thisPage", mIndex);
        map.put("limit", 15);
        map.put("label", 3);
        map.put("isMentor", false);

        HttpUtils.compat()
                .dynamicQAList(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>() {
                    @Override
                    public void onSuccess(DynamicBaseBean data, String message) {
                        // A failed load skips this step, so a retry requests the same page.
                        mIndex++;
                        mView.onLoadSuccess(data.getRecords());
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
        // The long id is narrowed to int through a string; a value past the int range makes
        // parseInt throw NumberFormatException.
        final int id = Integer.parseInt(dynamicId + "");

        // A repeat toggle for an id already in flight is dropped until onFinish unblocks it.
        if (HttpCheckPoint.getInstance().isDynamicWarmBlock(id)) return;
        HttpCheckPoint.getInstance().blockDynamicWarm(id);

        DynamicWarmSwitch warmSwitch = new DynamicWarmSwitch();
        warmSwitch.setId(id);
        warmSwitch.setWarm(warm);
        // Posted before the request, so listeners switch the warm state without waiting for the
        // server.
        EventHelper.post("switch_dynamic_warm", warmSwitch);

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The same body serves both endpoints; when warm is true warningDynamic is called,
        // otherwise unWarningDynamic.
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
                        HttpCheckPoint.getInstance().unblockDynamicWarm(id);
                    }
                });
    }

    @Override
    public void remove(long id) {
        // The dialog opened here is closed in onFinish.
        mView.showLoadingDialog(null);

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The id is sent as the full long here, unlike switchWarm, which narrows it to int.
        map.put("dynamicId", id);

        HttpUtils.compat()
                .dynamicDel(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // Removing the item from lists is left to listeners of remove_dynamic,
                        // which receive the id boxed as a Long.
                        EventHelper.post("remove_dynamic", id);
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
