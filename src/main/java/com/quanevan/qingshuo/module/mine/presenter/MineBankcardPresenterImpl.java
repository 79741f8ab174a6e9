/*
 * Requests the user's bank card data while a loading dialog is shown, and passes the result to the
 * view's showData. On failure the base callback's handling runs first and then showData(null)
 * follows. Because of this, showData must accept null when no data could be loaded.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuo.module.mine.contract.MineBankcardContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class MineBankcardPresenterImpl extends MineBankcardContract.Presenter {

    @Override
    public void getBankcard() {
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        HttpUtils.compat().getMineBankcardData(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineBankcardBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MineBankcardBean mineBankcardBean, String desc) {
                        mView.showData(mineBankcardBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String desc) {
                        // The base failure handling runs before the view is told there is no data.
                        // Dropping this call would skip that default handling.
                        super.onFailure(e, desc);
                        mView.showData(null);
                    }
                });
    }
}
