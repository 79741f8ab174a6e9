/*
 * Each instance builds one TUIHelper with the view itself when its fields initialise and returns
 * it from getUiHelper(); the three constructors add nothing beyond View's own.
 */
package com.quanevan.qingshuo.view.tui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * View with a state background set through getUiHelper().
 */
public class TUIView extends View {

    /**
     * Public and not final, so it can be replaced directly, and getUiHelper() returns whatever it
     * holds at that moment.
     */
    public TUIHelper uiHelper = new TUIHelper(this);

    public TUIView(Context context) {
        super(context);
    }

    public TUIView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TUIView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
