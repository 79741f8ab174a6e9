/*
 * Pages through the user's recharge history. releaseData restarts at page 1 and passes the list to
 * onLoadMoreSuccess, while initData requests the page in currentPage and passes it to
 * onRefreshSuccess. Each reports failure through its own view method after the base failure
 * handling. Both send type 0 and move currentPage on only after a successful page.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import mine.contract.RechargeHistory;

public class RechargeHistoryPresenter extends RechargeHistory.RechargeHistoryPresenter {

    @Override
    public void initData() {
        // currentPage is not changed here, and a failure keeps it, so the next call retries the
        // same page.
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        params.put("type", 0);
        params.put("token", App.token);

        ApiManager.getVideoService().getRechargeList(params, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<RechargeHistoryBean>>(view) {
                    @Override
                    public void onSuccess(List<RechargeHistoryBean> data, String msg) {
                        // The server returns the records as a plain list, handed straight to the
                        // view. Loading page 2 leaves currentPage at 3.
                        currentPage ++;
                        view.onRefreshSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Base failure handling runs first, then the view is told the paging load
                        // failed.
                        super.onFailure(e, msg);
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
        // Start over from the first page
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        params.put("type", 0);
        params.put("token", App.token);

        ApiManager.getVideoService().getRechargeList(params, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<RechargeHistoryBean>>(view) {
                    @Override
                    public void onSuccess(List<RechargeHistoryBean> data, String msg) {
                        // After page 1, currentPage is 2 for the next initData.
                        currentPage ++;
                        view.onLoadMoreSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        super.onFailure(e, msg);
                        // A failed restart is reported through the load-more failure path,
                        // matching the success path above.
                        view.onLoadMoreFailed(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
