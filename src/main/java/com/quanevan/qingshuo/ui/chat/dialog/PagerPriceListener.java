package com.quanevan.qingshuo.ui.chat.dialog;

/**
 * Receives a service page's {total price, original price}.
 */
public interface PagerPriceListener {
    void showPrice(double[] priceData);
}
