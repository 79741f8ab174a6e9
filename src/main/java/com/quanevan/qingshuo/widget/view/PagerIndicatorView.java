/*
 * Re-exposes the three constructors of com.quanevan.qingshuo.view.PagerIndicatorView under this
 * package, passing every argument through unchanged; all drawing and behaviour stay in the parent
 * class.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots of {@link com.quanevan.qingshuo.view.PagerIndicatorView} under this package.
 */
public class PagerIndicatorView extends com.quanevan.qingshuo.view.PagerIndicatorView {

    public PagerIndicatorView(Context context) {
        super(context);
    }

    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
