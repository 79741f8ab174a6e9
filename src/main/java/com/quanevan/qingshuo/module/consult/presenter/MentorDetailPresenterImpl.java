/*
 * Issues the mentor detail screen's network requests. Each method builds a parameter map, sends it
 * through HttpUtils.compat() with AsyncCall and bindOnDestroy, and routes the result either to the
 * View or, for ordering and order validation, to a caller-supplied Callback. Most handlers dismiss
 * the loading dialog in onFinish, and loadMentorService keeps its subscription in a field so a
 * repeated call cancels the earlier one.
 */
package com.quanevan.qingshuo.module.consult.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.consult.contract.MentorDetailContact;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean;
import com.quanevan.qingshuo.module.index.bean.JournalBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentorDetailPresenterImpl extends MentorDetailContact.Presenter {

    /**
     * Holds the subscription of the latest loadMentorService request; it is set from onSubscribe
     * and checked on the next call, so an older service request is cancelled when a new one
     * starts.
     */
    private Disposable loadDisposable;

    @Override
    public void getMentorInfo(String userId, boolean isNotice) {
        Map<String, Object> map = new HashMap<>();
        // The token is added only when one exists; loadMentorService and callMentorOrder instead
        // put App.token unconditionally, which can leave a null value in the HashMap.
        if (App.token != null) {
            map.put("token", App.token);
        }
        map.put("userId", userId);
        // isNotice goes to the server unchanged as noticeMentor.
        map.put("noticeMentor", isNotice);
        HttpUtils.compat()
                .getMentorDetailsInfo(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorDetailsInfoBean>() {
                    @Override
                    public void onFinish() {
                        // This method never shows the loading dialog, yet closes it when the
                        // request ends.
                        mView.dismissLoadingDialog();
                    }

                    // No onFailure override, so errors fall to HttpCallbackCompat's own handling
                    // and the View gets no setMentorInfo call.
                    @Override
                    public void onSuccess(MentorDetailsInfoBean bean, String msg) {
                        mView.setMentorInfo(bean);
                    }

                    // Skips the default subscription handling
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                });
    }

    @Override
    public void getMentorMenu(String userId) {
        Map<String, Object> map = new HashMap<>();
        if (App.token != null) {
            map.put("token", App.token);
        }
        map.put("userId", userId);

        HttpUtils.compat()
                .getMentorMenu(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<MentorsProgrammeV2Bean>>() {

                    // onFinish does nothing and no onFailure is overridden, so a failed menu
                    // request leaves the View untouched apart from HttpCallbackCompat's own
                    // handling.
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<MentorsProgrammeV2Bean> list, String msg) {
                        mView.setMentorMenu(list);
                    }

                    // Skips the default subscription handling
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                });
    }


    @Override
    public void loadMentorService(String userId) {
        // The dialog opens before any earlier request is cancelled and is closed by this request's
        // onFinish.
        mView.showLoadingDialog(null);
        // Disposing a still-running earlier request keeps a stale response from reaching
        // onLoadMentorService after a newer one starts.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("userId", userId);
        HttpUtils.compat().getMentorServiceData(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorServiceBean>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the Disposable here, instead of the superclass handling it, is
                        // what gives the next call something to cancel.
                        loadDisposable = d;
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MentorServiceBean data, String msg) {
                        // The service bean is tagged with the requested user id; userId must parse
                        // as a long, e.g. "1024" gives 1024L, while "abc" makes parseLong throw
                        // NumberFormatException inside onSuccess.
                        data.setMentorUserId(Long.parseLong(userId));
                        mView.onLoadMentorService(data);
                    }
                });
    }

    @Override
    public void dingMentor(String mentorId) {
        Map<String, Object> map = new HashMap<>();
        // Sends the mentor id with a fixed source of 2, and passes token and headToken as separate
        // arguments rather than map entries.
        map.put("mentorId", mentorId);
        map.put("source", 2);
        HttpUtils.compat()
                .callMentorOnLine(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String msg) {
                        // Success shows a fixed confirmation toast; the response body is ignored.
                        mView.showToast("您已成功喊TA上线");
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        // Failure shows the server message rather than a fixed text.
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void callMentorOrder(String mentorUserId, String price, Callback<PublishPourDetailsBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The id is sent as mentorUserId even though the contract names the parameter userId.
        map.put("mentorUserId", mentorUserId);
        map.put("price", price);
        HttpUtils.compat()
                .sendPourOutOrder(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PublishPourDetailsBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(PublishPourDetailsBean data, String msg) {
                        // The created order goes to the caller's callback, not the View, so the
                        // caller decides what happens next.
                        callback.call(data);
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        // An IErrorException with code 5000 makes the View handle account recharge
                        // with "5" and skips the toast; any other code, e.g. 4001, or a
                        // non-IErrorException falls through to showErrorToast.
                        if (error instanceof IErrorException) {
                            int code = ((IErrorException) error).getErrorCode();
                            if (code == 5000) {
                                mView.loadAccountRecharge("5");
                                return;
                            }
                        }
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void getMentorQa(String mentorUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mentorUserId", mentorUserId);
        map.put("thisPage", 1);
        map.put("limit", 5);
        // getMentorQa and getMentorDynamic send the same request to dynamicQAList, first page of
        // five with isMentor false, differing only in label 7 versus 6 and in which View method
        // receives the records.
        map.put("label", 7);
        map.put("isMentor", false);
        HttpUtils.compat()
                .dynamicQAList(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>(mView) {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(DynamicBaseBean bean, String msg) {
                        mView.loadQaList(bean.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void getMentorDynamic(String mentorUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mentorUserId", mentorUserId);
        map.put("thisPage", 1);
        map.put("limit", 5);
        // Label 6 is what separates this list from the Q&A request.
        map.put("label", 6);
        map.put("isMentor", false);
        HttpUtils.compat()
                .dynamicQAList(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<DynamicBaseBean>(mView) {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(DynamicBaseBean bean, String msg) {
                        mView.loadDynamicList(bean.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }


    @Override
    public void getMentorJournal(String mentorId) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the Q&A and dynamic requests, this one keys the id as mentorId and asks for only
        // three entries from page 1.
        map.put("mentorId", mentorId);
        map.put("thisPage", 1);
        map.put("limit", 3);
        HttpUtils.compat()
                .getMentorJournalList(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<JournalBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(JournalBean bean, String msg) {
                        mView.loadJournalList(bean.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void mentorOnLineStatus(String mentorUserId) {
        Map<String, Object> map = new HashMap<>();
        // The token is again optional; with no onFailure override, errors take
        // HttpCallbackCompat's default path.
        if (App.token != null) {
            map.put("token", App.token);
        }
        map.put("mentorUserId", mentorUserId);

        HttpUtils.compat()
                .getMentorOnLineStatus(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorDetailsInfoBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MentorDetailsInfoBean bean, String msg) {
                        // The same MentorDetailsInfoBean type as getMentorInfo is delivered, but
                        // to loadMentorOnLine.
                        mView.loadMentorOnLine(bean);
                    }

                });
    }

    @Override
    public void sendPourOutOrderValid(String price, String mentorUserId, Callback<ValidPourBean> callBack) {
        Map<String, Object> map = new HashMap<>();
        // Parameters arrive as (price, mentorUserId), matching the contract's (priceStr, userId)
        // order; price is sent as the string given, with type fixed at 5.
        map.put("price", price);
        map.put("mentorUserId", mentorUserId);
        map.put("type", 5);
        HttpUtils.compat()
                .sendPourOutOrderValid(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<ValidPourBean>() {
                    // onFinish is empty, so on success the loading dialog stays open unless the
                    // callback closes it; only failure dismisses it here.
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(ValidPourBean bean, String msg) {
                        callBack.call(bean);
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        // Failure shows the server message and then closes the dialog, since
                        // onFinish does not.
                        mView.showErrorToast(msg);
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
