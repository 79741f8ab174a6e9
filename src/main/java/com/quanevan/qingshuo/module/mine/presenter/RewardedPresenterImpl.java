/*
 * Loads the data about rewards the user has received for a given window of days and passes the
 * whole bean to the view. Each call cancels a request that is still running from an earlier call,
 * so a late response for an older days value cannot replace the current one. The request is built
 * with HttpUtils.create() and the token is sent only as a map entry.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.RewardedBean;
import com.quanevan.qingshuo.module.mine.contract.RewardedContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RewardedPresenterImpl extends RewardedContract.Presenter {

    /**
     * Holds the latest request so the next loadData call can cancel it before starting a new one.
     */
    private Disposable disposable;

    @Override
    public void loadData(int days) {
        // The request is disposed only while it is still active, and disposing it means its
        // callbacks no longer reach the view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("days", days);
        params.put("token", App.token);
        HttpUtils.create().getRewardedData(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<RewardedBean>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved as soon as the request subscribes, so a loadData call made right
                        // after can still cancel it.
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RewardedBean rewardedBean, String desc) {
                        // Unlike RewardPresenterImpl, the full bean goes to the view rather than
                        // one part of it.
                        mView.onLoadOver(rewardedBean);
                    }
                });
    }
}
