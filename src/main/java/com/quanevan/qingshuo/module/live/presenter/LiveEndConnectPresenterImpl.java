/*
 * Follows or unfollows a user at the end of a live connection and broadcasts the change.
 * switchFollow chooses followMentor or unFollowMentor by the follow flag and shows a loading
 * dialog until onFinish. On success it posts a UserFollowSwitch event under "user_follow_switch"
 * so other screens can update their follow state. The view gets no success callback of its own.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.contract.LiveEndConnectContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class LiveEndConnectPresenterImpl extends LiveEndConnectContract.Presenter {

    @Override
    public void switchFollow(long userId, boolean follow) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The id goes in as a long under "qingshuoNos", the key LiveEndPresenterImpl also uses,
        // where the value is a string.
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
                        // The event echoes the userId and follow flag that were requested, not
                        // values read from the server response.
                        UserFollowSwitch userFollowSwitch = new UserFollowSwitch();
                        userFollowSwitch.setUserId(userId);
                        userFollowSwitch.setFollow(follow);
                        EventHelper.post("user_follow_switch", userFollowSwitch);
                    }
                });
    }

}
