package com.quanevan.qingshuo.rx;

/**
 * 功能：Fragment的生命周期
 */
public final class FragmentEvent {
    /**
     * Fragment的生命周期
     */
    public static final int
            ON_PAUSE = 1,
            ON_STOP = 2,
            ON_DESTORY_VIEW = 3,
            ON_DESTORY = 4,
            ON_DETACH = 5;
}
