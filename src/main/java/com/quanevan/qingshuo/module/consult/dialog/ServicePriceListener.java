/*
 * Callback through which a service page reports its current and original price.
 */
package com.quanevan.qingshuo.module.consult.dialog;

public interface ServicePriceListener {
    void onPriceChanged(double[] pair);
}
