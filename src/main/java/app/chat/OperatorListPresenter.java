/*
 * Pages through the operator organization list. initData requests currentPage and hands the result
 * to the refresh callbacks. releaseData signals load complete, resets to page 1, requests again
 * and hands the result to the load-more callbacks. Each success moves currentPage forward one
 * page.
 */
package app.chat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.chat.bean.OperatorListBean;

import java.util.HashMap;
import java.util.Map;

import app.contract3.CustomerListContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;

public class OperatorListPresenter extends CustomerListContract.CustomerListPresenter {

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // currentPage comes from the superclass. Starting at 1, the first call asks for page 1 and
        // leaves 2, so the next call asks for page 2.
        map.put("thisPage", currentPage);
        ApiManager.getVideoService().getOperatorOrganizationInfo(map, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<OperatorListBean>() {
                    @Override
                    public void onSuccess(OperatorListBean data, String message) {
                        // The page only advances on success, so a failed page is requested again
                        // on the next call.
                        currentPage++;
                        view.onRefreshSuccess(data.getOperatorList());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The server message is shown before the view gets the error itself.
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
        // The view is told loading is complete before the request is even sent.
        view.onLoadComplete();
        // The reset always fetches the first page, and a successful reply leaves currentPage at 2.
        currentPage = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", currentPage);
        ApiManager.getVideoService().getOperatorOrganizationInfo(map, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<OperatorListBean>() {
                    @Override
                    public void onSuccess(OperatorListBean data, String message) {
                        currentPage++;
                        view.onLoadMoreSuccess(data.getOperatorList());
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
}
