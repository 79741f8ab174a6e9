/*
 * Drives a follow list with paging and live search: loadFollows fetches the next page for a
 * nickname and appends it, while searchFollows turns a stream of search terms into fresh
 * first-page results. Both share the page counter, and the Disposable saved by loadFollows lets a
 * new search term cancel a page load still in flight.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import mine.contract.FollowPage;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FollowListPresenter2 extends FollowPage.FollowPagePresenter {

    /**
     * Next page number to request; starts at 1 and grows by one after each successful load, while
     * a search sets it back to 1 and then to 2 once results arrive.
     */
    public int page = 1;
    public Disposable disposable;

    @Override
    public void loadFollows(String nickname) {
        Map<String, Object> Map = new HashMap<>();
        Map.put("thisPage", page);
        Map.put("nickname", nickname);
        ApiManager.getVideoService().getMyFollowList(Map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineFollowListBean>() {
                    @Override
                    public void onSuccess(MineFollowListBean data, String msg) {
                        // Increments only on success, so a failed request asks for the same page
                        // again on the next call.
                        page++;
                        view.appendFollows(data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        FollowListPresenter2.this.disposable = d;
                    }
                });
    }

    @Override
    public void searchFollows(Observable<String> search) {
        search.observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<MineFollowListBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<MineFollowListBean>> apply(String s) {
                        // 重置页码
                        page = 1;
                        // Cancels a pending loadFollows so its older page cannot be appended after
                        // the new search results.
                        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
                        // A blank term sends no request, and switchMap has already dropped the
                        // previous term's inner request, so nothing new reaches the view for it.
                        if (EmptyUtils.isEmpty(s)) return Observable.empty();
                        view.onFollowsEnd();

                        Map<String, Object> Map = new HashMap<>();
                        Map.put("thisPage", 1);
                        Map.put("nickname", s);
                        // Errors are swapped for an empty response so one failed search does not
                        // end the outer stream and later terms are still searched.
                        return ApiManager.getVideoService().getMyFollowList(Map, App.token, App.headToken)
                                .compose(new IoMainSchedulerTransformer<>())
                                .compose(bindLifecycle())
                                .onErrorResumeNext(Observable.just(new ResponseCompat<MineFollowListBean>()));
                    }
                })
                .subscribe(new HttpCallbackCompat<MineFollowListBean>(view) {
                    @Override
                    public void onSuccess(MineFollowListBean data, String msg) {
                        // Page 1 has just been fetched, so the next loadFollows asks for page 2;
                        // e.g. searching "ab" sends thisPage 1 and sets page to 2, and scrolling
                        // then sends thisPage 2 and moves page to 3.
                        if (data != null) page = 2;
                        view.showFollows(data == null ? null : data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
