package com.quanevan.qingshuo.module.pour.bean;

/**
 * One row of the pour price sheet: the price per minute and whether the user's WeChat is bound.
 */
public class PourPriceDialogBean {

    private final int price;
    private final boolean wechatBound;

    public PourPriceDialogBean(int price, boolean wechatBound) {
        this.price = price;
        this.wechatBound = wechatBound;
    }

    public int getPrice() {
        return price;
    }

    public boolean isWechatBound() {
        return wechatBound;
    }
}
