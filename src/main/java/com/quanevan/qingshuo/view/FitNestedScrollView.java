/*
 * A NestedScrollView that stretches its child to fill the viewport and does not scroll by itself
 * to bring a focused child into view.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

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
    public int computeScrollDeltaToGetChildRectOnScreen(Rect insets) {
        // A zero delta means that focus changes and rectangle requests from children leave the
        // scroll position where it is.
        return 0;
    }

}
