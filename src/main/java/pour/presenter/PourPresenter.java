/*
 * Sends the pour-out publishing screen's requests and routes each reply to that screen. Every
 * method builds a parameter map and calls one endpoint from ApiManager.getVideoService(), most of
 * them passing the session values App.token and App.headToken. The stream then goes through a
 * transformer and bindLifecycle(), and an HttpCallbackCompat forwards onSuccess, onFailure and
 * onFinish to the inherited view, cast to PublishPourContract.View. The methods keep no state of
 * their own; they read only the inherited view and the static App fields. checkValidPour is the
 * one method that passes its success result to a callback supplied by the caller instead of to the
 * view.
 */
package pour.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.index.bean.AreasExpertise;
import com.quanevan.qingshuo.module.pour.bean.CouponBean;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.module.pour.bean.PourMentorBannerBean;
import com.quanevan.qingshuo.module.pour.bean.PourtPrice;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.NetworkUtils2;

import io.reactivex.disposables.Disposable;
import contract.PublishPourContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PourPresenter extends PublishPourContract.BasePresenter {

    @Override
    public void loadCoupons() {
        // With no network the method returns before any request, so none of the view callbacks
        // run, hideLoading included; a caller that showed a loading state must clear it itself.
        if (NetworkUtils2.isNetworkUnavailable(view.getContext()))
            return;
        // Logged-out users also get no request and no callback; this method reads the token fields
        // only on the logged-in path.
        if (App.isLoggedIn()) {
            Map<String, Object> map = new HashMap<>();
            map.put("types", "1,3");
            ApiManager.getVideoService().getCouponInfoList(map, App.token, App.headToken, App.deviceId)
                    .compose(new IoMainTransformer<>())
                    .compose(bindLifecycle())
                    .subscribe(new HttpCallbackCompat<List<CouponItem>>(view) {
                        @Override
                        public void onSuccess(List<CouponItem> data, String msg) {
                            ((PublishPourContract.View) view).showCoupons(data);
                        }

                        @Override
                        public void onFailure(Throwable t, String msg) {
                            ((PublishPourContract.View) view).showError(msg);
                        }

                        @Override
                        public void onFinish() {
                            ((PublishPourContract.View) view).hideLoading();
                        }
                    });
        }
    }

    @Override
    public void loadAreasExpertise() {
        // Unlike the other requests, this one passes no token arguments and uses
        // IoMainSchedulerTransformer. Its onFinish is empty, so hideLoading is not called after
        // it.
        ApiManager.getVideoService().getMethodCategories("")
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<AreasExpertise>() {
                    @Override
                    public void onSuccess(AreasExpertise data, String msg) {
                        ((PublishPourContract.View) view).showCategories(data.getCategories());
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        ((PublishPourContract.View) view).showError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    @Override
    public void loadMentorBanners() {
        HashMap<String, Object> params = new HashMap<>();
        ApiManager.getVideoService().getRecommendedPourOutMentors(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<PourMentorBannerBean>>() {
                    // Overriding onSubscribe with an empty body replaces whatever
                    // HttpCallbackCompat does on subscription, for this request only; the
                    // Disposable is not kept here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<PourMentorBannerBean> data, String msg) {
                        ((PublishPourContract.View) view).showMentorBanners(data);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        ((PublishPourContract.View) view).showError(msg);
                    }

                    @Override
                    public void onFinish() {
                        ((PublishPourContract.View) view).hideLoading();
                    }
                });
    }

    @Override
    public void loadCouponRecords() {
        // Asks for a single page of coupon records: page 1, limit 100, type 1, status 0. Records
        // beyond the first 100 are not fetched.
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", 1);
        map.put("limit", 100);
        map.put("type", 1);
        map.put("status", 0);

        ApiManager.getVideoService().getUserCouponList(map,App.token,App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<CouponBean>() {
                    @Override
                    public void onSuccess(CouponBean data, String msg) {
                        ((PublishPourContract.View) view).showCouponRecords(data.getRecords());
                    }

                    // Failures here go to onRequestFailed rather than showError, and onFinish is
                    // empty, so the loading state is left as it is.
                    @Override
                    public void onFailure(Throwable t, String msg) {
                        ((PublishPourContract.View) view).onRequestFailed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadPourPrices() {
        ApiManager.getVideoService().getPourPrices(App.token,App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<PourtPrice>>() {
                    @Override
                    public void onSuccess(List<PourtPrice> data, String msg) {
                        ((PublishPourContract.View) view).showPourPrices(data);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        ((PublishPourContract.View) view).showError(msg);
                    }

                    @Override
                    public void onFinish() {
                        ((PublishPourContract.View) view).hideLoading();
                    }
                });
    }

    /**
     * id must not be null, because equals would throw. A non-empty id also sends couponId, and
     * classify is always sent.
     */
    @Override
    public void publishPour(int gender, String price, String id,String course) {
        Map<String, Object> map = new HashMap<>();
        map.put("price",price);
        map.put("gender",gender);
        if (!id.equals("")){
            map.put("couponId",id);
        }
        map.put("classify",course);
        // On success the created order details go to onPublishDetails, failures go to
        // onRequestFailed, and onFinish hides the loading state.
        ApiManager.getVideoService().createPourOutOrder(map,App.token,App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<PublishPourDetailsBean>() {
                    @Override
                    public void onSuccess(PublishPourDetailsBean data, String msg) {
                        ((PublishPourContract.View) view).onPublishDetails(data);

                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        ((PublishPourContract.View) view).onRequestFailed(msg);
                    }

                    @Override
                    public void onFinish() {
                        ((PublishPourContract.View) view).hideLoading();
                    }
                });
    }

    @Override
    public void checkValidPour(String price,String id, ResultCallback<ValidPourBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("price",price);
        if (!id.equals("")){
            map.put("couponId",id);
        }
        map.put("type",5);
        ApiManager.getVideoService().checkPourOutBeforeOrder(map,App.token,App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<ValidPourBean>() {
                    // Only the success path reaches the callback, and the view's loading state is
                    // not cleared here, so the callback's owner decides what happens next.
                    @Override
                    public void onSuccess(ValidPourBean data, String msg) {
                        callback.onResult(data);
                    }

                    // On failure the callback is never invoked; instead the view hides its loading
                    // state and shows the message, and onFinish does nothing.
                    @Override
                    public void onFailure(Throwable t, String msg) {
                        ((PublishPourContract.View) view).hideLoading();
                        ((PublishPourContract.View) view).showError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
