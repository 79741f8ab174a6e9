/*
 * Runs the mentor keyword search and its local search history for the search screen. Keywords
 * typed into the edit box start a fresh first-page search, and refreshPage and loadNextSearch
 * reload page one or append later pages. They share mIndex as the next page to request, and two
 * Disposable fields let a newer request cancel an older paging request. Each non-empty search
 * keyword is written to the local history table, and loadSearchHistorySnap trims that table to the
 * newest MAX rows before showing them. All results and history reach the screen through mView.
 */
package com.quanevan.qingshuo.module.discover.presenter;

import android.annotation.SuppressLint;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.dao.DiscoverSearchHistoryDao;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.consult.bean.MentorPageBean;
import com.quanevan.qingshuo.module.discover.contract.MentorSearchContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import app.util.EmptyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentorSearchPresenterImpl extends MentorSearchContract.Presenter {

    /**
     * The number of history rows loadSearchHistorySnap keeps; any older rows are deleted when the
     * snapshot is loaded.
     */
    public static final int MAX = 5;
    /**
     * Holds the latest next-page request so a new keyword can cancel it.
     */
    private Disposable loadNextDisposable;
    /**
     * Holds the latest refresh request so a new keyword can cancel it.
     */
    private Disposable refreshDisposable;

    /**
     * The next page number to request: 1 after a new keyword, 2 after a first page loads, and one
     * higher after each successful next-page load.
     */
    private int mIndex = 1;

    @Override
    public void generateEditObservable(Observable<String> keywordEventObservable) {
        keywordEventObservable.observeOn(AndroidSchedulers.mainThread())
                .compose(bindOnDestroy())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<MentorPageBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<MentorPageBean>> apply(String s) throws Exception {
                        // A new keyword restarts paging, and any refresh or next-page request
                        // still running is cancelled so stale pages for the old keyword cannot
                        // reach the view.
                        mIndex = 1;
                        if (null != loadNextDisposable && !loadNextDisposable.isDisposed()) {
                            loadNextDisposable.dispose();
                        }
                        if (null != refreshDisposable && !refreshDisposable.isDisposed()) {
                            refreshDisposable.dispose();
                        }
                        if (EmptyUtils.isEmpty(s)) {
                            // An empty keyword sends no request and does not start the loading
                            // state, so the view keeps what it shows.
                            return Observable.empty();
                        }
                        mView.startSearchLoading();
                        //插入数据库，添加一条搜索记录
                        insertSearchHistory(s);

                        Map<String, Object> map = new HashMap<>();
                        map.put("thisPage", mIndex);
                        map.put("limit", 20);
                        map.put("gender", -1);
                        if (App.isLoggedIn()) {
                            map.put("token", App.token);
                        }
                        map.put("keyword", s);
                        map.put("age", -1);

                        return HttpUtils.compat().getMentorList(map)
                                .compose(new DelayCall<>())//延迟方案
                                .compose(bindOnDestroy())//绑定View声明周期
                                .onErrorResumeNext(Observable.just(new ResponseCompat<>()));//出错时，写入ResponseCompat默认的错误码和信息
                    }
                })
                .subscribe(new HttpCallbackCompat<MentorPageBean>(mView) {

                    @Override
                    public void onSuccess(@Nullable MentorPageBean mentorPageBean, String apiMsg) {
                        mView.showSearchResult(null == mentorPageBean ? null : mentorPageBean.getRecords());
                        // The first page has now loaded, so mIndex goes from 1 to 2 for the next
                        // loadNextSearch.
                        mIndex++;
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void refreshPage(String keywork) {
        // Cancels any pending next page so it cannot append to the list after the refreshed first
        // page replaces it.
        if (null != loadNextDisposable && !loadNextDisposable.isDisposed()) {
            loadNextDisposable.dispose();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", 1);
        map.put("limit", 20);
        map.put("gender", -1);
        if (App.isLoggedIn()) {
            map.put("token", App.token);
        }
        map.put("keyword", keywork);
        map.put("age", -1);

        HttpUtils.compat().getMentorList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())//绑定View声明周期
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that a new keyword in generateEditObservable can cancel this
                        // refresh.
                        refreshDisposable = d;
                    }

                    @Override
                    public void onSuccess(@Nullable MentorPageBean mentorPageBean, String apiMsg) {
                        // page 1 was loaded, so the next page to load is 2
                        mIndex = 2;
                        mView.showSearchResult(null == mentorPageBean ? null : mentorPageBean.getRecords());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void loadNextSearch(String keywork) {
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        map.put("limit", 20);
        map.put("gender", -1);
        if (App.isLoggedIn()) {
            map.put("token", App.token);
        }
        map.put("keyword", keywork);
        map.put("age", -1);

        HttpUtils.compat().getMentorList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())//绑定View声明周期
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that refreshPage or a new keyword can cancel this page load.
                        loadNextDisposable = d;
                    }

                    @Override
                    public void onSuccess(@Nullable MentorPageBean mentorPageBean, String apiMsg) {
                        // mIndex only grows on success, so a failed page is requested again with
                        // the same number. For example, after the first search mIndex is 2; this
                        // call asks for page 2 and then sets it to 3.
                        mIndex++;
                        mView.showNextSearchResult(null == mentorPageBean ? null : mentorPageBean.getRecords());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadSearchHistorySnap() {
        Observable
                .create(new ObservableOnSubscribe<List<DiscoverSearchHistory>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<DiscoverSearchHistory>> emitter) throws Exception {
                        // Newest first by id. For example, with ids 1 to 7 the list is 7, 6, 5, 4,
                        // 3, 2, 1; ids 2 and 1 are deleted and 7 to 3 are shown.
                        List<DiscoverSearchHistory> orderSearchHistories =
                                DaoManager.getInstance()
                                        .getMentorSearchHistoryDao()
                                        .queryBuilder()
                                        .orderDesc(DiscoverSearchHistoryDao.Properties.Id)
                                        .list();
                        if (orderSearchHistories.size() > MAX) {
                            //删除多余项
                            DaoManager.getInstance().getMentorSearchHistoryDao().deleteInTx(orderSearchHistories.subList(MAX, orderSearchHistories.size()));
                            //返回子项数据
                            emitter.onNext(
                                    new ArrayList<>(orderSearchHistories.subList(0, MAX))
                            );
                            emitter.onComplete();
                        } else {
                            emitter.onNext(orderSearchHistories);
                            emitter.onComplete();
                        }
                    }
                })
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Consumer<List<DiscoverSearchHistory>>() {
                    @Override
                    public void accept(List<DiscoverSearchHistory> orderSearchHistories) throws Exception {
                        mView.showSearchHistorySnap(orderSearchHistories);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    @Override
    public void deleteSearchHistory(long id) {
        // Runs on the calling thread and does not refresh the shown history.
        DaoManager.getInstance().getMentorSearchHistoryDao().deleteByKey(id);
    }

    @Override
    public void insertSearchHistory(String keywords) {
        //插入到本地
        DiscoverSearchHistory searchHistory = new DiscoverSearchHistory();
        searchHistory.setKeywords(keywords);
        // The new entity gets no id, only the keyword text.
        DaoManager.getInstance().getMentorSearchHistoryDao().insertOrReplace(searchHistory);
    }

}
