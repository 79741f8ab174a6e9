/*
 * Each instance builds one TUIHelper with the layout itself when its fields initialise and hands
 * it out through getUiHelper(); the three constructors only pass their arguments on to
 * RelativeLayout.
 */
package com.quanevan.qingshuo.view.tui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.RelativeLayout;

/**
 * RelativeLayout with a state background set through getUiHelper().
 */
public class TUIRelativeLayout extends RelativeLayout {

    /**
     * Public and not final, so callers can read or replace it directly, and getUiHelper() returns
     * whatever it holds at the time.
     */
    public TUIHelper uiHelper = new TUIHelper(this);

    public TUIRelativeLayout(Context context) {
        super(context);
    }

    public TUIRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TUIRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
