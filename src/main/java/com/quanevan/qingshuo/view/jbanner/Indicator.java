/*
 * Callbacks that let a banner indicator follow page selection and scroll offset.
 */
package com.quanevan.qingshuo.view.jbanner;

public interface Indicator {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset);
}
