/*
 * Read-only view of one growth order's detail: a user id, the teacher and title, a status code,
 * the price as a double, and the order number with creation and payment times as strings. Only
 * getters exist, so unpopulated fields keep Java defaults (0, 0.0, null).
 */
package com.quanevan.qingshuo.module.order.bean;

/** Detail of a growth order (weike or audio column): mentor, title, price, status and payment. */
public class GrowthOrderDetailBean {

    private long userId;
    private String teacher;
    private String title;
    private int status;
    private double price;
    private String orderNo;
    private String createdAt;
    private String payWay;
    private String payTime;

    public long getUserId() {
        return userId;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public double getPrice() {
        return price;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayTime() {
        return payTime;
    }
}
