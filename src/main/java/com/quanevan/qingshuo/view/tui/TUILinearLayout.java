package com.quanevan.qingshuo.view.tui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/**
 * LinearLayout with a state background set through getUiHelper().
 */
public class TUILinearLayout extends LinearLayout {

    public TUIHelper uiHelper = new TUIHelper(this);

    private final GradientDrawable divider = new GradientDrawable();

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

    /** Colour of the divider drawn where setShowDividers asks. */
    public void setDividerColor(int color) {
        divider.setColor(color);
        applyDivider();
    }

    /** Thickness in px of that divider. */
    public void setDividerSize(int size) {
        divider.setSize(size, size);
        applyDivider();
    }

    // LinearLayout reads the divider's size only when a different drawable is set.
    private void applyDivider() {
        setDividerDrawable(null);
        setDividerDrawable(divider);
    }
}
