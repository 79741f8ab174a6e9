/*
 * Drives the home screen. Each public method builds a parameter map, calls one endpoint through
 * HttpUtils, and composes AsyncCall (or DelayCall) with an onDestroy binding. It then hands the
 * result either to the view or to a Callback the caller passes in. Most requests send the global
 * App.token and App.headToken. Two pieces of state outlive a single call. One is the countdown
 * subscription, so that a new countdown or cancelRoomCountDown can stop the old one. The other is
 * the pair of coupon counts, which receiveCoupon records before its request and reads when it
 * builds the coupon page address.
 */
package com.quanevan.qingshuo.module.index.presenter;

import androidx.core.util.Pair;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.consult.bean.MentorPageBean;
import com.quanevan.qingshuo.module.consult.bean.PourOutBean;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.dynamic.bean.ForbidBean;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean;
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus;
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean;
import com.quanevan.qingshuo.module.index.bean.IndexV2DataBean;
import com.quanevan.qingshuo.module.index.contract.IndexV2Contact;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import com.quanevan.qingshuo.ui.activity.CouponWebActivity;
import com.quanevan.qingshuo.utils.PhoneUtils;
import com.quanevan.qingshuo.utils.TimeUtils;
import com.quanevan.qingshuo.widget.toast.ToastManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class IndexV2PresenterImpl extends IndexV2Contact.Presenter {

    /**
     * Handle of the countdown run by startDownTime; it is set in onSubscribe and disposed when a
     * new countdown starts or cancelRoomCountDown is called.
     */
    private Disposable mCountDownDisposable;

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // Guests get the index data without a token; the key is left out rather than sent empty.
        if (App.isLoggedIn())
            map.put("token", App.token);
        HttpUtils.compat().getIndexData(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<IndexV2DataBean>(mView) {

                    @Override
                    public void onFinish() {
                        // The view's refresh state is ended from the finish hook, not from
                        // onSuccess.
                        mView.startRefresh(false);
                    }

                    @Override
                    public void onSuccess(IndexV2DataBean indexDataBean, String message) {
                        mView.showData(indexDataBean);
                    }
                });
    }

    @Override
    public void getCommentTeacher() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the first page of three recommended mentors. Unlike initData, the callback gets
        // no view, and the chain composes DelayCall instead of AsyncCall.
        map.put("thisPage", 1);
        map.put("limit", 3);
        map.put("gender", -1);
        map.put("age", -1);
        map.put("recommend", 1);
        HttpUtils.compat().getMentorList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MentorPageBean result, String message) {
                        mView.showCommentTeacher(result.getRecords());
                    }
                });
    }


    /**
     * Requests the two heart-section lists: up to 4 live records (type 1) and up to 3 pour records
     * (type 2), both from page 1 and not in view-all mode.
     */
    public void getHeartPourInfo() {
        Map<String, Object> liveParams = new HashMap<>();
        liveParams.put("limit", 4);
        liveParams.put("thisPage", 1);
        liveParams.put("type", 1);
        liveParams.put("viewAll", false);
        Map<String, Object> pourParams = new HashMap<>();
        pourParams.put("limit", 3);
        pourParams.put("thisPage", 1);
        pourParams.put("type", 2);
        pourParams.put("viewAll", false);
        // zip waits for one response from each request and pairs them; if either request errors,
        // the combined stream errors and onError toasts its message.
        Observable.zip(
                HttpUtils.compat().heartLiveList(liveParams, App.token, App.headToken),
                HttpUtils.compat().heartPourList(pourParams, App.token, App.headToken),
                (live, pour) -> {
                    HeartLiveRecordBean liveData = null;
                    HeartPourRecordBean pourData = null;
                    // A side whose code is not 200 or whose data is null becomes null in the pair.
                    // So when only the live call succeeds, the view gets (liveData, null).
                    if (live.getCode() == 200
                            && live.getData() != null) {
                        liveData = live.getData();
                    }
                    if (pour.getCode() == 200
                            && pour.getData() != null) {
                        pourData = pour.getData();
                    }
                    return new Pair<>(liveData, pourData);
                })
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Pair<HeartLiveRecordBean, HeartPourRecordBean>>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NotNull Pair<HeartLiveRecordBean, HeartPourRecordBean> pair) {
                        mView.showHeartPourInfo(pair.first, pair.second);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The loading dialog is dismissed only on completion; the error path shows
                        // a toast instead.
                        mView.dismissLoadingDialog();
                    }
                });


    }

    /**
     * Coupon counts that receiveCoupon takes from items of type 1 and type 3; its success handler
     * reads them later to build the coupon page query.
     */
    private int heartCoupon = 0;
    private int pourCoupon = 0;

    @Override
    public void getCouponInfo(Callback<List<CouponItem>> callback) {
        // On an emulator the method returns without a request, so neither the callback nor
        // loadCouponInfo is ever reached.
        if (PhoneUtils.isEmulator(mView.getContext())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Asks for coupon types 1 and 3, the same two types that receiveCoupon sorts into counts.
        params.put("types", "1,3");
        HttpUtils.compat().getIndexCouponInfo(params, App.token, App.headToken, App.deviceId)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<CouponItem>>(mView) {
                    @Override
                    public void onFinish() {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(List<CouponItem> pourOutBean, String message) {
                        // A non-null callback takes the list instead of the view; the view is
                        // updated only when no callback is given.
                        if (callback != null) {
                            callback.call(pourOutBean);
                            return;
                        }
                        mView.loadCouponInfo(pourOutBean);
                    }
                });
    }

    @Override
    public void getPourInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Guests get no request at all; for logged-in users the body map stays empty and only the
        // token arguments go with the call.
        if (!App.isLoggedIn())
            return;
        HttpUtils.compat().getIndexPourInfo(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PourOutBean>(mView) {
                    @Override
                    public void onFinish() {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(PourOutBean pourOutBean, String message) {
                        mView.loadPourInfo(pourOutBean);
                    }

                });
    }

    @Override
    public void courseStatus(Callback<String> call) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", 1);
        HttpUtils.compat().getCourseToken(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        // Hands the caller the string form of the payload, whatever its type.
                        call.call(result.toString());
                    }

                });
    }

    @Override
    public void getIndexCourse() {
        Map<String, Object> params = new HashMap<>();
        params.put("types", 1);
        // Goes through HttpUtils.course() rather than compat() and passes no tokens.
        HttpUtils.course().getIndexCourse(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<CourseBaseBean>>(mView) {
                    @Override
                    public void onFinish() {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(List<CourseBaseBean> courseBaseBeans, String message) {
                        mView.showIndexCourse(courseBaseBeans);
                    }

                });
    }

    @Override
    public void heartStatus(Callback<HeartOpenStatus> callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.compat().getHeartOpenStatus(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<HeartOpenStatus>(mView) {
                    @Override
                    public void onFinish() {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(HeartOpenStatus status, String message) {
                        // The status goes only to the callback; the view sees just the dialog
                        // dismissal.
                        callback.call(status);
                    }

                });
    }

    /**
     * Stops the countdown started by startDownTime; does nothing if none was ever started.
     */
    public void cancelRoomCountDown() {
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
        }
    }

    @Override
    public void startDownTime(long endTime) {
        // Disposing the previous countdown first keeps a single timer updating the view.
        if (null != mCountDownDisposable && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        // Emits the values 1 to endTime, the first after one second and then once a second; a
        // negative endTime makes intervalRange throw IllegalArgumentException. This chain is bound
        // through mView.bindOnDestroy() rather than the presenter's own binding.
        Observable.intervalRange(1, endTime, 1, 1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(mView.bindOnDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so that cancelRoomCountDown and the next startDownTime can
                        // dispose this run.
                        mCountDownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // The remaining seconds are endTime minus the tick, turned into an int
                        // through its decimal string. With endTime 3, ticks 1, 2 and 3 give 2, 1
                        // and 0, and the second argument is true only on the tick where 1 remains.
                        mView.updateTime(TimeUtils.timeFormat(Integer.parseInt(String.valueOf(endTime - aLong))), endTime - aLong == 1);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * status is taken as the current state and the request asks for the opposite. false sends 1,
     * calls back true and shows the enable toast; true sends 0, calls back false and shows the
     * disable toast.
     */
    public void openNotify(boolean status, Callback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", !status ? 1 : 0);
        HttpUtils.compat().heartOpenNotify(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        callback.call(!status);
                        mView.showToast(!status ? "开启提醒成功" : "关闭提醒成功");
                    }
                });
    }


    /**
     * status picks the endpoint: true calls unWarningDynamic and false calls warningDynamic, and
     * on success the callback gets the flipped value. The token goes both in the body map and as
     * an argument.
     */
    public void switchWarm(int dynamicId, boolean status, Callback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("dynamicId", dynamicId);
        (status ? HttpUtils.compat().unWarningDynamic(params, App.token, App.headToken) :
                HttpUtils.compat().warningDynamic(params, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        callback.call(!status);
                    }
                });
    }

    /**
     * Only the isForbid flag of the response reaches the caller.
     */
    public void userForbid(Callback<Boolean> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.compat().dynamicForbid(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<ForbidBean>() {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ForbidBean forbidBean, String message) {
                        callBack.call(forbidBean.isForbid());
                    }

                });
    }

    /**
     * Each item's id is followed by a comma, so ids 5 and 7 send "5,7," and an empty list sends an
     * empty string.
     */
    public void receiveCoupon(List<CouponItem> data) {
        StringBuilder sb = new StringBuilder();
        for (CouponItem item : data) {
            sb.append(item.getId()).append(",");
            // Type 1 fills pourCoupon and type 3 fills heartCoupon. A later item of the same type
            // overwrites the earlier count, and a type absent from the list keeps the count from
            // an earlier call.
            if (item.getType() == 1) {
                pourCoupon = item.getCount();
            } else if (item.getType() == 3) {
                heartCoupon = item.getCount();
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("couponIds", sb.toString());
        HttpUtils.compat().receiveCoupon(params, App.token, App.headToken, App.deviceId)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        // The page address is the web_coupon_desc string resource plus both counts
                        // as query parameters, e.g. "?pourCoupon=2&heartCoupon=1".
                        String url = mView.getContext().getString(com.quanevan.qingshuo.R.string.web_coupon_desc)
                                + "?pourCoupon=" + pourCoupon + "&heartCoupon=" + heartCoupon;
                        // The get_coupon_end event is posted before the coupon page opens and the
                        // toast shows.
                        EventHelper.postByTag("get_coupon_end");
                        CouponWebActivity.startSelf(mView.getContext(), "", url);
                        ToastManager.getInstance().show("优惠券领取成功~");
                    }
                });
    }
}
