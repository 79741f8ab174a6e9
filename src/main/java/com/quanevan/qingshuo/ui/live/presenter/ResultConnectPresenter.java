/*
 * Two separate server calls back the live-result screen. loadConnects fetches the list for one
 * live id and hands it to the view. loadUser sends an add-follow or cancel-follow request and
 * broadcasts the result as an event. Both requests carry App.token, run through a scheduler
 * transformer and are tied to the presenter's destroy through bindOnDestroy.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.LiveResultConnectBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.ResultConnectContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import event.FollowSwitchEvent;

/**
 * Loads the users who joined the connections of one live session, and follows one of them.
 */
public class ResultConnectPresenter extends BasePresenter<ResultConnectContract.View> {

    public void loadConnects(int liveSessionId) {
        // The dialog opened here is closed by dismissLoadingDialog in onFinish below.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The live id goes under the "liveId" key, and the answer is read as a list of
        // LiveResultConnectBean rows.
        map.put("liveId", liveSessionId);
        HttpUtils.create().getLiveResultConnectList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<LiveResultConnectBean>>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<LiveResultConnectBean> data, String msg) {
                        mView.showConnects(data);
                    }
                });
    }

    /**
     * Follows (or unfollows) the user; on success "user_follow_switch" updates the row.
     */
    public void loadUser(final long userId, final boolean follow) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        // The user id is sent under "qingshuoNos". The add and cancel requests take the same
        // params, token and head token, so only the boolean chooses the endpoint.
        params.put("qingshuoNos", userId);
        (follow ?
                ApiManager.getVideoService().addFollow(params, App.token, App.headToken) :
                ApiManager.getVideoService().cancelFollow(params, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    // Left empty because this request opens no loading dialog.
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The event carries the id and the state that was requested, not a state
                        // read back from the server, so listeners see follow exactly as it was
                        // passed in.
                        FollowSwitchEvent event = new FollowSwitchEvent();
                        event.setUserId(userId);
                        event.setFollowed(follow);
                        EventPoster.post("user_follow_switch", event);
                    }
                });
    }
}
