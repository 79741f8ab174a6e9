/*
 * Holds one coupon's id, an int time, an int pour count and a received flag, each read and written
 * through a plain getter and setter with no checks.
 */
package com.quanevan.qingshuo.module.pour.bean;

public class CouponInfo {

    /**
     * Starts as an empty string rather than null, so getCouponId returns a non-null value until a
     * caller passes null to the setter.
     */
    private String couponId = "";
    private int time;
    private int pourNum;
    private boolean isReceived;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getPourNum() {
        return pourNum;
    }

    public void setPourNum(int pourNum) {
        this.pourNum = pourNum;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean received) {
        isReceived = received;
    }
}
