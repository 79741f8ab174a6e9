/*
 * Ties one TUIHelper to this image view; nothing is applied until the caller runs apply() or
 * applyBackground() on it.
 */
package com.quanevan.qingshuo.view.tui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with a state background set through getUiHelper().
 */
public class TUIImageView extends AppCompatImageView {

    /**
     * Initialised after the superclass constructor returns, so it is still null during that
     * constructor.
     */
    public TUIHelper uiHelper = new TUIHelper(this);

    public TUIImageView(Context context) {
        super(context);
    }

    public TUIImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TUIImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
