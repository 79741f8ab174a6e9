/*
 * Binds a CustomerBean list screen to a presenter that adds nothing beyond the paging inherited
 * from BasePagedPresenter.
 */
package app.contract3;

import app.ui.BasePagedPresenter;
import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;

public interface CustomerListContract {

    interface CustomerListView extends ListView<CustomerBean> {
    }

    abstract class CustomerListPresenter extends BasePagedPresenter<CustomerListView> {
    }
}
