/*
 * Pages through the hot live list, requested as list type 0, for a pull-to-refresh view, and also
 * supplies its banners. mIndex, inherited from the contract presenter, holds the next page number.
 * pullToRefresh and onFragmentResume reset it to 1 and load the first page together with banners,
 * while pullToLoad requests whatever page mIndex holds. Each success adds one to mIndex, so the
 * calls share that counter and their order decides which page comes next. Requests use DelayCall
 * rather than AsyncCall and are bound to the view's destroy.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LiveIndexBean;
import com.quanevan.qingshuo.module.live.contract.LiveHotContract;
import com.quanevan.qingshuo.rx.DelayCall;

/**
 * 直播页 - 热门 - Presenter实现类
 */
public class LiveHotPresenterImpl extends LiveHotContract.Presenter {

    /**
     * Records requested per page, sent with every request: 10.
     */
    public static final int PAGE = 10;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // Reset before the request so page 1 is fetched; after it succeeds, mIndex is 2, the page
        // the next pullToLoad asks for.
        mIndex = 1;
        HttpUtils.compat()
                .getLiveList(0, mIndex, PAGE)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<LiveIndexBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(LiveIndexBean data, String msg) {
                        // For example, after a refresh loads page 1, mIndex is 2, and each
                        // successful pullToLoad moves it one further.
                        mIndex++;
                        mView.onRefreshSuccess(data.getData().getRecords());
                        // Banners are replaced only when the first page loads; pullToLoad never
                        // touches them.
                        mView.showBanner(data.getBannerList());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // The message is shown and the view's refresh is ended with the error;
                        // mIndex was not advanced, so a retry requests page 1 again.
                        mView.showErrorToast(msg);
                        mView.onRefreshFailure(e);
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // mIndex is not reset, so loading continues from the page after the last successful load.
        HttpUtils.compat()
                .getLiveList(0, mIndex, PAGE)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<LiveIndexBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(LiveIndexBean data, String msg) {
                        // Only success advances the page, so after a failed load the next
                        // pullToLoad asks for the same page.
                        mIndex++;
                        mView.onLoadSuccess(data.getData().getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                        mView.onLoadFailure(e);
                    }
                });
    }

    @Override
    public void onFragmentResume() {
        // Same request and handling as pullToRefresh, except that startRefresh is not called
        // before reloading page 1 on resume.
        mIndex = 1;
        HttpUtils.compat()
                .getLiveList(0, mIndex, PAGE)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<LiveIndexBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(LiveIndexBean data, String msg) {
                        mIndex++;
                        mView.onRefreshSuccess(data.getData().getRecords());
                        mView.showBanner(data.getBannerList());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                        mView.onRefreshFailure(e);
                    }
                });
    }

}
