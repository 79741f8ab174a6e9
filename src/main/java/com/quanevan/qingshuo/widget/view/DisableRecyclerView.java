/*
 * A RecyclerView that ignores every touch while disabled, because both touch hooks return false
 * without reaching the superclass. Over-scroll effects are turned off at construction.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisableRecyclerView extends RecyclerView {

    /**
     * Starts true, so a new list ignores touches until setDisabled(false) is called.
     */
    private boolean disabled = true;

    public DisableRecyclerView(Context context) {
        this(context, null);
    }

    public DisableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Short-circuits, so a disabled view never lets the superclass see the event.
        return !disabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !disabled && super.onTouchEvent(e);
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

}
