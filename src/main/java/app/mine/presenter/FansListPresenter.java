/*
 * Drives the fans list screen with server-side paging and a follow-back action. releaseData
 * restarts at page 1, shows the fans total and passes the records to onLoadMoreSuccess. initData
 * then requests whatever page currentPage holds and passes those records to onRefreshSuccess. Both
 * advance the shared currentPage only on success, so the counter names the next page to ask for.
 * loadFans follows one user by number and reports the new state to the view.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import mine.contract.FansList;

public class FansListPresenter extends FansList.FansListPresenter {

    @Override
    public void initData() {
        // A failed request leaves currentPage unchanged, so the next call asks for the same page
        // again.
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        params.put("token", App.token);
        ApiManager.getVideoService().getMyFansList(params, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineFansListBean>(view) {
                    @Override
                    public void onSuccess(MineFansListBean data, String msg) {
                        // With currentPage 3, page 3 was just loaded and the next call asks for
                        // page 4.
                        currentPage++;
                        view.onRefreshSuccess(data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void releaseData() {
        view.onLoadComplete();
        // Start over from the first page
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        params.put("token", App.token);
        ApiManager.getVideoService().getMyFansList(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineFansListBean>(view) {
                    @Override
                    public void onSuccess(MineFansListBean data, String msg) {
                        // Page 1 is loaded, so currentPage becomes 2 and the next initData fetches
                        // page 2.
                        currentPage++;
                        // Only this restart from page 1 updates the fans total shown.
                        view.showFansCount(data.getTotal());
                        view.onLoadMoreSuccess(data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadFans(long no) {
        // Follows the user with number no. The loading indicator stays up until the call finishes,
        // and the view is told of the follow only after success.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("qingshuoNos", no);
        view.showLoading(null);
        ApiManager.getVideoService().addFollow(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.showFollowState(no, true);
                    }
                });
    }

}
