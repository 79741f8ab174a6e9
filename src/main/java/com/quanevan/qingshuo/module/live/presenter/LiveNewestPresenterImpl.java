/*
 * Pages through the newest live list, requested as list type 1, for a pull-to-refresh view; unlike
 * the hot list it handles no banners. mIndex, from the contract presenter, holds the next page
 * number. pullToRefresh and onResumeFragment reset it to 1, pullToLoad requests the page it holds,
 * and every success adds one. Requests use DelayCall and are bound to the view's destroy. Because
 * all three calls share mIndex, a load that finishes after a refresh has started still advances
 * the counter.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LiveIndexBean;
import com.quanevan.qingshuo.module.live.contract.LiveNewestContract;
import com.quanevan.qingshuo.rx.DelayCall;

public class LiveNewestPresenterImpl extends LiveNewestContract.Presenter {

    /**
     * Records requested per page: 10.
     */
    public static final int PAGE = 10;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // Reset before the request; a successful refresh leaves mIndex at 2 for the next
        // pullToLoad.
        mIndex = 1;
        HttpUtils.compat()
                .getLiveList(1, mIndex, PAGE)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<LiveIndexBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(LiveIndexBean data, String msg) {
                        // Advanced only on success, so after a failure a retry asks for the same
                        // page.
                        mIndex++;
                        // Refresh and pullToLoad both read the records from
                        // getData().getRecords().
                        mView.onRefreshSuccess(data.getData().getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                        mView.onRefreshFailure(e);
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // No reset here: the request continues from mIndex as the last successful refresh or load
        // left it.
        HttpUtils.compat()
                .getLiveList(1, mIndex, PAGE)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<LiveIndexBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(LiveIndexBean data, String msg) {
                        mIndex++;
                        // Of the success handlers, only this one checks the response; if the
                        // response, its data or its record list is missing, the view gets null,
                        // and mIndex has already gone up by one.
                        if(data != null && data.getData() != null && data.getData().getRecords() != null) {
                            mView.onLoadSuccess(data.getData().getRecords());
                        }else{
                            mView.onLoadSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // mIndex is unchanged, so the next pullToLoad asks for the page that just
                        // failed.
                        mView.showErrorToast(msg);
                        mView.onLoadFailure(e);
                    }
                });
    }

    @Override
    public void onResumeFragment() {
        // Reloads page 1 like pullToRefresh but without calling startRefresh, so the view is not
        // put into its refreshing state first.
        mIndex = 1;
        HttpUtils.compat()
                .getLiveList(1, mIndex, PAGE)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<LiveIndexBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(LiveIndexBean data, String msg) {
                        mIndex++;
                        // The records replace the list through onRefreshSuccess as a first page,
                        // and are read without the null checks that pullToLoad makes.
                        mView.onRefreshSuccess(data.getData().getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                        mView.onRefreshFailure(e);
                    }
                });
    }

}
