/*
 * Loads the current user's operator list with finance data, optionally filtered by nickname, and
 * shows it. The view's loading flag is set before the request and cleared in onFinish.
 */
package app.chat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.chat.bean.CustomerAndFinanceBean;

import java.util.HashMap;
import java.util.Map;

import app.contract3.FinanceContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

public class CustomerInfoPresenter extends FinanceContract.FinancePresenter {

    @Override
    public void loadFinanceInfo(String nickname) {
        view.setFinanceLoading(true);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // An empty nickname sends no filter. nickname must be non-null, or equals throws before
        // the loading flag can be cleared.
        if (!nickname.equals("")) {
            map.put("nickname", nickname);
        }

        ApiManager.getVideoService()
                .getMyOperatorList(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<CustomerAndFinanceBean>() {
                    @Override
                    public void onSuccess(CustomerAndFinanceBean data, String message) {
                        view.showCustomerFinance(data);
                    }

                    @Override
                    public void onFinish() {
                        view.setFinanceLoading(false);
                    }
                });
    }
}
