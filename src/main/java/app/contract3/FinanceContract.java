/*
 * loadFinanceInfo takes a customer ID. The view offers showCustomerFinance for the combined
 * CustomerAndFinanceBean result and setFinanceLoading to show or hide progress.
 */
package app.contract3;

import com.quanevan.qingshuo.base.BaseContract.MvpView;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.chat.bean.CustomerAndFinanceBean;

public interface FinanceContract {

    interface FinanceView extends MvpView {
        void showCustomerFinance(CustomerAndFinanceBean data);

        void setFinanceLoading(boolean loading);
    }

    abstract class FinancePresenter extends BasePresenter<FinanceView> {

        public abstract void loadFinanceInfo(String customerId);
    }
}
