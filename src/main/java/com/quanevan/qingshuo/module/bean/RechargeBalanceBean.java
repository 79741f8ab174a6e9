package com.quanevan.qingshuo.module.bean;

/**
 * One recharge choice: price in yuan (or minutes for a time package) and its description.
 */
public class RechargeBalanceBean {
    private int price;
    private String desc;

    public static RechargeBalanceBean create(int price) {
        return create(price, null);
    }

    public static RechargeBalanceBean create(int price, String desc) {
        RechargeBalanceBean bean = new RechargeBalanceBean();
        bean.price = price;
        bean.desc = desc;
        return bean;
    }

    public int getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }
}
