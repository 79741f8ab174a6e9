/*
 * Lets a service page send its price values back to the hosting dialog.
 */
package com.quanevan.qingshuo.module.discover.dialog;

public interface IMentorServiceDialog {

    void updateShowPrice(double[] values);
}
