/*
 * Drives a mentor's home screen. Each public method builds one request map, calls an endpoint of
 * the video service, moves the result to the main thread and ties it to the lifecycle. It then
 * passes the data either to the view or to a caller's ResultCallback. The methods do not depend on
 * one another and can be called in any order; the only state they share is the disposable field,
 * which loadMentorService uses to drop its own earlier request. Some requests add the user token
 * only when App.token is set, while others always put it and also pass App.token and App.headToken
 * as separate arguments.
 */
package app.mentor;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean;
import com.quanevan.qingshuo.module.index.bean.JournalBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import app.error.ApiException2;
import app.growth.contract.MentorHomeContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentorConsultPresenter extends MentorHomeContract.MentorHomePresenter {

    /**
     * Subscription of the latest loadMentorService request. No other method writes it, so only
     * that method's requests can be cancelled through it.
     */
    public Disposable disposable;

    /**
     * 联系导师的相关设置
     */
    public void loadTalkToMentorConfig(String id, ResultCallback<UserTalkToMentorConfig> resultCallback) {
        // The token is added only when one exists, so a request can still be made without one.
        Map<String, Object> params = new HashMap<>();
        if (App.token != null) {
            params.put("token", App.token);
        }
        params.put("userId", id);
        ApiManager.getVideoService()
                .talkToMentor(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<UserTalkToMentorConfig>() {
                    @Override
                    public void onSuccess(UserTalkToMentorConfig result, String message) {
                        // The config goes straight to the caller's callback, not to the view.
                        // onFinish is empty, so this method neither shows nor hides a loading
                        // indicator.
                        resultCallback.onResult(result);

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void publishPourDetails(String mentorId, String price, ResultCallback<PublishPourDetailsBean> resultCallback) {
        Map<String, Object> params = new HashMap<>();
        // Unlike the null-checked requests, the token is always put here, even when it is null. It
        // is also sent again, with the head token, as separate arguments.
        params.put("token", App.token);
        params.put("mentorUserId", mentorId);
        params.put("price", price);

        ApiManager.getVideoService()
                .createPourOutOrder(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<PublishPourDetailsBean>(view) {

                    @Override
                    public void onSuccess(PublishPourDetailsBean result, String message) {
                        resultCallback.onResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // An ApiException2 with error code 5000 shows the message "5" and returns
                        // early, so no tip appears. Any other failure, including other exception
                        // types, shows the server message as a tip.
                        if (e instanceof ApiException2) {
                            if (((ApiException2) e).getErrorCode() == 5000) {
                                view.showMessage("5");
                                return;
                            }
                        }
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void requestConsult(String mentorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mentorId", mentorId);
        // The fixed source value 2 is sent with the mentor id. The response body is ignored, and a
        // success only shows a fixed toast.
        params.put("source", 2);
        ApiManager.getVideoService()
                .pourOutDing(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object result, String message) {
                        view.showToast("您已成功喊TA上线");
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void loadDynamics(String id) {
        Map<String, Object> params = new HashMap<>();
        // The mentor is identified by the key mentorUserId here, while loadGrowthJournals and
        // EvaluatePresenter send mentorId.
        params.put("mentorUserId", id);
        // Requests only the first page of five dynamics. It uses the same endpoint as
        // loadPinnedDynamics, and only the label value and the view method differ.
        params.put("thisPage", 1);
        params.put("limit", 5);
        params.put("label", 6);
        params.put("isMentor", false);
        ApiManager.getVideoService()
                .getDynamicList(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>(view) {
                    @Override
                    public void onSuccess(DynamicBaseBean result, String message) {
                        view.showDynamics(result.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void loadMentorInfo(String id, boolean follow) {
        Map<String, Object> params = new HashMap<>();
        if (App.token != null) {
            params.put("token", App.token);
        }
        params.put("userId", id);
        // The follow flag is sent under the key noticeMentor, and refreshMentorStatus always
        // passes false.
        params.put("noticeMentor", follow);
        ApiManager.getVideoService()
                .getMentorDetail(params)
                .compose(new IoMainTransformer<>()).
                compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MentorDetailsInfoBean>() {


                    @Override
                    public void onSuccess(MentorDetailsInfoBean result, String message) {
                        // The whole detail bean goes to the header. loadMentorDetails receives the
                        // same bean type but sends it to showMentorDetails instead.
                        view.showMentorHeader(result);
                    }

                    // This subscription is not stored in the disposable field, so
                    // loadMentorService cannot cancel it.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void loadGrowthJournals(String mentorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mentorId", mentorId);
        // Only page 1 is requested, with a limit of 3, and there is no page counter, so later
        // pages are never fetched from here.
        params.put("thisPage", 1);
        params.put("limit", 3);
        ApiManager.getVideoService()
                .getMentorJournalList(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<JournalBean>(view) {
                    @Override
                    public void onSuccess(JournalBean result, String message) {
                        view.showGrowthJournals(result.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void loadProgrammes(String id) {
        Map<String, Object> params = new HashMap<>();
        if (App.token != null) {
            params.put("token", App.token);
        }
        params.put("userId", id);
        // The programme list arrives as a List and goes to the view unchanged. No onFailure is
        // overridden, so failures use HttpCallbackCompat's own handling.
        ApiManager.getVideoService()
                .getMentorMenu(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<MentorsProgrammeV2Bean>>() {
                    @Override
                    public void onSuccess(List<MentorsProgrammeV2Bean> result, String message) {
                        view.showProgrammes(result);
                    }

                    @Override
                    public void onFinish() {

                    }

                    // This subscription is not stored in the disposable field, so
                    // loadMentorService cannot cancel it.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void loadPinnedDynamics(String mentorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mentorUserId", mentorId);
        params.put("thisPage", 1);
        params.put("limit", 5);
        // Requests only the first page of five dynamics. It uses the same endpoint as
        // loadDynamics, and only the label value and the view method differ.
        params.put("label", 7);
        params.put("isMentor", false);
        ApiManager.getVideoService()
                .getDynamicList(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>(view) {

                    @Override
                    public void onSuccess(DynamicBaseBean result, String message) {
                        view.showPinnedDynamics(result.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void loadMentorService(String id) {
        // The loading indicator is shown before the earlier request is cancelled and the new one
        // starts. This request's onFinish dismisses it.
        view.showLoading(null);
        // 取消上一次未完成的请求
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        Map<String, Object> params = new HashMap<>();
        // The token is always put, even when null, unlike loadMentorDetails and loadProgrammes,
        // which add it only when it exists.
        params.put("token", App.token);
        params.put("userId", id);

        ApiManager.getVideoService()
                .getMentorConsultMenu(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MentorServiceBean>(view) {
                    @Override
                    public void onSuccess(MentorServiceBean result, String message) {
                        // The mentor id is copied into the result from the request argument, so id
                        // must be a decimal string within long range. For example, "1024" becomes
                        // 1024L, while an empty or non-numeric id makes parseLong throw
                        // NumberFormatException inside onSuccess, before the view is updated.
                        result.setMentorUserId(Long.parseLong(id));
                        view.showMentorService(result);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next loadMentorService call can dispose this request if it
                        // is still running.
                        disposable = d;
                    }
                });
    }

    @Override
    public void loadMentorDetails(String mentorUserId) {
        // This sends the same optional token as loadMentorInfo, but keys the mentor as
        // mentorUserId and calls the online-status endpoint.
        Map<String, Object> params = new HashMap<>();
        if (App.token != null) {
            params.put("token", App.token);
        }
        params.put("mentorUserId", mentorUserId);
        ApiManager.getVideoService()
                .getMentorOnlineStatus(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MentorDetailsInfoBean>() {
                    @Override
                    public void onSuccess(MentorDetailsInfoBean result, String message) {
                        view.showMentorDetails(result);
                    }

                    // This callback's onSuccess and onFinish do not touch the loading indicator.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void validPour(String price, String mentorId, ResultCallback<ValidPourBean> resultCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("price", price);
        params.put("mentorUserId", mentorId);
        // The price stays a string, as in publishPourDetails, and is sent with the fixed type 5. A
        // successful response goes to the caller's callback.
        params.put("type", 5);
        ApiManager.getVideoService()
                .checkPourOutBeforeOrder(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<ValidPourBean>() {
                    @Override
                    public void onSuccess(ValidPourBean result, String message) {
                        resultCallback.onResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // onFinish is empty, so in this callback the loading indicator is
                        // dismissed only on failure; nothing here dismisses it on success.
                        view.showTip(message);
                        view.dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Reloads the mentor header, with its online and call state, without notifying the mentor.
     */
    public void refreshMentorStatus(String id) {
        // Reuses loadMentorInfo's request and callback, so the result is drawn again through
        // showMentorHeader.
        loadMentorInfo(id, false);
    }
}
