package com.quanevan.qingshuo.ui.order.contract;

import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;

import app.contract.OrderContract;

/**
 * The older order detail view, fed by the current order presenter.
 */
public interface MentorOrderContract {

    interface MentorOrderView extends OrderContract.MentorServiceOrderDetailView {
        void showOrderDetail(MentorServiceOrderDetailBean detail);

        /**
         * Asks the screen to reload after a change of the order.
         */
        void onOrderRefresh(int type, long orderId);

        @Override
        default void showDetail(MentorServiceOrderDetailBean orderDetail) {
            showOrderDetail(orderDetail);
        }

        @Override
        default void onCountdownTick(String countTime, boolean needRefresh) {
        }

        @Override
        default void setAgreementUrl(String url) {
        }
    }
}
