/*
 * Presenter for the followed-dynamics list, fetched through HttpUtils.compat with label 2.
 * pullToRefresh restarts from page 1 and pullToLoad appends pages, with pageNumber as the shared
 * cursor. switchWarm broadcasts the new warm state before its request and broadcasts the opposite
 * state if the request does not succeed. followMentors follows a batch of users, adds the count to
 * the cached user, then refreshes the list.
 */
package com.quanevan.qingshuo.module.dynamic.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import com.quanevan.qingshuo.helper.HttpCheckPoint;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicPackageBean;
import com.quanevan.qingshuo.module.dynamic.contract.DynamicFollowContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DynamicFollowPresenterImpl extends DynamicFollowContract.Presenter {
    /**
     * Next page to request; it advances only after a successful load.
     */
    private int pageNumber = 1;

    @Override
    public void pullToRefresh() {
        // Clears the dynamic dot flag and asks the main screen to redraw its indicator before
        // loading starts.
        UserBehaviorHelper.setDynamicPointShow(false);
        EventHelper.postByTag("refresh_main_msg_indicator");
        mView.startRefresh();
        pageNumber = 1;
        Map map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", pageNumber);
        map.put("isTeacher", 0);
        map.put("label", 2);
        // Page 1 is requested with the same fixed arguments that pullToLoad uses, so later pages
        // continue this list.
        HttpUtils.compat().getDynamicList(pageNumber, 10, 2, 0, App.token, App.headToken).compose(new AsyncCall<>())
                .compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<DynamicPackageBean>() {
            @Override
            public void onSuccess(DynamicPackageBean data, String msg) {
                // Page 1 is consumed, so the next pullToLoad asks for page 2.
                pageNumber++;
                mView.onRefreshSuccess(data.getDynamicList(), data.getDocument(), data.getNewCount(), data.getFollowList());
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
        map.put("label", 2);
        HttpUtils.compat().getDynamicList(pageNumber, 10, 2, 0, App.token, App.headToken).compose(new AsyncCall<>())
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
        observable.compose(new AsyncCall<>()).subscribe(new HttpCallback<Object>() {
            // Set only by onSuccess; onFinish reads it to decide whether to undo the state
            // broadcast up front.
            private boolean succeeded;

            @Override
            public void onSuccess(Object data, String msg) {
                succeeded = true;
            }

            @Override
            public void onFinish() {
                HttpCheckPoint.getInstance().unblockDynamicWarm(dynamicId);
                if (!succeeded) {
                    // The request did not succeed, so every list is switched back.
                    DynamicWarmSwitch revert = new DynamicWarmSwitch();
                    revert.setId(dynamicId);
                    // Example: a failed warm=true request posts warm=false for the same id,
                    // putting listeners back to the earlier state.
                    revert.setWarm(!warm);
                    EventHelper.post("switch_dynamic_warm", revert);
                }
            }
        });
    }


    @Override
    public void followMentors(final Long[] followIds) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // All ids go in one request as a single array.
        map.put("idArray", followIds);
        HttpUtils.create().followUsers(map).compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Adds followIds.length to the cached user's follow count and saves it;
                        // for example, 5 plus 3 ids gives 8. This is skipped when no user is
                        // loaded.
                        if (App.user != null) {
                            App.user.setFollowCount(App.user.getFollowCount() + followIds.length);
                            DaoManager.getInstance().getUserDao().update(App.user);
                        }
                        EventHelper.postByTag("user_data_change");
                        mView.showToast("关注成功");
                        // Reloads the list from page 1 after the follow succeeds.
                        pullToRefresh();
                    }
                });

    }

}
