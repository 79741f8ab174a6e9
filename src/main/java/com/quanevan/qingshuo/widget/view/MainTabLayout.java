/*
 * A top bar whose height is fixed at the theme's action bar size, plus the status bar height from
 * KitKat on. Its height ignores its children and the height offered by the parent; width comes
 * from the parent's spec.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.quanevan.qingshuo.R;
import app.util.StatusBarUtils;

/**
 * 高度为ActionBar高度（KitKat及以上再加状态栏高度）的顶部布局
 */

public class MainTabLayout extends FrameLayout {

    private int actionBarSize;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.shape_gradient_tab);

        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
        // Converts the theme dimension to pixels once, at construction.
        actionBarSize = TypedValue.complexToDimensionPixelOffset(tv.data, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the parent's spec, not against the fixed height set below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), actionBarSize + StatusBarUtils.getStatusBarHeight());
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), actionBarSize);
        }
    }

}
