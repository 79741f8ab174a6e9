package com.quanevan.qingshuo.widget.view.jbanner;

import app.widget.pager.PagerScrollListener;

/**
 * Told of page moves of a JBanner in real (unwrapped) positions.
 */
public interface PageChangeListener extends PagerScrollListener {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
