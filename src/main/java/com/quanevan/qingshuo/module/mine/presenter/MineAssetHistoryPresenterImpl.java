/*
 * Loads a paged money history, either asset records or gold records depending on extraType,
 * filtered to a window of days. pullToRefresh starts again from page 1 and can replace the days
 * filter, while pullToLoad asks for the next page using the same filter. Both methods share
 * pageNumber, days and one Disposable, so starting either request cancels whichever request is
 * still running. Only a refresh also sends the income and pay totals to the view, next to the
 * first page of records.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBaseBean;
import com.quanevan.qingshuo.module.mine.contract.MineAssetHistoryContract;
import com.quanevan.qingshuo.rx.DelayCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MineAssetHistoryPresenterImpl extends MineAssetHistoryContract.Presenter {

    /**
     * Starts at 1 and changes only through pullToRefresh(int). The no-argument refresh and every
     * load reuse the last value.
     */
    private int days = 1;
    /**
     * A value of 1 selects the asset history endpoint. Any other value, including the default 0,
     * selects gold history.
     */
    private int extraType;
    /**
     * The next page to request. It is advanced only after a successful response, so a failed load
     * asks for the same page again.
     */
    private int pageNumber = 1;
    private Disposable disposable;

    @Override
    public void setIndex(int index) {
        this.extraType = index;
    }

    @Override
    public void pullToRefresh() {
        pullToRefresh(days);
    }

    @Override
    public void pullToRefresh(int days) {
        this.days = days;
        pageNumber = 1;
        // Cancelling the earlier request stops a late page that was fetched with an older days
        // value from reaching the view after this refresh.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", pageNumber);
        params.put("days", days);
        params.put("limit", 20);
        (extraType == 1
                ? HttpUtils.compat().getMineAssetHistory(params, App.token, App.headToken)
                : HttpUtils.compat().getMineGoldHistory(params, App.token, App.headToken))
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineAssetHistoryBaseBean>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineAssetHistoryBaseBean mineAssetHistoryBaseBean, String desc) {
                        // After page 1 arrives, pageNumber becomes 2, which is the page the next
                        // pullToLoad sends.
                        pageNumber++;
                        mView.onRefreshSuccess(mineAssetHistoryBaseBean.getCashList().getRecords());
                        mView.loadIncome(mineAssetHistoryBaseBean.getIncome(), mineAssetHistoryBaseBean.getPay());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that the next refresh or load can cancel this request while it
                        // is still running.
                        disposable = d;
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // This also cancels a refresh that is still running, so that refresh never delivers its
        // page or its totals.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", pageNumber);
        params.put("days", days);
        params.put("limit", 20);
        (extraType == 1
                ? HttpUtils.compat().getMineAssetHistory(params, App.token, App.headToken)
                : HttpUtils.compat().getMineGoldHistory(params, App.token, App.headToken))
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineAssetHistoryBaseBean>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineAssetHistoryBaseBean mineAssetHistoryBaseBean, String desc) {
                        pageNumber++;
                        // A load passes only the records, not the income and pay totals.
                        mView.onLoadSuccess(mineAssetHistoryBaseBean.getCashList().getRecords());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }
}
