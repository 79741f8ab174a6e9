/*
 * Lets a dialog receive the array of prices it should display.
 */
package com.quanevan.qingshuo.module.consult.dialog;

public interface IMentorServiceDialog {

    void updateShowPrice(double[] priceArr);
}
