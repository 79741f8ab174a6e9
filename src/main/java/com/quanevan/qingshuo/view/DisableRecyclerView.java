/*
 * A RecyclerView whose touch handling can be switched off; it starts disabled and turns off the
 * over-scroll effect at construction.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DisableRecyclerView extends RecyclerView {

    /**
     * Defaults to true, so the list ignores touches until setDisabled(false) is called.
     */
    public boolean disabled = true;

    public DisableRecyclerView(Context context) {
        this(context, null);
    }

    public DisableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While disabled, this returns false without calling super, so the list does not scroll
        // and the event goes back to the parent views.
        return !disabled && super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Not intercepting leaves child views free to receive the gesture while the list is
        // disabled.
        return !disabled && super.onInterceptTouchEvent(e);
    }

}
