/*
 * Drives mentor search from a stream of edited text and keeps a short local search history. Each
 * text that generateEditObservable receives resets paging, cancels any pending next-page request,
 * saves the keyword and fetches page 1. loadNextSearch then pages onward through the shared mIndex
 * counter. History rows are read through the DAO from DaoManager, trimmed to the MAX newest when
 * loaded, and can be deleted by id.
 */
package com.quanevan.qingshuo.module.discover.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.dao.DiscoverSearchHistoryDao;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.discover.bean.DiscoverPageBean;
import com.quanevan.qingshuo.module.discover.contract.DiscoverSearchContract;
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

public class DiscoverSearchPresenterImpl extends DiscoverSearchContract.Presenter {
    /**
     * Subscription of the latest loadNextSearch request; a new search text disposes it so an old
     * next page cannot arrive after a fresh first page.
     */
    private Disposable loadNextDisposable;
    /**
     * Next page for loadNextSearch; each new search text sets it to 1, and each successful reply
     * advances it.
     */
    private int mIndex = 1;

    /**
     * Number of history entries kept; loadSearchHistorySnap deletes any rows beyond it.
     */
    public static final int MAX = 5;

    @Override
    public void generateEditObservable(Observable<String> observable) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(bindOnDestroy())
                .switchMap(new Function<String, ObservableSource<Response<DiscoverPageBean>>>() {
                    @Override
                    public ObservableSource<Response<DiscoverPageBean>> apply(String s) throws Exception {
                        mIndex = 1;
                        if (loadNextDisposable != null && !loadNextDisposable.isDisposed()) {
                            loadNextDisposable.dispose();
                        }
                        // Empty text returns an empty observable, so no request is made and
                        // showSearchResult is not called for it.
                        if (EmptyUtils.isEmpty(s)) {
                            return Observable.empty();
                        } else {
                            mView.startSearchLoading();
                            insertSearchHistory(s);

                            Map<String, Object> params = new HashMap<>();
                            if (App.token != null) {
                                params.put("token", App.token);
                            }
                            params.put("pageNumber", 1);
                            params.put("name", s);

                            // onErrorResumeNext replaces a failed request with an empty Response,
                            // so one error does not terminate the whole edit stream and later text
                            // still searches; onSuccess guards against a null result.
                            return HttpUtils.create().getMentorList(params)
                                    .compose(new DelayCall<>())
                                    .compose(bindOnDestroy())
                                    .onErrorResumeNext(Observable.just(new Response<>()));
                        }
                    }
                })
                .subscribe(new HttpCallback<DiscoverPageBean>(mView) {
                    @Override
                    public void onSuccess(DiscoverPageBean result, String message) {
                        mView.showSearchResult(result == null ? null : result.getList());
                        // After page 1 is shown, mIndex is 2, which is the page loadNextSearch
                        // asks for next.
                        mIndex++;
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    @Override
    public void loadNextSearch(String s) {
        Map<String, Object> params = new HashMap<>();
        if (App.token != null) {
            params.put("token", App.token);
        }
        params.put("pageNumber", mIndex);
        params.put("name", s);

        HttpUtils.create().getMentorList(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<DiscoverPageBean>() {

                    // Keeping the disposable lets the edit stream cancel this request when the
                    // query changes.
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadNextDisposable = d;
                    }

                    @Override
                    public void onSuccess(DiscoverPageBean result, String message) {
                        mIndex++;
                        mView.showNextSearchResult(result == null ? null : result.getList());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void loadSearchHistorySnap() {
        Observable.create(new ObservableOnSubscribe<List<DiscoverSearchHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DiscoverSearchHistory>> emitter) throws Exception {
                // Sorted by Id descending, so index 0 is the newest entry and the tail holds the
                // oldest.
                DiscoverSearchHistoryDao dao = DaoManager.getInstance().getMentorSearchHistoryDao();
                List<DiscoverSearchHistory> results = dao.queryBuilder()
                        .orderDesc(DiscoverSearchHistoryDao.Properties.Id)
                        .list();
                // With 8 rows, indices 5 to 7 (the three oldest) are deleted and the first 5 are
                // emitted; that sublist is copied into a new ArrayList before it is emitted.
                if (results.size() > MAX) {
                    //如果数量大于Max，删除多余的历史
                    dao.deleteInTx(results.subList(MAX, results.size()));
                    emitter.onNext(new ArrayList<>(results.subList(0, MAX)));
                    emitter.onComplete();
                } else {
                    emitter.onNext(results);
                    emitter.onComplete();
                }
            }
        }).compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Consumer<List<DiscoverSearchHistory>>() {
                    @Override
                    public void accept(List<DiscoverSearchHistory> histories) throws Exception {
                        mView.showSearchHistorySnap(histories);
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the query or the delete are swallowed, so the view just receives
                    // no snapshot.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void deleteSearchHistory(long id) {
        // Deletes on the calling thread, outside any observable, and does not reload the shown
        // snapshot.
        DaoManager.getInstance().getMentorSearchHistoryDao().deleteByKey(id);
    }

    @Override
    public void insertSearchHistory(String s) {
        // Only the keywords are set before insertOrReplace; the edit stream calls this for every
        // non-empty query.
        DiscoverSearchHistory history = new DiscoverSearchHistory();

        history.setKeywords(s);

        DaoManager.getInstance().getMentorSearchHistoryDao().insertOrReplace(history);
    }
}
