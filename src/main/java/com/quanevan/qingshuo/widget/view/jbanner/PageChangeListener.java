package com.quanevan.qingshuo.widget.view.jbanner;

/**
 * Told of page moves of a JBanner in real (unwrapped) positions.
 */
public interface PageChangeListener {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
