/*
 * Drives follow-list search for the view: each search word from a stream triggers a page-1
 * request, and loadNextSearch fetches further pages of the same word. mIndex (the next page) and
 * loadNextDisposable (the pending next-page call) are shared by both paths. A new word sets mIndex
 * back to 1 and cancels any next-page request still running, so a late page for an older word
 * cannot advance the counter or reach the view after the reset.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.module.mine.contract.SearchFollowContract;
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
 * 搜索关注模块的 Presenter 实现层
 *
 * */

public class SearchFollowPresenterImpl extends SearchFollowContract.Presenter {

    /**
     * Page number the next loadNextSearch will send. It starts at 1 and becomes 2 after a
     * successful first page.
     */
    private int mIndex = 1;
    /**
     * Lets a new search cancel a next-page request that belongs to the old word.
     */
    private Disposable loadNextDisposable;

    @Override
    public void prepareSearch(Observable<String> searchWordObservable) {
        // Moving to the main thread before switchMap keeps the view calls and the mIndex writes in
        // apply on that thread. switchMap drops the running request when a newer word comes in.
        searchWordObservable.
                observeOn(AndroidSchedulers.mainThread()).compose(bindOnDestroy())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<MineFollowListBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<MineFollowListBean>> apply(String searchWord) {
                        mIndex = 1;
                        if (loadNextDisposable != null && !loadNextDisposable.isDisposed()) {
                            loadNextDisposable.dispose();
                        }
                        // Blank input emits nothing and the view is not told. mIndex has still
                        // been reset and any pending next page cancelled.
                        if (EmptyUtils.isEmpty(searchWord)) {
                            return Observable.empty();
                        }
                        mView.startSearchLoading();
                        Map<String, Object> users = new HashMap<>();
                        users.put("thisPage", 1);
                        users.put("nickname", searchWord);
                        // A failure becomes an empty response instead of an error, which keeps the
                        // word stream subscribed for later searches.
                        return HttpUtils.compat().getMineFollowList(users, App.token, App.headToken)
                                .compose(new DelayCall<>())
                                .compose(bindOnDestroy())
                                .onErrorResumeNext(Observable.just(new ResponseCompat<>()));
                    }
                }).subscribe(new HttpCallbackCompat<MineFollowListBean>(mView) {
            @Override
            public void onSuccess(MineFollowListBean result, String message) {
                // 第一页已加载，下一页从第二页开始
                if (result != null) {
                    // Example: after searching "ann", page 1 arrives and mIndex moves from 1 to 2,
                    // so loadNextSearch("ann") then requests page 2.
                    mIndex++;
                }
                // A null result still reaches the view, as null records.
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
        // Uses the current mIndex, so this only continues the word prepareSearch last searched.
        users.put("thisPage", mIndex);
        users.put("nickname", searchWord);
        HttpUtils.compat().getMineFollowList(users, App.token, App.headToken)
                .compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineFollowListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored here so that the next word emitted to prepareSearch can dispose
                        // this call.
                        loadNextDisposable = d;
                    }

                    @Override
                    public void onSuccess(MineFollowListBean result, String message) {
                        mIndex++;
                        mView.onSearchNextPager(result.getRecords());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
