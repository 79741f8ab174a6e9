/*
 * Searches the user's fans by nickname as keywords arrive. searchFans listens to a keyword stream
 * and resets paging for each keyword. It also cancels any page request started by loadFans and
 * replaces the shown list with page 1 of the matching fans. loadFans then appends further pages
 * for the same search. pageNum and subscription are the state the two methods share.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import mine.contract.FansPage;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FansSearchPresenter extends FansPage.FansPagePresenter {
    /**
     * Next page to request. searchFans resets it to 1 for each keyword, and both methods advance
     * it after a page arrives.
     */
    public int pageNum = 1;
    /**
     * Handle of the latest loadFans request, kept so a new keyword can cancel it.
     */
    public Disposable subscription;

    @Override
    public void loadFans(String keyword) {
        // The page fetched is pageNum, which belongs to the search searchFans last started, and
        // its records are added after those already shown.
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", pageNum);
        params.put("nickname", keyword);
        ApiManager.getVideoService().getMyFansList(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineFansListBean>() {
                    @Override
                    public void onSuccess(MineFansListBean data, String msg) {
                        pageNum++;
                        view.appendFans(data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the handle here is what lets searchFans dispose of this page
                        // request when the keyword changes.
                        subscription = d;
                    }
                });
    }

    @Override
    public void searchFans(Observable<String> observable) {
        // Switching to the main thread means apply, which resets pageNum, disposes subscription
        // and calls the view, runs there.
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<MineFansListBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<MineFansListBean>> apply(String keyword) {
                        // A new keyword restarts paging and cancels a pending page request
                        pageNum = 1;
                        if (subscription != null && !subscription.isDisposed())
                            subscription.dispose();

                        // An empty keyword maps to an empty Observable, so showFans is not called
                        // for it.
                        if (EmptyUtils.isEmpty(keyword))
                            return Observable.empty();
                        else {
                            view.onFansEnd();
                            Map<String, Object> params = new HashMap<>();
                            params.put("thisPage", pageNum);
                            params.put("nickname", keyword);
                            return ApiManager.getVideoService().getMyFansList(params, App.token, App.headToken)
                                    .compose(new IoMainSchedulerTransformer<>())
                                    .compose(bindLifecycle())
                                    .onErrorResumeNext(Observable.just(new ResponseCompat<>()));
                        }
                    }
                }).subscribe(new HttpCallbackCompat<MineFansListBean>(view) {
            @Override
            public void onSuccess(MineFansListBean data, String msg) {
                // pageNum moves on only when results arrived, so after a fresh keyword a null
                // payload leaves the next loadFans at page 1.
                if (data != null)
                    pageNum++;
                view.showFans(data == null ? null : data.getRecords());
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
