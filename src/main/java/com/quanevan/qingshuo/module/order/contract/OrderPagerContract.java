/*
 * Contract for a paged order list whose view is an IListView of OrderListBean.OrderInfo and whose
 * presenter extends BasePullPresenter. The presenter is prepared with an order type and acts on
 * rows by cancelling (with the type), confirming completion (with the mentor user id) or deleting.
 */
package com.quanevan.qingshuo.module.order.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.order.bean.OrderListBean;

public interface OrderPagerContract {

    interface View extends IListView<OrderListBean.OrderInfo> {

    }

    public abstract class Presenter extends BasePullPresenter<View> {

        public abstract void prepare (int orderType);

        public abstract void cancelOrder(long id, int orderType);

        public abstract void confirmOrderComplete(long id, long mentorUserId);

        public abstract void deleteOrder(long id);
    }
}
