/*
 * Throttles clicks: onClick forwards to the abstract OnDoubleClickListener method only when at
 * least 1000 ms have passed since the last forwarded click.
 */
package com.quanevan.qingshuo.utils;

import android.view.View;

/**
 * 防快速点击
 */
public abstract class OnDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This field is static, so every instance shares one window: a click on one button blocks
     * clicks on any other for a second. Ignored clicks do not restart the window.
     */
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            OnDoubleClickListener(v);
        }
    }

    public abstract void OnDoubleClickListener(View view);

}
