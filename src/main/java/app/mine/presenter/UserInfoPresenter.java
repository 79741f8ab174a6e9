/*
 * Gathers the figures the membership screen needs through separate server calls: a count shown as
 * a price, a count shown as days, the member price info, a source string and the current user's
 * online flag. Each call hides the loading indicator when it finishes and overrides onFailure with
 * an empty body, so failures update nothing on screen. The two count calls and checkOnline do
 * nothing while the user is logged out, while loadPrices and loadSource send their request
 * regardless. loadSource and checkOnline give their result to a caller-supplied callback instead
 * of the view.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.FormatUtils;
import mine.contract.VipInfo;

public class UserInfoPresenter extends VipInfo.VipInfoPresenter {

    @Override
    public void loadVipInfo() {
        // When logged out, the method returns without a request and the view gets no price.
        if (App.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.token);
            params.put("headToken", App.headToken);
            ApiManager.getVideoService().getDynamicCount(params, App.token, App.headToken)
                    .compose(new IoMainTransformer<>())
                    .compose(bindLifecycle())
                    .subscribe(new HttpCallbackCompat<Object>(view) {
                        // The payload must be a Double for the cast, and the text
                        // FormatUtils.formatInteger makes from it must parse as an int, or this
                        // throws.
                        @Override
                        public void onSuccess(Object data, String msg) {
                            // The server returns the number as a Double
                            view.showPrice(Integer.parseInt(FormatUtils.formatInteger((double) data)));
                        }

                        // The empty body without super skips HttpCallbackCompat's own failure
                        // handling for this request.
                        @Override
                        public void onFailure(Throwable e, String msg) {

                        }

                        @Override
                        public void onFinish() {
                            view.dismissLoading();
                        }
                    });
        }
    }

    @Override
    public void buyVip() {
        if (App.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            // Sends an empty parameter map; the session tokens travel only as call arguments.
            ApiManager.getVideoService().getCouponCount(params, App.token, App.headToken)
                    .compose(new IoMainTransformer<>())
                    .compose(bindLifecycle())
                    .subscribe(new HttpCallbackCompat<Object>(view) {
                        // Converted like the price above: a Double payload, formatted, then parsed
                        // to an int number of days.
                        @Override
                        public void onSuccess(Object data, String msg) {
                            view.showDays(Integer.parseInt(FormatUtils.formatInteger((double) data)));
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {

                        }

                        @Override
                        public void onFinish() {
                            view.dismissLoading();
                        }
                    });
        }
    }

    @Override
    public void loadPrices() {
        // Requests member info with no login check and passes the bean to showVipInfo unchanged.
        Map<String, Object> params = new HashMap<>();
        ApiManager.getVideoService().getMemberInfo(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<VIPInfoBean>(view) {
                    @Override
                    public void onSuccess(VIPInfoBean data, String msg) {
                        view.showVipInfo(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {

                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    public void loadSource(ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // The returned value reaches the callback as its toString() text.
        params.put("source", 1);
        ApiManager.getVideoService().getSubjectToken(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {
                    // The callback is called only on success, so on failure the caller hears
                    // nothing.
                    @Override
                    public void onSuccess(Object data, String msg) {
                        callback.onResult(data.toString());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {

                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    /**
     * Reports through callback whether the current user's profile has online set to 2. When logged
     * out, no request is made and the callback is never called.
     */
    public void checkOnline(ResultCallback<Boolean> callback) {
        if (App.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            // Dereferences App.user, so it must be non-null whenever isLoggedIn is true.
            params.put("userId", App.user.getUserId());
            ApiManager.getVideoService().getUserInfo(params, App.token, App.headToken)
                    .compose(new IoMainTransformer<>())
                    .compose(bindLifecycle())
                    .subscribe(new HttpCallbackCompat<UserInfoBean>() {
                        @Override
                        public void onSuccess(UserInfoBean data, String msg) {
                            callback.onResult(data.getOnline() == 2);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {

                        }

                        @Override
                        public void onFinish() {
                            view.dismissLoading();
                        }
                    });
        }
    }

}
