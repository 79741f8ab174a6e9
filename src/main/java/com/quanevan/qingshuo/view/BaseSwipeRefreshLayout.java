/*
 * Gives every instance of this pull-to-refresh layout the same look: the spinner is tinted with
 * the app's base color and comes to rest 72 dp below the top when pulled.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanevan.qingshuo.R;

import app.util.DensityUtil;

public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        setColorSchemeColors(ContextCompat.getColor(context, R.color.baseColor));
        // The false argument keeps the spinner at normal size while it travels, and the end offset
        // is taken in pixels.
        setProgressViewEndTarget(false, DensityUtil.dpToPx(72.0F));
    }
}
