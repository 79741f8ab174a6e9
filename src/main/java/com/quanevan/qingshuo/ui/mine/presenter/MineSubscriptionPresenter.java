/*
 * Requests the subscribed-album list one page at a time and unsubscribes single albums. pageNumber
 * and count are the shared state: loadData resets both, loadMore continues from them, and each
 * successful page adds to count. Unsubscribing lowers count and posts an event carrying the album
 * id.
 */
package com.quanevan.qingshuo.ui.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.MineSubscriptionBean;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.mine.contract.MineSubscriptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through the subscribed albums and unsubscribes one. The count shown is that of the albums
 * loaded so far (no count request is known).
 */
public class MineSubscriptionPresenter extends BasePresenter<MineSubscriptionView.MineSubscriptionViewCallback> {

    /**
     * Next page to request. It starts at 1 and advances only when a page loads with a view
     * attached, so a failed page is requested again with the same number.
     */
    private int pageNumber = 1;
    /**
     * Number of albums loaded so far, less those unsubscribed.
     */
    private int count;

    public void loadData() {
        // Both values are reset before the request so a refresh starts again from page 1 with a
        // count of 0.
        pageNumber = 1;
        count = 0;
        request(true);
    }

    public void loadMore() {
        request(false);
    }

    /**
     * Shows the current count again without sending a request.
     */
    public void refreshCount() {
        if (view != null) view.showAlbumCount(count);
    }

    public void unsubscribe(final int albumId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("flag", 1);
        map.put("programId", albumId);
        HttpUtils.create()
                .switchRadioAlbumSubscription(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onSuccess(Object result, String message) {
                        // Never drops below 0. For example, a count of 1 becomes 0, and a second
                        // unsubscribe leaves it at 0.
                        count = Math.max(0, count - 1);
                        // Posted only after the server accepts the change, so listeners can remove
                        // the album.
                        EventBus.post(new Event<>("album_unsubscribe", albumId));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void request(final boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", pageNumber);
        HttpUtils.create()
                .getRadioAlbumSubscriptionList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<SubscriptionRadioAlbumBean>() {
                    @Override
                    public void onSuccess(SubscriptionRadioAlbumBean bean, String message) {
                        // Returning here also skips pageNumber++, so a page that arrives while no
                        // view is attached is not counted as consumed.
                        if (view == null) return;
                        pageNumber++;
                        List<MineSubscriptionBean.AlbumInfo> list = new ArrayList<>();
                        // A null bean or null list gives an empty page, which still advances the
                        // page number.
                        if (bean != null && bean.getList() != null) {
                            for (SubscriptionRadioAlbumBean.Item item : bean.getList()) {
                                list.add(new MineSubscriptionBean.AlbumInfo(item));
                            }
                        }
                        count += list.size();
                        // The empty state is shown only when a refresh returns nothing; an empty
                        // load-more page just appends nothing.
                        if (refresh) {
                            view.onRefreshSuccess(list);
                            if (list.isEmpty()) view.onEmptyState();
                        } else {
                            view.onLoadMoreSuccess(list);
                        }
                        view.showAlbumCount(count);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        if (view == null) return;
                        // The error is sent to the callback that matches the request kind.
                        if (refresh) view.onRefreshError(e);
                        else view.onLoadMoreError(e);
                    }
                });
    }
}
