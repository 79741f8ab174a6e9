/*
 * Describes a user's membership state and offer: a membership flag, a config id, an end time, a
 * validity period, a number string, a discount and a price. Fields are read and set directly;
 * nothing here compares the times or applies the discount to the price.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class VIPInfoBean {
    /**
     * The accessors for this flag are isMember and setMember, so the setter drops the field's "is"
     * prefix.
     */
    private boolean isMember;// 是否会员
    private String memberConfigId;
    /**
     * Both this and memberValidTime are longs; this class applies no unit or conversion to either.
     */
    private long memberEndTime;
    private long memberValidTime;// 有效期
    private String number;
    /**
     * Stored on its own beside price; no method here combines the two.
     */
    private double pouroutDiscount;// 折扣
    private double price; //价格

    public String getMemberConfigId() {
        return memberConfigId;
    }

    public long getMemberEndTime() {
        return memberEndTime;
    }

    public long getMemberValidTime() {
        return memberValidTime;
    }

    public String getNumber() {
        return number;
    }

    public double getPouroutDiscount() {
        return pouroutDiscount;
    }

    public double getPrice() {
        return price;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setMemberConfigId(String memberConfigId) {
        this.memberConfigId = memberConfigId;
    }

    public void setMemberEndTime(long memberEndTime) {
        this.memberEndTime = memberEndTime;
    }

    public void setMemberValidTime(long memberValidTime) {
        this.memberValidTime = memberValidTime;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPouroutDiscount(double pouroutDiscount) {
        this.pouroutDiscount = pouroutDiscount;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
