/*
 * Follows or unfollows a user from the anchor detail page. switchFollow builds a request with the
 * session token and the target id, then sends either the follow or the unfollow call depending on
 * the flag. The call runs through AsyncCall and is bound to the view's destruction. On success the
 * presenter shows a toast and posts a UserFollowSwitch event on the user_follow_switch channel.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.contract.AnchorDetailH5Contract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class AnchorDetailH5PresenterImpl extends AnchorDetailH5Contract.Presenter {
    @Override
    public void switchFollow(long userId, boolean follow) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", App.token);
        // The user id goes under the qingshuoNos key. The token is sent twice: once in the body
        // and once as a call argument next to App.headToken.
        paramsMap.put("qingshuoNos", userId);

        // The loading dialog opened here is dismissed in the callback's onFinish. mView is also
        // handed to HttpCallbackCompat.
        mView.showLoadingDialog(null);
        (follow ? HttpUtils.compat().followMentor(paramsMap, App.token, App.headToken) : HttpUtils.compat().unFollowMentor(paramsMap, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onSuccess(Object o, String s) {
                        if (follow) {
                            mView.showToast("关注成功");
                        } else {
                            mView.showToast("已取消关注");
                        }

                        // The event carries the userId and follow flag that were requested, not
                        // anything read from the response, whose body is ignored.
                        UserFollowSwitch ufs = new UserFollowSwitch();
                        ufs.setUserId(userId);
                        ufs.setFollow(follow);
                        EventHelper.post("user_follow_switch", ufs);
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
