/*
 * Fetches the user's bank card for one screen: loadBankcard shows a loading indicator, sends the
 * session token as a parameter and as the call's token arguments, and hands the result to
 * showBankcard, with null passed when the load fails.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import mine.contract.BankcardInfo;

public class BankcardPresenter2 extends BankcardInfo.BankcardInfoPresenter {

    @Override
    public void loadBankcard() {
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        ApiManager.getVideoService().getMyBankcard(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineBankcardBean>(view) {
                    @Override
                    public void onSuccess(MineBankcardBean data, String msg) {
                        view.showBankcard(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Run the base failure handling first, then still call showBankcard so the
                        // view gets an answer even when no card data arrived.
                        super.onFailure(e, msg);
                        view.showBankcard(null);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

}
