/*
 * Loads the detail of one radio album and lets the user subscribe to it or unsubscribe. loadData
 * shows a loading dialog, sends the request through AsyncCall bound to the presenter's destroy
 * lifecycle, and keeps the result in mData before passing it to the view. switchSubscription
 * patches that cached bean on success, so the two methods share mData. It also posts a bus event
 * so other screens can follow the change.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.RadioAlbumSubscriptionSwitch;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumDetailBean;
import com.quanevan.qingshuo.module.media.contract.RadioAlbumDetailContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class RadioAlbumDetailPresenterImpl extends RadioAlbumDetailContract.Presenter {

    /**
     * Last successful detail response, returned by getData; it is null from the start of each
     * loadData until that load succeeds, so callers must allow null.
     */
    private RadioAlbumDetailBean mData;

    @Override
    public void loadData(int programId) {
        // Cleared before the request, so a subscription toggle that succeeds while this load is
        // pending skips its cache update instead of changing the bean of a previously loaded
        // album.
        mData = null;
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        // The token is sent only when present, so a logged-out user can still view the album.
        if (!EmptyUtils.isEmpty(App.token)) {
            map.put("token", App.token);
        }
        map.put("programId", programId);
        // Only the first page is requested; nothing here asks for later pages.
        map.put("pageNumber", 1);
        HttpUtils.create()
                .getRadioAlbumDetail(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<RadioAlbumDetailBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RadioAlbumDetailBean bean, String message) {
                        mData = bean;
                        mView.onLoadData(bean);
                    }
                });
    }

    @Override
    public void switchSubscription(int albumId, boolean subscribe) {
        // A logged-out user is sent to the login screen and no request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(mView.getContext());
            return;
        }
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The server flag is 0 to subscribe and 1 to unsubscribe, matching the 1 the subscription
        // list screens send when unsubscribing.
        map.put("flag", subscribe ? 0 : 1);
        map.put("programId", albumId);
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
                        mView.showToast(subscribe ? "订阅成功" : "取消订阅成功");
                        mView.onSwitchSubscription(subscribe);
                        if (mData != null) {
                            mData.setHasSubscribed(subscribe ? 1 : 0);
                            // The count is adjusted locally by one rather than read back from the
                            // server: for example, 10 becomes 11 on subscribe and 9 on
                            // unsubscribe.
                            mData.setTotalSubscribeCount(subscribe ? mData.getTotalSubscribeCount() + 1 : mData.getTotalSubscribeCount() - 1);
                        }
                        RadioAlbumSubscriptionSwitch rass = new RadioAlbumSubscriptionSwitch();
                        rass.setAlbumId(albumId);
                        rass.setSubscribe(subscribe);
                        // The event carries the album id and the new state, so any listener can
                        // update its own copy.
                        EventHelper.post("radio_album_subscription_switch", rass);
                    }
                });
    }

    public RadioAlbumDetailBean getData() {
        return mData;
    }
}
