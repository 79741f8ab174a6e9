/*
 * Loads the wallet screen's data in two independent calls. loadAsset asks which money actions the
 * user may take and passes the recharge and withdraw flags to showVisibility. toggleVisibility
 * fetches the balance and passes it to showAsset. Both report a failure only as a toast with the
 * server message.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.MoneyPermissionBean;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import mine.contract.MineAsset;

public class WalletPresenter2 extends MineAsset.MineAssetPresenter {
    @Override
    public void loadAsset() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        // Only permissions are fetched here; the balance comes from toggleVisibility.
        ApiManager.getVideoService().getMoneyPermission(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MoneyPermissionBean>(view) {
                    @Override
                    public void onSuccess(MoneyPermissionBean data, String msg) {
                        view.showVisibility(data.isRecharge(), data.isWithdraw());
                    }

                    // Not calling super replaces the base failure handling with a toast of the
                    // message.
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void toggleVisibility() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        // Fetches the balance with the session token and hands the whole bean to showAsset on
        // success.
        ApiManager.getVideoService().getBalance(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(view) {
                    @Override
                    public void onSuccess(MineAssetBean data, String msg) {
                        view.showAsset(data);
                    }

                    // As in loadAsset, a failure shows the server message as a toast and leaves
                    // the shown balance untouched.
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
