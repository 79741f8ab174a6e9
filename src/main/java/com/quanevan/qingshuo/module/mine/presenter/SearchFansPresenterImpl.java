/*
 * Drives fan search for the view: a stream of search words becomes first-page requests, and
 * loadNextSearch fetches later pages for the same word. Both paths share mIndex, the next page to
 * request, and loadNextDisposable, the pending next-page request. Each new word resets mIndex to 1
 * and cancels any pending next-page request, so a late page for an older word cannot advance the
 * counter or reach the view after the reset.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuo.module.mine.contract.SearchFansContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import app.util.EmptyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/*
 * 搜索粉丝模块的 Presenter 实现层
 *
 * */

public class SearchFansPresenterImpl extends SearchFansContract.Presenter {

    /**
     * Next page to request: 1 before a search succeeds, 2 once the first page arrives, then one
     * higher for each next page loaded.
     */
    private int mIndex = 1;
    /**
     * Kept so that a new search word can dispose a next-page request still in flight for the
     * previous word.
     */
    private Disposable loadNextDisposable;

    @Override
    public void prepareSearch(Observable<String> searchWordObservable) {
        // Observing on the main thread first makes apply run there, where it calls the view and
        // changes mIndex. switchMap disposes the previous word's request as soon as a new word
        // arrives.
        searchWordObservable.
                observeOn(AndroidSchedulers.mainThread()).compose(bindOnDestroy())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<MineFansListBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<MineFansListBean>> apply(String searchWord) {
                        mIndex = 1;
                        if (loadNextDisposable != null && !loadNextDisposable.isDisposed()) {
                            loadNextDisposable.dispose();
                        }
                        // An empty word emits nothing, so the view gets no callback. The reset and
                        // cancel above have already happened.
                        if (EmptyUtils.isEmpty(searchWord)) {
                            return Observable.empty();
                        }
                        mView.startSearchLoading();
                        Map<String, Object> users = new HashMap<>();
                        users.put("thisPage", 1);
                        users.put("nickname", searchWord);
                        // Errors are replaced by an empty response, so a failed request does not
                        // terminate the outer word stream and later words are still searched.
                        return HttpUtils.compat().getMineFansList(users, App.token, App.headToken)
                                .compose(new DelayCall<>())
                                .compose(bindOnDestroy())
                                .onErrorResumeNext(Observable.just(new ResponseCompat<>()));
                    }
                }).subscribe(new HttpCallbackCompat<MineFansListBean>(mView) {
            @Override
            public void onSuccess(MineFansListBean result, String message) {
                // 第一页已加载，下一页从第二页开始
                if (result != null) {
                    // Example: the word "abc" loads page 1 and mIndex goes from 1 to 2, so the
                    // next loadNextSearch("abc") asks for page 2.
                    mIndex++;
                }
                // onSuccess tolerates a null result and passes null records to the view in that
                // case.
                mView.onSearchThisPager(result == null ? null : result.getRecords());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void loadNextSearch(String searchWord) {
        Map<String, Object> users = new HashMap<>();
        // The caller must pass the same word that prepareSearch last searched, because mIndex
        // counts pages of that word.
        users.put("thisPage", mIndex);
        users.put("nickname", searchWord);
        HttpUtils.compat().getMineFansList(users, App.token, App.headToken)
                .compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineFansListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured here so that prepareSearch can cancel this request when the
                        // word changes.
                        loadNextDisposable = d;
                    }

                    @Override
                    public void onSuccess(MineFansListBean result, String message) {
                        mIndex++;
                        mView.onSearchNextPager(result.getRecords());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
