/*
 * Follows or unfollows a user by id, calling addFollow or cancelFollow on the video service
 * depending on the flag. A loading indicator is shown before the request and dismissed in
 * onFinish. On success it shows a toast and posts a FollowSwitchEvent carrying the user id and new
 * state, so other screens can update.
 */
package app.media.presenter;

import com.quanevan.qingshuo.App;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import contract.FavoriteContract;
import event.FollowSwitchEvent;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

public class FollowUserPresenter extends FavoriteContract.Presenter {
    @Override
    public void setFavorite(long id, final boolean follow) {
        Map<String, Object> params = new HashMap<>();
        // The token goes both into the parameters and as a separate argument, along with
        // App.headToken.
        params.put("token", App.token);
        // The user id is sent under the key "qingshuoNos".
        params.put("qingshuoNos", id);
        view.showLoading(null);
        (follow ?
                ApiManager.getVideoService().addFollow(params, App.token, App.headToken) :
                ApiManager.getVideoService().cancelFollow(params, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (follow) {
                            view.showToast("关注成功");
                        } else {
                            view.showToast("已取消关注");
                        }
                        FollowSwitchEvent event = new FollowSwitchEvent();
                        event.setUserId(id);
                        event.setFollowed(follow);
                        // The event carries the state that was requested, since follow decided
                        // which endpoint was called.
                        EventPoster.post("user_follow_switch", event);
                    }
                });
    }
}
