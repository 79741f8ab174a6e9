package com.quanevan.qingshuo.module.mine.bean;

/**
 * One gold package bought with balance: price in yuan, gold received.
 */
public class ExchangeGoldBean {
    private int price;
    private int gold;

    public static ExchangeGoldBean create(int price, int gold) {
        ExchangeGoldBean bean = new ExchangeGoldBean();
        bean.price = price;
        bean.gold = gold;
        return bean;
    }

    public int getPrice() {
        return price;
    }

    public int getGold() {
        return gold;
    }
}
