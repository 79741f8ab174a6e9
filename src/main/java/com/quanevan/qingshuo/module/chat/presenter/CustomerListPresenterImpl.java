/*
 * Pages through the customer list from the server. pullToRefresh resets the inherited page counter
 * mIndex to 1 and requests that page. Each success advances mIndex, so a later pullToLoad fetches
 * the next page. A failure leaves mIndex unchanged, so a retry asks for the same page again.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.chat.bean.OperatorListBean;
import com.quanevan.qingshuo.module.chat.contract.CustomerListContract;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.Map;

public class CustomerListPresenterImpl extends CustomerListContract.Presenter {
    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // Example: a refresh requests page 1 and success sets mIndex to 2. The next pullToLoad
        // then requests page 2 and leaves mIndex at 3.
        mIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        HttpUtils.compat().getCustomerList(map, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<OperatorListBean>() {
                    @Override
                    public void onSuccess(OperatorListBean data, String msg) {
                        mIndex++;
                        mView.onRefreshSuccess(data.getOperatorList());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        mView.showErrorToast(msg);
                        mView.onRefreshFailure(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void pullToLoad() {
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        HttpUtils.compat().getCustomerList(map, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<OperatorListBean>() {
                    @Override
                    public void onSuccess(OperatorListBean data, String msg) {
                        mIndex++;
                        mView.onLoadSuccess(data.getOperatorList());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        mView.showErrorToast(msg);
                        mView.onLoadFailure(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
