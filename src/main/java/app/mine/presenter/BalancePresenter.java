/*
 * Keeps a locally cached balance for a withdraw-input screen: submitWithdraw loads it from the
 * server and shows it as the limit, and calculateFee sends an exchange request and then lowers the
 * cached value by the amount. submitWithdraw should therefore complete first, because until then
 * the balance is 0.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;

import java.util.HashMap;
import java.util.Map;

import mine.contract.WithdrawInput;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

public class BalancePresenter extends WithdrawInput.WithdrawInputPresenter {

    public double balance;//余额

    @Override
    public void calculateFee(final double amount) {
        view.showLoading(null);

        Map<String, Object> map = new HashMap<>();
        map.put("money", amount);
        map.put("clientType", 2);

        ApiManager.getVideoService().exchangeGold(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {

                    @Override
                    public void onSuccess(Object data, String message) {
                        // The new value is computed locally, not re-read from the server; a
                        // balance of 100 with an amount of 30 shows 70, and without a prior load
                        // the same amount shows -30.
                        balance -= amount;
                        view.showFee(balance);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void submitWithdraw() {
        view.showLoading(null);

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);

        ApiManager.getVideoService().getBalance(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(view) {

                    @Override
                    public void onSuccess(MineAssetBean data, String message) {
                        balance = data.getBalance();
                        view.showLimit(balance);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

}
