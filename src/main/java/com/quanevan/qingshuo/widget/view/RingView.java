/*
 * Re-exposes the three constructors of com.quanevan.qingshuo.view.RingView under this package,
 * passing every argument through unchanged, with all drawing left to the parent.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ring of {@link com.quanevan.qingshuo.view.RingView} under this package.
 */
public class RingView extends com.quanevan.qingshuo.view.RingView {

    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
