/*
 * Pages through a list from the main service's listMyDynamicComment call and toggles a dynamic's
 * warm state. initData and releaseData share currentPage, which is sent as pageNumber. initData
 * passes the list to the refresh callbacks, and releaseData first resets the page to 1 and reports
 * through the load-more callbacks. Each advances the page only on success. updateFollowState uses
 * the same FlagCache.getInstance() guard and switch_dynamic_warm event as the feed presenter, so
 * an id flagged by either presenter blocks toggles from both until its request finishes.
 */
package app.dynamic.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.EventPoster;
import app.dynamic.DynamicFollowContract;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import app.message.FlagCache;
import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

/**
 * 动态列表，可切换暖心状态
 */
public class DynamicWarmPresenter extends DynamicFollowContract.Presenter {

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("pageNumber", currentPage);

        // Here the token travels only inside params; no token arguments are passed alongside it.
        ApiManager.getMainService().listMyDynamicComment(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<List<DynamicItemBean>>() {
                    @Override
                    public void onSuccess(List<DynamicItemBean> bean, String message) {
                        // The list reaches the view as returned. A failure leaves currentPage
                        // unchanged, so the same page is asked for again.
                        currentPage++;
                        view.onRefreshSuccess(bean);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                        view.onRefreshFailed(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void releaseData() {
        view.onLoadComplete();

        // After the reset this request fetches page 1, and its success leaves currentPage at 2.
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("pageNumber", currentPage);

        ApiManager.getMainService().listMyDynamicComment(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<List<DynamicItemBean>>() {
                    @Override
                    public void onSuccess(List<DynamicItemBean> bean, String message) {
                        currentPage++;
                        view.onLoadMoreSuccess(bean);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                        view.onLoadMoreFailed(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void updateFollowState(long dynamicId, boolean shouldAdd) {
        // The id goes through a decimal string into an int; a value outside int range makes
        // parseInt throw NumberFormatException.
        final int id = Integer.parseInt(dynamicId + "");
        // A flagged id already has a request in flight, so this call returns without posting or
        // sending anything.
        if (FlagCache.getInstance().isFlagged(id)) {
            return;
        } else {
            FlagCache.getInstance().setFlag(id);
        }

        DynamicWarmSwitch info = new DynamicWarmSwitch();
        info.setId(id);
        info.setWarm(shouldAdd);
        // Listeners get the new warm state before the server answers.
        EventPoster.post("switch_dynamic_warm", info);

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("dynamicId", id);
        (shouldAdd
                ? ApiManager.getVideoService().likeDynamic(params, App.token, App.headToken)
                : ApiManager.getVideoService().unlikeDynamic(params, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object bean, String message) {

                    }

                    @Override
                    public void onFinish() {
                        // The flag is cleared once onFinish runs, whatever onSuccess did, so the
                        // id can be toggled again.
                        FlagCache.getInstance().clearFlag(id);
                    }
                });
    }
}
