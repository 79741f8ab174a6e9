/*
 * Contract for a mentor service refund detail screen. The presenter loads the refund by numeric id
 * and fetches the negotiation history by a String id. It cancels through a Callback<Boolean>
 * rather than the view, and forwards a modified price and reason. The view shows the detail, a
 * time text with a completion flag, the history list, and the modified price and reason.
 */
package com.quanevan.qingshuo.module.order.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;
import com.quanevan.qingshuo.module.order.bean.RefundHistoryItem;

import java.util.List;

public interface MentorServiceRefundDetailContract {

    interface View extends Contract.IView {
        void showData(RefundDetailBean bean);

        void updateTime(String text, boolean isComplete);

        void loadRefundHistory(List<RefundHistoryItem> list);

        void onModifyRefundPrice(String price);

        void onModifyRefundPReason(String reason);
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void initData(long id);

        public abstract void cancelRefund(long id, Callback<Boolean> callback);

        public abstract void refundNegotiationHistory(String id);

        public abstract void modifyRefundPrice(String price);

        public abstract void modifyRefundReason(String reason);
    }
}
