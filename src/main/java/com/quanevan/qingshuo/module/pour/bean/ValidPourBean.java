/*
 * Answer to a pour validity check. It holds an order flag, a type code, a message, the price and
 * coupon id as strings, and int values for the received flag, pour count and time. Only getters
 * exist, so it is read-only once populated.
 */
package com.quanevan.qingshuo.module.pour.bean;

public class ValidPourBean {

    private boolean order;
    private int type;
    private String msg;
    private String price;
    private String couponId;
    private int isReceived;
    private int pourNum;
    private int time;

    public boolean isOrder() {
        return order;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public int getPourNum() {
        return pourNum;
    }

    public int getTime() {
        return time;
    }
}
