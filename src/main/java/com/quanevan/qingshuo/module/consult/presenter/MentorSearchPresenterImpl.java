/*
 * Runs a mentor keyword search: text edits trigger searches, refreshPage and loadNextSearch page
 * through the results, and a database table keeps recent keywords. All three network paths share
 * mIndex as the next page number. refreshPage and loadNextSearch store their subscription in
 * loadNextDisposable. A new keyword or a refresh disposes that handle so an older page is not
 * delivered after the reset. Requests always send gender and age as -1, with the keyword as the
 * only filter. History is read newest first and trimmed to MAX rows in the database.
 */
package com.quanevan.qingshuo.module.consult.presenter;

import android.annotation.SuppressLint;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.dao.DiscoverSearchHistoryDao;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.consult.bean.MentorPageBean;
import com.quanevan.qingshuo.module.consult.contract.MentorSearchContract;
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
     * Number of history rows kept; loadSearchHistorySnap deletes any beyond this.
     */
    public static final int MAX = 5;

    /**
     * Next page to request: reset to 1 by a new keyword or refresh, and incremented after each
     * successful page.
     */
    private int mIndex = 1;

    /**
     * Subscription of the latest refresh or load-more, captured in onSubscribe so that a new
     * search can cancel it.
     */
    private Disposable loadNextDisposable;


    /**
     * 生成编辑事件
     */
    @Override
    public void generateEditObservable(Observable<String> observable) {
        // switchMap drops the previous keyword's request when a new keyword arrives, so only the
        // latest keyword's results reach onSuccess.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindOnDestroy())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<MentorPageBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<MentorPageBean>> apply(String keyword) throws Exception {
                        // Paging resets and any pending load-more is cancelled before the empty
                        // check, so clearing the text also stops an older load.
                        mIndex = 1;
                        if (loadNextDisposable != null && !loadNextDisposable.isDisposed())
                            loadNextDisposable.dispose();
                        // Empty input emits nothing: no loading indicator, no history entry and no
                        // request.
                        if (EmptyUtils.isEmpty(keyword))
                            return Observable.empty();
                        mView.startSearchLoading();
                        //保存记录
                        insertSearchHistory(keyword);
                        Map<String, Object> map = new HashMap<>();
                        map.put("thisPage", mIndex);
                        map.put("limit", 20);
                        map.put("gender", -1);
                        if (App.isLoggedIn())
                            map.put("token", App.token);
                        map.put("keyword", keyword);
                        map.put("age", -1);

                        // onErrorResumeNext turns a failure into an empty ResponseCompat. Without
                        // it, an error would terminate the edit stream and later keystrokes would
                        // trigger no searches.
                        return HttpUtils.compat().getMentorList(map)
                                .compose(new DelayCall<>())
                                .compose(MentorSearchPresenterImpl.this.bindOnDestroy())
                                .onErrorResumeNext(Observable.just(new ResponseCompat<MentorPageBean>()));

                    }
                })
                .subscribe(new HttpCallbackCompat<MentorPageBean>(mView) {
                    @Override
                    public void onSuccess(MentorPageBean data, String message) {
                        // A missing body is passed on as null records instead of throwing.
                        mView.showSearchResult(data ==null?null:data.getRecords());


                        // Moves to page 2 after the first page of a new keyword is shown.
                        mIndex++;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }




    @Override
    public void refreshPage(String keyword) {
        // Cancelling the pending load-more keeps a late next page from arriving after the fresh
        // first page.
        mIndex = 1;
        if (loadNextDisposable != null && !loadNextDisposable.isDisposed())
            loadNextDisposable.dispose();
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", 1);
        map.put("limit", 20);
        map.put("gender", -1);
        if (App.isLoggedIn())
            map.put("token", App.token);
        map.put("keyword", keyword);
        map.put("age", -1);

        HttpUtils.compat().getMentorList(map)
                .compose(new AsyncCall<>())
                .compose(MentorSearchPresenterImpl.this.bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps this request's handle so that a later keyword or refresh can
                        // dispose it.
                        loadNextDisposable = d;
                    }

                    @Override
                    public void onSuccess(MentorPageBean data, String message) {
                        // Same paging step as the edit stream: the next load asks for page 2.
                        mIndex++;
                        mView.showSearchResult(data ==null?null:data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadNextSearch(String keyword) {
        Map<String, Object> map = new HashMap<>();
        // The current page is used without a reset. Unlike the list presenter, no lastDate value
        // is sent.
        map.put("thisPage", mIndex);
        map.put("limit", 20);
        map.put("gender", -1);
        if (App.isLoggedIn())
            map.put("token", App.token);
        map.put("keyword", keyword);
        map.put("age", -1);

        HttpUtils.compat().getMentorList(map)
                .compose(new AsyncCall<>())
                .compose(MentorSearchPresenterImpl.this.bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Overwrites the handle, so only the most recent refresh or load can be
                        // cancelled.
                        loadNextDisposable = d;
                    }

                    @Override
                    public void onSuccess(MentorPageBean data, String message) {
                        mIndex++;
                        // Results go to the next-page callback rather than showSearchResult.
                        mView.showNextSearchResult(data ==null?null:data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadSearchHistorySnap() {
        //读取历史数据
        Observable
                .create(new ObservableOnSubscribe<List<DiscoverSearchHistory>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<DiscoverSearchHistory>> e) {
                        // Sorting by descending Id puts the newest rows first, so subList(0, MAX)
                        // holds the most recent entries.
                        List<DiscoverSearchHistory> data = DaoManager.getInstance().getMentorSearchHistoryDao()
                                .queryBuilder()
                                .orderDesc(DiscoverSearchHistoryDao.Properties.Id)
                                .list();
                        // Example: with 7 rows, indices 5 and 6 (the two oldest) are deleted from
                        // the database, and the first 5 are copied into a new list and emitted.
                        if (data.size() > MAX) {
                            //仅保存最近的5个部分
                            DaoManager.getInstance().getMentorSearchHistoryDao()
                                    .deleteInTx(data.subList(MAX, data.size()));
                            e.onNext(new ArrayList<>(data.subList(0, MAX)));
                            e.onComplete();
                        } else {
                            // Five or fewer rows are emitted as read, without changes.
                            e.onNext(data);
                            e.onComplete();
                        }
                    }
                })
                .compose(new AsyncCall<>())
                .compose(this.<List<DiscoverSearchHistory>>bindOnDestroy())
                .subscribe(new Consumer<List<DiscoverSearchHistory>>() {
                    @Override
                    public void accept(List<DiscoverSearchHistory> discoverSearchHistories) {
                        mView.showSearchHistorySnap(discoverSearchHistories);
                    }
                }, new Consumer<Throwable>() {
                    // Read or delete errors are ignored, so the view is simply not updated.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @Override
    public void deleteSearchHistory(long id) {
        // Runs directly rather than through AsyncCall, and the displayed snap is not reloaded
        // here.
        DaoManager.getInstance().getMentorSearchHistoryDao().deleteByKey(id);
    }

    @Override
    public void insertSearchHistory(String keyword) {
        DiscoverSearchHistory history = new DiscoverSearchHistory();
        history.setKeywords(keyword);
        // The entity has no id set before insertOrReplace. When called from the edit stream, this
        // runs inside switchMap after observeOn(main thread).
        DaoManager.getInstance().getMentorSearchHistoryDao().insertOrReplace(history);
    }
}
