/*
 * Loads the paged withdrawal history: releaseData restarts from page 1 with a loading indicator
 * and also shows the total, while initData fetches the next page. Both rely on the inherited
 * currentPage counter, which only moves forward on success.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.WithdrawHistoryBean;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import mine.contract.WithdrawHistory;

public class WithdrawHistoryPresenter extends WithdrawHistory.WithdrawHistoryPresenter {

    /**
     * Requests whatever currentPage holds and hands the list to onRefreshSuccess; e.g. after
     * releaseData has left currentPage at 2, this sends thisPage 2 and then moves it to 3.
     */
    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        ApiManager.getVideoService().getWithdrawList(params, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<WithdrawHistoryBean>(view) {
                    @Override
                    public void onSuccess(WithdrawHistoryBean data, String msg) {
                        currentPage++;
                        view.onRefreshSuccess(data.getList());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void releaseData() {
        view.showLoading(null);
        // Reset before the request is built so the first page is fetched even after earlier
        // paging.
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        ApiManager.getVideoService().getWithdrawList(params, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<WithdrawHistoryBean>(view) {
                    @Override
                    public void onSuccess(WithdrawHistoryBean data, String msg) {
                        currentPage++;
                        view.showWithdrawTotal(data.getTotal());
                        view.onLoadMoreSuccess(data.getList());
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

}
