package com.quanevan.qingshuo.ui.order.presenter;

import app.order.OrderListPresenter;

/**
 * The order-list presenter under the older names of the order tabs.
 */
public class OrderPresenter extends OrderListPresenter {

    public void setOrderFilter(int status, int flag) {
        setFilter(status, null);
    }

    public void confirmService(long id, long mentorUserId) {
        confirmOrder(id, mentorUserId);
    }

    public void removeOrder(long id) {
        deleteOrder(id);
    }
}
