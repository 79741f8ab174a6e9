/*
 * Nested scroll view that reports scroll state (dragging, settling, idle) and each raw scroll
 * change to a single ScrollListener. onTouchEvent tracks whether a finger is down. onScrollChanged
 * reports dragging while touching and settling otherwise, and schedules a delayed stop check. The
 * handler reports idle only if the scroll Y still equals the last reported value. Each further
 * change reschedules the check, so idle follows about 20 ms after motion stops.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MonitorNestedScrollView extends FitNestedScrollView {

    public interface ScrollListener {
        int STATE_IDLE = 0;
        int STATE_DRAGGING = 1;
        int STATE_SETTLING = 2;

        void onScrollStateChanged(final NestedScrollView view, final int newState);

        void onScrollChanged(final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY);
    }

    /**
     * Message code for the delayed stop check; the handler acts on no other code.
     */
    public static final int MSG_CHECK_SCROLL_STOP = 233;

    /**
     * Delay in milliseconds before checking whether the scroll position has stopped changing.
     */
    public static final int SCROLL_STOP_DELAY_MS = 20;

    public MonitorNestedScrollView(Context context) {
        this(context, null);
    }

    public MonitorNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True from down or move until up or cancel; decides whether a change counts as dragging or
     * settling.
     */
    public boolean touching;
    /**
     * Scroll Y from the latest onScrollChanged, compared with the current scroll in the stop
     * check.
     */
    public int lastY;

    public ScrollListener scrollListener;

    public int getLastY() {
        return lastY;
    }

    // Reports idle once the scroll position has stopped changing since the last check
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHECK_SCROLL_STOP && lastY == getScrollY()) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(MonitorNestedScrollView.this, ScrollListener.STATE_IDLE);
                }
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending checks so no idle report arrives after detach.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, lastY is not updated either.
        if (scrollListener == null) {
            return;
        }
        lastY = t;
        if (touching) {
            if (t != oldt) {
                scrollListener.onScrollStateChanged(this, ScrollListener.STATE_DRAGGING);
            }
        } else if (t != oldt) {
            scrollListener.onScrollStateChanged(this, ScrollListener.STATE_SETTLING);
            // Replacing the pending check keeps only one outstanding, so it fires 20 ms after the
            // last change.
            scrollHandler.removeMessages(MSG_CHECK_SCROLL_STOP);
            scrollHandler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL_STOP, SCROLL_STOP_DELAY_MS);
        }
        scrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger schedules a check so idle is reported even when no fling
                // follows; if a fling does follow, each scroll change replaces this message.
                touching = false;
                scrollHandler.removeMessages(MSG_CHECK_SCROLL_STOP);
                scrollHandler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL_STOP, SCROLL_STOP_DELAY_MS);
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                scrollHandler.removeMessages(MSG_CHECK_SCROLL_STOP);
                scrollHandler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL_STOP, SCROLL_STOP_DELAY_MS);
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
        }
        return super.onTouchEvent(ev);
    }


    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
