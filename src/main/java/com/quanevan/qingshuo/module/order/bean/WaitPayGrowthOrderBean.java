/*
 * Mutable holder for a growth order awaiting payment: id, user id, title, real name, price and
 * course amount, each with a getter and a setter. There is no constructor logic, so a caller sets
 * the fields one by one, and any left unset stay 0, 0.0 or null.
 */
package com.quanevan.qingshuo.module.order.bean;

public class WaitPayGrowthOrderBean {

    private int id;
    private long userId;
    private String title;
    private String realName;
    private double price;
    private int courseAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCourseAmount() {
        return courseAmount;
    }

    public void setCourseAmount(int courseAmount) {
        this.courseAmount = courseAmount;
    }
}
