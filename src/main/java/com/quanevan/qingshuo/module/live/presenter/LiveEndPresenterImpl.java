/*
 * Drives the follow action on the end-of-live screen. prepare stores the LiveEndBean, and follow
 * reads the user id from it, so prepare must run before follow. On success the view's onFollow is
 * called, and a UserFollowSwitch event with follow set to true is posted under
 * "user_follow_switch" for other screens.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LiveEndBean;
import com.quanevan.qingshuo.module.live.contract.LiveEndContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class LiveEndPresenterImpl extends LiveEndContract.Presenter {

    /**
     * Set only by prepare; its user id is the one that follow sends and broadcasts.
     */
    private LiveEndBean mData;

    @Override
    public void prepare(LiveEndBean data) {
        mData = data;
    }

    @Override
    public void follow() {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("qingshuoNos", mData.getUserId());
        HttpUtils.compat()
                .followMentor(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        mView.onFollow();
                        UserFollowSwitch userFollowSwitch = new UserFollowSwitch();
                        // The stored id is a string and the event needs a long, so it is parsed
                        // here; a non-numeric id throws after onFollow has already run.
                        userFollowSwitch.setUserId(Long.parseLong(mData.getUserId()));
                        userFollowSwitch.setFollow(true);
                        EventHelper.post("user_follow_switch", userFollowSwitch);
                    }
                });
    }

}
