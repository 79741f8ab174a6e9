/*
 * Pairs a view that displays one customer record with a presenter base class. The presenter adds
 * no methods of its own beyond what it inherits.
 */
package app.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;

public interface CustomerContract {

    interface CustomerView extends MvpContract.MvpView {
        void showCustomer(CustomerBean data);
    }

    abstract class CustomerPresenter extends BasePresenter<CustomerContract.CustomerView> {
    }
}
