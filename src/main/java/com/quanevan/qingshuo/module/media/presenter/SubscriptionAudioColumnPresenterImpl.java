/*
 * Lists the audio columns the user has subscribed to, page by page, and unsubscribes from one.
 * pullToRefresh resets the inherited page counter mIndex to 1, and pullToLoad continues from it;
 * both increment it only on success. unsubscribe does not change the list: it posts an
 * unsubscribe_audio_column event with the topic id and leaves removing the row to listeners.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.bean.SubscriptionAudioColumnBean;
import com.quanevan.qingshuo.module.media.contract.SubscriptionAudioColumnContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the user's subscribed audio columns. Every request here puts App.token in without
 * the presence check used on the public screens.
 */
public class SubscriptionAudioColumnPresenterImpl extends SubscriptionAudioColumnContract.Presenter {

    @Override
    public void unsubscribe(SubscriptionAudioColumnBean bean) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // Flag 1 asks the server to unsubscribe.
        map.put("flag", 1);
        map.put("topicId", bean.getTopicId());
        HttpUtils.create()
                .switchAudioColumnSubscription(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        mView.showToast("取消订阅成功");
                        // Only the topic id is posted, not the bean.
                        EventHelper.post("unsubscribe_audio_column", bean.getTopicId());
                    }
                });
    }

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // After a successful refresh mIndex is 2, so the first pullToLoad requests page 2.
        mIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNumber", mIndex);
        HttpUtils.create()
                .getAudioColumnSubscriptionList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<SubscriptionAudioColumnBean>>() {
                    @Override
                    public void onSuccess(List<SubscriptionAudioColumnBean> list, String message) {
                        mIndex++;
                        // The list is passed to the view as returned, with no check for null or
                        // empty.
                        mView.onRefreshSuccess(list);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.onRefreshFailure(e);
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // Loading more shows the same refresh indicator as a refresh.
        mView.startRefresh();
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // No reset here; a failed load leaves mIndex unchanged, so the next pullToLoad requests
        // the same page again.
        map.put("pageNumber", mIndex);
        HttpUtils.create()
                .getAudioColumnSubscriptionList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<SubscriptionAudioColumnBean>>() {
                    @Override
                    public void onSuccess(List<SubscriptionAudioColumnBean> list, String message) {
                        mIndex++;
                        // Unlike the comment presenter, an empty page is passed through as is
                        // rather than turned into null.
                        mView.onLoadSuccess(list);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.onLoadFailure(e);
                    }
                });
    }
}
