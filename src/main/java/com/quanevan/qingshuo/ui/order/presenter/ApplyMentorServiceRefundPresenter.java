package com.quanevan.qingshuo.ui.order.presenter;

import app.order.RefundPresenter;

/**
 * Applies for a new refund of a consultation order.
 */
public class ApplyMentorServiceRefundPresenter extends RefundPresenter {

    public void applyRefund(long consultationId, String refundCash, String refundReason, String explain) {
        applyRefund(consultationId, refundCash, refundReason, explain, false, null);
    }
}
