/*
 * Declares two view–presenter pairs for submitting a refund application on a mentor service order,
 * one built on Contract.IView and one on MvpContract.MvpView. In each pair the presenter takes the
 * refund input together with a RefundDetailBean. It reports back through its view's single success
 * callback, onApplySuccess or showSubmitResult.
 */
package com.quanevan.qingshuo.module.order.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;

public interface ApplyMentorServiceRefundContract {

    interface View extends Contract.IView {
        void onApplySuccess();
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void apply(long orderId, String category, @NonNull String negotiateId, @Nullable String reason, boolean hasContactClientA, RefundDetailBean detailBean);

        public abstract void setMentorId (long mentorId);
    }

    interface ApplyMentorServiceRefundView extends com.quanevan.qingshuo.base.MvpContract.MvpView {
        void showSubmitResult();
    }

    abstract class ApplyMentorServiceRefundPresenter extends BasePresenter<ApplyMentorServiceRefundView> {
        public abstract void applyRefund(long refundId, String refundCash, @NonNull String refundReason, @Nullable String explain, boolean isRefund, RefundDetailBean refundDetail);

        public abstract void setOrderId(long orderId);
    }
}
