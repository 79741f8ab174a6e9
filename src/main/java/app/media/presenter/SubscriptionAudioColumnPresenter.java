/*
 * Lists the topic columns the signed-in user subscribes to, page by page, and unsubscribes one of
 * them. initData requests the page held in currentPage and reports to the refresh callbacks.
 * releaseData resets to page 1 and reports to the load-more callbacks. Both raise currentPage by
 * one on success. loadColumn sends an unsubscribe for one column and posts its topic id on the
 * unsubscribe_audio_column key.
 */
package app.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.media.bean.SubscriptionAudioColumnBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import contract.SubscribeColumnContract;

public class SubscriptionAudioColumnPresenter extends SubscribeColumnContract.Presenter {

    @Override
    public void initData() {
        // Marks any earlier load complete before this request starts, as releaseData also does.
        view.onLoadComplete();
        Map<String, Object> param = new HashMap<>();
        // There is no login check here, so the token is sent as App.token holds it.
        param.put("token", App.token);
        param.put("pageNumber", currentPage);
        ApiManager.getMainService().listTopicSubscribe(param)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<List<SubscriptionAudioColumnBean>>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<SubscriptionAudioColumnBean> subscriptionAudioColumnBeans, String msg) {
                        // Example: with currentPage at 2, page 2 is requested and success leaves
                        // it at 3. A failure leaves it at 2, so a retry asks for the same page.
                        currentPage++;
                        view.onRefreshSuccess(subscriptionAudioColumnBeans);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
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
        ApiManager.getMainService().listTopicSubscribe(param)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<List<SubscriptionAudioColumnBean>>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<SubscriptionAudioColumnBean> subscriptionAudioColumnBeans, String msg) {
                        currentPage++;
                        view.onLoadMoreSuccess(subscriptionAudioColumnBeans);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.onLoadMoreFailed(e);
                    }
                });
    }

    @Override
    public void loadColumn(SubscriptionAudioColumnBean column) {
        // Paired with the dismissLoading in onFinish.
        view.showLoading(null);
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        // flag 1 unsubscribes the column
        param.put("flag", 1);
        param.put("topicId", column.getTopicId());
        ApiManager.getMainService().subscribeTopic(param)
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
                        // Posts the bare topic id, not an event object, so listeners on this key
                        // receive the id itself.
                        EventPoster.post("unsubscribe_audio_column", column.getTopicId());
                    }
                });
    }
}
