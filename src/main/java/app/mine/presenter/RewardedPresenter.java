/*
 * Loads the rewards the user has received over a chosen number of days and passes the whole result
 * to showRewarded. Each call disposes of the previous request through the stored subscription, so
 * an earlier range's answer is not delivered after a newer one is asked for.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.RewardedBean;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.transform.IoMainTransformer;
import io.reactivex.disposables.Disposable;
import mine.contract.Rewarded;

public class RewardedPresenter extends Rewarded.RewardedPresenter {
    /**
     * Handle of the request in flight, set in onSubscribe and disposed by the next loadRewarded
     * call.
     */
    public Disposable subscription;

    @Override
    public void loadRewarded(int days) {
        // Drop the previous request so only the latest range is shown
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();

        Map<String, Object> params = new HashMap<>();
        params.put("days", days);
        params.put("token", App.token);

        ApiManager.getMainService().receiveReward(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<RewardedBean>(view) {
                    @Override
                    public void onSuccess(RewardedBean data, String msg) {
                        view.showRewarded(data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping this handle is what lets a later call cancel the request.
                        subscription = d;
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }
}
