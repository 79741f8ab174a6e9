package com.quanevan.qingshuo.view.tui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/**
 * LinearLayout with a state background set through getUiHelper().
 */
public class TUILinearLayout extends LinearLayout {

    public TUIHelper uiHelper = new TUIHelper(this);

    public TUILinearLayout(Context context) {
        super(context);
    }

    public TUILinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TUILinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
