/*
 * A ViewPager that ignores swipes while disabled, which is its default state; pages then change
 * only from code.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisableViewPager extends ViewPager {

    public boolean disabled = true;

    public DisableViewPager(Context context) {
        this(context, null);
    }

    public DisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !disabled && super.onTouchEvent(e);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false before reaching super, so a disabled pager neither intercepts nor handles
        // a drag and child views still get the touches.
        return !disabled && super.onInterceptTouchEvent(ev);
    }

}
