/*
 * Sends a follow or unfollow request for one user id and, on success, posts user_follow_switch
 * with that id and the new state so other screens can update.
 */
package app.login;

import com.quanevan.qingshuo.App;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.contract2.TimerContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import event.FollowSwitchEvent;

/**
 * Follows or unfollows the user a detail page shows, and tells other screens of the change.
 */
public class UserDetailPresenter extends TimerContract.TimerPresenter {

    /**
     * Reuses the timer entry point: period carries the user id, and m says whether to follow.
     */
    @Override
    public void startTimer(long period, boolean m) {
        follow(period, m);
    }

    public void follow(long userId, boolean follow) {
        Map<String, Object> data = new HashMap<>();
        data.put("token", App.token);
        // The id goes under qingshuoNos; the token is sent both in the body and as a request
        // argument.
        data.put("qingshuoNos", userId);
        view.showLoading(null);
        (follow
                ? ApiManager.getVideoService().addFollow(data, App.token, App.headToken)
                : ApiManager.getVideoService().cancelFollow(data, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onFinish() {
                        if (view != null) view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object result, String msg) {
                        // Posted only from onSuccess, so a failed request changes no other screen.
                        FollowSwitchEvent switchEvent = new FollowSwitchEvent();
                        switchEvent.setUserId(userId);
                        switchEvent.setFollowed(follow);
                        EventPoster.post("user_follow_switch", switchEvent);
                    }
                });
    }
}
