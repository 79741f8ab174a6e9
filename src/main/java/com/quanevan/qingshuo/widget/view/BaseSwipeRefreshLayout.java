/*
 * A SwipeRefreshLayout that styles itself on creation: both constructors reach init, which colours
 * the spinner from the baseColor resource and sets the spinner's pulled end position to 72dp in
 * pixels, without scaling.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;
import androidx.core.content.ContextCompat;

public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setColorSchemeColors(ContextCompat.getColor(context, R.color.baseColor));
        setProgressViewEndTarget(false, DensityUtils.dpToPx(72.0F));
    }
}
