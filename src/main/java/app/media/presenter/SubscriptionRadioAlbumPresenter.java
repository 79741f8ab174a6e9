/*
 * Lists the radio albums the signed-in user subscribes to and unsubscribes one of them. Paging
 * follows the same scheme as the column list. initData fetches currentPage for the refresh
 * callbacks, releaseData restarts at page 1 for the load-more callbacks, and each success advances
 * currentPage. The server returns a wrapper bean, and the view receives what its getList returns.
 * loadAlbum unsubscribes through the same subscribeUser endpoint that RadioAlbumPresenter uses and
 * broadcasts the change on the same event key.
 */
package app.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import contract.SubscribeAlbumContract;
import event.RadioAlbumSubscriptionEvent;

public class SubscriptionRadioAlbumPresenter extends SubscribeAlbumContract.Presenter {

    @Override
    public void initData() {
        view.onLoadComplete();
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("pageNumber", currentPage);
        ApiManager.getMainService().listMySubscribe(param)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<SubscriptionRadioAlbumBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(SubscriptionRadioAlbumBean subscriptionRadioAlbumBean, String msg) {
                        currentPage++;
                        // Only the item list inside the response reaches the view.
                        view.onRefreshSuccess(subscriptionRadioAlbumBean.getList());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failure leaves currentPage unchanged, so a retry requests the same
                        // page.
                        view.onRefreshFailed(e);
                    }
                });
    }

    @Override
    public void releaseData() {
        view.onLoadComplete();
        // Reset first so the request asks for page 1 and the counter then moves to 2.
        this.currentPage = 1;
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("pageNumber", currentPage);
        ApiManager.getMainService().listMySubscribe(param)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<SubscriptionRadioAlbumBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(SubscriptionRadioAlbumBean subscriptionRadioAlbumBean, String msg) {
                        currentPage++;
                        view.onLoadMoreSuccess(subscriptionRadioAlbumBean.getList());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.onLoadMoreFailed(e);
                    }
                });
    }

    @Override
    public void loadAlbum(SubscriptionRadioAlbumBean.Item album) {
        // Paired with the dismissLoading in onFinish.
        view.showLoading(null);
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        // flag 1 unsubscribes the album
        param.put("flag", 1);
        // The album's id is sent as programId, the same key RadioAlbumPresenter.subscribe2 uses.
        param.put("programId", album.getId());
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
                        view.showToast("取消订阅成功");

                        // Mirrors the event that subscribe2 posts, with subscribed set to false.
                        // Listeners on this key therefore treat an unsubscribe from this list like
                        // one made on the detail screen.
                        RadioAlbumSubscriptionEvent event = new RadioAlbumSubscriptionEvent();
                        event.setProgramId(album.getId());
                        event.setSubscribed(false);
                        EventPoster.post("radio_album_subscription_switch", event);
                    }
                });
    }
}
