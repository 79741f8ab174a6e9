/*
 * Getter-only payload holding a coupon id, discount money, member config id and pay way code.
 * Nothing here sets them, so unset ones read as 0.0, 0 or null.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class BuyVipMessageBean {

    private String couponId;
    private double discountMoney;
    private String memberConfigId;
    private int payWay;

    public String getCouponId() {
        return couponId;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public String getMemberConfigId() {
        return memberConfigId;
    }

    public int getPayWay() {
        return payWay;
    }
}
