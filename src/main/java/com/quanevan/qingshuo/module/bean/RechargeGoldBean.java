package com.quanevan.qingshuo.module.bean;

/**
 * One gold recharge package: price in yuan, gold received, and whether it is the one selected.
 */
public class RechargeGoldBean {
    private int price;
    private int gold;
    private boolean check;

    public static RechargeGoldBean create(int price, int gold) {
        return create(price, gold, false);
    }

    public static RechargeGoldBean create(int price, int gold, boolean check) {
        RechargeGoldBean bean = new RechargeGoldBean();
        bean.price = price;
        bean.gold = gold;
        bean.check = check;
        return bean;
    }

    public int getPrice() {
        return price;
    }

    public int getGold() {
        return gold;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
