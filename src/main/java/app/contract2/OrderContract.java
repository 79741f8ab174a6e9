/*
 * Pairs an order view, told on creation, payment and cancellation, with an abstract presenter
 * bound to it that creates, cancels and pays orders.
 */
package app.contract2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface OrderContract {
    interface OrderView extends MvpContract.MvpView {
        /**
         * Reports a created order with its pay type, user id and a JSON string.
         */
        void onOrderCreated(int payType, String userid, String json);
        void onOrderPaid();
        void onOrderCancelled();
    }
    abstract class OrderPresenter extends BasePresenter<OrderView> {
        public abstract void createOrder(int uid, String userid, String type, String price);
        public abstract void cancelOrder(int orderCancel, String userid);
        public abstract void payOrder(int orderPayByAllin, String userid, String json);
    }
}
