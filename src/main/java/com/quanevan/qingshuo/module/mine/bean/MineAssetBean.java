/*
 * The user's three asset totals (balance, diamond and gold), parsed as doubles and read-only.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class MineAssetBean {

    private double balance;
    private double diamond;
    private double gold;

    public double getBalance() {
        return balance;
    }

    public double getDiamond() {
        return diamond;
    }

    public double getGold() {
        return gold;
    }
}
