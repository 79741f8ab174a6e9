/*
 * Caches a diamond count for a recharge-input screen: submitRecharge fetches the asset record from
 * the balance endpoint and shows its diamond count as the limit, and calculateFee posts an
 * exchange of the given amount to the main service and then subtracts that amount from the cached
 * count. The count starts at 0, so submitRecharge should complete before calculateFee.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;

import java.util.HashMap;
import java.util.Map;

import mine.contract.RechargeInput;
import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

public class DiamondPresenter extends RechargeInput.RechargeInputPresenter {

    public double diamondCount;

    @Override
    public void calculateFee(final double amount) {
        view.showLoading(null);

        Map<String, Object> map = new HashMap<>();
        // Unlike the balance request, the exchange sends the token only inside the request map,
        // not as separate header arguments.
        map.put("token", App.token);
        map.put("diamond", amount);

        ApiManager.getMainService().exchangeDiamond(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // The count is updated locally: 50 diamonds minus an amount of 20 shows 30
                        // without a new fetch.
                        diamondCount -= amount;
                        view.showFee(diamondCount);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void submitRecharge() {
        view.showLoading(null);

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);

        ApiManager.getVideoService().getBalance(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(view) {

                    @Override
                    public void onSuccess(MineAssetBean data, String message) {
                        diamondCount = data.getDiamond();
                        view.showLimit(diamondCount);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

}
