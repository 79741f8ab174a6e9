/*
 * Plain mutable holder for an order's number, its mentor's id and name, and its price, filled
 * through setters.
 */
package com.quanevan.qingshuo.event;

/**
 * Body of the "mentor_service_order_success" event: the paid order and its mentor.
 */
public class MentorServiceOrderEvent {

    /**
     * Fields left unset keep Java defaults: null for the strings, 0 for the id and 0.0 for the
     * price.
     */
    private String orderNumber;
    private long mentorUserId;
    private String mentorName;
    private double orderPrice;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getMentorUserId() {
        return mentorUserId;
    }

    public void setMentorUserId(long mentorUserId) {
        this.mentorUserId = mentorUserId;
    }

    public String getMentorName() {
        return mentorName;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }
}
