/*
 * Pairs a remaining talk time, held as an int, with a balance held as a String, each exposed
 * through a plain getter and setter.
 */
package com.quanevan.qingshuo.module.pour.bean;

/**
 * 免费时长及剩余金额
 */
public class PourTimeBean {
    private int surplusTalkTime;
    private String balance;

    public int getSurplusTalkTime() {
        return surplusTalkTime;
    }

    public void setSurplusTalkTime(int surplusTalkTime) {
        this.surplusTalkTime = surplusTalkTime;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
