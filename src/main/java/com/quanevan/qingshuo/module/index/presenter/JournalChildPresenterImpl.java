/*
 * Pages through the articles of one journal sub-category, 20 per page. prepare must be called
 * first, because it stores the category whose parent id and id go into every request.
 * pullToRefresh resets the inherited page counter to 1 and replaces the list, while pullToLoad
 * requests the counter's current page and appends. The counter moves only on success, so a failed
 * load retries the same page.
 */
package com.quanevan.qingshuo.module.index.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.index.bean.JournalBean;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryChildBean;
import com.quanevan.qingshuo.module.index.contract.JournalChildContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class JournalChildPresenterImpl extends JournalChildContract.Presenter {

    private static final int SIZE = 20;
    private JournalCategoryChildBean bean;

    @Override
    public void prepare(JournalCategoryChildBean bean) {
        this.bean = bean;
    }

    @Override
    public void pullToRefresh() {
        // The page resets before the view check, so it goes back to 1 even when the view is gone.
        mIndex = 1;
        if (mView == null) {
            return;
        }
        mView.startRefresh();
        Map<String, Object> map = new HashMap<>();
        if (App.isLoggedIn())
            map.put("token", App.token);
        map.put("thisPage", mIndex);
        map.put("limit", SIZE);
        map.put("parentCategoryId", bean.getParentId());
        map.put("categoryId", bean.getId());
        HttpUtils.compat().getJournalList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<JournalBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(JournalBean beans, String message) {
                        // After a successful refresh the counter is 2, so the next pullToLoad asks
                        // for page 2.
                        ++mIndex;
                        mView.onRefreshSuccess(beans.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable t, String error) {
                        mView.onRefreshFailure(t);
                    }
                });
    }

    @Override
    public void pullToLoad() {
        if (mView == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (App.isLoggedIn())
            map.put("token", App.token);
        // Sends the page that the last success left in mIndex; a failure leaves it unchanged.
        map.put("thisPage", mIndex);
        map.put("limit", SIZE);
        map.put("parentCategoryId", bean.getParentId());
        map.put("categoryId", bean.getId());
        HttpUtils.compat().getJournalList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<JournalBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(JournalBean beans, String message) {
                        ++mIndex;
                        mView.onLoadSuccess(beans.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable t, String error) {
                        // Load failures go to onLoadFailure, apart from the refresh failure path.
                        mView.onLoadFailure(t);
                    }
                });
    }
}
