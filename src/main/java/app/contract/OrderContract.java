/*
 * MVP contract for a mentor service order's detail screen. The presenter loads the order and runs
 * confirm, cancel and delete; the view shows the detail, countdown ticks and an agreement link.
 */
package app.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;

public interface OrderContract {

    interface MentorServiceOrderDetailView extends MvpContract.MvpView {
        void showDetail(MentorServiceOrderDetailBean orderDetail);

        /**
         * needRefresh tells the view, along with each tick, whether to reload.
         */
        void onCountdownTick(String countTime, boolean needRefresh);

        void setAgreementUrl(String url);
    }

    abstract class OrderContractPresenter extends BasePresenter<MentorServiceOrderDetailView> {
        public abstract void loadDetail(String orderId);

        /**
         * Confirmation needs both the consultation id and the chat order id, unlike cancel and
         * delete.
         */
        public abstract void confirmService(long consultationId, long chatOrderId);

        public abstract void cancelOrder(long consultationId);

        public abstract void deleteOrder(long consultationId);
    }
}
