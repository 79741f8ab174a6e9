/*
 * Subclasses put their click handling in onThrottledClick, and onClick calls it only when enough
 * time has passed since the last accepted click.
 */
package app.util;

import android.view.View;

/**
 * 点击防抖：两次点击间隔不足 CLICK_INTERVAL_MS 时忽略后一次点击（所有实例共享计时）。
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    public static final int CLICK_INTERVAL_MS = 1000;
    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        final long now = System.currentTimeMillis();
        // Rejected clicks do not move lastClickTime, so for clicks at t, t+600 and t+1000 ms, the
        // ones at t and t+1000 go through.
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onThrottledClick(v);
    }

    public abstract void onThrottledClick(View v);
}
