/*
 * Extends the order detail presenter with wrappers under older method names and two requests for
 * moving an appointment. loadMentorSchedule fetches the mentor's free times and hands them to the
 * caller's callback, and reselectAppointDate then sends the chosen time and asks the view to
 * refresh. Both show a loading state before the request, clear it in onFinish rather than
 * onSuccess, and bind the request to the presenter's destroy.
 */
package com.quanevan.qingshuo.ui.order.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.MentorAppointScheduleBean;
import com.quanevan.qingshuo.ui.order.contract.MentorOrderContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.order.OrderPresenter;

/**
 * The order detail presenter with the appointment changes of the older detail screen.
 */
public class MentorOrderPresenter extends OrderPresenter {

    public void loadOrderDetail(String orderId) {
        loadDetail(orderId);
    }

    public void completeService(long consultationId, long mentorUserId) {
        confirmService(consultationId, mentorUserId);
    }

    /**
     * Loads the mentor's free times for moving one appointment of the order.
     */
    public void loadMentorSchedule(long consultationId, long mentorUserId, final Callback<List<MentorAppointScheduleBean>> callback) {
        // The matching dismissLoading is in onFinish, not onSuccess, so it does not depend on the
        // request succeeding.
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("consultationId", consultationId);
        params.put("mentorId", mentorUserId);
        // The token is sent twice: once in the parameter map and once as its own argument beside
        // the header token.
        ApiManager.getVideoService().getMentorTimes(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<MentorAppointScheduleBean>>(view) {
                    @Override
                    public void onSuccess(List<MentorAppointScheduleBean> data, String msg) {
                        // Only a successful list reaches the callback; this code does not call it
                        // on failure, so a caller must not wait on it.
                        callback.call(data);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    /**
     * Moves one appointment to the chosen time, then has the screen reload.
     */
    public void reselectAppointDate(final long bespeakId, long appointAt) {
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("id", bespeakId);
        params.put("appointmentTime", appointAt);
        HttpUtils.compat().reselectMentorAppointDate(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // After the toast, the view is cast to the older detail view and told to
                        // refresh with code 3 and the moved appointment's id, so the attached view
                        // must implement MentorOrderContract.MentorOrderView.
                        view.showToast("预约时间已修改");
                        ((MentorOrderContract.MentorOrderView) view).onOrderRefresh(3, bespeakId);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }
}
