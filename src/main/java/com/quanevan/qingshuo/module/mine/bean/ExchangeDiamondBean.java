/*
 * Pairs an integer price with a diamond amount held as a double, so fractional diamond amounts are
 * kept.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class ExchangeDiamondBean {
    private double diamond;// 钻石
    private int price;

    /**
     * Builds a filled bean in one call; the argument order is price first, then diamond, so
     * create(6, 60.5) gives price 6 and diamond 60.5.
     */
    public static ExchangeDiamondBean create(int price, double diamond) {
        ExchangeDiamondBean diamondBean = new ExchangeDiamondBean();
        diamondBean.setPrice(price);
        diamondBean.setDiamond(diamond);
        return diamondBean;
    }

    public double getDiamond() {
        return diamond;
    }

    public int getPrice() {
        return price;
    }

    public void setDiamond(double diamond) {
        this.diamond = diamond;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
