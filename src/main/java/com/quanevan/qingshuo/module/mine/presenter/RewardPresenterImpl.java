/*
 * Loads the user's reward list for a given window of days and hands the array inside the response
 * to the view. Each call cancels a request that is still running from an earlier call, so only the
 * most recent days value can reach the view. This request goes through HttpUtils.create() and
 * HttpCallback, and the token is sent only as a map entry.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;
import com.quanevan.qingshuo.module.mine.contract.RewardContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RewardPresenterImpl extends RewardContract.Presenter {

    /**
     * Holds the latest request so the next loadData call can cancel it.
     */
    private Disposable disposable;

    @Override
    public void loadData(int days) {
        // Without this cancellation, a slow response for an earlier days value could arrive after
        // a newer one and replace the newer data on screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("days", days);
        params.put("token", App.token);
        HttpUtils.create().getRewardList(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<RewardListBean>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {
                        // The loading dialog is dismissed here, although loadData never shows it.
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RewardListBean bean, String desc) {
                        // Only the array from the bean is passed on, not the bean itself.
                        mView.onLoadOver(bean.getArray());
                    }
                });
    }
}
