/*
 * A scroll view that reports a scroll state with each scroll change: 1 while a finger drags, 2
 * while it keeps moving after release, and 0 once it stops. Touch events set a touching flag, and
 * onScrollChanged uses it to pick the state and record the latest offset. A delayed message then
 * reports 0 if that offset has not moved by the time it arrives.
 */
package com.quanevan.qingshuo.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持监听滚动状态的NestedScrollView
 */

public class MonitorNestedScrollView extends FitNestedScrollView {

    private OnScrollListener scrollListener;
    private boolean touching;
    private int lastScrollY;

    // 滚动停止后通知状态 0（静止）
    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each check runs 20 ms after a touch ends or a post-release scroll step. If the
            // recorded offset still equals the current one, scrolling is reported as stopped.
            if (msg.what == 233) {
                if (lastScrollY == getScrollY()) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChanged(MonitorNestedScrollView.this, 0);
                    }
                }
            }
        }
    };

    public MonitorNestedScrollView(Context context) {
        this(context, null);
    }

    public MonitorNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Removing pending messages first leaves a single check queued, restarted by each
                // later event.
                scrollHandler.removeMessages(233);
                scrollHandler.sendEmptyMessageDelayed(233, 20);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // The offset is recorded only while a listener is set.
            this.lastScrollY = t;
            if (touching) {
                if (t != oldt) {
                    // 1：手指拖动滚动
                    scrollListener.onScrollStateChanged(this, 1);
                }
            } else {
                if (t != oldt) {
                    // 2：惯性滚动
                    scrollListener.onScrollStateChanged(this, 2);
                    scrollHandler.removeMessages(233);
                    scrollHandler.sendEmptyMessageDelayed(233, 20);
                }
            }
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued checks so none is handled after the view leaves the window.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /*接口*/
    public interface OnScrollListener {
        void onScrollStateChanged(NestedScrollView view, int scrollState);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
