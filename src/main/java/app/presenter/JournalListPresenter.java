/*
 * Pages through the articles of one category. requestJournalList must set category before initData
 * or releaseData runs, because both read its ids. Both methods send the inherited currentPage with
 * a page size of 20, and each success advances the page by one. initData reports through the
 * refresh callbacks. releaseData first resets the page to 1 and reports through the load-more
 * callbacks.
 */
package app.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.index.bean.JournalBean;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryChildBean;

import java.util.HashMap;
import java.util.Map;

import app.contract.JournalListContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

public class JournalListPresenter extends JournalListContract.JournalListPresenter {

    /**
     * Sent as the limit for every page request.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * A null category makes both request methods throw when they read its ids.
     */
    public JournalCategoryChildBean category;

    @Override
    public void initData() {
        // With no view attached, nothing is sent and currentPage stays as it is.
        if (view == null) return;

        Map<String, Object> paramsMap = new HashMap<>();
        if (App.isLoggedIn()) {
            paramsMap.put("token", App.token);
        }
        paramsMap.put("thisPage", currentPage);
        paramsMap.put("limit", PAGE_SIZE);
        paramsMap.put("parentCategoryId", category.getParentId());
        paramsMap.put("categoryId", category.getId());

        ApiManager.getVideoService().getArticle(paramsMap)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<JournalBean>() {
                    @Override
                    public void onSuccess(JournalBean data, String msg) {
                        // The page advances only on success, so after page 1 succeeds the next
                        // call asks for page 2, and after a failure a retry asks for the same page
                        // again.
                        currentPage++;
                        view.onRefreshSuccess(data.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        view.onRefreshFailed(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void releaseData() {
        // The reset happens before the view check, so it applies even when no request is sent.
        currentPage = 1;
        if (view == null) return;

        // The view hears onLoadComplete before the new request is even sent.
        view.onLoadComplete();

        Map<String, Object> paramsMap = new HashMap<>();
        if (App.isLoggedIn()) {
            paramsMap.put("token", App.token);
        }
        paramsMap.put("thisPage", currentPage);
        paramsMap.put("limit", PAGE_SIZE);
        paramsMap.put("parentCategoryId", category.getParentId());
        paramsMap.put("categoryId", category.getId());

        ApiManager.getVideoService().getArticle(paramsMap)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<JournalBean>() {
                    @Override
                    public void onSuccess(JournalBean data, String msg) {
                        // After the reset this success always moves currentPage from 1 to 2.
                        currentPage++;
                        view.onLoadMoreSuccess(data.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        view.onLoadMoreFailed(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void requestJournalList(JournalCategoryChildBean category) {
        this.category = category;
    }
}
