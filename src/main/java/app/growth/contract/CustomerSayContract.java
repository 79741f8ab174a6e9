/*
 * Contract for a paged list of CustomerSayBean items: the presenter loads them for a given status,
 * and the view, beyond ListView, also hears load failures.
 */
package app.growth.contract;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean;

import app.ui.BasePagedPresenter;

public interface CustomerSayContract {

    interface CustomerSayView extends ListView<CustomerSayBean> {
        void onLoadDataFailed(Throwable throwable);
    }

    abstract class CustomerSayPresenter extends BasePagedPresenter<CustomerSayView> {
        public abstract void loadCustomerSay(int status);
    }
}
