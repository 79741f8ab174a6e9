/*
 * Serves the live image library grouped by type, with one request in flight and a cached list per
 * type. initData returns at once if the type is already current, and cancels a pending request
 * left from an earlier type. It then shows a cached list if there is one, without a network call.
 * Otherwise it requests that type through the create() API behind a loading dialog, keeps the
 * Disposable from onSubscribe so a later switch can cancel it, and caches the result on success.
 */
package com.quanevan.qingshuo.module.live.presenter;

import android.util.SparseArray;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LiveImageRepositoryBean;
import com.quanevan.qingshuo.module.live.contract.LiveImageRepositoryContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveImageRepositoryPresenterImpl extends LiveImageRepositoryContract.Presenter {

    /**
     * The value -1 marks no current type, so the first initData for any other type goes ahead;
     * onFinish also resets it to -1 when a request ends without data.
     */
    private int type = -1;
    /**
     * Subscription of the latest request, kept so a switch to another type can cancel it.
     */
    private Disposable disposable;
    /**
     * Lists keyed by type; the capacity of 4 only sizes the initial array and does not limit how
     * many types are stored.
     */
    private SparseArray<List<LiveImageRepositoryBean>> cache = new SparseArray<>(4);

    @Override
    public void initData(int type) {
        if (this.type == type)
            return;
        this.type = type;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            // The cancelled request's dialog is closed here directly, before a cached list or a
            // new dialog is shown.
            mView.dismissLoadingDialog();
        }
        List<LiveImageRepositoryBean> cacheImages = cache.get(type);
        if (cacheImages != null) {
            mView.showData(cacheImages);
            return;
        }
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("type", type);
        HttpUtils.create()
                .getLiveImageRepository(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<LiveImageRepositoryBean>>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next initData with a different type can dispose this
                        // request.
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                        // Without data for this type, the type is cleared so a later call requests it again.
                        if (cache.get(type) == null && LiveImageRepositoryPresenterImpl.this.type == type)
                            LiveImageRepositoryPresenterImpl.this.type = -1;
                    }

                    @Override
                    public void onSuccess(List<LiveImageRepositoryBean> data, String msg) {
                        // The list is cached under the type captured by this call, not the field,
                        // so it is filed under the type it was requested for even if the field has
                        // changed since.
                        cache.put(type, data);
                        mView.showData(data);
                    }
                });
    }

}
