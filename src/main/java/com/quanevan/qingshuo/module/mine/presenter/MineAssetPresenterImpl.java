/*
 * Fetches the user's asset summary each time initAsset is called. A loading dialog stays up until
 * the request finishes, and then the view gets the bean, or a toast with the server's message on
 * failure.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.contract.MineAssetContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class MineAssetPresenterImpl extends MineAssetContract.Presenter {

    @Override
    public void initAsset() {
        // The dialog opened here is closed in onFinish, not in onSuccess or onFailure.
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        HttpUtils.compat().getMineAsset(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MineAssetBean mineAssetBean, String desc) {
                        mView.showAsset(mineAssetBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String desc) {
                        mView.showToast(desc);
                    }
                });
    }
}
