/*
 * Submits or edits a refund request for a mentor service order and notifies other screens when the
 * server accepts it. The caller sets the mentor id first and then calls apply. apply builds a
 * parameter map, uses the same flag to choose the modify or apply endpoint, and on success posts
 * two events and tells the view.
 */
package com.quanevan.qingshuo.module.order.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.OrderStatusChange;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;
import com.quanevan.qingshuo.module.order.contract.ApplyMentorServiceRefundContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyMentorServiceRefundPresenterImpl extends ApplyMentorServiceRefundContract.Presenter {

    /**
     * Mentor id posted on the chat refresh channel after a successful request; it stays 0 if
     * setMentorId was never called.
     */
    private long mentorId;

    @Override
    public void setMentorId(long mentorId) {
        this.mentorId = mentorId;
    }

    @Override
    public void apply(long orderId, String refundCash, @NonNull String reason, @Nullable String explain
            , boolean isModify, RefundDetailBean bean) {
        mView.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();
        // When editing, orderId is sent as the refund id. Only fields that differ from the
        // existing refund in bean are included, so bean must be non-null here.
        if (isModify) {
            param.put("refundId", orderId);
            // The amounts are compared as numbers, so "50.00" against a stored 50.0 counts as
            // unchanged and refundCash is left out.
            if (bean.getRefundCash() != Double.parseDouble(refundCash)) {
                param.put("refundCash", refundCash);
            }
            if (!bean.getRefundReason().equals(reason)) {
                param.put("refundReason", reason);
            }
            // The explanation is sent only with the "其他" reason and a non-empty text that differs
            // from the stored one.
            if (reason.equals("其他") && !EmptyUtils.isEmpty(explain) && !bean.getRefundExplain().equals(explain)) {
                param.put("explain", explain);
            }
        } else {
            param.put("consultationId", orderId);
            param.put("refundCash", refundCash);
            param.put("refundReason", reason);
            // A new request always carries the amount and the reason; the explanation is added
            // only with the "其他" reason and non-empty text.
            if (reason.equals("其他") && !EmptyUtils.isEmpty(explain)) {
                param.put("explain", explain);
            }
        }
        (isModify ?
                HttpUtils.compat().modifyMentorServiceRefund(param, App.token, App.headToken)
                : HttpUtils.compat().applyMentorServiceRefund(param, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        // Listeners are told that this order moved, with order type 2 and target
                        // status 3, before the view hears that the request succeeded.
                        OrderStatusChange statusChange = new OrderStatusChange();
                        statusChange.setOrderId(orderId);
                        statusChange.setOrderType(2);
                        statusChange.setToStatus(3);
                        EventHelper.post("order_status_change", statusChange);
                        EventHelper.post("refresh_face_mentor_chat_order_change", mentorId);
                        mView.onApplySuccess();
                    }
                });
    }

}
