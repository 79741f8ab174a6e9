/*
 * Requests the default customer-service operators for a logged-in user and passes the first one to
 * the view. The request is composed with a scheduler transformer and the presenter's lifecycle
 * binding. A failure, and the end of the request, cause no view update.
 */
package app.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;

import java.util.List;

import app.contract.CustomerContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;

public class CustomerServicePresenter extends CustomerContract.CustomerPresenter {

    public void loadCustomer() {
        // A logged-out user gets no request at all, so the view is never called.
        if (!App.isLoggedIn()) return;

        ApiManager.getVideoService()
                .getDefaultServerOperators(App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<CustomerBean>>() {

                    @Override
                    public void onSuccess(List<CustomerBean> data, String msg) {
                        // A null or empty list leaves the view unchanged; for a list of three
                        // operators only the one at index 0 is shown.
                        if (data != null && !data.isEmpty()) {
                            view.showCustomer(data.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
