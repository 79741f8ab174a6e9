/*
 * A NestedScrollView that stretches its child to fill the viewport and never scrolls by itself to
 * bring a child's rectangle on screen.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView支持填充
 */

public class FitNestedScrollView extends NestedScrollView {

    public FitNestedScrollView(Context context) {
        this(context, null);
    }

    public FitNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning zero cancels the automatic scroll when a child gains focus or asks to be
        // shown.
        return 0;
    }

}
