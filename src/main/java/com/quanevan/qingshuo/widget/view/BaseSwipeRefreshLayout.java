package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;

public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors reach here. The spinner comes to rest 72 dp from the top, converted to
     * pixels, with no scaling.
     */
    private void init(Context context) {
        setColorSchemeColors(android.support.v4.content.a_2.h(context, R.color.baseColor));
        setProgressViewEndTarget(false, DensityUtils.dpToPx(72.0F));
    }
}
