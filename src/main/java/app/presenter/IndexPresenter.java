/*
 * Drives the home screen. Each method builds a parameter map, calls a service with App.token and
 * App.headToken, composes a thread transformer and a lifecycle binding, then sends the result to
 * the view or to a ResultCallback. loadHeartRecordPair zips two record requests into one Pair.
 * claimCoupons stores per-type coupon counts in fields that its success callback later reads to
 * build a web URL. loadPourOut runs a once-per-second countdown and keeps its subscription in
 * disposable, so that a later loadPourOut or disposeSubscription can stop it.
 */
package app.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.consult.bean.PourOutBean;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean;
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus;
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean;
import com.quanevan.qingshuo.module.index.bean.IndexV2DataBean;
import com.quanevan.qingshuo.module.index.bean.JournalBaseBean;
import com.quanevan.qingshuo.module.meditation.bean.MeditationIndex;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.ui.activity.CouponWebActivity;

import app.analytics.EventPoster;
import app.contract.HeartIndexContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.chat2.ToastUtil;
import app.ui.ResultCallback;
import app.util.NetworkUtils2;
import app.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class IndexPresenter extends HeartIndexContract.HeartIndexPresenter {

    /**
     * Holds the countdown subscription from loadPourOut, assigned in onSubscribe; it stays null
     * until the first countdown starts.
     */
    public Disposable disposable;

    /**
     * Set by claimCoupons and read only when its request succeeds; if no claimed item has the
     * matching type, the value from an earlier call, or 0, is kept.
     */
    public int pourCouponCount = 0;
    public int heartCouponCount = 0;

    /**
     * Does nothing before any countdown has started; Disposable.dispose may be called again on an
     * already disposed subscription.
     */
    public void disposeSubscription() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 加载倾诉，心情记录，将两个网络请求按顺序并行执行
     */
    public void loadHeartRecordPair() {
        // The heart list asks for the first page with 4 items of type 1. The deliver list below
        // asks for the first page with 3 items of type 2.
        Map<String, Object> heartRecordParam = new HashMap<>();
        heartRecordParam.put("limit", 4);
        heartRecordParam.put("thisPage", 1);
        heartRecordParam.put("type", 1);
        heartRecordParam.put("viewAll", false);

        Map<String, Object> deliverRecordParam = new HashMap<>();
        deliverRecordParam.put("limit", 3);
        deliverRecordParam.put("thisPage", 1);
        deliverRecordParam.put("type", 2);
        deliverRecordParam.put("viewAll", false);

        // zip emits a single Pair once both responses have arrived. If either request errors, the
        // whole chain errors and goes to onError, so onComplete and its dismissLoading do not run
        // in that case.
        Observable.zip(
                ApiManager.getVideoService().getHeartLiveRecordList(heartRecordParam, App.token, App.headToken),
                ApiManager.getVideoService().getHeartPourRecordList(deliverRecordParam, App.token, App.headToken),
                new BiFunction<ResponseCompat<HeartLiveRecordBean>, ResponseCompat<HeartPourRecordBean>, Pair<HeartLiveRecordBean, HeartPourRecordBean>>() {
                    @NonNull
                    @Override
                    public Pair<HeartLiveRecordBean, HeartPourRecordBean> apply(@NonNull ResponseCompat<HeartLiveRecordBean> heartRecordBean, @NonNull ResponseCompat<HeartPourRecordBean> deliverRecordBean) {
                        // A half becomes null unless its code is 200 and its data is present. For
                        // example, the pair (code 200, code 500) yields (data, null), so
                        // showHeartRecords must accept a null on either side.
                        HeartLiveRecordBean hrb = heartRecordBean.getCode() == 200 && heartRecordBean.getData() != null ? heartRecordBean.getData() : null;
                        HeartPourRecordBean drb = deliverRecordBean.getCode() == 200 && deliverRecordBean.getData() != null ? deliverRecordBean.getData() : null;
                        return new Pair<>(hrb, drb);
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Pair<HeartLiveRecordBean, HeartPourRecordBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Pair<HeartLiveRecordBean, HeartPourRecordBean> pair) {
                        view.showHeartRecords(pair.first, pair.second);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.dismissLoading();
                        }
                    }
                });
    }

    /**
     * 改变提醒状态
     *
     * @param remindFlag remind flag
     */
    public void switchRemind(final boolean remindFlag, final ResultCallback<Boolean> callback) {
        Map<String, Object> paramMap = new HashMap<>();
        // remindFlag is the current state. true sends status 0 and shows the "reminder closed"
        // toast; false sends status 1 and shows the "reminder opened" toast.
        paramMap.put("status", remindFlag ? 0 : 1);

        ApiManager.getVideoService()
                .openHeartRemind(paramMap, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Reports the new state, the inverse of what was passed in: a call with
                        // true reports false.
                        callback.onResult(!remindFlag);
                        view.showToast(remindFlag ? "关闭提醒成功" : "开启提醒成功");
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    /**
     * 领取优惠券
     *
     * @param coupons coupons
     */
    public void claimCoupons(List<CouponItem> coupons) {
        // Joins every id with a trailing comma, e.g. ids 5 and 9 give "5,9,", and an empty list
        // gives "". With several items of one type, the last item's count wins.
        StringBuilder couponIds = new StringBuilder();
        for (CouponItem item : coupons) {
            couponIds.append(item.getId()).append(",");
            // Items of any type other than 1 or 3 add only their id to the list and change no
            // count.
            if (item.getType() == 1) {//倾诉业务优惠券
                pourCouponCount = item.getCount();
            } else if (item.getType() == 3) {//心情业务优惠券
                heartCouponCount = item.getCount();
            }
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("couponIds", couponIds.toString());

        ApiManager.getVideoService()
                .receiveCoupon(paramsMap, App.token, App.headToken, App.deviceId)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Appends the stored counts to the coupon page URL from resources; pour
                        // count 2 and heart count 0 give "...?pourCoupon=2&heartCoupon=0".
                        String url = view.getContext().getString(R.string.web_coupon_desc)
                                + "?pourCoupon=" + pourCouponCount
                                + "&heartCoupon=" + heartCouponCount;
                        EventPoster.postTag("get_coupon_end");
                        CouponWebActivity.start8(view.getContext(), "", url);
                        ToastUtil.getInstance().show("优惠券领取成功~");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * @param dynamicId     动态id
     * @param mRespCallback resp callback
     */
    public void toggleDynamicLike(int dynamicId, boolean isPokeAvatar, final ResultCallback<Boolean> mRespCallback) {
        // dId holds the same value as dynamicId; it is formatted to text and parsed back.
        int dId = Integer.parseInt(dynamicId + "");
        Map<String, Object> paramsMap = new HashMap<>();
        // The token goes in the body here as well as in the header arguments.
        paramsMap.put("token", App.token);
        paramsMap.put("dynamicId", dId);

        (isPokeAvatar
                ? ApiManager.getVideoService().unlikeDynamic(paramsMap, App.token, App.headToken)
                : ApiManager.getVideoService().likeDynamic(paramsMap, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // isPokeAvatar true chose the unlike request above and false chose like,
                        // so the callback gets the resulting liked state: true reports false.
                        mRespCallback.onResult(!isPokeAvatar);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void requestMessage(final ResultCallback<String> callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Source 1 is the only parameter sent; the callback receives data.toString(), so a null
        // data would throw before the callback runs.
        paramsMap.put("source", 1);
        ApiManager.getVideoService()
                .getSubjectToken(paramsMap, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        callback.onResult(data.toString());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadCoupons(Context context, final ResultCallback<List<CouponItem>> callback) {
        // With no network it returns at once, and neither the callback nor the view is called.
        if (NetworkUtils2.isNetworkUnavailable(context)) return;

        Map<String, Object> paramsMap = new HashMap<>();
        // Asks for types 1 and 3, the same two types that claimCoupons counts separately.
        paramsMap.put("types", "1,3");

        ApiManager.getVideoService()
                .getCouponInfoList(paramsMap, App.token, App.headToken, App.deviceId)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<CouponItem>>(view) {
                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(List<CouponItem> data, String msg) {
                        // A non-null callback takes the list instead of the view. The view's
                        // showCoupons is used only when no callback is given.
                        if (callback != null) {
                            callback.onResult(data);
                        } else {
                            view.showCoupons(data);
                        }
                    }
                });
    }

    @Override
    public void loadIndex() {
        // Uses the topic service without any token and shows the returned list as courses.
        Map<String, Object> param = new HashMap<>();
        param.put("types", 1);
        ApiManager.getTopicService()
                .getAppIndex(param)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<CourseBaseBean>>(view) {

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(List<CourseBaseBean> data, String msg) {
                        view.showCourses(data);
                    }
                });
    }

    @Override
    public void loadCourses() {
        // Sends an empty map, requests the user's articles, and shows their article list as
        // journals.
        HashMap<String, Object> param = new HashMap<>();
        ApiManager.getVideoService()
                .getUserArticle(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<JournalBaseBean>(view) {

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(JournalBaseBean data, String msg) {
                        // Throws if data is null, because getArticles is called on it directly.
                        view.showJournals(data.getArticles());
                    }
                });
    }

    @Override
    public void loadJournals() {
        // Sends an empty map and passes the meditation index straight to the view.
        HashMap<String, Object> param = new HashMap<>();
        ApiManager.getVideoService()
                .getMeditationIndex(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MeditationIndex>(view) {

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(MeditationIndex data, String msg) {
                        view.showMeditationIndex(data);
                    }
                });
    }

    @Override
    public void loadMeditation() {
        HashMap<String, Object> param = new HashMap<>();

        // A logged-out user gets no request, so no pour-out data reaches the view and
        // dismissLoading is not called here.
        if (!App.isLoggedIn()) return;

        ApiManager.getVideoService()
                .hasPourOut(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<PourOutBean>(view) {

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(PourOutBean data, String msg) {
                        view.showPourOut(data);
                    }
                });
    }

    @Override
    public void loadHeartStatus(final ResultCallback<HeartOpenStatus> callback) {
        // The result goes only to the callback, never to the view; the view only has its loading
        // dismissed.
        HashMap<String, Object> param = new HashMap<>();

        ApiManager.getVideoService()
                .getHeartStatus(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<HeartOpenStatus>(view) {
                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(HeartOpenStatus data, String msg) {
                        callback.onResult(data);
                    }
                });
    }

    @Override
    public void loadHeartRecords() {
        Map<String, Object> paramsMap = new HashMap<>();
        // A token is added only for a logged-in user; isNew 1 is always sent, and no header tokens
        // are passed.
        if (App.isLoggedIn()) {
            paramsMap.put("token", App.token);
        }
        paramsMap.put("isNew", 1);

        ApiManager.getVideoService()
                .getIndexV2Data(paramsMap)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<IndexV2DataBean>(view) {

                    @Override
                    public void onFinish() {
                        // Ends loading through showLoading(false) rather than dismissLoading.
                        view.showLoading(false);
                    }

                    @Override
                    public void onSuccess(IndexV2DataBean data, String msg) {
                        view.showIndexData(data);
                    }
                });
    }

    @Override
    public void loadPourOut(final long seconds) {
        // Cancels a countdown that is still running, so that at most one countdown updates the
        // view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Emits 1 through seconds, one per second after a one-second delay. With seconds 3 the
        // view gets 2 (flag false), then 1 (flag true), then 0 (flag false); the flag is true only
        // when one second remains. The long is parsed into an int, which throws if it is past the
        // int range.
        Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .compose(view.bindUntilDestroy())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping d here lets the next loadPourOut or disposeSubscription stop
                        // this countdown.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        view.showMessage(TimeUtils.formatSeconds(Integer.parseInt(String.valueOf(seconds - aLong))), seconds - aLong == 1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
