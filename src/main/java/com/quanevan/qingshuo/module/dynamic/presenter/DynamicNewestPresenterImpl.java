/*
 * Supplies a paged list of dynamic items to the view and toggles the warm flag on a single item.
 * pullToRefresh resets the shared pageNumber to 1, and pullToLoad reuses it. A successful response
 * of either kind advances it, so loads continue from the last page fetched. switchWarm blocks the
 * id in HttpCheckPoint, posts the switch event, sends the warm or cancel request and unblocks the
 * id in onFinish.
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
import com.quanevan.qingshuo.module.dynamic.contract.DynamicNewestContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class DynamicNewestPresenterImpl extends DynamicNewestContract.Presenter {
    /**
     * Next page to request; it moves only on success.
     */
    private int pageNumber = 1;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();

        // Back to the first page before sending, so a refresh never continues from where load-more
        // stopped.
        pageNumber = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", pageNumber);
        map.put("isTeacher", 0);
        map.put("label", 0);

        HttpUtils.compat()
                .getDynamicList(pageNumber, 10, 0, 0, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicPackageBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(DynamicPackageBean bean, String message) {
                        // Example: a refresh at page 1 succeeds, pageNumber becomes 2, and the
                        // first pullToLoad asks for page 2.
                        pageNumber++;

                        // Unlike load-more, refresh passes the bean's document and new count to
                        // the view along with the list.
                        mView.onRefreshSuccess(bean.getDynamicList(), bean.getDocument(), bean.getNewCount());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // pageNumber is not touched on failure, so the next pull retries the same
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
        map.put("pageNumber", pageNumber);
        map.put("isTeacher", 0);
        map.put("label", 0);

        HttpUtils.compat()
                .getDynamicList(pageNumber, 10, 0, 0, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicPackageBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(DynamicPackageBean bean, String message) {
                        // Each successful load moves the cursor by one, so successive loads
                        // request pages 2, 3, 4 and so on.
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
        // The long becomes an int through its decimal string; a value beyond the int range makes
        // parseInt throw NumberFormatException.
        int id = Integer.parseInt("" + dynamicId);
        // Drops repeat taps on an id whose request is still pending.
        if (HttpCheckPoint.getInstance().isDynamicWarmBlock(id)) {
            return;
        }
        HttpCheckPoint.getInstance().blockDynamicWarm(id);

        DynamicWarmSwitch dws = new DynamicWarmSwitch();
        dws.setId(id);
        dws.setWarm(warm);
        // Posted before the request, so listeners see the new warm state at once rather than after
        // the reply.
        EventHelper.post("switch_dynamic_warm", dws);

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", id);

        (warm ? HttpUtils.create().warmDynamic(map) : HttpUtils.create().cancelWarmDynamic(map))
                .compose(new AsyncCall<>())
                .subscribe(new HttpCallback<Object>() {

                    @Override
                    public void onFinish() {
                        // Clears the per-id block set above so the next toggle can send again.
                        HttpCheckPoint.getInstance().unblockDynamicWarm(id);
                    }

                    @Override
                    public void onSuccess(Object o, String message) {

                    }
                });
    }
}
