/*
 * Backs a screen that lists mentors for an order, pre-checks a priced choice, calls the
 * order-cancel endpoint, and polls how many mentors were notified and signed. loadMentors sets
 * maxNumber, which refreshNoticeCount uses as the stopping point of a polling loop. The loop
 * reschedules itself through scheduleRefresh every second or through scheduleDelayedRefresh every
 * two seconds. The two timers and the refreshRound counter are static, so all instances share
 * them. cancelCallTimer and cancelRetryTimer raise the counter, so replies already in flight stop
 * the loop, and each disposes its own timer.
 */
package pour.presenter;

import androidx.annotation.NonNull;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.consult.bean.PourOutBean;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.LogUtil;

import io.reactivex.disposables.Disposable;

import com.quanevan.qingshuo.module.pour.contract.PourSelectMentorContract;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class PourSelectMentorPresenter extends PourSelectMentorContract.MentorSelectPresenter {
    public static final String TAG = "PourSelectMentorPresenterImpl";

    /**
     * Delay of the fast polling loop, 1000 ms.
     */
    public static final long SHORT_DELAY_MILLIS = 1000;
    /**
     * Delay of the slow polling loop, 2000 ms.
     */
    public static final long LONG_DELAY_MILLIS = 2000;
    /**
     * Static and overwritten by each schedule call, so only the latest timer of each kind can be
     * disposed.
     */
    public static Disposable callTimerDisposable, retryTimerDisposable;
    // Advanced by each cancel, so a count request still in flight does not schedule a new timer.
    private static int refreshRound;
    /**
     * The sign count at which polling stops; it stays 8 until loadMentors replaces it with the
     * server value.
     */
    public int maxNumber = 8;

    @Override
    public void submitPourOut(String pouroutId, String numberBHidden) {
        // The request goes to cancelPourOutOrder with only pouroutId; numberBHidden is not sent.
        // Loading is dismissed on success and on failure.
        Map<String, Object> m = new HashMap<>();
        m.put("pouroutId", pouroutId);
        ApiManager.getVideoService().cancelPourOutOrder(m, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object order, String message) {
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    /**
     * 预支付
     */
    @Override
    public void validPour(String orderPrice, String mentorUserId, String couponId, String pourOutId, ResultCallback<ValidPourBean> callback) {
        Map<String, Object> m = new HashMap<>();
        m.put("price", orderPrice);
        m.put("mentorUserId", mentorUserId);
        // couponId is left out entirely when null or empty, rather than sent blank.
        if (couponId != null && !couponId.equals("")) {
            m.put("couponId", couponId);
        }
        m.put("pouroutId", pourOutId);
        ApiManager.getVideoService().checkPourOutBeforeOrder(m, App.token, App.headToken)
                .compose(new IoMainTransformer<ResponseCompat<ValidPourBean>>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<ValidPourBean>() {
                    @Override
                    public void onSuccess(ValidPourBean order, String message) {
                        // The callback runs only on success; on failure it is never called and
                        // only a tip shows.
                        callback.onResult(order);
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void refreshNoticeCount(String pouroutId, boolean isDelay) {
        // A snapshot of the cancel counter. If any cancel runs before the reply, the two values
        // differ and no next timer is scheduled. Example: 3 is captured, a cancel makes the
        // counter 4, and the reply then arrives and stops the loop.
        final int round = refreshRound;
        Map<String, Object> m = new HashMap<>();
        m.put("pouroutId", pouroutId);
        ApiManager.getVideoService().getPourOutSignInfo(m, App.token, App.headToken)
                .compose(new IoMainTransformer<ResponseCompat<PourOutBean>>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<PourOutBean>() {
                    @Override
                    public void onSuccess(PourOutBean data, String message) {
                        view.showNoticeCount(data.getNoticeCount(), data.getSignCount());
                        // Polling continues while signCount differs from maxNumber and stops on
                        // exact equality, on a failed request, or after a cancel. isDelay is passed
                        // through, so each loop keeps its own 2 second or 1 second interval.
                        if (data.getSignCount() != maxNumber && round == refreshRound) {
                            if (isDelay) {
                                scheduleDelayedRefresh(pouroutId);
                            } else {
                                scheduleRefresh(pouroutId);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        // A failed request shows the message and, by not rescheduling, ends the
                        // loop.
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void loadMentors(String pouroutId) {
        Map<String, Object> m = new HashMap<>();
        m.put("pouroutId", pouroutId);
        m.put("status", 1);
        ApiManager.getVideoService().getPourOutOrderMentorList(m, App.token, App.headToken)
                .compose(new IoMainTransformer<ResponseCompat<PourSelectMentorBean>>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<PourSelectMentorBean>() {
                    @Override
                    public void onSuccess(PourSelectMentorBean listData, String message) {
                        view.showMentors(listData);
                        // Set after the list is shown. A polling reply that arrives before this
                        // compares the sign count against the default 8.
                        maxNumber = listData.getMaxNumber();
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    /**
     * 取消定时器
     */
    public void cancelCallTimer() {
        LogUtil.error(TAG, "====Rx定时器取消======");
        // Raised before disposing so that an in-flight count request also stops. Only the 1 second
        // timer is disposed here; cancelRetryTimer handles the 2 second one.
        refreshRound++;
        if (callTimerDisposable != null && !callTimerDisposable.isDisposed())
            callTimerDisposable.dispose();
    }

    /**
     * 延迟2秒刷新被通知数量
     *
     * @param pourOutId
     */
    public final void scheduleDelayedRefresh(String pourOutId) {
        // Not tied to the lifecycle. Each firing passes isDelay true, so the next round also waits
        // 2 seconds, until a reply reaches maxNumber, a request fails or a cancel runs.
        Observable.timer(LONG_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        refreshNoticeCount(pourOutId, true);
                    }

                    @Override
                    public void onComplete() {
                        // A timer emits once and then completes, so this disposes a subscription
                        // that has already finished.
                        retryTimerDisposable.dispose();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelRetryTimer();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        retryTimerDisposable = d;
                    }
                });
    }

    /**
     * 1秒刷新被通知数量
     */
    public final void scheduleRefresh(String pourOutId) {
        // Works like scheduleDelayedRefresh but waits 1000 ms and passes isDelay false.
        Observable.timer(SHORT_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        refreshNoticeCount(pourOutId, false);
                    }

                    @Override
                    public void onComplete() {
                        callTimerDisposable.dispose();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error goes through cancelCallTimer, which also raises refreshRound.
                        cancelCallTimer();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        callTimerDisposable = d;
                    }
                });
    }

    public final void cancelRetryTimer() {
        // Raises the counter as cancelCallTimer does, then disposes the pending 2 second timer.
        refreshRound++;
        if (retryTimerDisposable != null && !retryTimerDisposable.isDisposed()) {
            retryTimerDisposable.dispose();
        }
    }
}
