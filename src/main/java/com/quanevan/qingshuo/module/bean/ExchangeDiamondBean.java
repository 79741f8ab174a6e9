/*
 * Pairs an int price with a double diamond amount. create fills both in one call, so create(6,
 * 60.0) yields a bean with price 6 and diamond 60.0.
 */
package com.quanevan.qingshuo.module.bean;

public class ExchangeDiamondBean {
    private int price;
    private double diamond;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getDiamond() {
        return diamond;
    }

    public void setDiamond(double diamond) {
        this.diamond = diamond;
    }

    /**
     * Returns a new bean on each call. The no-arg constructor alone leaves price at 0 and diamond
     * at 0.0.
     */
    public static ExchangeDiamondBean create(int price, double diamond) {
        ExchangeDiamondBean bean = new ExchangeDiamondBean();
        bean.setPrice(price);
        bean.setDiamond(diamond);
        return bean;
    }
}
