/*
 * Loads one radio album's detail and toggles the user's subscription to it. The loaded album is
 * kept in the album field so that a later subscription change can update it in place. loadDetail
 * fetches the detail and caches it. subscribe2 sends the subscribe or unsubscribe request and, on
 * success, adjusts the cached album and broadcasts the change through EventPoster. Both requests
 * show a loading indicator that their onFinish dismisses.
 */
package app.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumDetailBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import contract.RadioDetailContract;
import event.RadioAlbumSubscriptionEvent;

public class RadioAlbumPresenter extends RadioDetailContract.Presenter {

    /**
     * Last album delivered by loadDetail. It is null before the first success and while a reload
     * is in flight, and subscribe2 then skips its local update.
     */
    public RadioAlbumDetailBean album;

    @Override
    public void loadDetail(int programId) {
        // Cleared first so that a subscription result arriving during the reload does not patch
        // the previous album.
        album = null;
        view.showLoading(null);
        Map<String, Object> param = new HashMap<>();
        // The token is sent only when present, so guests can also load the detail.
        if (!EmptyUtils.isEmpty(App.token)) param.put("token", App.token);
        param.put("programId", programId);
        param.put("pageNumber", 1);
        ApiManager.getMainService().listRecommendRadio(param)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<RadioAlbumDetailBean>(view) {
                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(RadioAlbumDetailBean radioAlbumDetailBean, String msg) {
                        album = radioAlbumDetailBean;
                        view.showDetail(album);
                    }
                });
    }

    @Override
    public void subscribe2(int programId, boolean flag) {
        // Subscribing needs a session, so guests are sent to login and no request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromBaseView(view);
            return;
        }
        view.showLoading(null);

        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        // the server takes flag 0 to subscribe and 1 to unsubscribe
        param.put("flag", !flag ? 1 : 0);
        param.put("programId", programId);
        ApiManager.getMainService().subscribeUser(param)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object o, String msg) {
                        view.showToast(
                                flag ? "订阅成功" : "取消订阅成功");
                        view.setRefreshing(flag);

                        // Example: subscribing (flag true) to an album with a count of 10 sets
                        // hasSubscribed to 1 and the count to 11, while unsubscribing sets 0 and
                        // 9.
                        if (album != null) {
                            album.setHasSubscribed(flag ? 1 : 0);
                            album.setTotalSubscribeCount(flag ?
                                    album.getTotalSubscribeCount() + 1 : album.getTotalSubscribeCount() - 1);
                        }

                        RadioAlbumSubscriptionEvent event = new RadioAlbumSubscriptionEvent();
                        event.setProgramId(programId);
                        event.setSubscribed(flag);
                        // SubscriptionRadioAlbumPresenter posts on the same key, so listeners
                        // handle changes from either screen alike.
                        EventPoster.post("radio_album_subscription_switch", event);
                    }
                });
    }

    public RadioAlbumDetailBean getAlbum() {
        return album;
    }
}
