package com.quanevan.qingshuo.rx;

/**
 * 功能：Activity的生命周期
 */
public final class ActivityEvent {
    /**
     * Activity的生命周期
     */
    public static final int
            ON_PAUSE = 1,
            ON_STOP = 2,
            ON_DESTORY = 3;
}
