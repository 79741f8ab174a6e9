/*
 * One recharge record: the amount as a double and createdAt as a long.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class RechargeHistoryBean {

    private double cash;
    private long createdAt;

    public double getCash() {
        return cash;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
