/*
 * Loads the user's balance and exchanges money for gold, with the same flow as the diamond
 * exchange. initAsset stores the balance from the asset record and shows it. exchange sends the
 * amount and, on success, subtracts it from that stored balance without fetching again. The stored
 * balance is 0 until initAsset succeeds, so the local result relies on initAsset having run first.
 * Both calls open a loading dialog and close it in onFinish.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.contract.ExchangeGoldContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class ExchangeGoldPresenterImpl extends ExchangeGoldContract.Presenter {

    /**
     * The balance from the last successful initAsset, reduced locally by each successful exchange.
     */
    private double balance;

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
                        balance = data.getBalance();
                        mView.onInit(balance);
                    }
                });
    }

    @Override
    public void exchange(double exchangeMoney) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        // No token goes into this map; it is sent only as call arguments alongside App.headToken.
        // clientType is always 2 from this presenter.
        map.put("money", exchangeMoney);
        map.put("clientType", 2);
        HttpUtils.compat().exchangeGold(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        // For example, a stored balance of 50.5 followed by exchange(20) shows
                        // 30.5. A failed request leaves the balance as it was.
                        balance -= exchangeMoney;
                        mView.onExchangeSuccess(balance);
                    }
                });
    }
}
