package com.quanevan.qingshuo.event.body;

/**
 * Payload telling that an order of a type moved to a new status.
 */
public class OrderStatusChange {

    private long orderId;
    private int orderType;
    private int toStatus;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getToStatus() {
        return toStatus;
    }

    public void setToStatus(int toStatus) {
        this.toStatus = toStatus;
    }
}
