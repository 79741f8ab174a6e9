/*
 * Holds the mentor user id for a mentor-service refund application, read and written through its
 * getter and setter.
 */
package com.quanevan.qingshuo.module.order.bean;

public class ApplyMentorServiceRefundBean {
    private long mentorUserId;

    public long getMentorUserId() {
        return mentorUserId;
    }

    public void setMentorUserId(long mentorUserId) {
        this.mentorUserId = mentorUserId;
    }
}
