/*
 * MVP contract for a refund detail screen. The presenter loads a consultation's refund detail,
 * takes a refund id through bindRefundId and can cancel the refund. The view shows the detail, its
 * history, messages and a countdown, and can open a customer-service chat.
 */
package app.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;
import com.quanevan.qingshuo.module.order.bean.RefundHistoryItem;

import java.util.List;

import app.ui.ResultCallback;

public interface RefundDetailContract {

    interface RefundDetailView extends MvpContract.MvpView {
        /**
         * finished marks the tick that ends the countdown.
         */
        void onCountdownTick(String time, boolean finished);

        void showRefundDetail(RefundDetailBean data);

        void showRefundHistory(List<RefundHistoryItem> listData);

        void showMessage(String message);

        void openCustomerChat(CustomerBean bean);
    }

    abstract class RefundDetailContractPresenter extends BasePresenter<RefundDetailView> {
        public abstract void loadDetail(long consultationId);

        public abstract void bindRefundId(String refundId);

        /**
         * Reports through its callback rather than the view; the refund id is a long here but a
         * string in bindRefundId.
         */
        public abstract void cancelRefund(long refundId, ResultCallback<Boolean> callback);
    }
}
