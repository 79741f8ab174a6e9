/*
 * Pages through the user's list of fans and lets the user follow a fan back. mIndex, inherited
 * from the contract's presenter, holds the next page: a refresh sets it to 1 and each page that is
 * kept moves it forward. mRefreshGen counts refreshes. Each load captures that count when it
 * starts and ignores its result if a refresh began in the meantime, so a stale page is never added
 * to a refreshed list. follow shows a loading dialog and tells the view the id is now followed
 * only after the server accepts it.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuo.module.mine.contract.MineFansListContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.Map;

public class MineFansListPresenterImpl extends MineFansListContract.Presenter {

    /**
     * The count is only compared for equality with a copy taken by a load, so its absolute value
     * carries no meaning.
     */
    private int mRefreshGen;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        mIndex = 1;
        // It is bumped before the request is sent, so any load already in flight sees a different
        // count when it returns.
        mRefreshGen++;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", mIndex);
        params.put("token", App.token);
        HttpUtils.compat().getMineFansList(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineFansListBean>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineFansListBean paging, String desc) {
                        // Page 1 has been received, so mIndex becomes 2 for the next load.
                        mIndex++;
                        mView.showTotalCount(paging.getTotal());
                        mView.onRefreshSuccess(paging.getRecords());
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // Example: a load captures 3. If a refresh raises mRefreshGen to 4 before this page
        // returns, the page is dropped and mIndex stays as the refresh left it.
        final int gen = mRefreshGen;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", mIndex);
        params.put("token", App.token);
        HttpUtils.compat().getMineFansList(params, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineFansListBean>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineFansListBean paging, String desc) {
                        // A page requested before the latest refresh is dropped.
                        if (gen != mRefreshGen) {
                            return;
                        }
                        mIndex++;
                        mView.onLoadSuccess(paging.getRecords());
                    }
                });
    }

    @Override
    public void follow(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        // The single fan id is sent under the key qingshuoNos.
        params.put("qingshuoNos", id);
        mView.showLoadingDialog(null);
        HttpUtils.compat().followMentor(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String desc) {
                        // The view switches this id to followed only after the request succeeds.
                        // On failure its state is left unchanged.
                        mView.onSwitchFollow(id, true);
                    }
                });
    }
}
