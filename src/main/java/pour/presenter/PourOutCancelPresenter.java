/*
 * Cancels a pour-out order through one of two service calls, chosen by whether a non-empty reason
 * was given. It reports the outcome to the view: the failure message as a tip, success through
 * onCancelSucceeded, and loading dismissal in onFinish.
 */
package pour.presenter;

import com.quanevan.qingshuo.App;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import contract.PourOutCancelContract;
import app.network.transform.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

public class PourOutCancelPresenter extends PourOutCancelContract.Presenter {
    @Override
    public void cancelPourOut(String pouroutId, String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("pouroutId",pouroutId);
        // reason must not be null, since equals is called on it. An empty string leaves the reason
        // key out, so "" sends only pouroutId to cancelPourOutOrder.
        if (!reason.equals("")) {
            params.put("reason",reason);
        }
        // A given reason goes to a separate endpoint.
        (!reason.equals("")
                ? ApiManager.getVideoService().submitPourOutCancelReason(params, App.token, App.headToken)
                : ApiManager.getVideoService().cancelPourOutOrder(params, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        // The response data is not used; success only notifies the view.
                        view.onCancelSucceeded();
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }
}
