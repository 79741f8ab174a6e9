/*
 * Lists the radio albums the user has subscribed to, page by page, and unsubscribes from one. Each
 * page arrives wrapped in a SubscriptionRadioAlbumBean, and the view receives its getList(). The
 * inherited mIndex is reset to 1 by pullToRefresh, continued by pullToLoad, and incremented only
 * on success. unsubscribe posts radio_album_subscription_switch with subscribe false, the same
 * event the album detail presenter posts, so listeners handle both sources alike.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.RadioAlbumSubscriptionSwitch;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;
import com.quanevan.qingshuo.module.media.contract.SubscriptionRadioAlbumContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionRadioAlbumPresenterImpl extends SubscriptionRadioAlbumContract.Presenter {

    @Override
    public void unsubscribe(SubscriptionRadioAlbumBean.Item bean) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // Flag 1 unsubscribes; the item's id goes in as programId, the same key the detail screen
        // uses for the album.
        map.put("flag", 1);
        map.put("programId", bean.getId());
        HttpUtils.create()
                .switchRadioAlbumSubscription(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        mView.showToast("取消订阅成功");
                        RadioAlbumSubscriptionSwitch rass = new RadioAlbumSubscriptionSwitch();
                        rass.setAlbumId(bean.getId());
                        // Always false here, because this screen only unsubscribes.
                        rass.setSubscribe(false);
                        EventHelper.post("radio_album_subscription_switch", rass);
                    }
                });
    }

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // A refresh restarts at page 1; on success mIndex becomes 2, and the next load asks for
        // page 2.
        mIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", mIndex);
        HttpUtils.create()
                .getRadioAlbumSubscriptionList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<SubscriptionRadioAlbumBean>() {
                    @Override
                    public void onSuccess(SubscriptionRadioAlbumBean bean, String message) {
                        mIndex++;
                        // getList() is called on the response bean without a null check.
                        mView.onRefreshSuccess(bean.getList());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.onRefreshFailure(e);
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // Loading more shows the same refresh indicator as a refresh.
        mView.startRefresh();
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The page number is whatever the last successful fetch left; a failure does not advance
        // it, so a retry asks for the same page.
        map.put("pageNumber", mIndex);
        HttpUtils.create()
                .getRadioAlbumSubscriptionList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<SubscriptionRadioAlbumBean>() {
                    @Override
                    public void onSuccess(SubscriptionRadioAlbumBean bean, String message) {
                        mIndex++;
                        // As with refresh, only the inner list reaches the view.
                        mView.onLoadSuccess(bean.getList());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.onLoadFailure(e);
                    }
                });
    }
}
