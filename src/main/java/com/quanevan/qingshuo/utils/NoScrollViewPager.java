package com.quanevan.qingshuo.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.quanevan.qingshuo.view.DisableViewPager;

/**
 * ViewPager that does not page by swiping (see DisableViewPager).
 */
public class NoScrollViewPager extends DisableViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
