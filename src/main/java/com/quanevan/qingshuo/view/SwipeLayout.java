/*
 * Takes over a drag once it passes the touch slop horizontally, then moves the content child's
 * translationX between minus the menu's width and zero. On release it animates fully open or
 * closed, depending on whether more than half the menu shows. With fewer than two children nothing
 * moves and touches go to the default handling.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row that reveals a menu by swiping left: the last child (the content) slides left over the
 * first child (the menu, laid out at the right) by at most the menu's width.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Pixels a finger must move horizontally before the row takes over the gesture.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private boolean swipeEnabled = true;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            close(false);
        }
    }

    private View content() {
        // The content is the child drawn on top, which is why it must come last.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    private void moveTo(float x, boolean animate) {
        View content = content();
        if (content == null) {
            return;
        }
        if (animate) {
            content.animate().translationX(x).setDuration(200).start();
        } else {
            // Cancels any running snap so it cannot overwrite the position set on the next line.
            content.animate().cancel();
            content.setTranslationX(x);
        }
    }

    public void close(boolean animate) {
        moveTo(0, animate);
    }

    /** Opens the menu when it is more than half shown, else closes it. */
    public void closeOrSnap(boolean animate) {
        View content = content();
        // With a 120 px menu, a translation of -70 opens fully to -120, while -50 closes to 0.
        boolean open = content != null && -content.getTranslationX() > menuWidth() / 2f;
        moveTo(open ? -menuWidth() : 0, animate);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || content() == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Recorded here as well as in onTouchEvent because once interception starts,
            // onTouchEvent never sees this DOWN.
            startTranslation = content().getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            // Only horizontal distance is checked; once dragging, the parent is asked to stop
            // intercepting, so an enclosing scroller cannot take the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || content() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = content().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamps to the range -menuWidth to 0: from 0, a 200 px drag left with a 120 px
                // menu stops at -120, and any drag right stays at 0.
                float x = Math.max(-menuWidth(), Math.min(0, startTranslation + ev.getX() - downX));
                content().setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                closeOrSnap(true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
