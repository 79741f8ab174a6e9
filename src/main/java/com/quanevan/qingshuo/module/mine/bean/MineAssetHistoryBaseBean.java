/*
 * One page of asset history: the cashList entries plus the income and pay sums as doubles.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class MineAssetHistoryBaseBean {

    private CashList cashList;
    private double income;
    private double pay;

    public CashList getCashList() {
        return cashList;
    }

    public double getIncome() {
        return income;
    }

    public double getPay() {
        return pay;
    }
}
