/*
 * Adapts the older refund-detail view to the current contract.
 */
package com.quanevan.qingshuo.ui.order.contract;

import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.order.bean.RefundHistoryItem;

import java.util.List;

import app.contract.RefundDetailContract;

/**
 * Views of the older order screens, fed by the current presenters.
 */
public interface OrderView {

    /**
     * Only showRefundPrice and showToast are needed. Countdown, refund-history and customer-chat
     * callbacks do nothing, and messages are shown as toasts.
     */
    interface RefundDetailView extends RefundDetailContract.RefundDetailView {
        void showRefundPrice(String refundPrice);

        @Override
        default void onCountdownTick(String time, boolean finished) {
        }

        @Override
        default void showRefundHistory(List<RefundHistoryItem> listData) {
        }

        @Override
        default void showMessage(String message) {
            showToast(message);
        }

        @Override
        default void openCustomerChat(CustomerBean bean) {
        }
    }
}
