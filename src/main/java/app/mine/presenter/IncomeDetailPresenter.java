/*
 * Loads paged income history from either the cash list or the gold list, chosen by incomeType,
 * optionally filtered by a number of days. loadFirstPage requests the current page, while
 * filterByType stores a new day filter, restarts at page 1 and hands the result to showNextPage;
 * loadNextPage repeats filterByType with the current filter. Both request paths share one
 * disposable, so starting either cancels a request still in flight and only the newest result
 * reaches the view.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBaseBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import mine.contract.AssetHistory;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import io.reactivex.Observable;

public class IncomeDetailPresenter extends AssetHistory.AssetHistoryPresenter {

    /**
     * Changed through sortBy, which stores it without reloading, so the next load picks up the new
     * list.
     */
    public int incomeType;

    public int day = 1;// -1 不按天数筛选
    /**
     * Next page number to request; each successful load advances it by one, and filterByType
     * resets it to 1 before requesting.
     */
    public int page = 1;

    /**
     * Shared by both load paths so that a new load can cancel the previous one.
     */
    public Disposable disposable;

    @Override
    public void loadFirstPage() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", page);
        if (day != -1) {
            map.put("day", day);
        }
        map.put("limit", 20);

        Observable<ResponseCompat<MineAssetHistoryBaseBean>> observable;
        // A type of 1 loads the cash list; any other value loads the gold list.
        if (incomeType == 1) {
            observable = ApiManager.getVideoService().getCashList(map, App.token, App.headToken);
        } else {
            observable = ApiManager.getVideoService().getUserGoldList(map, App.token, App.headToken);
        }
        observable.compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineAssetHistoryBaseBean>(view) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(MineAssetHistoryBaseBean data, String message) {
                        // Advancing only on success means a failed load asks for the same page
                        // next time.
                        page++;
                        view.showFirstPage(data.getCashList().getRecords());
                        view.showTotals(data.getIncome(), data.getPay());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        super.onFailure(e, message);
                        // After the base failure handling, this path reports through
                        // showMoreError, while filterByType uses showLoadError.
                        view.showMoreError(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void loadNextPage() {
        // Delegating to filterByType with the current day restarts at page 1 and delivers the
        // result through showNextPage.
        filterByType(day);
    }

    @Override
    public void filterByType(int day) {
        this.day = day;
        // Example: with page at 4 after several loads, a new filter sends thisPage 1 and leaves
        // page at 2 once it succeeds.
        page = 1;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", page);
        if (day != -1) {
            map.put("day", day);
        }
        map.put("limit", 20);

        Observable<ResponseCompat<MineAssetHistoryBaseBean>> observable;
        if (incomeType == 1) {
            observable = ApiManager.getVideoService().getCashList(map, App.token, App.headToken);
        } else {
            observable = ApiManager.getVideoService().getUserGoldList(map, App.token, App.headToken);
        }
        observable.compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineAssetHistoryBaseBean>(view) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(MineAssetHistoryBaseBean data, String message) {
                        page++;
                        view.showNextPage(data.getCashList().getRecords());
                        view.showTotals(data.getIncome(), data.getPay());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        super.onFailure(e, message);
                        view.showLoadError(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void sortBy(int incomeType) {
        // No request is made here; a load must be called again for the newly chosen list to
        // appear.
        this.incomeType = incomeType;
    }

}
