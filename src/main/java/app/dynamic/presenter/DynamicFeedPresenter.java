/*
 * Loads pages of a dynamic list from the video service, deletes a dynamic, and toggles its warm
 * state. initData and releaseData share currentPage. initData requests page currentPage and passes
 * the records to the view's refresh callbacks. releaseData first resets currentPage to 1 and
 * reports through the load-more callbacks. Either call advances currentPage only on success, so
 * the page a later call asks for depends on how many earlier requests succeeded. updateLikeState
 * uses FlagCache to drop a second toggle for an id while its request is still running, and posts
 * the warm-switch event before sending that request.
 */
package app.dynamic.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.dynamic.DynamicActionContract;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import app.message.FlagCache;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

/**
 * 动态列表，可删除动态、切换暖心状态
 */
public class DynamicFeedPresenter extends DynamicActionContract.Presenter {

    @Override
    public void initData() {
        // The page index is read when the call is made, and currentPage only grows in onSuccess,
        // so after a failure the next call asks for the same page again.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("thisPage", currentPage);
        params.put("limit", 15);
        params.put("label", 3);
        params.put("isMentor", false);

        ApiManager.getVideoService().getDynamicList(
                params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>() {
                    @Override
                    public void onSuccess(DynamicBaseBean bean, String message) {
                        // Incrementing before the view gets the records means that, after page 1
                        // loads, the next initData asks for page 2.
                        currentPage++;
                        view.onRefreshSuccess(bean.getRecords());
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
        // The view is told loading is complete before the request is sent, not when it returns.
        view.onLoadComplete();

        // Resetting to 1 makes this request fetch the first page; its success then leaves
        // currentPage at 2.
        currentPage = 1;

        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        params.put("limit", 15);
        params.put("label", 3);
        params.put("isMentor", false);

        ApiManager.getVideoService().getDynamicList(
                params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>() {
                    @Override
                    public void onSuccess(DynamicBaseBean bean, String message) {
                        currentPage++;
                        view.onLoadMoreSuccess(bean.getRecords());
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
    public void deleteDynamic(long id) {
        // The loading indicator shown here is dismissed in onFinish.
        view.showLoading(null);

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("dynamicId", id);

        ApiManager.getVideoService().deleteDynamic(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object bean, String message) {
                        // Removal is broadcast as a remove_dynamic event carrying the id rather
                        // than applied to the view directly.
                        EventPoster.post("remove_dynamic", id);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void updateLikeState(long dynamicId, boolean shouldAdd) {
        // The long is converted to int through its decimal string, so an id outside int range
        // makes parseInt throw NumberFormatException.
        final int id = Integer.parseInt(dynamicId + "");
        // A flagged id means an earlier like or unlike for it has not reached onFinish yet, so
        // this toggle is dropped. Otherwise the flag is set here and cleared in onFinish.
        if (FlagCache.getInstance().isFlagged(id)) {
            return;
        } else {
            FlagCache.getInstance().setFlag(id);
        }

        DynamicWarmSwitch info = new DynamicWarmSwitch();
        info.setId(id);
        info.setWarm(shouldAdd);
        // The event is posted before the request is sent and is not posted again when the request
        // returns.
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
                        // Clearing the flag when onFinish runs lets the next toggle for this id
                        // through.
                        FlagCache.getInstance().clearFlag(id);
                    }
                });
    }
}
