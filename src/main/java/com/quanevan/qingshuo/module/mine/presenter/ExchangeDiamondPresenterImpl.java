/*
 * Loads the user's diamond total and exchanges diamonds, keeping a local copy of the total that
 * the view is updated from. initAsset fetches the asset record and stores the diamond count.
 * exchange sends the amount and, on success, subtracts it locally instead of fetching the total
 * again. That subtraction starts from whatever initAsset last stored, so initAsset is expected to
 * have succeeded first; otherwise the subtraction starts from 0. Both calls show a loading dialog
 * and close it in onFinish.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.contract.ExchangeDiamondContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class ExchangeDiamondPresenterImpl extends ExchangeDiamondContract.Presenter{

    /**
     * The last total fetched by initAsset, minus each successful exchange since then. It is 0
     * until the first fetch succeeds.
     */
    private double totalDiamond;

    @Override
    public void initAsset() {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.compat().getMineAsset(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MineAssetBean data, String message) {
                        totalDiamond = data.getDiamond();
                        mView.onInit(totalDiamond);
                    }
                });
    }

    @Override
    public void exchange(double diamond) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // Unlike initAsset, this request goes through HttpUtils.create() and HttpCallback, and the
        // token is passed only inside the map.
        map.put("diamond", diamond);
        HttpUtils.create().exchangeDiamond(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        // For example, a fetched total of 100 followed by exchange(30) gives 70
                        // here. A failed request leaves the total unchanged, because only
                        // onSuccess subtracts.
                        totalDiamond -= diamond;
                        mView.onExchangeSuccess(totalDiamond);
                    }
                });
    }
}
