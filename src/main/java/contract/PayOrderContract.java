/*
 * Declares the payment screen: the presenter takes the order through setPayModel, returns the
 * balance through a callback, and pays by channel and price with or without the balance. The view
 * hears of the created order id and of success or failure.
 */
package contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

import app.ui.ResultCallback;
import mentor.pay.PayableOrder;

public interface PayOrderContract {

    interface PayView extends MvpContract.MvpView {
        void onOrderCreated(long orderId);

        void onPaySuccess();

        void onPayFailed();
    }

    abstract class PayBasePresenter extends BasePresenter<PayView> {
        public abstract void loadBalance(ResultCallback<Double> callback);

        public abstract void pay(int channel, double price, boolean useBalance);

        public abstract void setPayModel(PayableOrder payModel);
    }
}
