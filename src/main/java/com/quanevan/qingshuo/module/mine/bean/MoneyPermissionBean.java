/*
 * Two independent flags for whether recharging and withdrawing money are allowed; both start
 * false, as Java booleans do, until set.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class MoneyPermissionBean {
    private boolean recharge;
    private boolean withdraw;

    public boolean isRecharge() {
        return recharge;
    }

    public boolean isWithdraw() {
        return withdraw;
    }

    public void setRecharge(boolean recharge) {
        this.recharge = recharge;
    }

    public void setWithdraw(boolean withdraw) {
        this.withdraw = withdraw;
    }
}
