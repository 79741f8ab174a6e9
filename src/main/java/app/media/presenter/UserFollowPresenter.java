/*
 * Toggles whether the signed-in user follows another user, identified by a number. Guests are sent
 * to login. Otherwise the request goes to addFollow or cancelFollow according to follow, with a
 * loading indicator that onFinish dismisses. Success shows a toast and posts a FollowSwitchEvent
 * on user_follow_switch. The flow matches RadioSearchPresenter.setFollowed.
 */
package app.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import contract.FollowContract;
import event.FollowSwitchEvent;

public class UserFollowPresenter extends FollowContract.Presenter {

    @Override
    public void setFollowed(long qingshuoNo, boolean follow) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromBaseView(view);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("token", App.token);
        // A single user number goes under the plural key.
        data.put("qingshuoNos", qingshuoNo);
        view.showLoading(null);
        (follow
                ? ApiManager.getVideoService().addFollow(data, App.token, App.headToken)
                : ApiManager.getVideoService().cancelFollow(data, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object videoFollowBean, String msg) {
                        if (follow) {
                            view.showToast("关注成功");
                        } else {
                            view.showToast("已取消关注");
                        }
                        // The event carries the user number and the new follow state to listeners
                        // on this key.
                        FollowSwitchEvent switchEvent = new FollowSwitchEvent();
                        switchEvent.setUserId(qingshuoNo);
                        switchEvent.setFollowed(follow);
                        EventPoster.post("user_follow_switch", switchEvent);
                    }
                });
    }
}
