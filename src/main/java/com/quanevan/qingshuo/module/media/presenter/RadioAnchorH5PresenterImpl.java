/*
 * Follows or unfollows an anchor from an H5 page. After the login check, a single map holding the
 * token and the anchor id goes to either the follow or the unfollow endpoint of the compat HTTP
 * client. That client also takes the token and headToken as separate arguments. On success the
 * view shows a toast, and a user_follow_switch event carries the id and the new state to any
 * listener.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.contract.RadioAnchorH5Contract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class RadioAnchorH5PresenterImpl extends RadioAnchorH5Contract.Presenter {
    @Override
    public void switchFollow(long id, boolean follow) {
        // A logged-out user is sent to the login screen and no request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(mView.getContext());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("qingshuoNos", id);

        // The dialog shown here is dismissed in onFinish.
        mView.showLoadingDialog(null);
        (follow ?
                HttpUtils.compat().followMentor(map, App.token, App.headToken) :
                HttpUtils.compat().unFollowMentor(map, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        if (follow) {
                            mView.showToast("关注成功");
                        } else {
                            mView.showToast("已取消关注");
                        }
                        UserFollowSwitch ufs = new UserFollowSwitch();
                        ufs.setUserId(id);
                        ufs.setFollow(follow);
                        EventHelper.post("user_follow_switch", ufs);
                    }
                });
    }
}
