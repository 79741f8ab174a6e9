/*
 * Binds a CustomerBean list view to a BasePullPresenter and adds no methods, so all behaviour
 * comes from IListView and BasePullPresenter.
 */
package com.quanevan.qingshuo.module.chat.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;

public interface CustomerListContract {
    interface View extends IListView<CustomerBean> {
    }

    public abstract class Presenter extends BasePullPresenter<View> {
    }
}
