/*
 * Sends a follow or an unfollow for a user id through the compat endpoints, chosen by the boolean.
 * A loading dialog stays up until onFinish. The callback tells the caller that the request
 * succeeded.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.PredictDetailContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows or unfollows the anchor of a live predict; the callback runs only on success.
 */
public class PredictDetailPresenter extends BasePresenter<PredictDetailContract.View> {

    /**
     * callback is read on success, so it has to be non-null whenever the request can succeed.
     */
    public void follow(long userId, boolean follow, final Callback<Void> callback) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The user id goes under qingshuoNos. The token travels in the map and again as its own
        // argument, alongside headToken.
        map.put("qingshuoNos", userId);
        (follow ? HttpUtils.compat().followMentor(map, App.token, App.headToken) : HttpUtils.compat().unFollowMentor(map, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Receives null because its type is Void. It is never called on failure,
                        // so a caller should not rely on it for cleanup.
                        callback.call(null);
                    }
                });
    }
}
