/*
 * Switches the subscription of the album shown in the web page and reports the result to a
 * callback supplied by the page. A logged-out user is sent to login, and the callback gets false
 * at once without any request. Otherwise, the callback gets true after a toast on success, or
 * false after the parent's failure handling. onFinish is left empty, so nothing more runs when the
 * request ends.
 */
package com.quanevan.qingshuo.ui.radio.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.radio.contract.AlbumDetailContract.AlbumDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscription of the album shown in the web page; the result goes back to the page's callback.
 */
public class AlbumDetailPresenter extends BasePresenter<AlbumDetailView> {

    public void subscribe(int programId, boolean subscribe, Callback<Boolean> callback) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelfByView(view);
            callback.call(false);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // Server flag is inverted: 0 subscribes, 1 unsubscribes.
        map.put("flag", subscribe ? 0 : 1);
        map.put("programId", programId);
        // Unlike the order presenters, this request goes through HttpUtils.create() and carries
        // the token only inside the map.
        HttpUtils.create()
                .switchRadioAlbumSubscription(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onSuccess(Object result, String message) {
                        view.showToast(subscribe ? "订阅成功" : "取消订阅成功");
                        callback.call(true);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The parent's failure handling runs first, and then the page is told that
                        // the switch did not happen.
                        super.onFailure(e, message);
                        callback.call(false);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
