/*
 * Toggles the user's subscription to an audio column topic. switchSubscription shows a loading
 * dialog and posts the token, topic id and a flag. The finish hook dismisses the dialog, and on
 * success the view gets a toast and the new state.
 */
package com.quanevan.qingshuo.module.index.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.index.contract.AudioColumnH5Contract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class AudioColumnH5PresenterImpl extends AudioColumnH5Contract.Presenter {
    @Override
    public void switchSubscription(boolean subscribe, int topicId) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The flag is the inverse of subscribe: subscribing sends 0 and unsubscribing sends 1.
        map.put("flag", !subscribe ? 1 : 0);
        map.put("topicId", topicId);
        HttpUtils.create().switchAudioColumnSubscription(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object object, String message) {
                        mView.showToast(subscribe ? "订阅成功" : "取消订阅成功");
                        mView.onSwitchSubscription(subscribe);
                    }
                });
    }
}
