/*
 * Works exactly as a plain LinearLayout: its onMeasure only delegates to the superclass, so
 * children are sized and laid out the same way.
 */
package com.quanevan.qingshuo.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LiveRootLinearLayout extends LinearLayout {

    public LiveRootLinearLayout(Context context) {
        this(context, null);
    }

    public LiveRootLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int pendingSize = -1;

    public LiveRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
