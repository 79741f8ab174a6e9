package com.quanevan.qingshuo.event;

/**
 * Body of the "apply_mentor_service_refund" event: the order to refund and its total price.
 */
public class ConsultInfoBean {

    private final long orderId;
    private final double price;

    public ConsultInfoBean(long orderId, double price) {
        this.orderId = orderId;
        this.price = price;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }
}
