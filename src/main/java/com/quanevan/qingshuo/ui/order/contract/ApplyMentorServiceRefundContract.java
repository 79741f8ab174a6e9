package com.quanevan.qingshuo.ui.order.contract;

/**
 * The older refund form view, fed by the current refund presenter.
 */
public interface ApplyMentorServiceRefundContract {

    interface ApplyMentorServiceRefundView extends com.quanevan.qingshuo.module.order.contract.ApplyMentorServiceRefundContract.ApplyMentorServiceRefundView {
        void showRefundSuccess();

        @Override
        default void showSubmitResult() {
            showRefundSuccess();
        }
    }
}
