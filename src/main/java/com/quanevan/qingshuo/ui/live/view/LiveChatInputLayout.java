/*
 * Behaves as a plain LinearLayout in every respect, except that each size change is also written
 * to the log at error level under the tag onSizeChanged, after the superclass has handled it.
 */
package com.quanevan.qingshuo.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

public class LiveChatInputLayout extends LinearLayout {

    public LiveChatInputLayout(Context context) {
        super(context);
    }

    public LiveChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("onSizeChanged", "onSizeChanged");
    }
}
